/*
 * Shows a monthly sign-in calendar, lets the user sign in for today and links to other screens.
 * initView starts AsyncUITask: its onPreExecute binds the views and builds a three-card calendar
 * pager, then doInBackground asks the server for the current month's punch page, with this
 * activity as the callback. success passes each finished request to the handler as a message.
 * Message 2 stores the PunchPage, sets mApp.signedInToday and marks the visible card, while
 * message 1 follows the sign button's addPunch and reloads the page. The handler, setCalendarData,
 * addSingSuccess and setSignState share mListDate, mShowViews, punchPage and mApp.signedInToday.
 */
package com.solnonia.usense.information.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.calendardialog.CalendarCard;
import com.solnonia.usense.calendardialog.CalendarViewAdapter;
import com.solnonia.usense.calendardialog.CustomDate;
import com.solnonia.usense.data.bean.PlayDaysOfMonth;
import com.solnonia.usense.data.bean.PunchPage;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.information.mode.EvenFragmentType;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.utils.StringUtils;
import com.solnonia.usense.view.widget.ItemView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SignInActivity extends SimpleTitleActivity implements CalendarCard.OnCellClickListener, HttpCallbackListener {
    public MyApplication mApp;
    private CalendarViewAdapter<CalendarCard> adapter;// 日历ViewPager的adapter
    private ViewPager mViewPager;
    /**
     * Must start equal to the pager's first position set in InitData (498), so that
     * measureDirection works out the first page change's direction from the right place.
     */
    private int mCurrentIndex = 498;// 当前显示页的位置
    private TextView monthText;// 显示当前年月
    private ImageButton preImgBtn, nextImgBtn;
    private LinearLayout mIncludeCalender;
    /**
     * Each entry's play date is split on "-" by getIsDate, which reads the first three parts as
     * year, month and day, so every date added here has to have at least three numeric fields.
     */
    List<PlayDaysOfMonth> mListDate;
    private RelativeLayout rlSignView;
    private Button btnSign;
    enum SildeDirection {
        RIGHT, LEFT, NO_SILDE;
    }
    /**
     * Set by measureDirection, read once by updateCalendarView, then reset to NO_SILDE, so each
     * page change is handled by exactly one slide.
     */
    private SildeDirection mDirection = SildeDirection.NO_SILDE;
    private TextView sussesView1, sussesView2;//连续签到天数，和签到策略
    private ItemView itemIntegral, itemEarn, itemSport, itemSeeDynamic;
    private PunchPage punchPage;

    @Override
    public int setContentView() {
        return R.layout.activity_sign_in;
    }

    /**
     * 初始化界面并异步加载签到数据
     */
    @Override
    protected void initView() {
        super.initView();
        // onPreExecute runs on the calling thread before doInBackground, so the views are bound
        // and the pager is built before the request goes out.
        new AsyncUITask().execute();
    }
    //更新UI和数据
    class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // InitView has to run first: InitData reads mApp and itemIntegral, which InitView
            // assigns.
            InitView();
            InitData();
        }

        @Override
        protected String doInBackground(String... params) {
            Log.e("wsr","===========================获取===========");
            JGFloatingDialog.showUploading.show();
            // Splits today's string on "-" and joins only the first two parts, so a "YYYY-MM-DD"
            // value is sent as "YYYY-MM". The reply comes back through success with code 57.
            Pattern pattern = Pattern.compile("-");
            String [] tadays=pattern.split(DateTimeUtils.getTadayString());
            http.punchPage(SignInActivity.this,tadays[0]+"-"+tadays[1],mApp.user.getId(),SignInActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
    private void InitView() {
        mApp = (MyApplication) getApplication();
        mListDate = new ArrayList<>();
        setTitle(getString(R.string.str_sign_day));
        mIncludeCalender = (LinearLayout) findViewById(R.id.include_calender);
        mViewPager = (ViewPager) findViewById(R.id.vp_calendar);
        preImgBtn = (ImageButton) findViewById(R.id.btnPreMonth);
        nextImgBtn = (ImageButton) findViewById(R.id.btnNextMonth);
        monthText = (TextView) findViewById(R.id.tvCurrentMonth);
        rlSignView = (RelativeLayout) findViewById(R.id.rl_sign_lianxu);
        btnSign = (Button) findViewById(R.id.btn_sign);
        sussesView1 = (TextView) findViewById(R.id.tv_sign_tv1);
        sussesView2 = (TextView) findViewById(R.id.tv_sign_tv2);
        itemIntegral = (ItemView) findViewById(R.id.item_sign_integral);
        itemEarn = (ItemView) findViewById(R.id.item_sign_earn);
        itemSport = (ItemView) findViewById(R.id.item_sign_sport);
        itemSeeDynamic = (ItemView) findViewById(R.id.item_sign_see_dynamic);
        preImgBtn.setOnClickListener(this);
        nextImgBtn.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        itemIntegral.setOnClickListener(this);
        itemEarn.setOnClickListener(this);
        itemSport.setOnClickListener(this);
        itemSeeDynamic.setOnClickListener(this);
    }

    private void InitData() {
        itemIntegral.getTvItemLeftText().setText(getString(R.string.str_sign_myucoin) + mApp.user.getUcoin());
        // Only three cards exist and the pager reuses them. The card for a position is position %
        // 3, so 498 maps to card 0 and 499 to card 1.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
        }
        adapter = new CalendarViewAdapter<>(views);

        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(498);//一打开默认显示当前月份

        setViewPager();

        mListDate = new ArrayList<>();//需要在日历控件上，有改变的日期

        // mShowViews is null only the first time this runs. Filling it here lets setCalendarData
        // and addSingSuccess index the visible card before any page change has happened.
        if (mShowViews == null) {
            mShowViews = adapter.getAllItems();
            mDirection = SildeDirection.NO_SILDE;
        }
    }

    private void setCalendarData() {
        /**
         * 加载当月的日历格子，和按钮样式，按钮状态
         */
        Log.e("wsr","punchPage"+punchPage.toString());
        // Each server record's createTime becomes a plain PlayDaysOfMonth with no mark. The
        // entries are added to whatever mListDate already holds.
        for (int i=0;i<punchPage.getList().size();i++){
            PlayDaysOfMonth mPlayDaysOfMonth = new PlayDaysOfMonth();
            mPlayDaysOfMonth.setPlayDate(punchPage.getList().get(i).getCreateTime());
            mListDate.add(mPlayDaysOfMonth);
        }
        sussesView1.setText(getString(R.string.str_continue_sign)+punchPage.getContinuePunchDays()+getString(R.string.str_day));
        // The second line depends on a five-day threshold. At five or more days it shows the str4
        // text. Below that it shows how many days remain, so a streak of 3 gives 5 - 3 = 2.
        if (punchPage.getContinuePunchDays()>=5){
            sussesView2.setText(getString(R.string.str_cotinue_str1)+"5"+getString(R.string.str_cotinue_str4));
        }else {
            sussesView2.setText(getString(R.string.str_cotinue_str1)+"5"+getString(R.string.str_cotinue_str2)+(5-punchPage.getContinuePunchDays())+getString(R.string.str_cotinue_str3));
        }
        itemIntegral.getTvItemLeftText().setText(getString(R.string.str_sign_myucoin) + mApp.user.getUcoin());
        // signedInToday comes from the server in handler case 2 before this runs. Today is added by hand
        // with CalendarCard's today-signed mark, as addSingSuccess does.
        if(mApp.signedInToday){//如果当天签到 需要加一个签到样式
            PlayDaysOfMonth mPlayDaysOfMonth3 = new PlayDaysOfMonth();
            mPlayDaysOfMonth3.setPlayDate(DateTimeUtils.getTadayString());
            mPlayDaysOfMonth3.setMatchCnt(CalendarCard.MARK_TODAY_SIGNED);
            mListDate.add(mPlayDaysOfMonth3);
        }
        // The visible card is found the same way the pager reuses cards. setSelectDate hands it
        // the dates, and update(false) redraws it.
        mShowViews[mViewPager.getCurrentItem() % mShowViews.length].setSelectDate(mListDate);
        mShowViews[mViewPager.getCurrentItem() % mShowViews.length].update(false);
        setSignState();
    }

    /**
     * 当前显示的日历卡片
     */
    private CalendarCard[] mShowViews;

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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch-down the calendar block is measured with UNSPECIFIED specs to get its natural
        // height. A touch above that height minus 200 px closes the screen, so with a 900 px
        // calendar a tap at y < 700 finishes. Only touches that no child view consumed reach this
        // method.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mIncludeCalender.measure(w, h);
            int height = mIncludeCalender.getMeasuredHeight();
            if (event.getY() < height - 200) {
                finish();
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnPreMonth: // 点击上个月图标
                // Changing the item fires onPageSelected, so the arrows take the same
                // measureDirection and updateCalendarView path as a swipe.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                break;
            case R.id.btnNextMonth:// 点击下个月图标

                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                break;
            case R.id.btn_sign:
                // The dialog is closed by whichever callback comes back: success, failure,
                // noNetwork or unknownError.
                JGFloatingDialog.showUploading.show();
                http.addPunch(SignInActivity.this,mApp.user.getId(),SignInActivity.this);
                break;
            case R.id.item_sign_integral:
                //打开商城H5页面
                StartIntentUtils.ToVabVIew(this, Http.URL_H5 + "usense/h5/mall/mallIndex");
                // Each shortcut finishes this screen after it opens the page or posts its event.
                finish();
                break;
            case R.id.item_sign_earn:
                //发传递事件 首页跳赚钱
                EventBus.getDefault().post(new EvenFragmentType(7));
                finish();
                break;
            case R.id.item_sign_sport:
                //发传递事件 首页跳运动
                EventBus.getDefault().post(new EvenFragmentType(1));
                finish();
                break;
            case R.id.item_sign_see_dynamic:
                //发传递事件  首页跳看动态
                EventBus.getDefault().post(new EvenFragmentType(5));
                finish();
                break;
        }
    }

    /**
     * 点击日历格子回调
     */
    @Override
    public void clickDate(CustomDate date) {
        // A null or empty list means there are no sign-in dates at all, so every tapped day gets
        // the not-signed message.
        if (mListDate == null || mListDate.size() == 0) {//没有签到记录时，点哪天都是未签到
            Toast.makeText(SignInActivity.this, getString(R.string.str_sign_no_sign), Toast.LENGTH_SHORT).show();
        } else {
            /**
             * 点击已签到状态的日期
             */
            if (getIsDate(date)) {
                // The date is built without zero padding, so a day such as the 5th appears as "5".
                String mDate = date.year + "-" + date.month + "-" + date.day;
                Intent mIntent = new Intent();
                mIntent.putExtra("data", mDate);
                mIntent.putParcelableArrayListExtra("dataList", (ArrayList) mListDate);
                Toast.makeText(SignInActivity.this, getString(R.string.str_sign_success), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SignInActivity.this, getString(R.string.str_sign_no_sign), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 判断是否是签到日期
     */
    public boolean getIsDate(CustomDate date) {
        boolean is = false;

        // A linear scan that stops at the first entry matching year, month and day, and returns
        // false when nothing matches.
        for (int i = 0; i < mListDate.size(); i++) {
            Pattern pattern =Pattern.compile ("-");
            String [] matcher1=pattern.split(mListDate.get(i).getPlayDate());
            int mYear = Integer.parseInt(matcher1[0]);
            int mMonth = Integer.parseInt(matcher1[1]);
            int mDay = Integer.parseInt(matcher1[2]);//按“年-月-日”拆分日期
            if (mYear == date.year && mMonth == date.month && mDay == date.day) {
                is = true;//如果当前点击日期等于 集合里面的日期，表示已签到的日期。
                return is;
            }
        }
        return is;
    }

    @Override
    public void changeDate(CustomDate date) {
        Log.e("--------", "--------" + date.year + "---" + date.month);
        monthText.setText(date.year + " - " + StringUtils.add(date.month));
        if (mApp.user != null && mApp.user.getId() != 0) {
        }
    }

    /**
     * 计算方向
     */
    private void measureDirection(int arg0) {
        // When the position has not changed, the direction is left as it was; only mCurrentIndex
        // is updated.
        if (arg0 > mCurrentIndex) {
            mDirection = SildeDirection.RIGHT;

        } else if (arg0 < mCurrentIndex) {
            mDirection = SildeDirection.LEFT;
        }
        mCurrentIndex = arg0;
    }

    /**
     * 更新日历视图
     */
    private void updateCalendarView(int arg0) {
        // The cards are fetched again from the adapter. A move to a higher position calls
        // rightSlide on the card for that position, and a move to a lower one calls leftSlide.
        mShowViews = adapter.getAllItems();
        if (mDirection == SildeDirection.RIGHT) {
            mShowViews[arg0 % mShowViews.length].rightSlide();
        } else if (mDirection == SildeDirection.LEFT) {
            mShowViews[arg0 % mShowViews.length].leftSlide();
        }
        mDirection = SildeDirection.NO_SILDE;
    }

    /**
     * 签到成功》》》给当前日期背景修改，隐藏签到按钮
     */

    public void addSingSuccess() {
        // The flag is set first because setSignState reads it to hide the button and show the
        // streak view.
        mApp.signedInToday = true;
        PlayDaysOfMonth mPlayDaysOfMonth2 = new PlayDaysOfMonth();
        mPlayDaysOfMonth2.setPlayDate(DateTimeUtils.getTadayString());
        // Today's entry carries CalendarCard's today-signed mark, the same mark setCalendarData
        // adds when the server reports a sign-in for today.
        mPlayDaysOfMonth2.setMatchCnt(CalendarCard.MARK_TODAY_SIGNED);
        mListDate.add(mPlayDaysOfMonth2);
        JGToast.showToast(getString(R.string.str_sign_sign_success));
        mShowViews[mViewPager.getCurrentItem() % mShowViews.length].setSelectDate(mListDate);
        mShowViews[mViewPager.getCurrentItem() % mShowViews.length].update(false);
        setSignState();
    }

    /**
     * 设置各种状态
     */
    private void setSignState() {
        // The sign button and the streak view are never both visible: one is always GONE while the
        // other is VISIBLE.
        if (mApp.signedInToday) {
            btnSign.setVisibility(View.GONE);
            rlSignView.setVisibility(View.VISIBLE);
        } else {
            rlSignView.setVisibility(View.GONE);
            btnSign.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noNetwork() {
        // Each failure callback only closes the uploading dialog. No message is shown and the
        // calendar is left unchanged.
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String data) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int code, Object data) {
        JGFloatingDialog.showUploading.close();
        // The code tells which request finished. Results are passed to the handler as messages so
        // the view updates run in handleMessage, and any other code is ignored.
        switch (code) {
            case 49://签到
            handler.sendEmptyMessage(1);
                break;
            case 57://获取签到状态和数据
                Message message=new Message();
                message.what=2;
                message.obj = data;
                handler.sendMessage(message);
                break;

        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it is tied to the
     * looper of the thread that creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Pattern pattern =Pattern.compile ("-");
                    String [] tadays=pattern.split(DateTimeUtils.getTadayString());
                    // Requests the current month's page again. Its reply arrives as message 2,
                    // which rebuilds the calendar and sets signedInToday from the server.
                    http.punchPage(SignInActivity.this,tadays[0]+"-"+tadays[1],mApp.user.getId(),SignInActivity.this);
                    // The local coin balance goes up by 5 straight away. The streak count in the
                    // posted event is the previously loaded continuePunchDays plus one, because
                    // the new page has not arrived yet.
                    mApp.user.setUcoin(mApp.user.getUcoin() + 5);
                    EventBus.getDefault().post(new EventBusMineDatas(1,punchPage.getContinuePunchDays()+1));
                    itemIntegral.getTvItemLeftText().setText(getString(R.string.str_sign_myucoin) + mApp.user.getUcoin());
                    break;
                case 2:
                    // The data for code 57 has to be a PunchPage, or this cast throws.
                    punchPage= (PunchPage) msg.obj;
                    // Must be set before setCalendarData, which reads signedInToday for both the calendar
                    // and the button state.
                    mApp.signedInToday=punchPage.isIsPunchToday();
                    setCalendarData();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
