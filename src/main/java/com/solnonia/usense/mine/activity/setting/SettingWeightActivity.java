/*
 * Lets the user pick a weight from 18 to 200 kg in a PickerView, where list index = weight - 18
 * and currentSelect holds that index. The start value comes from the "righttext" extra. The
 * picker, the arrow buttons and the label are kept in step through currentSelect. Leaving by the
 * back icon or the back key writes the weight into mApp.user and returns 65539, but only when
 * launched with request 4097.
 */
package com.solnonia.usense.mine.activity.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class SettingWeightActivity extends SimpleTitleActivity implements PickerView.onSelectListener {
    private PickerView pvWeightNum;
    private ImageButton ibArrowUp;
    private ImageButton ibArrowDown;
    private TextView tvWeight;
    private int idType = -1;
    private int minWeight = 18;//最低体重
    private int maxWeight = 200;//最高体重
    private int defWeight = 65;//默认体重
    /**
     * An index into the picker list, not a weight: weight = currentSelect + minWeight.
     */
    private int currentSelect = 0;//当前选中的item

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_weight;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("体重");
        pvWeightNum = (PickerView) findViewById(R.id.pv_gold_num);
        ibArrowUp = (ImageButton) findViewById(R.id.ib_arrow_up);
        ibArrowDown = (ImageButton) findViewById(R.id.ib_arrow_down);
        tvWeight = (TextView) findViewById(R.id.tv_weight_text);
        idType = getIntent().getIntExtra("request", -1);
        String data = getIntent().getStringExtra("righttext");
        // Index 47 is 65 kg, the default shown before the passed value is applied.
        pvWeightNum.setData(getWeightData(),defWeight-minWeight);//默认65kg
        // Drops the two-character unit, e.g. "65kg" → 65 → index 47. The extra must be present and
        // hold an integer followed by two characters, or this line throws.
        currentSelect = Integer.parseInt(data.substring(0, data.length() - 2)) - minWeight;
        // A value below 18, such as "0kg" giving -18, falls back to 65 kg.
        if (currentSelect < 0)
            currentSelect = defWeight-minWeight;
        pvWeightNum.setSelected(currentSelect);
        tvWeight.setText((currentSelect+minWeight)+"");
        setListener();
    }

    private void setListener() {
        pvWeightNum.setOnSelectListener(this);
    }

    /**
     * 183 entries: index 0 is "18" and index 182 is "200".
     */
    private List<String> getWeightData(){
        List<String> datas = new ArrayList<>();
        for(int i=minWeight;i<=maxWeight;i++){
            datas.add(i+"");
        }
        return datas;
    }

    @Override
    public void onSelect(String text) {
        Log.e("wsr","text  "+text);
        //重新计算选中的position
        currentSelect = Integer.parseInt(text) - minWeight;
        tvWeight.setText((currentSelect+minWeight)+"");
        Log.e("wsr","onSelect  "+currentSelect);
        Log.e("wsr","data  "+(currentSelect+minWeight));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ib_arrow_up:
                // Up steps to a lighter weight and wraps from 18 kg to 200 kg; down wraps from 200
                // kg back to 18 kg.
                --currentSelect;
                if (currentSelect<0){
                    currentSelect = maxWeight-minWeight;
                }
                pvWeightNum.setSelected(currentSelect);
                tvWeight.setText((currentSelect+minWeight)+"");
                break;
            case R.id.ib_arrow_down:
                ++currentSelect;
                if (currentSelect>maxWeight-minWeight){
                    currentSelect = 0;
                }
                pvWeightNum.setSelected(currentSelect);
                tvWeight.setText((currentSelect+minWeight)+"");
                break;
            case R.id.iv_black:
                backDatas();
                finish();
                break;
        }
        pvWeightNum.setSelected(currentSelect);
        Log.e("wsr","onSelect  "+currentSelect);
        Log.e("wsr","data  "+(currentSelect+minWeight));
    }

    private void backDatas(){
        // Only request 4097, the value the settings screen sends, stores the weight. The caller
        // saves because of its request code, not because of the 65539 result.
        switch (idType) {
            case 4097:
                setResult(65539,getIntent());
                mApp.user.setWeight(currentSelect+minWeight);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press stores the weight when a request value was passed, then closes.
        // super.onKeyDown is never called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (idType!=-1){
                backDatas();
            }
            finish();
        }

        return false;
    }
}
