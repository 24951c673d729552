/*
 * Shows the result of an activity entry request, chosen by the STATUS extra. Status 0 shows the
 * success image and text with a button that opens CADynamicActivity and closes this screen. Any
 * other status shows the failure state, and a tap resends the "info" entry through
 * http.activityApply only when the status is 1. A successful resend switches the screen to the
 * success state and sets status to 0, so the next tap navigates instead of retrying.
 */
package com.solnonia.usense.club.activityclubactivities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.ClubEmtryInfo;
import com.solnonia.usense.http.HttpCallbackListener;

//public_club_activity_status
public class CAStatusActivity extends SimpleTitleActivity implements HttpCallbackListener {

    private ImageView mIvStatus;
    private TextView mTvStatus;
    private Button mBtnStatus;
    /**
     * Decides both what is displayed and what the button does; only 0 and 1 give the button an
     * action.
     */
    private int status;
    private ClubEmtryInfo info;
    @Override
    public int setContentView() {
        return R.layout.acactivity_castatus;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_entry));
        mIvStatus = (ImageView) findViewById(R.id.iv_status_type);
        mTvStatus = (TextView) findViewById(R.id.tv_status_type);
        mBtnStatus = (Button) findViewById(R.id.btn_status_type);
        // The intent must carry a STATUS int and a serializable "info" entry; the entry is reused
        // unchanged on retry.
        status=getIntent().getExtras().getInt("STATUS");
        info=(ClubEmtryInfo)getIntent().getExtras().getSerializable("info");
        InitData();
    }

    private void InitData()
    {
        mBtnStatus.setOnClickListener(this);
        switch (status)
        {
            case 0:
                mIvStatus.setImageResource(R.mipmap.draw_club_build_success);
                mTvStatus.setText(getResources().getString(R.string.str_apply_success));
                mBtnStatus.setText(getResources().getString(R.string.str_apply_myactivity));
                break;
            default:
                mIvStatus.setImageResource(R.mipmap.draw_club_build_fail);
                mTvStatus.setText(getResources().getString(R.string.str_apply_fail));
                mBtnStatus.setText(getResources().getString(R.string.str_apply_moretime));
                break;
        }
    }

  @Override
  public void onClick(View v) {
      super.onClick(v);
      switch (v.getId())
      {
          case R.id.btn_status_type:
              // A status other than 0 or 1 shows the failure screen, but tapping the button does
              // nothing.
              switch (status)
              {
                  case 0:
                      startActivity(CADynamicActivity.class);
                      finish();
                      break;
                  case 1:
                    //再次提交请求
                      JGFloatingDialog.showUploading.show();
                      http.activityApply(this,info,this);
                      break;
              }


              break;

      }
  }


    @Override
    public void noNetwork() {
        // Error callbacks only close the upload dialog and keep the failure screen, so the user
        // can retry.
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int id, Object o) {
        JGFloatingDialog.showUploading.close();
        // Resetting to 0 makes the next button tap open CADynamicActivity rather than resend.
        status=0;
        mIvStatus.setImageResource(R.mipmap.draw_club_build_success);
        mTvStatus.setText(getResources().getString(R.string.str_apply_success));
        mBtnStatus.setText(getResources().getString(R.string.str_apply_myactivity));
    }
}
