/*
 * Shows the outcome of creating a club, in a success or failed state chosen by the SUCCEED extra,
 * which defaults to failed when absent. In the success state the main button invites friends to
 * the club whose id came in the CLUB_ID extra; in the failed state it reopens the create screen.
 * Both button paths and the confirm text in the title bar finish this screen.
 */
package com.solnonia.usense.club.activityclub;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.utils.StartIntentUtils;

/**
 * 创建失败or成功页面
 */

public class BuildSussesActivity extends SimpleTitleActivity {
    public static int SUCCEED_CREATE_CLUB = 1;
    public static int FAIL_CREATE_CLUB = 2;
    public static String SUCCEED_TYPE = "SUCCEED";
    /**
     * Static, so it is shared by all instances and holds the value read by the most recent
     * onCreate; onClick reads it to pick the button's action.
     */
    private static int currentType;
    private Button mBtnClubBuild;
    private ImageView iv_build_succeed;
    private TextView tv_build_succeed, tv_build_invite, tv_club_to_build_ca;
    /**
     * Stays 0 in the failed state, where it is not used.
     */
    private int clubId=0;

    @Override
    public int setContentView() {
        return R.layout.activity_club_build_susses;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.str_club_build_club));
        currentType = getIntent().getIntExtra(SUCCEED_TYPE, FAIL_CREATE_CLUB);
        // The title bar's ivBlack view is hidden and tvRitht is shown as a confirm label; onClick
        // finishes the screen for the tv_right id.
        ivBlack.setVisibility(View.GONE);
        tvRitht.setVisibility(View.VISIBLE);
        tvRitht.setText(getString(R.string.str_sure));
        tvRitht.setOnClickListener(this);
        mBtnClubBuild = (Button) findViewById(R.id.btn_club_build);
        iv_build_succeed = (ImageView) findViewById(R.id.iv_build_succeed);
        tv_build_succeed = (TextView) findViewById(R.id.tv_build_succeed);
        tv_build_invite = (TextView) findViewById(R.id.tv_build_invite);
        tv_club_to_build_ca = (TextView) findViewById(R.id.tv_club_to_build_ca);
        mBtnClubBuild.setOnClickListener(this);
        if (currentType == SUCCEED_CREATE_CLUB) {
            // getExtras is non-null here because the success state can only come from the SUCCEED
            // extra; the success image and text are left as the layout sets them.
            clubId=getIntent().getExtras().getInt("CLUB_ID");
            tv_build_invite.setVisibility(View.VISIBLE);
            tv_club_to_build_ca.setVisibility(View.VISIBLE);
            mBtnClubBuild.setText(R.string.str_club_invite);
        } else if (currentType == FAIL_CREATE_CLUB) {
            iv_build_succeed.setImageResource(R.mipmap.draw_club_build_fail);
            tv_build_succeed.setText(R.string.str_club_build_fail);
            tv_build_invite.setVisibility(View.GONE);
            tv_club_to_build_ca.setVisibility(View.GONE);
            mBtnClubBuild.setText(R.string.str_club_again);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_club_build:// 立即邀请、重新创建
                if (currentType == SUCCEED_CREATE_CLUB) {// 邀请好友
                    StartIntentUtils.startMyFriendListActivity(this,clubId);
                    finish();
                } else if (currentType == FAIL_CREATE_CLUB) {//重新创建
                    StartIntentUtils.startBuidleClubActivity(this);
                    finish();
                }
                break;
            case R.id.tv_right:
                finish();
                break;
        }

    }
}
