/*
 * Shows another user's profile page, with a follow button, a chat button and three tabs. initView
 * reads "userid" and "isAttention" from the intent and starts AsyncUITask, which binds the views
 * before InitData shows a loading dialog, requests the profile through Http.getInfo and sets up
 * the pager. Replies come back through the HttpCallbackListener methods: tag 5 carries the User
 * that setData draws into the header, and tag 24 carries the new follow state after the right
 * title button is tapped. A single Handler, given to the scroll view, resizes the pager after a
 * page is selected (what 1). It also uses the arg1 offset of each what 0 message to switch the
 * title and move the tab strip between two containers.
 */
package com.solnonia.usense.dynamic.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.easemob.chat.EMChatManager;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.chat.ChatMainActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.dynamic.fragment.DynamicDataFragment;
import com.solnonia.usense.dynamic.fragment.DynamicFragment;
import com.solnonia.usense.dynamic.fragment.DynamicMovementFragment;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EventBusAttention;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.view.AutoHeightViewPager;
import com.solnonia.usense.view.MyScrollview;
import com.solnonia.usense.view.ViewPagerFragmentAdapter;
import com.solnonia.usense.view.widget.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

public class MyOtherActivity extends SimpleTitleActivity implements HttpCallbackListener, ViewPager.OnPageChangeListener {
    TextView mOtherChat;
    RelativeLayout mLayoutPagerstag;
    LinearLayout mOtherLayout;
    TextView mTvMyotherSex;

    PagerSlidingTabStrip mTitleTabs;
    AutoHeightViewPager mTitleViewPage;
    MyScrollview mPullsvMyOther;
    private CircleImageView mHeader;
    private TextView mAttentionNum;
    private TextView mFunNum;
    private ImageView mIvJobIcon;
    private TextView mTvPersonTag;
    //变化临界值
    private float h_name = 390.0F;
    /**
     * Must stay above h_name: it is checked only inside the arg1 > h_name branch, so a smaller
     * value would act as if it equalled h_name.
     */
    private float h_layout = 680.0F;
    /**
     * Unconstrained measured height of the tab strip, filled in at the end of InitViewPager.
     */
    private float hight_titleTabs = 0;


    //对方的id
    public int userid = 0;
    /**
     * Follow state passed in by the caller: 0 not followed, 1 followed, 2 mutual; setData hides
     * the follow button for any other value.
     */
    public int isAttention = 0;

    @Override
    public int setContentView() {
        return R.layout.activity_myother;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        StatisticsEvent.clickDynamicaToOtherData(this);
        // Bundle.getInt returns 0 for a missing key, so an absent "isAttention" shows the
        // not-followed style.
        userid = getIntent().getExtras().getInt("userid");
        isAttention = getIntent().getExtras().getInt("isAttention");
        // doInBackground does nothing, so the task only runs InitView now and InitData afterwards,
        // both on the main thread.
        new AsyncUITask().execute();
    }


    @Override
    public void noNetwork() {
        JGToast.showToast(getResources().getString(R.string.error_mowork));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg) {
        // The message is not shown; only the loading dialog opened by InitData or onClick is
        // closed.
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String msg) {
        JGToast.showToast(msg);
        JGFloatingDialog.showUploading.close();
    }

    /**
     * Stays null until a tag-5 reply arrives; the scroll handler and the chat button read it.
     */
    User user;

    /**
     * Tag 24 delivers an int follow state and tag 5 a User; any other tag only closes the dialog.
     */
    @Override
    public void success(int tag, Object result) {
        JGFloatingDialog.showUploading.close();
        switch (tag) {
            case 24:
                int attention = (int) result;
                tvRitht.setCompoundDrawablePadding(5);
                EventBus.getDefault().post(new EventBusMineDatas(6));
                // States other than 0, 1 and 2 leave the button as it was, but both EventBus posts
                // still go out.
                switch (attention) {
                    case 0://未关注
                        setTvRight(getResources().getString(R.string.str_focus));
                        tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
                        Drawable drawable = getResources().getDrawable(R.mipmap.draw_add_to_fave);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvRitht.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 1://已关注
                        setTvRight(getResources().getString(R.string.str_focus_one));
                        tvRitht.setTextColor(getResources().getColor(R.color.color_dynamic_titlebg));
                        Drawable drawable_ati = getResources().getDrawable(R.mipmap.add_to_fave_faved);
                        drawable_ati.setBounds(0, 0, drawable_ati.getMinimumWidth(), drawable_ati.getMinimumHeight());
                        tvRitht.setCompoundDrawables(drawable_ati, null, null, null);
                        break;
                    case 2://互相关注
                        setTvRight(getResources().getString(R.string.str_focus_two));
                        tvRitht.setTextColor(getResources().getColor(R.color.color_dynamic_titlebg));
                        Drawable drawable_fri = getResources().getDrawable(R.mipmap.add_to_fave_friend);
                        drawable_fri.setBounds(0, 0, drawable_fri.getMinimumWidth(), drawable_fri.getMinimumHeight());
                        tvRitht.setCompoundDrawables(drawable_fri, null, null, null);
                        break;
                }
                // Lets EventBus subscribers learn the viewed user's id together with the follow
                // state just returned.
                EventBus.getDefault().post(new EventBusAttention(userid, (int) result));
                break;
            case 5:
                user = (User) result;
                // Kept for the chat button, which compares it with the logged-in chat user before
                // opening a conversation.
                mUserName = user.getHuanxinUserName();
                setData();
                break;
        }
    }

    /**
     * Fills the header from user. Only gender "F" picks the female placeholder; anything else gets
     * the male one. Only "M" and "F" get a sex icon; any other gender, or none, shows no icon.
     */
    public void setData() {
        if (user != null) {
            int ic = "F".equals(user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small;
            ImageLoaderUtils.setImg(user.getPhoto(), mHeader, ic, ic, false);
            mTvMyotherSex.setText("" + user.getNickName());
            Drawable rigthicon = null;
            switch (String.valueOf(user.getGender())) {
                case "M":
                    rigthicon = getResources().getDrawable(R.mipmap.draw_me_men);
                    break;
                case "F":
                    rigthicon = getResources().getDrawable(R.mipmap.draw_me_women);
                    break;
            }
            if (rigthicon != null) {
                rigthicon.setBounds(0, 0, rigthicon.getMinimumWidth(), rigthicon.getMinimumHeight());
            }
            mTvMyotherSex.setCompoundDrawables(null, null, rigthicon, null);
            mAttentionNum.setText(String.valueOf(user.getAttentionNum()) != null ? String.valueOf(user.getAttentionNum()) : "0");
            mFunNum.setText(String.valueOf(user.getFunsNum()) != null ? String.valueOf(user.getFunsNum()) : "0");
        }
        tvRitht.setCompoundDrawablePadding(5);
        // A null or empty job icon hides the image.
        if (TextUtils.isEmpty(user.getJobIcon())) {
            mIvJobIcon.setVisibility(View.GONE);
        } else {
            // only "0".."6" are known job types; anything else leaves the icon untouched
            int jobIcon = -1;
            switch (user.getJobIcon()) {
                case "0":
                    jobIcon = 0;
                    break;
                case "1":
                    jobIcon = 1;
                    break;
                case "2":
                    jobIcon = 2;
                    break;
                case "3":
                    jobIcon = 3;
                    break;
                case "4":
                    jobIcon = 4;
                    break;
                case "5":
                    jobIcon = 5;
                    break;
                case "6":
                    jobIcon = 6;
                    break;
            }
            // Code 0 hides the image, and codes 1 to 6 show the matching job image.
            switch (jobIcon) {
                case 0:
                    mIvJobIcon.setVisibility(View.GONE);
                    break;
                case 1:
                    mIvJobIcon.setVisibility(View.VISIBLE);
                    mIvJobIcon.setImageResource(R.mipmap.job_type_v_1);
                    break;
                case 2:
                    mIvJobIcon.setVisibility(View.VISIBLE);
                    mIvJobIcon.setImageResource(R.mipmap.job_type_sport_2);
                    break;
                case 3:
                    mIvJobIcon.setVisibility(View.VISIBLE);
                    mIvJobIcon.setImageResource(R.mipmap.job_type_member_3);
                    break;
                case 4:
                    mIvJobIcon.setVisibility(View.VISIBLE);
                    mIvJobIcon.setImageResource(R.mipmap.job_type_star_4);
                    break;
                case 5:
                    mIvJobIcon.setVisibility(View.VISIBLE);
                    mIvJobIcon.setImageResource(R.mipmap.job_type_coact_5);
                    break;
                case 6:
                    mIvJobIcon.setVisibility(View.VISIBLE);
                    mIvJobIcon.setImageResource(R.mipmap.job_type_ball_6);
                    break;
            }
        }
        if (TextUtils.isEmpty(user.getPersonTag())) {
            mTvPersonTag.setVisibility(View.GONE);
        } else {
            mTvPersonTag.setText(user.getPersonTag());
        }
        // On one's own profile, the follow button is hidden whatever isAttention says.
        if (user.getId() == mApp.user.getId()) {
            tvRitht.setVisibility(View.GONE);
        } else {
            // Same three styles as the tag-24 reply, but chosen from the state passed in the
            // intent.
            if (isAttention == 0) {
                setTvRight(getResources().getString(R.string.str_focus));
                tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
                Drawable drawable = getResources().getDrawable(R.mipmap.draw_add_to_fave);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRitht.setCompoundDrawables(drawable, null, null, null);
            } else if (isAttention == 1) {
                setTvRight(getResources().getString(R.string.str_focus_one));
                tvRitht.setTextColor(getResources().getColor(R.color.color_dynamic_titlebg));
                Drawable drawable = getResources().getDrawable(R.mipmap.add_to_fave_faved);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRitht.setCompoundDrawables(drawable, null, null, null);
            } else if (isAttention == 2) {
                setTvRight(getResources().getString(R.string.str_focus_two));
                tvRitht.setTextColor(getResources().getColor(R.color.color_dynamic_titlebg));
                Drawable drawable = getResources().getDrawable(R.mipmap.add_to_fave_friend);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRitht.setCompoundDrawables(drawable, null, null, null);
            } else {
                tvRitht.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Serves three fixed tabs, whose titles are read from string resources when the adapter is
     * built. Each tab's fragment is created on first request with the viewed "userid" as its
     * argument and then reused.
     */
    class mPagerAdapter extends ViewPagerFragmentAdapter {
        private String[] title = {getString(R.string.str_practice_dynamic),
                getString(R.string.str_data),
                getString(R.string.str_practice)};
        /**
         * How many more getItemPosition calls should answer POSITION_NONE after the last
         * notifyDataSetChanged.
         */
        private int mChildCount = 0;

        public mPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Arms the countdown with the page count before the pager re-queries positions. For
         * example, with 3 pages the next three getItemPosition calls return POSITION_NONE, so
         * every page is rebuilt, and later calls fall back to the default.
         */
        @Override
        public void notifyDataSetChanged() {
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (mChildCount > 0) {
                mChildCount--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        private DynamicFragment mDynamic;
        private DynamicDataFragment mDynamicData;
        private DynamicMovementFragment mDynamicMovement;

        /**
         * Positions outside 0..2 return null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (mDynamic == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userid", userid);
                        mDynamic = new DynamicFragment();
                        mDynamic.setArguments(bundle);
                    }
                    fragment = mDynamic;
                    break;
                case 1:
                    if (mDynamicData == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userid", userid);
                        mDynamicData = new DynamicDataFragment();
                        mDynamicData.setArguments(bundle);
                    }
                    fragment = mDynamicData;
                    break;
                case 2:
                    if (mDynamicMovement == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("userid", userid);
                        mDynamicMovement = new DynamicMovementFragment();
                        mDynamicMovement.setArguments(bundle);
                    }
                    fragment = mDynamicMovement;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }


    }

    @Override
    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Logs a statistics event for the chosen tab. It then waits 200 ms on a worker thread and
     * posts what 1 with the page index, so the resize runs on the handler's main thread once the
     * page has settled.
     */
    @Override
    public void onPageSelected(final int p) {
        switch (p) {
            case 0:
                StatisticsEvent.clickDynamicaToOtherData(this);
                break;
            case 1:
                StatisticsEvent.clickOtherData(this);
                break;
            case 2:
                StatisticsEvent.clickOtherDataMovement(this);
                break;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = p;
                    handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    /**
     * Created with the activity on the main thread, so messages from the worker thread in
     * onPageSelected and from the scroll view are handled there.
     */
    Handler handler = new Handler() {
        public void handleMessage(final android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // A measure spec of 0 is UNSPECIFIED, so the page reports its full content
                    // height, and the pager is then set to exactly that height.
                    View view = mTitleViewPage.getChildAt(msg.arg1);
                    view.measure(0, 0);
                    int h = view.getMeasuredHeight();
                    mTitleViewPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, h));
                    break;
                case 0:
                    // Past 390 the title shows the nickname once the profile has loaded. Past
                    // 680 the tab strip moves into mOtherLayout, and below that it moves back.
                    if (msg.arg1 > h_name) {
                        // Before the profile arrives, passing the threshold changes nothing in the
                        // title.
                        if (user != null) {
                            setTitle(user.getNickName());
                        }
                        if (msg.arg1 > h_layout) {
                            // The empty-container check keeps the strip from being added twice,
                            // and it is removed from its old parent first because a view with a
                            // parent cannot be added elsewhere. For example, arg1 = 700 moves it
                            // into mOtherLayout, 500 puts it back while keeping the nickname
                            // title, and 300 also hides the title.
                            if (mOtherLayout.getChildCount() == 0) {
                                mLayoutPagerstag.removeView(mTitleTabs);
                                mOtherLayout.addView(mTitleTabs);
                            }
                        } else {
                            if (mOtherLayout.getChildCount() != 0) {
                                mOtherLayout.removeAllViews();
                                mLayoutPagerstag.addView(mTitleTabs);
                            }
                        }

                    } else {
                        if (mOtherLayout.getChildCount() != 0) {
                            mOtherLayout.removeAllViews();
                            mLayoutPagerstag.addView(mTitleTabs);
                        }
                        setTitleGone();
                    }

                    break;
            }
            super.handleMessage(msg);
        }

    };


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Both onPreExecute and onPostExecute run on the main thread, so InitView always binds the
     * views before InitData uses them.
     */
    class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InitView();
        }

        @Override
        protected String doInBackground(String... strings) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            InitData();
        }
    }

    /**
     * Must run before InitData and InitViewPager, which use the views bound here. Clicks on the
     * right title button and on the chat button go to onClick, and tab changes go to this
     * activity's page listener.
     */
    public void InitView() {
        setTitleGone();
        mPullsvMyOther = (MyScrollview) findViewById(R.id.pullsv_myother);
        mTitleTabs = (PagerSlidingTabStrip) findViewById(R.id.title_tabs_myother);
        mTitleViewPage = (AutoHeightViewPager) findViewById(R.id.title_vpViewPage_myother);
        mOtherLayout = (LinearLayout) findViewById(R.id.myother_layout);
        mOtherChat = (TextView) findViewById(R.id.myother_chat);
        mLayoutPagerstag = (RelativeLayout) findViewById(R.id.layout_pagerstag);
        mTitleTabs.setOnPageChangeListener(this);
        mTvMyotherSex = (TextView) findViewById(R.id.tv_myother_sex);
        mHeader = (CircleImageView) findViewById(R.id.civ_myother_header);
        mAttentionNum = (TextView) findViewById(R.id.myother_attentionnum);
        mFunNum = (TextView) findViewById(R.id.myother_funsnum);
        mIvJobIcon = (ImageView) findViewById(R.id.iv_jobicon);
        mTvPersonTag = (TextView) findViewById(R.id.tv_persontag);
        tvRitht.setOnClickListener(this);
        mOtherChat.setOnClickListener(this);
    }

    /**
     * The dialog shown here is closed by whichever callback answers the getInfo request.
     */
    public void InitData() {
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_center_warin));
        StatisticsEvent.clickDynamicaToOtherData(this);
        Http http = new Http();
        //获得个人信息方法
        http.getInfo(this, userid, this);
        InitViewPager();
    }

    public void InitViewPager() {
        mPagerAdapter mAdapter = new mPagerAdapter(getFragmentManager());
        mTitleViewPage.setAdapter(mAdapter);
        mTitleTabs.setViewPager(mTitleViewPage);
        mTitleTabs.setTextSize(18);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs never drops a fragment.
        mTitleViewPage.setOffscreenPageLimit(2);
        // Gives the scroll view the same handler that onPageSelected uses, so scroll messages and
        // resize messages share one queue.
        mPullsvMyOther.setHandler(handler);
        mTitleViewPage.setFocusable(false);
        mPullsvMyOther.setFocusable(true);
        mPullsvMyOther.smoothScrollTo(0, 0);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTitleTabs.measure(w, h);
        hight_titleTabs = mTitleTabs.getMeasuredHeight();
    }

    /**
     * Empty until a tag-5 reply sets it, so the chat button refuses to open until the profile has
     * loaded.
     */
    String mUserName = "";

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_right:
                JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_attation_now));
                StatisticsEvent.clickOtherDataAttation(this);
                Http http = new Http();
                // Sends the viewed id and the current user's id; the resulting state returns to
                // success under tag 24.
                http.attention(this, userid, mApp.user.getId(), this);
                return;
            case R.id.myother_chat:
                // Opening a chat needs both this profile's chat name and a logged-in chat user,
                // and the two must differ.
                if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(EMChatManager.getInstance().getCurrentUser())) {
                    JGToast.showToast(getResources().getString(R.string.str_name_null));
                    return;
                }
                if (mUserName.equals(EMChatManager.getInstance().getCurrentUser())) {
                    Toast.makeText(this, R.string.Cant_chat_with_yourself, Toast.LENGTH_LONG).show();
                    return;
                }
                // The extras carry the current user's photo, gender and name, plus the viewed
                // user's nickname, photo and gender.
                Intent intent = new Intent(this, ChatMainActivity.class);
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", mUserName);
                intent.putExtra("photo", mApp.user.getPhoto());
                intent.putExtra("gender", mApp.user.getGender());
                intent.putExtra("name", mApp.user.getNickName());
                intent.putExtra("nickname", user.getNickName());
                intent.putExtra("userphoto", user.getPhoto());
                intent.putExtra("usergender", user.getGender());
                startActivity(intent);
                return;
        }
    }
}
