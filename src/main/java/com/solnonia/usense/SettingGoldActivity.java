/*
 * Lets the user pick a target from 500 down to 50 in steps of 50 with a picker wheel or with up
 * and down arrows, shows the choice in a label, and on confirm saves it and returns it to the
 * caller. mArrowNum holds the current value and index holds its position counted from the end of
 * the list, the form that PickerView.setData takes.
 */
package com.solnonia.usense;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.PickerView;

import java.util.ArrayList;
import java.util.List;

public class SettingGoldActivity extends SimpleTitleActivity implements PickerView.onSelectListener{
	
	private PickerView pvGoldNum;
	private ImageButton ibArrowUp;
	private ImageButton ibArrowDown;
	private TextView tvArrowGoldNum;
	private Button btnSure;
	/**
	 * Counted from the end: ten entries minus 3 gives list position 7, so the screen starts at
	 * 150.
	 */
	private int index = 3;
	private int mArrowNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
	
	@Override
	public int setContentView() {
		return R.layout.activity_settinggold;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle(getString(R.string.set_seting_targed));
		pvGoldNum = (PickerView) findViewById(R.id.pv_gold_num);
		ibArrowUp = (ImageButton) findViewById(R.id.ib_arrow_up);
		ibArrowDown = (ImageButton) findViewById(R.id.ib_arrow_down);
		tvArrowGoldNum = (TextView) findViewById(R.id.tv_arrow_goldnum);
		btnSure = (Button) findViewById(R.id.btn_sure);
		
		ibArrowUp.setOnClickListener(this);
		ibArrowDown.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		
		pvGoldNum.setData(getAllData(),index);
		mArrowNum = Integer.parseInt(getAllData().get(getAllData().size() - index));
		tvArrowGoldNum.setText(getAllData().get(getAllData().size() - index));
		pvGoldNum.setOnSelectListener(this);
		
	}
	
	private List<String> getAllData() {
		List<String> mListData = new ArrayList<String>();
		// The list is descending, with ten entries: position 0 is 500 and position 9 is 50.
		for (int i = 500; i >= 50; i = i - 50) {
			mListData.add(i + "");
		}
		return mListData;
	}

	@Override
	public void onSelect(String text) {
		int mNowNum = Integer.parseInt(text);
		int moveIndex = (mNowNum - mArrowNum) / 10;
		index += moveIndex;
		mArrowNum = Integer.parseInt(text);
		tvArrowGoldNum.setText(text);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_sure:
			// The label text is what gets saved and returned; the extra named index holds that
			// value string, with result code 1.
			StorageUtil.saveTarget(this, Integer.parseInt(tvArrowGoldNum.getText().toString()));
			Intent intent = new Intent();
			intent.putExtra("index", tvArrowGoldNum.getText().toString());
			setResult(1,intent);
			StatisticsEvent.setGoal(this);
			finish();
			break;
		case R.id.ib_arrow_up:
		case R.id.ib_arrow_down:
			List<String> data = getAllData();
			// The list is descending, so up moves to a larger value: from 150 at position 7, up
			// gives position 6, value 200 and index 4. A step past 500 or past 50 is ignored.
			int pos = data.indexOf(String.valueOf(mArrowNum)) + (v.getId() == R.id.ib_arrow_up ? -1 : 1);
			if (pos >= 0 && pos < data.size()) {
				index = data.size() - pos;
				pvGoldNum.setData(data, index);
				mArrowNum = Integer.parseInt(data.get(pos));
				tvArrowGoldNum.setText(data.get(pos));
			}
			break;
		default:
			break;
		}
	}

}
