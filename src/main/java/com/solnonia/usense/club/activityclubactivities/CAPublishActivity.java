/*
 * Screen for publishing a club activity. The user picks a date from a three-card calendar pager
 * and start and end times from popup lists, chooses a venue through the map chooser and fills in
 * the form. saveActivityName then validates the form and sends it to the server. The calendar
 * reuses three CalendarCard views from a ViewPager that starts at page 498; each page change works
 * out a slide direction and tells the card at position % 3 to slide. The time popup shares
 * isStartEnd and mListTime with onItemClick, so a tap fills the right button. Server results
 * arrive through the HttpCallbackListener methods, and each of them closes the uploading dialog.
 */
package com.solnonia.usense.club.activityclubactivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velbetia.android.map.baidu.BaiduMapManger;
import cn.velbetia.android.map.baidu.JGPoiInfo;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.calendardialog.CalendarCard;
import com.solnonia.usense.calendardialog.CalendarViewAdapter;
import com.solnonia.usense.calendardialog.CustomDate;
import com.solnonia.usense.club.EventBusModel.EventBusPublistActivityState;
import com.solnonia.usense.club.util.TimeUtils;
import com.solnonia.usense.data.bean.PlayDaysOfMonth;
import com.solnonia.usense.data.bean.PublicClubActivityEntity;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.StringUtils;
import com.solnonia.usense.view.widget.MyListView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//发布活动
public class CAPublishActivity extends SimpleTitleActivity implements CalendarCard.OnCellClickListener, AdapterView.OnItemClickListener,HttpCallbackListener{
    //日历相关
    private int mCurrentIndex = 498;
    private CalendarViewAdapter<CalendarCard> adapter;
    private ViewPager mViewPager;
    /**
     * The three calendar cards; the card for a pager page is found at index page % 3.
     */
    private CalendarCard[] mShowViews;
    private ImageButton preImgBtn, nextImgBtn;
    private TextView monthText;
    /**
     * Written by measureDirection and read once, then reset, by updateCalendarView on each page
     * selection.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;

    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }

    private LinearLayout mLlCalender;
    private TextView mTvChooseDate;
    private Button mBtnTimeStart, mBtnTimeEnd;
    private TextView mTvSaveArenName;
    private EditText mSaveActivityName;
    private EditText mSaveArenaname;
    private EditText mSavePeopleNum;
    private EditText mSavemCost;
    private EditText mSavewCost;
    private EditText mSavePhone;
    private EditText mSaveRemark;
    private int mClubId; //俱乐部ID
    private Button mBtnConfirmJoin;
    private JGPoiInfo selectInfo;

    @Override
    public int setContentView() {
        return R.layout.activity_capublish;
    }

    /**
     * The list the open time popup shows; onItemClick reads it by row position, so it must be the
     * same list last passed to ShowDialog.
     */
    List<String> mListTime;
    Dialog dialog;
    /**
     * True while the popup is for the start time and false for the end time; ShowDialog sets it
     * before showing.
     */
    private boolean isStartEnd = true;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A new start time resets the end button to its placeholder, because the end choices are
        // built from the start time by subEndTimeList.
        if (isStartEnd) {
            mBtnTimeStart.setText(mListTime.get(position));
            mBtnTimeEnd.setText(getString(R.string.ca_str_time_end));
        } else {
            mBtnTimeEnd.setText(mListTime.get(position));
        }
        dialog.dismiss();
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.str_no_net_work));
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
    }

    @Override
    public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
    }

    @Override
    public void success(int id, Object o) {

        // On success the screen closes and posts EventBusPublistActivityState(true) to any
        // EventBus subscriber.
        finish();
        JGFloatingDialog.showUploading.close();
        EventBus.getDefault().post(new EventBusPublistActivityState(true));
    }
    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.ca_str_publish_activity));
        InitView();
    }

    private void InitView() {

        // The launching intent must carry a CLUB_ID extra; it is sent as the club id of the new
        // activity.
        mClubId = getIntent().getExtras().getInt("CLUB_ID");
        mViewPager = (ViewPager) findViewById(R.id.vp_calendar);
        preImgBtn = (ImageButton) findViewById(R.id.btnPreMonth);
        nextImgBtn = (ImageButton) findViewById(R.id.btnNextMonth);

        monthText = (TextView) findViewById(R.id.tvCurrentMonth);
        mLlCalender = (LinearLayout) findViewById(R.id.include_calender);
        mTvChooseDate = (TextView) findViewById(R.id.tv_choose_date);
        mBtnTimeStart = (Button) findViewById(R.id.btn_time_start);
        mBtnTimeEnd = (Button) findViewById(R.id.btn_time_end);
        mTvSaveArenName = (TextView) findViewById(R.id.tv_save_arenaname);
        mSaveActivityName = (EditText) findViewById(R.id.et_save_activityname);
        mSaveArenaname = (EditText) findViewById(R.id.et_save_arenaname);
        mSavePeopleNum = (EditText) findViewById(R.id.et_publish_people);
        mSavemCost = (EditText) findViewById(R.id.et_save_mcost);
        mSavewCost = (EditText) findViewById(R.id.et_save_wcost);
        mSaveRemark = (EditText) findViewById(R.id.et_save_remark);
        mSavePhone = (EditText) findViewById(R.id.et_save_phone);
        mBtnConfirmJoin = (Button) findViewById(R.id.btn_confirm_join);

        preImgBtn.setOnClickListener(this);
        nextImgBtn.setOnClickListener(this);
        mTvChooseDate.setOnClickListener(this);
        mBtnTimeStart.setOnClickListener(this);
        mBtnTimeEnd.setOnClickListener(this);
        mTvSaveArenName.setOnClickListener(this);
        mBtnConfirmJoin.setOnClickListener(this);

        // Three cards are recycled across pages; the start page 498 maps to card 498 % 3 = 0.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
        }
        adapter = new CalendarViewAdapter<>(views);
        mViewPager.setAdapter(adapter);
        // Starting far from page 0 lets the user page backwards as well as forwards.
        mViewPager.setCurrentItem(498);

        // Must run after the adapter and current item are set, since InitTimeData reads both.
        InitTimeData();

        setViewPager();
        // Stays empty until a time button builds a list for the popup.
        mListTime = new ArrayList<String>();
    }

    /**
     * 初始化数据
     */
    public void InitTimeData() {
        // Marks today with one entry (match count 1) in "yyyy-MM-dd" form, so the card now on
        // screen highlights the current day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String date = formatter.format(curDate);
        List<PlayDaysOfMonth> mListDate = new ArrayList<PlayDaysOfMonth>();
        PlayDaysOfMonth model = new PlayDaysOfMonth();
        model.setPlayDate(date);
        model.setMatchCnt(1);
        mListDate.add(model);

        // The cards are taken from the adapter on first use.
        if (null == mShowViews) {
            mShowViews = adapter.getAllItems();
            mDirection = SildeDirection.NO_SILDE;
        }
        // The card index comes from the current page, for example 498 % 3 = 0.
        mShowViews[mViewPager.getCurrentItem() % mShowViews.length].setSelectDate(mListDate);
        mShowViews[mViewPager.getCurrentItem() % mShowViews.length].update(false);  //刷新日历
    }

    @Override
    public void clickDate(CustomDate date) {

        Calendar calendar = Calendar.getInstance();
        int toYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives the 1-to-12 numbering that date.month
        // uses in the text built below.
        int toMonth = calendar.get(Calendar.MONTH) + 1;
        int toDay = calendar.get(Calendar.DAY_OF_MONTH);

        // A day is rejected with a toast when TimeUtils.isTodayFirst returns true for the chosen
        // date against today.
        boolean isToDayLeft = TimeUtils.isTodayFirst(date.year, date.month, date.day,
                toYear, toMonth, toDay);


        if (!isToDayLeft) {
            String month = String.valueOf(date.month);
            String day = String.valueOf(date.day);
            // Pads to two digits, so month 3 and day 7 become "03" and "07"; this text is later
            // parsed by TimeUtils.isToday and TimeUtils.getDate.
            if (String.valueOf(date.month).length() == 1) {
                month = "0" + String.valueOf(date.month);
            }
            if (String.valueOf(date.day).length() == 1) {
                day = "0" + String.valueOf(date.day);
            }

            String mDate = date.year + "年" + month + "月" + day + "日";

            // The calendar is hidden after a valid pick and both times are reset, because the
            // start list depends on the chosen date.
            mLlCalender.setVisibility(View.GONE);
            mTvChooseDate.setText(mDate);
            mTvChooseDate.setTextColor(getResources().getColor(R.color.color_body_theme));
            mTvChooseDate.setBackgroundResource(R.drawable.bg_edittext);
            //日期,开始时间,结束时间重置
            mBtnTimeStart.setText(getString(R.string.ca_str_time_start));
            mBtnTimeEnd.setText(getString(R.string.ca_str_time_end));
        } else {
            JGToast.showToast("您选择的时间有误，请重新选择");
        }
    }

    @Override
    public void changeDate(CustomDate date) {
        // Keeps the month header in step with the card being shown; the month goes through
        // StringUtils.add before display.
        monthText.setText(date.year + "年" + StringUtils.add(date.month)
                + "月");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnPreMonth:
                // Moving the pager by one page fires onPageSelected, which slides the matching
                // card.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.btnNextMonth:
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;

            case R.id.btn_confirm_join:
                //确定发布活动
                saveActivityName();
                break;
            case R.id.tv_save_arenaname:
                BaiduMapManger.startToChoice(this);
                break;

            case R.id.tv_choose_date:
                mLlCalender.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_time_start:

                // While the date text still equals the placeholder string, no date has been
                // chosen; the same test gates the end time and saving.
                if (mTvChooseDate.getText().toString().equals(getString(R.string.ca_str_choose_date))) {
                    JGToast.showToast("请先选择活动日期！");
                } else {
                    String mDate = mTvChooseDate.getText().toString();
                    if (TimeUtils.isToday(mDate)) {
                        Date curDate = new Date(System.currentTimeMillis());//获取当前时间

                        // For today, before 9 o'clock the full list is offered, from 22 o'clock on
                        // nothing is offered, and otherwise the list starts at the next hour with
                        // the same half hour: at 14:40 it starts at "15:30", at 14:10 at "15:00".
                        if (curDate.getHours() < 9) {
                            mListTime = TimeUtils.getStartTimeList();
                        } else if (curDate.getHours() > 21) {
                            JGToast.showToast("羽毛球馆打烊了，请选择其他日期发布活动!");

                            // Returning here skips the popup entirely.
                            return;
                        } else {
                            String time;
                            if (curDate.getMinutes() >= 30) {
                                time = (curDate.getHours() + 1) + ":30";
                            } else {
                                time = (curDate.getHours() + 1) + ":00";
                            }
                            mListTime = TimeUtils.subStartTimeList(time);
                        }

                    } else {
                        mListTime = TimeUtils.getStartTimeList();
                    }

                    ShowDialog(true, mListTime);
                }
                break;

            case R.id.btn_time_end:

                if (mTvChooseDate.getText().toString().equals(getString(R.string.ca_str_choose_date))) {
                    JGToast.showToast("请先选择活动日期！");
                } else if (mBtnTimeStart.getText().toString().equals(getString(R.string.ca_str_time_start))) {
                    JGToast.showToast("请先选择开始时间！");
                } else {
                    String mStartTime = mBtnTimeStart.getText().toString();
                    // End choices are derived from the start time text shown on the button.
                    mListTime = TimeUtils.subEndTimeList(mStartTime);

                    ShowDialog(false, mListTime);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode: a result of 200 carries the chosen
        // JGPoiInfo under "RESULT", and the venue field is filled from it.
        switch (resultCode){
            case 200:
                selectInfo= data.getExtras().getParcelable("RESULT");
                mSaveArenaname.setText(selectInfo.getName());
                break;
        }
    }

    /**
     * 保存活动
     */
    public void saveActivityName() {

        String activityName = mSaveActivityName.getText().toString();
        String arenaName = mSaveArenaname.getText().toString();
        String peopleNum = mSavePeopleNum.getText().toString();
        String mCost = mSavemCost.getText().toString();
        String wCost = mSavewCost.getText().toString();
        String mPhone = mSavePhone.getText().toString();
        String mRemark = mSaveRemark.getText().toString();
        String mChooseDate = mTvChooseDate.getText().toString();
        String mTimeStart = mBtnTimeStart.getText().toString();
        String mTimeEnd = mBtnTimeEnd.getText().toString();

        // Checks run in order and the first failure shows a toast and stops; the remark field is
        // optional. The request is sent only when every check passes, and a venue also requires
        // selectInfo to be set.
        if (TextUtils.isEmpty(activityName)) {
            JGToast.showToast("请输入活动名称");
        } else if (mChooseDate.equals(getString(R.string.ca_str_choose_date))) {
            JGToast.showToast("请先选择活动日期！");
        } else if (mTimeStart.equals(getString(R.string.ca_str_time_start))) {
            JGToast.showToast("请先选择开始时间！");
        } else if (mTimeEnd.equals(getString(R.string.ca_str_time_end))) {
            JGToast.showToast("请先选择结束时间！");
        } else if (TextUtils.isEmpty(arenaName) || selectInfo == null) {
            JGToast.showToast("请选择活动场馆");
        } else if (TextUtils.isEmpty(peopleNum)) {
            JGToast.showToast("请输入最多活动人数");
        } else if (TextUtils.isEmpty(mCost)) {
            JGToast.showToast("请输入男生活动费用");
        } else if(TextUtils.isEmpty(wCost)){
            JGToast.showToast("请输入女生活动费用");
        }
        else if (TextUtils.isEmpty(mPhone)) {
            JGToast.showToast("请输入联系方式");
        } else {
            JGFloatingDialog.showUploading.show();
            PublicClubActivityEntity entity = new PublicClubActivityEntity();
            entity.setClientId(mApp.user.getId());
            entity.setClubId(mClubId);
            entity.setName(activityName);
            // The displayed date is converted by TimeUtils.getDate and joined with the chosen
            // times, separated by a space, into the start and end strings.
            String mDate = TimeUtils.getDate(mChooseDate);
            entity.setStartDate(mDate + " " + mTimeStart);
            entity.setEndDate(mDate + " " + mTimeEnd);
            entity.setActivityArena(selectInfo.getName());
            entity.setNumbers(Integer.parseInt(peopleNum));
            entity.setType(1);
            // "#.00" rounds each cost to two decimals, for example "3.14159" to "3.14" and "8" to
            // "8.00". Locale.US symbols keep '.' as the separator so parseDouble can read the text
            // back.
            DecimalFormat df=new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
            entity.setmCost(Double.parseDouble(df.format(Double.parseDouble(mCost))));
            entity.setwCost(Double.parseDouble(df.format(Double.parseDouble(wCost))));
            entity.setPaymentMode(1);
            entity.setRemark(mRemark);
            entity.setPhone(mPhone);
            entity.setLongitude(String.valueOf(selectInfo.getLongitude()));
            entity.setLatitude(String.valueOf(selectInfo.getLatitude()));
            entity.setArenaName(selectInfo.getName());
            entity.setCountry("中国");
            entity.setProvince(selectInfo.getProvince());
            entity.setCity(selectInfo.getCity());
            entity.setAddres(selectInfo.getAddress());
            // The outcome comes back to noNetwork, unknownError, failure or success on this
            // activity.
            http.saveClubActivity(this,entity,this);
        }
    }

    /**
     * 显示时间
     *
     * @param isStart
     * @param mList
     */
    public void ShowDialog(boolean isStart, List<String> mList) {

        // Recorded so onItemClick knows which button the picked time belongs to.
        isStartEnd = isStart;
        int[] position = new int[2];
        // Both popups are placed relative to the end-time button's window coordinates.
        mBtnTimeEnd.getLocationInWindow(position);  //获取在当前窗口内的绝对坐标
        dialog = new Dialog(this, R.style.alertDialog);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.time_dialog, null);

        TextView mDialogTimeTitle = (TextView) v.findViewById(R.id.dialog_time_title);
        MyListView mDialogTimeLv = (MyListView) v.findViewById(R.id.dialog_time_lv);
        mDialogTimeLv.setHeight(false);
        mDialogTimeLv.setOnItemClickListener(this);

        TimeAdapter mDialogTimeAdapter = new TimeAdapter(this, mList);

        mDialogTimeLv.setAdapter(mDialogTimeAdapter);

        dialog.setContentView(v);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With top-left gravity, lp.x and lp.y act as offsets from the window's top-left corner.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        // The start popup sits at the left edge and the end popup is aligned with the end button's
        // left edge.
        if (isStart) {
            lp.x = 0;
            mDialogTimeTitle.setText(getResources().getString(R.string.ca_str_time_start));
        } else {
            lp.x = position[0];
            mDialogTimeTitle.setText(getResources().getString(R.string.ca_str_time_end));
        }

        // Both popups open 50 pixels below the top of the end button and take half the display's
        // width and height.
        lp.y = position[1] + 50;
        lp.width = (int) (display.getWidth() * 0.5); // 宽度
        lp.height = (int) (display.getHeight() * 0.5); // 高度

        dialog.show();

        dialogWindow.setAttributes(lp);

    }

    /**
     * 监听日历翻页
     */
    private void setViewPager() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                measureDirection(position);
                updateCalendarView(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Binds each time string into item_time_tv of item_time.
     */
    class TimeAdapter extends CommonAdapter<String> {

        public TimeAdapter(Activity mAct, List<String> datas) {
            super(mAct, datas, R.layout.item_time);
        }

        @Override
        public void convert(ViewHolder holder, String s, int position) {

            TextView mTime = holder.getView(R.id.item_time_tv);
            mTime.setText("" + s);
        }
    }

    /**
     * A higher page means RIGHT and a lower one LEFT, so 498 to 499 gives RIGHT; an equal page
     * leaves the direction unchanged. The new page becomes the reference for the next change.
     */
    private void measureDirection(int position) {

        if (position > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;
        } else if (position < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }

        mCurrentIndex = position;
    }

    /**
     * 更新日历视图
     *
     * @param position
     */
    private void updateCalendarView(int position) {
        // Slides the card that now shows the page, then clears the direction so each change is
        // acted on only once.
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[position % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[position % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }

}
