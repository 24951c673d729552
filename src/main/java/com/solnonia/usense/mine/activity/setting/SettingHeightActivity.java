/*
 * Vertical picker for height in whole centimetres from 80 to 230, where a picker index is the
 * height minus 80. initView reads the current value from the "righttext" extra and selects it.
 * Every change, whether from the picker or the arrow buttons, is mirrored into currentSelect and a
 * text label. Leaving through the back control stores the height on mApp.user and sets the result.
 */
package com.solnonia.usense.mine.activity.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class SettingHeightActivity extends SimpleTitleActivity implements PickerView.onSelectListener {
    private PickerView pvWeightNum;
    private ImageButton ibArrowUp, ibArrowDown;
    private int idType = -1;
    private TextView tvWeight;
    private String data;
    /**
     * Bounds of the list: index 0 is minHeight and the last index is maxHeight - minHeight, which
     * is 150.
     */
    private int minHeight = 80;
    private int maxHeight = 230;
    private int defHeight = 170;
    private int currentSelect = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_height;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("设置目标");
        pvWeightNum = (PickerView) findViewById(R.id.pv_gold_num);
        ibArrowUp = (ImageButton) findViewById(R.id.ib_arrow_up);
        ibArrowDown = (ImageButton) findViewById(R.id.ib_arrow_down);
        tvWeight = (TextView) findViewById(R.id.tv_weight_text);
        idType = getIntent().getIntExtra("request", -1);
        String data = getIntent().getStringExtra("righttext");
        pvWeightNum.setData(getHeightData(), defHeight - minHeight);
        // Drops the last two characters, which are expected to be a unit suffix, so "175cm" gives
        // 175 and index 95. A value below 80 gives a negative index and falls back to 170, index
        // 90.
        currentSelect = Integer.parseInt(data.substring(0, data.length() - 2)) - minHeight;
        if (currentSelect < 0) {
            currentSelect = defHeight - minHeight;
        }
        pvWeightNum.setSelected(currentSelect);
        tvWeight.setText(currentSelect + minHeight + "");
        setListener();
    }

    private void setListener() {
        ibArrowUp.setOnClickListener(this);
        ibArrowDown.setOnClickListener(this);
        pvWeightNum.setOnSelectListener(this);
    }

    private List<String> getHeightData() {
        List<String> datas = new ArrayList<>();
        for (int i = minHeight; i <= maxHeight; i++) {
            datas.add(i + "");
        }
        return datas;
    }

    @Override
    public void onSelect(String text) {
        currentSelect = Integer.parseInt(text) - minHeight;
        tvWeight.setText(currentSelect + minHeight + "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_arrow_up:
                // The up arrow moves toward smaller heights and stops at index 0; the down arrow
                // stops at index 150.
                if (currentSelect > 0) {
                    currentSelect--;
                    pvWeightNum.setSelected(currentSelect);
                    tvWeight.setText(currentSelect + minHeight + "");
                }
                break;
            case R.id.ib_arrow_down:
                if (currentSelect < maxHeight - minHeight) {
                    currentSelect++;
                    pvWeightNum.setSelected(currentSelect);
                    tvWeight.setText(currentSelect + minHeight + "");
                }
                break;
            case R.id.iv_black:
                backDatas();
                finish();
                break;
        }
    }

    private void backDatas() {
        // Returns the intent this screen was started with as the result data. 0x00010004 equals
        // 65540, the same code SettingHeightOrWeightActivity sets for height.
        setResult(0x00010004, getIntent());
        mApp.user.setHeight(currentSelect + minHeight);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down of a held back key acts. The height is saved only when a
        // "request" extra was supplied, but the screen closes either way.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (idType != -1) {
                backDatas();
            }
            finish();
        }
        return false;
    }
}
