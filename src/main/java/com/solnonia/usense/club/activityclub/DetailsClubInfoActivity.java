/*
 * Shows a club's full information. onCreate reads the club id and the caller's user status from
 * the intent, uses the status to set the action button and the owner-only edit entries, then
 * requests the info. The success callback stores the returned ClubBean and setData copies it into
 * the views. A club-info-changed event or a success with id 101 triggers a reload. An edited
 * notice returned with result code 9 is written straight into the notice view. Failure callbacks
 * only close the loading dialog, without a message.
 */
package com.solnonia.usense.club.activityclub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velbetia.android.map.baidu.BaiduMapManger;
import cn.velbetia.android.widget.JGFloatingDialog;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.EventBusModel.EventBusChangeClubInfo;
import com.solnonia.usense.data.bean.ClubBean;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StartIntentUtils;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsClubInfoActivity extends SimpleTitleActivity implements HttpCallbackListener {
    private TextView tv_change_notice;
    private TextView tv_club_change_info;
    private TextView tv_club_notice;
    private TextView tv_club_arena;
    private TextView tv_clun_descriptaion;
    private TextView tv_clun_addrass;
    private TextView tv_club_creater;
    private ImageView iv_club_attestation;
    private TextView tv_club_ca_num;
    private TextView tv_club_ca_member_num;
    private TextView tv_club_create_data;
    private CircleImageView civ_club_icon;
    private TextView tv_club_name;
    private ImageView iv_club_loction;
    private Button btn_club_more;
    private LinearLayout lin_tv_club_ca_member;
    private ImageView iv_club_call;
    /**
     * getIntExtra gives -1 when the intent lacks "CLUB_ID".
     */
    private int mClubID = 0;
    /**
     * Stays null until the first info response arrives; the location tap checks it before use.
     */
    private ClubBean clubBean;
    /**
     * Taken from the intent and never reassigned from a server response in this class.
     */
    private int userStatus = 1;

    @Override public int setContentView() {
        return R.layout.activity_club_details_info;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so edits made on other screens
        // reach this one only while it exists.
        EventBus.getDefault().register(this);
        mClubID = getIntent().getIntExtra("CLUB_ID", -1);
        // Unlike the line above, this needs non-null extras. A missing "CLUB_USER_STATUE" key
        // gives 0, which matches no case below.
        userStatus = getIntent().getExtras().getInt("CLUB_USER_STATUE");
        tv_change_notice = (TextView) findViewById(R.id.tv_change_notice);
        tv_club_change_info = (TextView) findViewById(R.id.tv_club_change_info);
        tv_club_notice = (TextView) findViewById(R.id.tv_club_notice);
        tv_club_arena = (TextView) findViewById(R.id.tv_club_arena);
        tv_clun_descriptaion = (TextView) findViewById(R.id.tv_clun_descriptaion);
        tv_clun_addrass = (TextView) findViewById(R.id.tv_clun_addrass);
        tv_club_creater = (TextView) findViewById(R.id.tv_club_creater);
        iv_club_attestation = (ImageView) findViewById(R.id.iv_club_attestation);
        tv_club_ca_num = (TextView) findViewById(R.id.tv_club_ca_num);
        tv_club_ca_member_num = (TextView) findViewById(R.id.tv_club_ca_member_num);
        tv_club_create_data = (TextView) findViewById(R.id.tv_club_create_data);
        civ_club_icon = (CircleImageView) findViewById(R.id.civ_club_icon);
        tv_club_name = (TextView) findViewById(R.id.tv_club_name);
        iv_club_loction = (ImageView) findViewById(R.id.iv_club_loction);
        btn_club_more = (Button) findViewById(R.id.btn_club_more);
        lin_tv_club_ca_member = (LinearLayout) findViewById(R.id.lin_tv_club_ca_member);
        iv_club_call = (ImageView) findViewById(R.id.iv_club_call);
        iv_club_call.setOnClickListener(this);
        lin_tv_club_ca_member.setOnClickListener(this);
        btn_club_more.setOnClickListener(this);
        iv_club_loction.setOnClickListener(this);
        tv_change_notice.setOnClickListener(this);
        tv_club_change_info.setOnClickListener(this);
        JGFloatingDialog.showUploading.show();
        // Status 1 shows the publish label and both edit entries and hides the call icon. Statuses
        // 2 to 4 only change the action button, and other views keep their layout defaults.
        switch (userStatus) {
            case 1:
                btn_club_more.setVisibility(View.VISIBLE);
                btn_club_more.setText(getResources().getString(R.string.ca_str_publish_activity));
                tv_club_change_info.setVisibility(View.VISIBLE);
                tv_change_notice.setVisibility(View.VISIBLE);
                iv_club_call.setVisibility(View.GONE);
                tv_change_notice.setVisibility(View.VISIBLE);
                break;
            case 2:
                btn_club_more.setVisibility(View.GONE);
                break;
            case 3:
                btn_club_more.setVisibility(View.VISIBLE);
                btn_club_more.setText(getResources().getString(R.string.ca_str_activity_accept));
                break;
            case 4:
                btn_club_more.setVisibility(View.VISIBLE);
                btn_club_more.setText(getResources().getString(R.string.ca_str_activity_join));
                break;
        }
        // The dialog shown above stays open until a callback for this request closes it.
        http.clubFindClubInfo(this, mClubID, this);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_club_more:
                switch (userStatus) {
                    case 1:
                        StartIntentUtils.startCAPublishActivity(this, mClubID);
                        break;
                    case 3:
                    case 4:
                        JGFloatingDialog.showUploading.show();
                        http.addFriend(this, mApp.user.getId(), mClubID, this);
                        break;
                }
                break;
            case R.id.lin_tv_club_ca_member:
                StartIntentUtils.startMyClubMemberActivity(this, mClubID);

                break;
            case R.id.tv_club_change_info:
                StartIntentUtils.starClubChangeInfoActivity(this, mClubID);
                break;
            case R.id.iv_club_loction:
                if (clubBean != null) {
                    // Coordinates arrive as strings and are parsed here, with longitude passed
                    // first and latitude second.
                    BaiduMapManger.startToNav(this, Double.parseDouble(clubBean.getLongitude()), Double.parseDouble(clubBean.getLatitude()));
                }
                break;
            case R.id.tv_change_notice:
                // Passes the current notice, trimmed, as the starting text of the edit screen. The
                // edited text returns through onActivityResult with result code 9.
                StartIntentUtils.startChangeInfoActivity(this, getString(R.string.str_club_info_change_announcement), 120, "" + tv_club_notice.getText().toString().trim(), 1, mClubID);
                break;
        }
    }

    public void onEventMainThread(EventBusChangeClubInfo event) {
        http.clubFindClubInfo(this, mClubID, this);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so any screen returning code 9 with the notice
        // extra updates the notice text.
        switch (resultCode) {
            case 9:
                tv_club_notice.setText("" + data.getStringExtra(ClubChangeNoticeActivity.RESULT_STRING));
                break;
        }
    }

    /**
     * The three failure callbacks close the dialog silently, leaving earlier data on screen.
     */
    @Override public void noNetwork() {
        JGFloatingDialog.showUploading.close();
    }

    @Override public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
    }

    /**
     * A join (101) hides the join button and reloads the info; the info (107) replaces clubBean
     * and redraws all fields.
     */
    @Override public void success(int id, Object o) {
        // The dialog stays open through the reload, because this branch returns before the close
        // call below.
        if (id == 101) {
            btn_club_more.setVisibility(View.GONE);
            http.clubFindClubInfo(this, mClubID, this);
            return;
        }
        // Any id other than 101 is taken to be the info response and cast to ClubBean.
        clubBean = (ClubBean) o;
        setData(clubBean);
        JGFloatingDialog.showUploading.close();
    }

    private void setData(ClubBean clubBean) {
        tv_club_notice.setText(clubBean.getNotice());
        tv_club_arena.setText(clubBean.getArena());
        tv_clun_addrass.setText(clubBean.getAddres());
        tv_club_creater.setText(clubBean.getNickName());
        tv_clun_descriptaion.setText(clubBean.getDescriptaion());
        // The badge shows whenever a phone value exists, even an empty one, and hides only when it
        // is null.
        iv_club_attestation.setVisibility((clubBean.getTel() == null) ? View.GONE : View.VISIBLE);
        // Concatenating with "" turns the numeric counts into text.
        tv_club_ca_num.setText(clubBean.getActivityNum() + "");
        tv_club_ca_member_num.setText(clubBean.getMenberNum() + "");
        // The creation time label is joined directly to the date value returned by the server.
        tv_club_create_data.setText(getString(R.string.str_club_creat_time) + clubBean.getCreateDate());
        tv_club_name.setText(clubBean.getClubName());
        ImageLoaderUtils.setImg(clubBean.getPhoto(), civ_club_icon, ImageLoaderUtils.getImageOptions(R.mipmap.draw_head_male_small, R.mipmap.draw_head_male_small));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
