/*
 * Edits the shared user's signature on the nickname screen's layout, capping it at a weighted
 * length of 30 and showing the room left. A watcher reverts any edit that overflows to SignString,
 * the last accepted text. Confirm copies the trimmed text into mApp.user and returns 65544, and
 * the settings screen then saves to the server.
 */
package com.solnonia.usense.mine.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.utils.UIUtils;

public class SettingSignatureActivity extends SimpleTitleActivity implements View.OnClickListener {
    private EditText etSignature;
    private String SignString;
    private TextView tvSurplusNum;
    private int Type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setContentView() {
        // Reuses the nickname layout, which is why the views below are looked up by the nickname
        // ids.
        return R.layout.activity_setting_nickname;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.str_dynamic_sign);
        tvRitht.setText(getResources().getString(R.string.str_sure));
        tvRitht.setVisibility(View.VISIBLE);
        tvRitht.setOnClickListener(this);
        tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
        etSignature = (EditText) findViewById(R.id.et_user_nickname);
        tvSurplusNum = (TextView) findViewById(R.id.tv_user_nicknum);
        if (!TextUtils.isEmpty(mApp.user.getSign()))
            etSignature.setText(mApp.user.getSign());
        Type = getIntent().getIntExtra("request", -1);
        SignString = etSignature.getText().toString();
        // Same weighting as the nickname screen with a cap of 30. "hi" gives (2+0)/2 = 1, leaving
        // 29; 61 ASCII letters or 30 three-byte UTF-8 characters use the whole cap, and a 62nd
        // letter gives 30 - 31 = -1.
        tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) +
                (30 - (SignString.length()+(SignString.getBytes().length-
                        SignString.length()) / 2)/2) + getString(R.string.setting_mine_zi));

        etSignature.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A negative remainder reverts the field. That setText fires this watcher again
                // with text that fits, so the else branch runs and SignString is left as it was.
                if (30 - (s.length()+(s.toString().getBytes().length-
                        s.length())/2)/2 < 0){
                    etSignature.setText(SignString);
                    tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) +
                            (30 - (SignString.length()+(SignString.getBytes().length-
                                    SignString.length())/2)/2) + getString(R.string.setting_mine_zi));
                }else {
                    tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) +
                            (30 - (s.length()+(s.toString().getBytes().length-
                                    s.length())/2)/2) + getString(R.string.setting_mine_zi));
                    SignString = s.toString();
                }
                // Keeps the caret at the end, since setText moves it to the start.
                Editable etext = etSignature.getText();
                Selection.setSelection(etext, etext.length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_black:
                finish();
                break;
            case R.id.tv_right:
                // There is no empty check here, so a blank or whitespace-only signature is stored
                // as an empty string.
                if (Type == 65544) {
                    mApp.user.setSign("" + etSignature.getText().toString().trim());
                    // Hands back the launching intent; the settings screen saves mApp.user for any
                    // request code that is non-zero and not 5.
                    setResult(65544, getIntent());
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard if it is still showing.
        if (UIUtils.isBoardShow(this)) {
            UIUtils.broadClose(this, etSignature);
        }
    }
}
