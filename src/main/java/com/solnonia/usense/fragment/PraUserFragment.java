package com.solnonia.usense.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.imageselecter.SelectPicPopupWindow;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.model.EventBusNocation;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.UnReadMsgCount;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.dynamic.activity.MyMessageActivity;
import com.solnonia.usense.dynamic.fragment.DynamicDataFragment;
import com.solnonia.usense.dynamic.fragment.DynamicFragment;
import com.solnonia.usense.dynamic.fragment.DynamicMovementFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.activity.MineAttentionActivity;
import com.solnonia.usense.mine.activity.MineFansActivity;
import com.solnonia.usense.mine.activity.setting.MineSettingActivity;
import com.solnonia.usense.mine.fragment.mypoints.IntegralFragment;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EventBusNotify;
import com.solnonia.usense.mode.bean.EventBusUcoinChanged;
import com.solnonia.usense.utils.Constant;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.view.AutoHeightViewPager;
import com.solnonia.usense.view.JobIconHeaderView;
import com.solnonia.usense.view.MyScrollview;
import com.solnonia.usense.view.ViewPagerFragmentAdapter;
import com.solnonia.usense.view.widget.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class PraUserFragment extends BaseFragment implements ViewPager.OnPageChangeListener, HttpCallbackListener {

    private ImageView imageSettings;

    private ImageView imageMessage;

    private JobIconHeaderView mHeaderView;

    private File cameraFile;
    private View view;

    private AutoHeightViewPager mTitleViewPage;

    private PagerSlidingTabStrip mTitleTabs;

    protected TextView tvTitle;

    private MyScrollview mPullsvMyOther;

    public int userid = 0;

    private TextView mTvMyotherSex;

    private LinearLayout mOtherLayout;

    private RelativeLayout mLayoutPagerstag;

    private TextView tvUb;

    private TextView tvFans;

    private TextView tvAttention;

    private LinearLayout linUB;

    private LinearLayout linFans;

    private LinearLayout linAttention;

    private ImageView mImageNocation;

    private TextView mTvPersonTag;

    private LinearLayout rlUserPointFollwFansTitle;
    private UnReadMsgCount unReadMsgCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Closed by noNetwork, unknownError, failure or success, whichever callback comes first.
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_center_warin));
        view = inflater.inflate(R.layout.fragment_practice_user, null);
        // Unregistered in onDestroy. Registering again without that would make EventBus throw.
        EventBus.getDefault().register(this);
        // Read once. Every page fragment created later gets this id as its "userid" argument.
        userid = ((SimpleTitleActivity) mAct).mApp.user.getId();
        user = ((SimpleTitleActivity) mAct).mApp.user;
        new AsyncUITask().execute();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Fetches the profile again. The result lands in success as type 5, which replaces the app
     * user and redraws.
     */
    public void onEventMainThread(EventBusUcoinChanged event) {
        Http http = new Http();
        http.getInfo(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
    }

    /**
     * Sums the unread counts of all recent chats and shows the badge only when the sum is
     * non-zero. The null check covers events that arrive before InitView.
     */
    public void onEventMainThread(EventBusNocation event) {
        int nocationcount = 0;
        List<EMConversation> list = Constant.loadConversationsWithRecentChat().getmListEMConversation();
        for (int i = 0; i < list.size(); i++) {
            nocationcount = nocationcount + list.get(i).getUnreadMsgCount();
        }
        if (mImageNocation!=null) {
            if (0!=nocationcount){
                mImageNocation.setVisibility(View.VISIBLE);
            }else {
                mImageNocation.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Does nothing until user is set. It must run after InitView, because every view here is
     * assigned there.
     */
    public void setData() {
        if (null != user) {
            mTvMyotherSex.setText(user.getNickName());
            if (null != user.getGender() && !TextUtils.isEmpty(user.getGender())) {
                int res = -100;
                Drawable dr = null;
                // Only "F" and "M" set an icon and a placeholder. Any other value leaves no
                // drawable and passes -100 as the placeholder.
                switch (user.getGender()) {
                    case "F":
                        dr = getResources().getDrawable(R.mipmap.draw_me_women);
                        res = R.mipmap.draw_head_female_small;
                        break;
                    case "M":
                        dr = getResources().getDrawable(R.mipmap.draw_me_men);
                        res = R.mipmap.draw_head_male_small;
                        break;
                }
                if (dr != null) {
                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                    mTvMyotherSex.setCompoundDrawables(null, null, dr, null);
                }

                // The header photo is set only when a gender is present.
                mHeaderView.setHeaderImg(user.getPhoto(), ImageLoaderUtils.getImageOptions(res, res));
            }
            tvUb.setText("" + user.getUcoin());
            tvFans.setText("" + user.getFunsNum());
            tvAttention.setText("" + user.getAttentionNum());

            int res = -100;
            if (TextUtils.isEmpty(user.getJobIcon())) {
                mHeaderView.setIconGone();
            } else {
                switch (user.getJobIcon()) {
                    case "0":
                        res = 0;
                        break;
                    case "1":
                        res = 1;
                        break;
                    case "2":
                        res = 2;
                        break;
                    case "3":
                        res = 3;
                        break;
                    case "4":
                        res = 4;
                        break;
                    case "5":
                        res = 5;
                        break;
                    case "6":
                        res = 6;
                        break;
                }
                // "0" or an empty value hides the icon. A string outside "0" to "6" keeps res at
                // -100, which matches no case, so the icon is left as it was.
                switch (res) {
                    case 0:
                        mHeaderView.setIconGone();
                        break;
                    case 1:
                        mHeaderView.setIconJobImg(R.mipmap.job_type_v_1);
                        break;
                    case 2:
                        mHeaderView.setIconJobImg(R.mipmap.job_type_sport_2);
                        break;
                    case 3:
                        mHeaderView.setIconJobImg(R.mipmap.job_type_member_3);
                        break;
                    case 4:
                        mHeaderView.setIconJobImg(R.mipmap.job_type_star_4);
                        break;
                    case 5:
                        mHeaderView.setIconJobImg(R.mipmap.job_type_coact_5);
                        break;
                    case 6:
                        mHeaderView.setIconJobImg(R.mipmap.job_type_ball_6);
                        break;
                }

            }
            // A non-empty tag only sets the text. Visibility is left unchanged.
            if (TextUtils.isEmpty(user.getPersonTag())) {
                mTvPersonTag.setVisibility(View.GONE);
            } else {
                mTvPersonTag.setText(user.getPersonTag());
            }
            mPullsvMyOther.setFocusable(false);
            // After each refill, the scroll view returns to the top.
            mPullsvMyOther.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private float h_name = 0;
    private float h_layout = 0;
    private float hight_titleTabs = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 3 match the four titles. Only the last page also posts
        // EventBusMineDatas(4).
        final int p = position;
        if (position == 0) {
            StatisticsEvent.clickMine(getActivity());
        } else if (position == 1) {
            StatisticsEvent.clickMineData(getActivity());
        } else if (position == 2) {
            StatisticsEvent.clickMineSports(getActivity());
        } else if (position == 3) {
            StatisticsEvent.clickMineIntegral(getActivity());
            EventBus.getDefault().post(new EventBusMineDatas(4));
        }
        // The pager height is measured 200 ms after selection, through the handler, so the new
        // page has had time to lay out first. arg1 carries the selected position.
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

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by the scroll view through setHandler. arg1 is compared with the offsets
                // taken in InitViewPager. Past h_name, the nickname shows in the title bar. Past
                // h_layout, the tab strip moves from its place in the page into mOtherLayout, and
                // it moves back when scrolled up again.
                case 0:
                    if (msg.arg1 > h_name) {
                        tvTitle.setText(user.getNickName());
                        if (msg.arg1 > h_layout) {
                            // The child-count checks keep the tab strip under one parent at a
                            // time. Adding a view that still has a parent throws
                            // IllegalStateException.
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
                        tvTitle.setText("");
                    }
                    break;
                case 1:
                    View dynamic = mTitleViewPage.getChildAt(msg.arg1);
                    dynamic.measure(0, 0);
                    int m = dynamic.getMeasuredHeight();
                    // Sizes the pager to the selected page's own content height, so the outer
                    // scroll view scrolls the whole page rather than a fixed-height pager.
                    // measure(0, 0) passes UNSPECIFIED for both axes, so the page reports its full
                    // natural height.
                    mTitleViewPage.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, m));
                    break;
            }
            super.handleMessage(msg);
        }
    };

    protected void InitView() {
        mHeaderView = (JobIconHeaderView) view.findViewById(R.id.job_myother_header);
        mTitleViewPage = (AutoHeightViewPager) view.findViewById(R.id.title_vpViewPage_myother);
        mTitleTabs = (PagerSlidingTabStrip) view.findViewById(R.id.title_tabs_myother);
        tvTitle = (TextView) view.findViewById(R.id.tv_practice_title);
        mPullsvMyOther = (MyScrollview) view.findViewById(R.id.pullsv_myother);
        imageSettings = (ImageView) view.findViewById(R.id.image_settings);
        imageMessage = (ImageView) view.findViewById(R.id.image_manager);
        mTvMyotherSex = (TextView) view.findViewById(R.id.tv_myother_sex);
        mOtherLayout = (LinearLayout) view.findViewById(R.id.myother_layout);
        mLayoutPagerstag = (RelativeLayout) view.findViewById(R.id.layout_pagerstag);
        tvUb = (TextView) view.findViewById(R.id.tv_practive_ub);
        tvFans = (TextView) view.findViewById(R.id.tv_practive_fans);
        tvAttention = (TextView) view.findViewById(R.id.tv_practive_attention);
        linUB = (LinearLayout) view.findViewById(R.id.lin_practive_ucoin);
        linFans = (LinearLayout) view.findViewById(R.id.lin_practive_fans);
        linAttention = (LinearLayout) view.findViewById(R.id.lin_practive_attention);
        mImageNocation = (ImageView) view.findViewById(R.id.image_nocation);
        mTvPersonTag = (TextView) view.findViewById(R.id.tv_persontag);
        rlUserPointFollwFansTitle = (LinearLayout) view.findViewById(R.id.rl_user_point_follw_fans_title);

        mTitleTabs.setOnPageChangeListener(this);

        imageSettings.setOnClickListener(this);
        imageMessage.setOnClickListener(this);
        mHeaderView.setOnClickListener(this);

        linAttention.setOnClickListener(this);
        linFans.setOnClickListener(this);
        linUB.setOnClickListener(this);
    }

    private void InitData() {
        InitViewPager();
        setData();
    }

    /**
     * ViewPager适配器
     */
    class mPagerAdapter extends ViewPagerFragmentAdapter {
        private String[] title;
        private DynamicFragment mDynamic;
        private DynamicDataFragment mDynamicData;
        private DynamicMovementFragment mDynamicMovement;
        private IntegralFragment integralFragment;


        public mPagerAdapter(FragmentManager fm) {
            super(fm);
            //标题
            title = new String[]{
                    getString(R.string.str_practice_dynamic),
                    getResources().getString(R.string.str_data),
                    getResources().getString(R.string.str_practice),
                    getResources().getString(R.string.str_integral)};
        }

        /**
         * Pages still to be reported as POSITION_NONE, so that they are re-created after a refresh
         */
        private int mChildCount = 0;

        @Override
        public void notifyDataSetChanged() {
            // Arms getItemPosition for one full pass over the current pages.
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

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (mDynamic == null) {
                        Bundle Dybdle = new Bundle();
                        Dybdle.putInt("userid", userid);
                        mDynamic = new DynamicFragment();
                        mDynamic.setArguments(Dybdle);
                    }
                    fragment = mDynamic;
                    break;
                case 1:
                    if (mDynamicData == null) {
                        Bundle Dybdle = new Bundle();
                        Dybdle.putInt("userid", userid);
                        mDynamicData = new DynamicDataFragment();
                        mDynamicData.setArguments(Dybdle);
                    }
                    fragment = mDynamicData;
                    break;
                case 2:
                    if (mDynamicMovement == null) {
                        Bundle Dybdle = new Bundle();
                        Dybdle.putInt("userid", userid);
                        mDynamicMovement = new DynamicMovementFragment();
                        mDynamicMovement.setArguments(Dybdle);
                    }
                    fragment = mDynamicMovement;

                    break;

                case 3:
                    if (null == integralFragment) {
                        Bundle Dybdle = new Bundle();
                        Dybdle.putInt("userid", userid);
                        integralFragment = new IntegralFragment();
                        integralFragment.setArguments(Dybdle);
                    }
                    fragment = integralFragment;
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

    public void InitViewPager() {
        mPagerAdapter mAdapter = new mPagerAdapter(getFragmentManager());
        mTitleViewPage.setAdapter(mAdapter);
        mTitleTabs.setViewPager(mTitleViewPage);
        // Four titles give a limit of 3, so every page stays attached. The height step in the
        // handler reads a page with getChildAt and needs it to exist.
        mTitleViewPage.setOffscreenPageLimit(mAdapter.getCount() - 1);
        mPullsvMyOther.setHandler(handler);
        mTitleViewPage.setFocusable(false);

        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec
                        .UNSPECIFIED);
        mTitleTabs.measure(w, h);
        hight_titleTabs = mTitleTabs.getMeasuredHeight();
        // These positions are read when the pager is set up, and they are the thresholds for
        // scroll message 0. h_name is the nickname view's Y plus 40 pixels.
        h_name = mTvMyotherSex.getY() + 40;
        h_layout = mLayoutPagerstag.getY();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent;
        switch (v.getId()) {
            case R.id.image_settings:  //设置
                ((SimpleTitleActivity) mAct).mApp.isOnClick = false;
                StatisticsEvent.clickMineSetting(getActivity());
                intent = new Intent(getActivity(), MineSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.image_manager:
                ((SimpleTitleActivity) mAct).mApp.isOnClick = false;
                StatisticsEvent.clickMssageInteractive(getActivity());
                startMyMessageActivity();
                break;
            ///修改头像
            case R.id.job_myother_header:
                ((SimpleTitleActivity) mAct).mApp.isOnClick = false;
                Intent intent1 = new Intent(getActivity(), SelectPicPopupWindow.class);
                Bundle bundle = new Bundle();
                bundle.putString("FILE_NAME", "photo_" + ".png");
                intent1.putExtras(bundle);
                startActivityForResult(intent1, 5);
                break;
            case R.id.lin_practive_attention:///我关注的
                ((SimpleTitleActivity) mAct).mApp.isOnClick = false;
                StatisticsEvent.clickDynamicToMassage(getActivity());
                Intent attentionIntent = new Intent(getActivity(), MineAttentionActivity.class);
                startActivityForResult(attentionIntent, 0x20011);
                break;
            case R.id.lin_practive_fans: /////我的粉丝///////
                ((SimpleTitleActivity) mAct).mApp.isOnClick = false;
                Intent fansIntent = new Intent(getActivity(), MineFansActivity.class);
                startActivityForResult(fansIntent, 0x20012);
                break;
        }
    }

    User user;

    /**
     * 跳转到互动消息(系统信息)
     */
    public void startMyMessageActivity() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), MyMessageActivity.class);
        // Passes null if the unread-count response has not arrived yet.
        intent.putExtra("unreadcount", unReadMsgCount);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        int nocationcount = 0;
        List<EMConversation> list = Constant.loadConversationsWithRecentChat().getmListEMConversation();
        for (int i = 0; i < list.size(); i++) {
            nocationcount = nocationcount + list.get(i).getUnreadMsgCount();
        }
        if (mImageNocation!=null) {
            if (0!=nocationcount){
                mImageNocation.setVisibility(View.VISIBLE);
            }else {
                mImageNocation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0x20011:
            case 0x20012:
                // Returning from the attention or fans list redraws from the cached user. It does
                // not fetch again.
                setData();
                break;
        }

        switch (requestCode) {
            case 5:
                // getPhoto sets cameraFile in every branch, so a pick that cannot be resolved sets
                // it to null and never uploads an earlier file.
                if (null != data) {
                    getPhoto(data);
                    if (cameraFile != null) {
                        UpLoadImg(getActivity());
                    }
                }
                break;
        }
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String errorDesc) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int errorCode, String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int requestType, Object result) {
        JGFloatingDialog.showUploading.close();
        switch (requestType) {
            case 4: //修改用户
                // Tells listeners the current user's photo changed, then saves the user locally
                // and redraws.
                EventBus.getDefault().post(new EventBusNotify(1, ((SimpleTitleActivity) mAct).mApp.user.getId(), ((SimpleTitleActivity) mAct).mApp.user.getPhoto()));
                ((SimpleTitleActivity) mAct).mApp.user.save(getActivity());
                setData();
                break;
            case 5: //拿到个人信息，保存即可，我的信息
                ((SimpleTitleActivity) mAct).mApp.user = (User) result;
                ((SimpleTitleActivity) mAct).mApp.user.save(getActivity());
                user = ((SimpleTitleActivity) mAct).mApp.user;
                setData();
                break;
            case 41: //互动消息未读数量总和
                // Stored so the message screen can receive it. It stays null until this response
                // arrives.
                this.unReadMsgCount = (UnReadMsgCount) result;
                int unReadTotal = unReadMsgCount.getUnReadAttentionNum()
                        + unReadMsgCount.getUnReadNoticeNum()
                        + unReadMsgCount.getUnReadReplyNum()
                        + unReadMsgCount.getUnReadStarNum();
                break;
        }
    }

    public void getPhoto(Intent data) {
        Uri SelectImage = data.getData();
        ContentResolver cr = getActivity().getContentResolver();
        // A content URI is resolved through the MediaStore DATA column. The literal string "null"
        // is treated like a missing path.
        Cursor cursor = cr.query(SelectImage, null, null, null, null);
        if (null != cursor) {
            boolean hasRow = cursor.moveToFirst();
            int columIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String picturePath = hasRow && columIndex >= 0 ? cursor.getString(columIndex) : null;
            cursor.close();
            if (null != picturePath && !picturePath.equals("null")) {
                cameraFile = new File(picturePath);
                uploadHeaderImg(cameraFile);
            } else {
                JGToast.showToast(getString(R.string.str_phont_not_found));
                cameraFile = null;
            }
        } else {
            // With no cursor, the URI path is used directly as a file path.
            File tmpFile = new File(SelectImage.getPath());
            if (!tmpFile.exists()) {
                JGToast.showToast(getString(R.string.str_phont_not_found));
                cameraFile = null;
            } else {
                cameraFile = tmpFile;
                uploadHeaderImg(cameraFile);
            }
        }
    }


    /**
     * Shows the chosen picture locally right away, before the upload finishes.
     */
    private void uploadHeaderImg(File cameraFile) {
        mHeaderView.setHeaderImgUrl(Uri.fromFile(cameraFile));
    }

    public void UpLoadImg(Context context) {
        JGFloatingDialog.showUploading.show();

        // The object key is "1-" followed by the current milliseconds and ".png". On success, the
        // public URL is Http.URL_IMG plus that key.
        Upload.uploadFile(cameraFile.getPath(), "1-" + System.currentTimeMillis() + ".png", new SaveCallback() {
            @Override
            public void onProgress(String objectKey, int byteCount, int totalSize) {
            }

            @Override
            public void onSuccess(String objectKey) {
                JGFloatingDialog.showUploading.close();

                ((SimpleTitleActivity) mAct).mApp.user.setPhoto(Http.URL_IMG + objectKey);
                Http http = new Http();
                // The result comes back in success as type 4.
                http.saveInfo(getActivity(), ((SimpleTitleActivity) mAct).mApp.user, PraUserFragment.this);
            }

            @Override
            public void onFailure(String objectKey, OSSException ossException) {
                JGFloatingDialog.showUploading.close();
                JGToast.showToast(getString(R.string.str_upload_images_failed));
            }
        });
    }

    class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            Http http = new Http();
            http.unReadMsgCount(mAct, ((SimpleTitleActivity) mAct).mApp.user.getId(), PraUserFragment.this);
            http.getInfo(getActivity(), ((SimpleTitleActivity) mAct).mApp.user.getId(), PraUserFragment.this);

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs once the requests have been issued, not when their responses arrive. Responses
            // come back through the HttpCallbackListener methods.
            super.onPostExecute(s);
            InitData();
        }
    }
}
