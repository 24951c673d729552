/*
 * Shows one club activity, chosen by the "ACTIVITY_ID" intent extra. It loads the activity with
 * clubActivityDetails and fills every view in setData. It offers sign-up or cancellation, adding
 * the club, navigating to the venue, calling the listed phone, and opening the club's detail
 * screen. success routes replies by id: 117 is the details, 101 the add request, and 122 the
 * cancellation. Both the cancellation and an EventBusPublistActivityState event trigger a fresh
 * details request. bean, Phone and mClubId are set only after the first details reply, so click
 * handlers before then see null, "" or 0.
 */
package com.solnonia.usense.club.activityclubactivities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.map.baidu.BaiduMapManger;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.EventBusModel.EventBusJoin;
import com.solnonia.usense.club.EventBusModel.EventBusPublistActivityState;
import com.solnonia.usense.club.activityclub.DetailsClubActivity;
import com.solnonia.usense.data.bean.ClubActivityDetailsEntity;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.dynamic.adapter.DynamicUpAdapter;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.view.MyGridView;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CAActivityDetails extends SimpleTitleActivity implements HttpCallbackListener {


    @Override
    public int setContentView() {
        return R.layout.activity_cadetails;
    }

    /**
     * Placeholder and error image settings for the club avatar in mCivHeader.
     */
    private DisplayImageOptions options;
    /**
     * 报名人头像网格
     */
    private MyGridView mGridViewHeader;
    /**
     * 活动报名按钮
     */
    private Button mActivityJoin;
    /**
     * 圆形头像
     */
    private CircleImageView mCivHeader;
    /**
     * 活动标题
     */
    private TextView mTvActivityName;
    /**
     * 战队战队详情活动时间
     */
    private TextView mTvActivityTime;
    /**
     * 参赛线路
     */
    private TextView mTvActivityNum;


    /**
     * Shows the enrolling or ended status image, chosen by activityFlag 1 or 2 in setData.
     */
    private ImageView iVCadetailStatus;

    /**
     * 增加球友
     */
    private TextView mTvActivityJoin;
    /**
     * 活动备注
     */
    private TextView mTvActivityRemark;
    /**
     * 活动战队名称
     */
    private TextView mTvClubName;
    /**
     * 活动场地地址
     */
    private TextView mTvAddress;

    /**
     * 活动已经报名人数
     */
    private TextView mTvActivitySignNum;

    /**
     * Shows "people" text built from getNumbers(), the same value used as the capacity in the
     * signed-up line.
     */
    private TextView mTvActivityPeoPleNum;
    /**
     * Shows the male and female fees on one line.
     */
    private TextView mTvActivityCost;
    
    /**
     * 活动发布时间
     */
    private TextView mTvActivityTimeStart;
    /**
     * 战队活动那一块布局
     */
    private RelativeLayout mRlOnClick;
    /**
     * 活动电话
     */
    private TextView mTvActivityPhone;

    /**
     * Feeds the applicant avatar grid with StarsEntity items built in setData.
     */
    DynamicUpAdapter mAdapter;
    /**
     * Stays null until the first id 117 reply, and the clicks that need it stop early before then.
     */
    ClubActivityDetailsEntity bean;//活动详情

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy. The two calls must stay paired so the bus
        // does not keep a finished activity.
        EventBus.getDefault().register(this);
        // A missing extras bundle makes getExtras() return null and throw here. A missing key
        // yields 0.
        activityId = getIntent().getExtras().getInt("ACTIVITY_ID");//活动id
        options = ImageLoaderUtils.getImageOptions(R.mipmap.draw_head_male_small, R.mipmap.draw_head_male_small);
        iVCadetailStatus = (ImageView) findViewById(R.id.iv_cadetail_status);
        mGridViewHeader = (MyGridView) findViewById(R.id.gv_activity_header);
        mActivityJoin = (Button) findViewById(R.id.btn_activity_join);
        mRlOnClick = (RelativeLayout) findViewById(R.id.rl_onclick);
        mCivHeader = (CircleImageView) findViewById(R.id.civ_header);
        mTvActivityName = (TextView) findViewById(R.id.tv_activity_name);
        mTvActivityTime = (TextView) findViewById(R.id.tv_activity_time);
        mTvActivityNum = (TextView) findViewById(R.id.tv_activity_num);
        mTvActivityJoin = (TextView) findViewById(R.id.tv_activity_join);
        mTvActivityRemark = (TextView) findViewById(R.id.tv_activity_remark);
        mTvActivitySignNum = (TextView) findViewById(R.id.tv_activity_signnum);
        mTvActivityTimeStart = (TextView) findViewById(R.id.tv_activity_time_start);
        mTvClubName = (TextView) findViewById(R.id.tv_club_name);
        mTvAddress = (TextView) findViewById(R.id.tv_club_address);
        mTvActivityPeoPleNum = (TextView) findViewById(R.id.tv_activity_peoplenum);
        mTvActivityCost = (TextView) findViewById(R.id.tv_activity_cost);
        mTvActivityPhone = (TextView) findViewById(R.id.tv_activity_phone);


        mTvActivityJoin.setOnClickListener(this);
        mTvClubName.setOnClickListener(this);
        mTvActivityPhone.setOnClickListener(this);

        mAdapter = new DynamicUpAdapter(this);
        mGridViewHeader.setAdapter(mAdapter);
        // Reused across refreshes, and setData clears it before refilling.
        mList = new ArrayList<FindTweetByCreateTime.StarsEntity>();

        mActivityJoin.setOnClickListener(this);//活动报名
        mRlOnClick.setOnClickListener(this);//跳转战队详情


        JGFloatingDialog.showUploading.show();
        http.clubActivityDetails(this, activityId, mApp.user.getId(), this);//请求接口
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers events to methods named onEventMainThread on the UI thread.
     * This refresh shows no loading dialog, and the reply lands in the id 117 branch.
     */
    public void onEventMainThread(EventBusPublistActivityState event) {//EventBus 刷新报名状态
        http.clubActivityDetails(this, activityId, mApp.user.getId(), this);
    }

    List<FindTweetByCreateTime.StarsEntity> mList;
    int activityId = 0;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_activity_join:
                if (bean == null) break;
                // getIsApply() 0 opens the entry form and any other value cancels the sign-up.
                // setData makes the button unclickable when activityFlag is 2.
                if (bean.getDetails().getIsApply() == 0) {//未报名
                    StartIntentUtils.startCAEntryFormActivity(CAActivityDetails.this, activityId);//参赛报名表格
                } else {//已报名
                    JGFloatingDialog.showUploading.show(getString(R.string.str_cancel_signuping));
                    http.activityCancelApply(CAActivityDetails.this, activityId, mApp.user.getId(), CAActivityDetails.this);//活动取消报名
                }
                break;
            case R.id.rl_onclick:
                // The club detail screen opens first, then this screen and any existing
                // DetailsClubActivity instance are finished. mClubId is 0 if the details have not
                // arrived.
                StartIntentUtils.startActivityToDetailsClubActivity(CAActivityDetails.this, mClubId);//跳转战队贴子详情
                finish();
                if (DetailsClubActivity.instance != null) {
                    DetailsClubActivity.instance.finish();
                }
                break;
            case R.id.tv_activity_join:
                JGFloatingDialog.showUploading.show();
                // Sends mClubId from the last details reply, which is 0 before one arrives.
                http.addFriend(this, mApp.user.getId(), mClubId, this);//增加球友
                break;
            case R.id.tv_club_name:
                if (bean == null) break;
                try {
                    // Longitude and latitude arrive as strings. A null or unparsable value is
                    // caught and ignored, so the tap does nothing.
                    BaiduMapManger.startToNav(this, Double.parseDouble(bean.getDetails().getLongitude()), Double.parseDouble(bean.getDetails().getLatitude()));
                } catch (NumberFormatException | NullPointerException e) {
                }
                break;
            case R.id.tv_activity_phone:
                /*拨打电话*/
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Phone));
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Both are copied from the details at the end of setData, so the click handlers use the latest
     * reply.
     */
    private String Phone = "";
    private int mClubId = 0;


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
    public void success(final int id, Object o) {
        // The dialog is closed first for every reply id.
        JGFloatingDialog.showUploading.close();
        switch (id) {
            case 117://战队活动详情
                bean = (ClubActivityDetailsEntity) o;
                setData(bean);
                break;
            case 101://增加球友
                // Hides the add button, then posts EventBusJoin so other subscribers can react to
                // the join.
                JGToast.showToast("加入球会成功");//增加球友成功
                mTvActivityJoin.setVisibility(View.GONE);//隐藏布局
                EventBus.getDefault().post(new EventBusJoin());
                break;
            case 122://活动取消报名
                JGToast.showToast(getString(R.string.str_cancel_singup_success));
                // Refetches so the button text, sign-up count and avatars reflect the
                // cancellation. The reply lands in case 117.
                http.clubActivityDetails(this, activityId, mApp.user.getId(), this);//刷新页面
                break;
        }
    }

    public void setData(ClubActivityDetailsEntity bean) {
        // Cleared first so a refresh does not append the same applicants again.
        mList.clear();
        List<ClubActivityDetailsEntity.ApplyUserList> list = bean.getApplyUserList();
        // The grid is hidden when there are no applicants or getPeopleNum() is 0. In that case the
        // adapter is not given new data.
        if (list == null || list.size() == 0 || bean.getDetails().getPeopleNum() == 0) {
            mGridViewHeader.setVisibility(View.GONE);
        } else {
            mGridViewHeader.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                // Each applicant becomes a StarsEntity because DynamicUpAdapter uses that type.
                // Only the photo and user id are copied.
                FindTweetByCreateTime.StarsEntity beans = new FindTweetByCreateTime.StarsEntity();
                beans.setPhoto(list.get(i).getPhoto());
                beans.setId(list.get(i).getUserId());
                mList.add(beans);
            }
            mAdapter.setListData(mList);
        }

        setTitle(bean.getDetails().getName());// 设置title

        ImageLoaderUtils.setImg(bean.getDetails().getPhoto(), mCivHeader, options);             //上半部分布局
        mTvActivityName.setText(bean.getDetails().getClubName());                                                     //标题
        // For example, distTime 3 with flag 1 shows "3" plus the days-later text. distTime 0 shows
        // today or ended depending on the flag. distTime 3 with flag 2, or any negative distTime,
        // shows ended.
        if (bean.getDetails().getDistTime() > 0 && bean.getDetails().getActivityFlag() == 1) {
            mTvActivityTime.setText(bean.getDetails().getDistTime() + getString(R.string.str_day_later_start));
        } else if (bean.getDetails().getDistTime() == 0) {
            if (bean.getDetails().getActivityFlag() == 1) {
                mTvActivityTime.setText(R.string.str_today_start);
            } else {
                mTvActivityTime.setText(R.string.str_has_ended);
            }
        } else {
            mTvActivityTime.setText(R.string.str_has_ended);
        }

        mTvActivityNum.setText(bean.getDetails().getNumbers() + getString(R.string.str_people_course));          //参赛线路
        mTvActivityRemark.setText(bean.getDetails().getRemark());                                       //活动介绍
        // Built as the signed-up text, then getPeopleNum(), the slash resource, getNumbers() and
        // the right parenthesis resource.
        mTvActivitySignNum.setText(getString(R.string.str_already_signup_player) + bean.getDetails().getPeopleNum() + getString(R.string.str_slash) + bean.getDetails().getNumbers() + getString(R.string.str_parenthesis_right));            //已报名

        String time = bean.getDetails().getClubTime();
        // Keeps the text after the first occurrence of the str_year string. For example, a marker
        // at index 4 leaves the text from index 5 on. When the marker is absent, indexOf gives -1,
        // so the whole string is kept.
        time = time.substring(time.indexOf(getString(R.string.str_year)) + 1, time.length());

        mTvActivityTimeStart.setText(getString(R.string.ca_str_publish_time)+ ":" + time);                      //活动发布时间

        mTvClubName.setText(bean.getDetails().getActivityArena());        //活动场地名称
        mTvAddress.setText(bean.getDetails().getAddres());                //活动场地地址

        mTvActivityPeoPleNum.setText(getString(R.string.str_active_num) + bean.getDetails().getNumbers() + getString(R.string.str_people));   //参赛人数
        mTvActivityCost.setText(getString(R.string.str_active_wost_man)+ bean.getDetails().getMCost() + getString(R.string.str_yuan_person) + " " + getString(R.string.str_girl) + bean.getDetails().getWCost() + getString(R.string.str_yuan_person));              //参赛费用
        mTvActivityPhone.setText(getString(R.string.str_phone_type)+":" + bean.getDetails().getPhone() + "  " + bean.getDetails().getNickName());            //活动电话

        // Flag 1 re-enables the button, since it may have been disabled by an earlier reply, and
        // sets its text by getIsApply(). Flag 2 disables it. Other values leave the button as it
        // was.
        switch (bean.getDetails().getActivityFlag()) {
            case 1://报名中
                iVCadetailStatus.setImageResource(R.mipmap.status_enroll);
                mActivityJoin.setBackgroundColor(getResources().getColor(R.color.black_deep));
                mActivityJoin.setTextColor(getResources().getColor(R.color.color_black_science_theme));
                mActivityJoin.setClickable(true);

                if (bean.getDetails().getIsApply() == 0) {
                    mActivityJoin.setText(getString(R.string.str_activity_want_join));//立刻参加
                } else {
                    mActivityJoin.setText(getString(R.string.str_cancel_signup));//取消报名
                }
                break;
            case 2://报名结束
                iVCadetailStatus.setImageResource(R.mipmap.status_done);
                mActivityJoin.setBackgroundColor(getResources().getColor(R.color.color_qushi));         //设置背景颜色
                mActivityJoin.setTextColor(getResources().getColor(R.color.color_white));               //设置文字颜色
                mActivityJoin.setClickable(false);
                break;
        }
        // Values other than 0 and 1 leave the add button's visibility unchanged.
        switch (bean.getDetails().getIsJoinClub()) {
            case 0://未加入战队
                mTvActivityJoin.setVisibility(View.VISIBLE);//增加球友          显示
                break;
            case 1://已加入战队
                mTvActivityJoin.setVisibility(View.GONE);                       //增加球友          隐藏
                break;
        }
        // Stored last, after every view is filled, so the phone and club handlers use this reply's
        // values.
        Phone = bean.getDetails().getPhone();
        mClubId = bean.getDetails().getClubId();
    }
}
