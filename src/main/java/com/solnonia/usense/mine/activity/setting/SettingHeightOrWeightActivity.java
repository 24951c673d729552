/*
 * Horizontal picker for either weight (18 to 200 kg) or height (80 to 230 cm), chosen by the
 * "request" extra: 4097 selects weight and 4098 selects height. The screen is set up from an
 * AsyncTask whose onPreExecute runs InitView on the UI thread; the background step does nothing.
 * The picked label is kept in data, and backDatas parses it back to a number, writes it to
 * mApp.user and sets a result code for the caller.
 */
package com.solnonia.usense.mine.activity.setting;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.view.HorizontalPickerView;

import java.util.ArrayList;
import java.util.List;

//设置界面的身高体重
public class SettingHeightOrWeightActivity extends SimpleTitleActivity implements HorizontalPickerView.onSelectListener {
    HorizontalPickerView hpvPickerView;
    private int idType = -1;
    private TextView tvText;
    private String data;

    /**
     * A picker index equals the value minus its minimum, so 65 kg is index 47 and 170 cm is index
     * 90.
     */
    private int minWeight = 18;// kg
    private int maxWeight = 200;
    private int defWeight = 65;

    private int minHeight = 80;
    private int maxHeight = 230;
    private int defHeight = 170;

    @Override
    public int setContentView() {
        return R.layout.activity_setting_height_and_weight;
    }

    @Override
    protected void initView() {
        super.initView();
        // execute must be called on the UI thread; onPreExecute then runs InitView there before
        // the empty background step.
        new AsyncUITask().execute();
    }

    private void InitView() {
        setTitle("完善信息");
        idType = getIntent().getIntExtra("request", -1);
        data = getIntent().getStringExtra("righttext");
        hpvPickerView = (HorizontalPickerView) findViewById(R.id.hpv_height_or_weight);
        tvText = (TextView) findViewById(R.id.tv_height_and_weight_text);
        int wdefSelect, hdefSelect;
        // Any other request code leaves the picker without data and keeps data exactly as passed
        // in.
        switch (idType) {
            case 4097:
                tvText.setText(getResources().getString(R.string.str_setting_weight));
                hpvPickerView.setData(getWeightData(), 1, 10, false);
                // Strips the two-letter unit, so "72kg" gives index 54. Below 18 kg, both the
                // selection and data fall back to 65 kg, so backDatas still has a label it can
                // parse.
                wdefSelect = Integer.parseInt(data.substring(0, data.length() - 2)) - minWeight;

                if (wdefSelect < 0) {
                    wdefSelect = defWeight - minWeight;
                    data = defWeight + "kg";
                }
                hpvPickerView.setSelected(wdefSelect);
                break;
            case 4098:
                tvText.setText(getResources().getString(R.string.str_setting_height));
                hpvPickerView.setData(getHeightData(), 1, 10, false);
                hdefSelect = Integer.parseInt(data.substring(0, data.length() - 2)) - minHeight;

                if (hdefSelect < 0) {
                    hdefSelect = defHeight - minHeight;
                    data = defHeight + "cm";
                }
                hpvPickerView.setSelected(hdefSelect);
                break;
        }
        hpvPickerView.setOnSelectListener(this);
        // MARGIN_ALPHA is a static field, so this value applies to every HorizontalPickerView, not
        // only this one.
        HorizontalPickerView.MARGIN_ALPHA = 4.2f;
    }

    private void InitData() {
    }

    @Override
    public void onSelect(String text, int tag) {
        // Stores the picker's label as shown, with its unit suffix, which backDatas later strips.
        data = text;
    }

    private List<String> getWeightData() {
        List<String> datas = new ArrayList<>();
        for (int i = minWeight; i <= maxWeight; i++) {
            datas.add(i + "kg");
        }
        return datas;
    }

    private List<String> getHeightData() {
        List<String> datas = new ArrayList<>();
        for (int i = minHeight; i <= maxHeight; i++) {
            datas.add(i + "cm");
        }
        return datas;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_black:
                if (idType != -1) {
                    backDatas();
                }
                finish();
                break;
        }
    }

    /**
     * Result code 65540 marks a height change and 65539 a weight change. The Intent carries no
     * extras, so the new value is stored only on mApp.user.
     */
    private void backDatas() {
        Intent intent = new Intent();
        switch (idType) {
            case 4098:
                setResult(65540, intent);
                mApp.user.setHeight(Integer.parseInt(data.substring(0, data.length() - 2)));
                finish();
                break;
            case 4097:
                setResult(65539, intent);
                mApp.user.setWeight(Integer.parseInt(data.substring(0, data.length() - 2)));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first key-down of a held back key acts, saving when a request code was given;
        // the method then reports the event as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (idType != -1) {
                backDatas();
            }
            finish();
        }
        return false;
    }

    class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            // InitData has no body, so this step changes nothing beyond the superclass call.
            InitData();
            super.onPostExecute(aVoid);
        }
    }
}
