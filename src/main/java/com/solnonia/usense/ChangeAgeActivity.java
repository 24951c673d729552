/*
 * Lets the user pick a birth date on three horizontal pickers for year, month and day, and writes
 * it into mApp.user as a year-month-day string. Without a "request" extra it is a step in profile
 * setup: Next stores the date and opens ChangeHandActivity. With request code 65541 it edits an
 * existing birthday instead: Next is hidden, the pickers start at the saved date, and leaving by
 * the back key or the back view stores the date and sets result 65541. onSelect keeps mYear,
 * mMonth, mDay and selectData in step with the pickers and rebuilds the day list whenever the year
 * or month changes.
 */
package com.solnonia.usense;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.view.HorizontalPickerView;

import java.util.ArrayList;
import java.util.List;

public class ChangeAgeActivity extends SimpleTitleActivity implements View.OnClickListener, HorizontalPickerView.onSelectListener {

    /**
     * 最小日期 1950年
     */
    private int minYear = 1950;

    /**
     * 默认日期 1990年
     */
    private int defYear = 1990;

    /**
     * 默认日期 07月
     */
    private int defMonth = 7;

    int mYear;
    int mMonth;
    int mDay;
    HorizontalPickerView hpvYear;
    HorizontalPickerView hpvMonth;
    HorizontalPickerView hpvDay;
    private String selectData;
    private int Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(R.string.str_change_info_title);
        mApp.mSetUserActList.add(this);

        findViewById(R.id.btn_next).setOnClickListener(this);
        hpvYear = (HorizontalPickerView) findViewById(R.id.hpv_year);
        hpvMonth = (HorizontalPickerView) findViewById(R.id.hpv_month);
        hpvDay = (HorizontalPickerView) findViewById(R.id.hpv_day);
        hpvYear.setOnSelectListener(this);
        hpvMonth.setOnSelectListener(this);
        hpvDay.setOnSelectListener(this);
        // The second argument is the tag that onSelect switches on (0 year, 1 month, 2 day), and
        // the third is the starting index. Year index 40 counted from 1950 is 1990, and month
        // index 6 is 7, which match defYear and defMonth.
        hpvYear.setData(getAllYear(), 0, 40, true);
        hpvMonth.setData(getAllMonth(), 1, 6, true);
        hpvDay.setData(getAllDays(), 2, 14, false);

        // Reads the starting values back from the same lists by stripping the unit suffix.
        // replaceAll treats the suffix resource as a regular expression, and parseInt throws if
        // anything other than digits remains.
        mYear = Integer.parseInt(getAllYear().get(40).replaceAll(getString(R.string.str_year), ""));
        mMonth = Integer.parseInt(getAllMonth().get(6).replaceAll(getString(R.string.str_month), ""));
        // By this point mYear and mMonth are set, so the day list is built for that month: 1990
        // and 7 give 31 entries, and index 14 is day 15.
        mDay = Integer.parseInt(getAllDays().get(14).replaceAll(getString(R.string.str_day), ""));
        selectData = mYear + "-" + mMonth + "-" + mDay;
        Log.e("wsr", "def" + selectData);

        // The value is -1 when no extra was passed, and any value other than 65541 keeps the setup
        // flow.
        Type = getIntent().getIntExtra("request", -1);
        if (Type == 65541) {
            setTitle(R.string.mine_age);
            findViewById(R.id.btn_next).setVisibility(View.GONE);

            if (mApp.user.getBirthday() != null) {
                selectData = mApp.user.getBirthday();
                // Picker indices start at zero. For a saved date of 1985-3-9 the year wheel goes
                // to 1985 - 1950 = 35, the month wheel to 2 and the day wheel to 8.
                hpvYear.setSelected(DateTimeUtils.getDataList(selectData).get(0) - minYear);
                hpvMonth.setSelected(DateTimeUtils.getDataList(selectData).get(1) - 1);
                hpvDay.setSelected(DateTimeUtils.getDataList(selectData).get(2) - 1);
                // the wheels start at the birthday, so turning one of them keeps the other two parts
                mYear = DateTimeUtils.getDataList(selectData).get(0);
                mMonth = DateTimeUtils.getDataList(selectData).get(1);
                mDay = DateTimeUtils.getDataList(selectData).get(2);
            }

        }
        findViewById(R.id.btn_next).setOnClickListener(this);

    }

    /**
     * Stores selectData, which holds the saved birthday or the default date until a picker changes
     * it, and returns the launching intent with code 65541.
     */
    private void backDatas() {
        Log.e("wsr", "back " + selectData);
        mApp.user.setBirthday(selectData);
        setResult(65541, getIntent());
    }

    @Override
    public int setContentView() {
        return R.layout.activity_change_age;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                startActivityToChangeHand();
                break;
            case R.id.iv_black:
                if (Type == 65541) {
                    backDatas();
                }
                finish();
                break;
        }
    }

    private void startActivityToChangeHand() {
        // Builds the date from the three fields; selectData is assembled from the same fields in
        // the same way.
        String birthday = mYear + "-" + mMonth + "-" + mDay;

        mApp.user.setBirthday(birthday);

        Intent intent = new Intent();
        intent.setClass(this, ChangeHandActivity.class);
        startActivity(intent);
    }


    /**
     * Adds one entry per year from minYear up to the current year inclusive, each with the year
     * suffix. The start stays fixed at 1950, so index 40 is always 1990.
     */
    private List<String> getAllYear() {
        List<String> mListYear = new ArrayList<>();
        int mMinYear = minYear;

        Time now = new Time();
        now.setToNow();
        int mMaxYear = now.year;


        for (int i = mMinYear; i <= mMaxYear; i++) {

            mListYear.add(i + getString(R.string.str_year));
        }
        return mListYear;
    }

    private List<String> getAllMonth() {
        List<String> mListMonth = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            mListMonth.add(i + getString(R.string.str_month));
        }
        return mListMonth;
    }

    private List<String> getAllDays() {
        List<String> mListDays = new ArrayList<>();
        for (int i = 1; i <= getDay(mYear, mMonth); i++) {
            mListDays.add(i + getString(R.string.str_day));
        }
        return mListDays;
    }

    /**
     * 获取某一年某一月的天数
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean flag = false;
        // Any year divisible by 4 gets a 29-day February: 1992 gives 29 and 1991 gives 28.
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        // Months not listed here, including the 0 of an unset month, fall to the 30-day default.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    @Override
    public void onSelect(String text, int tag) {
        // tag is the index that was passed to setData for each picker.
        switch (tag) {
            case 0:
                Log.e("TAG", "==========选中的年为" + text);

                mYear = Integer.parseInt(text.replaceAll(getString(R.string.str_year), ""));
                //更新日期
                hpvDay.setData(getAllDays(), 2, 0, false);
                break;
            case 1:
                Log.e("TAG", "==========选中的月为" + text);
                mMonth = Integer.parseInt(text.replaceAll(getString(R.string.str_month), ""));
                //更新日期
                hpvDay.setData(getAllDays(), 2, 0, false);
                break;
            case 2:
                Log.e("TAG", "==========选中的日为" + text);
                mDay = Integer.parseInt(text.replaceAll(getString(R.string.str_day), ""));
                break;
        }

        // Recomputed after every selection so that backDatas saves the latest combination.
        selectData = mYear + "-" + mMonth + "-" + mDay;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press acts; every back event returns true, so auto-repeats are
        // consumed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                if (Type == 65541) {
                    backDatas();
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
