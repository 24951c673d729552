/*
 * Lets the user rename the connected sensor, with a limit of 16 bytes of encoded text rather than
 * 16 characters. A text watcher keeps a byte counter under the field and colours it as a warning
 * when the name is empty or too long. The Finish button in the title bar applies the same two
 * checks before passing the name to SensorUtils and closing the screen.
 */
package com.solnonia.usense.sensor;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.theme.SimpleTitleActivity;

public class ModifySensorNameActivity extends SimpleTitleActivity {

    private EditText sensorNameInput;
    private TextView nameLengthHint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_modify_sensor_name;
    }

    @Override
    protected void initView(){
        super.initView();
        setTitle(getString(R.string.str_modify_sensor_name_title));
        sensorNameInput = (EditText) findViewById(R.id.et_sensor_name);
        // The watcher is attached before the current name is filled in below, so that setText
        // triggers it and replaces the initial 0/16 with the real count.
        sensorNameInput.addTextChangedListener(nameWatcher);
        nameLengthHint = (TextView) findViewById(R.id.tv_sensor_name_count_hint);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.str_btn_finish));
        tvRight.setOnClickListener(this);
        nameLengthHint.setText("0/16");
        nameLengthHint.setTextColor(getResources().getColor(R.color.color_sensor_name));
        sensorNameInput.setText(SensorUtils.getInitialization().getSensorName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_right) {
            // Emptiness is checked by character count but the limit by bytes, so under Android's
            // default UTF-8 a name of six Chinese characters (18 bytes) is rejected.
            if (sensorNameInput.getText().length() == 0){
                JGToast.showToast(getString(R.string.str_modify_sensor_name_error_less));
            }else if (sensorNameInput.getText().toString().getBytes().length > 16){
                JGToast.showToast(getString(R.string.str_modify_sensor_name_error_to_long));
            }else {
                SensorUtils.getInitialization().modifySensorName(sensorNameInput.getText().toString());
                finish();
            }
        }
    }

    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int sLength = 0;
            if (s.length() > 0) {
                // Counts bytes in the default charset, the same measure onClick uses; e.g. "abc"
                // shows 3/16.
                sLength = s.toString().getBytes().length;
            }
            // Both out-of-range cases get the warning colour, matching the two kinds of name that
            // onClick refuses.
            if (sLength == 0 || sLength > 16){
                nameLengthHint.setText(sLength + "/16");
                nameLengthHint.setTextColor(getResources().getColor(R.color.color_bluetooth_connect));
            }else {
                nameLengthHint.setText(sLength + "/16");
                nameLengthHint.setTextColor(getResources().getColor(R.color.color_sensor_name));
            }
        }
    };
}
