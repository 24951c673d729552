/*
 * Entry form for a club activity: it loads the activity's details for the current user, lets the
 * user pick male and female head counts with plus and minus buttons, shows the running cost and
 * submits the application. initView binds views and format strings, then calls InitData, which
 * locks the count fields, registers this activity for clicks and requests the form data with
 * itself as callback. success id 118 fills the labels and per-person fees, each counter change
 * calls setTotalStatus to recompute mCost, and the confirm button builds info and submits it.
 * success id 119 opens the status screen with 0, posts an event and finishes, while every failure
 * callback closes the dialog, shows a message and opens the status screen with 1.
 */
package com.solnonia.usense.club.activityclubactivities;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.EventBusModel.EventBusPublistActivityState;
import com.solnonia.usense.data.bean.ClubEmtryInfo;
import com.solnonia.usense.data.bean.ClubToActivityApplyInfo;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.StartIntentUtils;

import de.greenrobot.event.EventBus;

//填写报名表
public class CAEntryFormActivity extends SimpleTitleActivity implements HttpCallbackListener {
    //    当前活动id
    int activityId = 0;
//    选择男性的人数
    EditText mSexBoyNum;
    //    选择女性的人数
    EditText mSexGirlNum;
    //    选择是否加入社团
    RelativeLayout mRelaStatusJoin;
//    是否加入背景多选框
    TextView mTvBgJoin;
    /**
     * Checked means the user also joins the club; tapping the rl_status_join row toggles it.
     */
    CheckBox mCbStatusJoin;

    TextView mTvEntryFromTime;
    TextView mTvActivityName;
    TextView mTvClubName;
    TextView mTvArenaName;
    //    男性加一
    Button mSexBoyAdd;
    //    男性减一
    Button mSexBoyReduce;
    //    女性加一
    Button mSexGirlAdd;
    //    女性减一
    Button mSexGirlReduce;


    //     价格总计button
    Button mConfirmJoin;
    //     价格总计textview
    TextView mCostTotal;
    //男性报名费
    TextView mTitleBoyNum;
    //女性报名费
    TextView mTitleGirlNum;

    /**
     * Per-person fees for men and women, set only by the form-data response (id 118); until then
     * they are 0, so every total shows 0.
     */
    private  int boycost=0;
    private  int girlcost=0;
    //    保存格式化后的字符串
    String sFormat1;

    /**
     * sFormatBoy and sFormatGirl load the same string resource; success fills it with a sex label
     * and that sex's fee.
     */
    String sFormatBoy,sFormatGirl,sFormatTotal;

    //    报名信息
    ClubEmtryInfo info;
    //    报名费用总计
    double mCost = 0.0;
    //    活动所属社团id
    int mClubId = 0;

    @Override
    public int setContentView() {
        return R.layout.activity_entryfrom;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_entry_form));
        // getExtras() must not be null, so callers have to pass extras; Bundle.getInt returns 0 if
        // the ACTIVITY_ID key is absent.
        activityId =getIntent().getExtras().getInt("ACTIVITY_ID");
        mConfirmJoin = (Button) findViewById(R.id.btn_confirm_join);
        mTitleBoyNum = (TextView) findViewById(R.id.tv_title_boy_num);
        mTitleGirlNum = (TextView) findViewById(R.id.tv_title_girl_num);
        mCostTotal = (TextView) findViewById(R.id.tv_cost_total);
        mRelaStatusJoin= (RelativeLayout) findViewById(R.id.rl_status_join);
        mTvBgJoin= (TextView) findViewById(R.id.tv_bg_join);
        //    选择男性的人数
        mSexBoyReduce = (Button) findViewById(R.id.sex_boy_reduce);
        mSexBoyNum = (EditText) findViewById(R.id.sex_boy_num);
        mSexBoyAdd = (Button) findViewById(R.id.sex_boy_add);
        //    选择女性的人数
        mSexGirlReduce = (Button) findViewById(R.id.sex_girl_reduce);
        mSexGirlNum = (EditText) findViewById(R.id.sex_gril_num);
        mSexGirlAdd = (Button) findViewById(R.id.sex_gril_add);
        mCbStatusJoin = (CheckBox) findViewById(R.id.cb_status_join);

        // Format for the confirm button text; it takes the total cost as a string.
        sFormat1 = getResources().getString(R.string.str_confirm_join);

        mTvEntryFromTime = (TextView) findViewById(R.id.tv_entryfrom_time);
        mTvActivityName = (TextView) findViewById(R.id.tv_entryfrom_activity_name);
        mTvClubName = (TextView) findViewById(R.id.tv_entryfrom_club_name);
        mTvArenaName = (TextView) findViewById(R.id.tv_entryfrom_Arena_name);
        sFormatBoy = getResources().getString(R.string.str_sex_num);
        sFormatGirl = getResources().getString(R.string.str_sex_num);
        sFormatTotal = getResources().getString(R.string.str_cost_total);
        // One info object is reused for submission and passed to the status screen by every
        // callback, so after a failed load it still holds only default values.
        info = new ClubEmtryInfo();

        InitData();
    }

    public void InitData() {

        // The count fields cannot take focus, so the keyboard cannot edit them and counts change
        // only through the buttons.
        mSexBoyNum.setFocusable(false);
        mSexBoyNum.setFocusableInTouchMode(false);
        mSexGirlNum.setFocusable(false);
        mSexGirlNum.setFocusableInTouchMode(false);
        mRelaStatusJoin.setOnClickListener(this);
        mConfirmJoin.setOnClickListener(this);
        mSexBoyReduce.setOnClickListener(this);
        mSexBoyAdd.setOnClickListener(this);
        mSexGirlReduce.setOnClickListener(this);
        mSexGirlAdd.setOnClickListener(this);
        // The loading dialog opened here is closed at the start of every callback, whether the
        // request succeeds or fails.
        JGFloatingDialog.showUploading.show();
        http.toActivityApply(this,activityId,mApp.user.getId(),this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        boolean isSexBoy;
        boolean isSexgril;
        switch (v.getId()) {
            case R.id.btn_confirm_join:
                // Zero people (empty or 0 in both count fields) shows the prompt instead.
                if (mSexBoyNum.getText().toString().matches("0*") && mSexGirlNum.getText().toString().matches("0*")){
                    JGToast.showToast("请选择参加活动人数");
                }else {
                    JGFloatingDialog.showUploading.show("正在报名");
                    // An empty count field counts as 0 people.
                    isSexBoy = TextUtils.isEmpty(mSexBoyNum.getText().toString());
                    isSexgril = TextUtils.isEmpty(mSexGirlNum.getText().toString());
                    int boyNum;
                    int girlnum;
                    if (isSexBoy == true) {
                        boyNum = 0;
                    } else {
                        boyNum = Integer.parseInt(mSexBoyNum.getText().toString());
                    }
                    if (isSexgril == true) {
                        girlnum = 0;
                    } else {
                        girlnum = Integer.parseInt(mSexGirlNum.getText().toString());
                    }
                    info.setActivityId(activityId);
                    info.setClientId(mApp.user.getId());
                    // mCost is the value from the last setTotalStatus call, and number is the
                    // combined head count; for example 2 men and 1 woman send 3.
                    info.setCost(mCost);
                    info.setNumber(boyNum + girlnum);
                    info.setPaymentMode(1);
                    info.setClubId(mClubId);
                    //                        是否同时加入社团
                    if (mCbStatusJoin.isChecked()) {
                        // The join flag is sent as the string "1" or "0", not as a boolean.
                        info.setIsJoinClub("1");
                    } else {
                        info.setIsJoinClub("0");
                    }

                    // The result arrives in success with id 119 or in one of the failure
                    // callbacks.
                    http.activityApply(this, info, this);
                }
                break;
            //            男性人数减一
            case R.id.sex_boy_reduce:
                // An empty field is reset to "0"; at "0" nothing changes, so the count never goes
                // below zero and the total is only recalculated after a real change.
                isSexBoy = TextUtils.isEmpty(mSexBoyNum.getText());
                if (isSexBoy == true) {
                    mSexBoyNum.setText("0");
                }
                if (mSexBoyNum.getText().toString().equals("0")) {
                } else {
                    mSexBoyNum.setText(String.valueOf(Integer.parseInt(mSexBoyNum.getText().toString()) - 1));
                    setTotalStatus();
                }
                break;
//            男性人数加一
            case R.id.sex_boy_add:
                isSexBoy = TextUtils.isEmpty(mSexBoyNum.getText());
                if (isSexBoy == true) {
                    mSexBoyNum.setText("0");
                }
                // Men plus women is capped at 3: the man count stops at 3 minus the woman count.
                // For example, with 1 woman a man count of 2 equals 3-1 and stays 2, while a count
                // of 1 becomes 2.
                int mGrilNum = Integer.parseInt(mSexGirlNum.getText().toString());
                if (mGrilNum == 0) {
                    if (mSexBoyNum.getText().toString().equals("3")){
                        mSexBoyNum.setText("3");
                    }else {
                        mSexBoyNum.setText(String.valueOf(Integer.parseInt(mSexBoyNum.getText().toString()) + 1));
                    }
                } else {
                    if (mSexBoyNum.getText().toString().equals(String.valueOf(3-mGrilNum))) {
                        mSexBoyNum.setText(String.valueOf(3-mGrilNum));
                    } else {
                        mSexBoyNum.setText(String.valueOf(Integer.parseInt(mSexBoyNum.getText().toString()) + 1));
                    }
                }
                // Runs even when the cap blocked the increment, which only rewrites the same
                // total.
                setTotalStatus();
                break;
            case R.id.sex_girl_reduce:
                isSexgril = TextUtils.isEmpty(mSexGirlNum.getText());
                if (isSexgril == true) {
                    mSexGirlNum.setText("0");
                }
                if (mSexGirlNum.getText().toString().equals("0")) {
                } else {
                    mSexGirlNum.setText(String.valueOf(Integer.parseInt(mSexGirlNum.getText().toString()) - 1));
                    setTotalStatus();
                }
                break;
            //            女性人数加一
            case R.id.sex_gril_add:
                isSexgril = TextUtils.isEmpty(mSexGirlNum.getText());
                if (isSexgril == true) {
                    mSexGirlNum.setText("0");
                }
                // Mirrors the man-add rule: the woman count stops at 3 minus the man count.
                int mBoyNum = Integer.parseInt(mSexBoyNum.getText().toString());
                if (mBoyNum == 0) {
                    if (mSexGirlNum.getText().toString().equals("3")){
                        mSexGirlNum.setText("3");
                    }else {
                        mSexGirlNum.setText(String.valueOf(Integer.parseInt(mSexGirlNum.getText().toString()) + 1));
                    }
                } else {
                    if (mSexGirlNum.getText().toString().equals(String.valueOf(3-mBoyNum))) {
                        mSexGirlNum.setText(String.valueOf(3-mBoyNum));
                    } else {
                        mSexGirlNum.setText(String.valueOf(Integer.parseInt(mSexGirlNum.getText().toString()) + 1));
                    }

                }
                setTotalStatus();
                break;
//                选择是否加入社团
            case R.id.rl_status_join:
                // Flips the checkbox, so the whole row acts as its touch target.
                mCbStatusJoin.setChecked(mCbStatusJoin.isChecked() ? false : true);
                break;
        }
    }

    //    根据人数刷新总价
    public void setTotalStatus() {
        // Both fields are parsed as integers, so both must hold digits when this runs.
        int num_boy = Integer.parseInt(mSexBoyNum.getText().toString());
        int num_gril = Integer.parseInt(mSexGirlNum.getText().toString());
        // With fees 50 and 30, 2 men and 1 woman give 2*50 + 1*30 = 130 on both the button and the
        // total label; the sum is integer math and is stored into the double mCost.
        mConfirmJoin.setText(String.format(sFormat1, String.valueOf(boycost * num_boy + girlcost * num_gril)));
        mCostTotal.setText(String.format(sFormatTotal, String.valueOf(boycost * num_boy + girlcost * num_gril)));
        mCost = boycost * num_boy + girlcost * num_gril;
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.str_no_net_work));
        // Mode 1 on the status screen is used for all three failure paths; mode 0 is used only on
        // success.
        StartIntentUtils.startCAStatusActivity(this, 1, info);
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
        StartIntentUtils.startCAStatusActivity(this, 1, info);
    }

    @Override
    public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
        StartIntentUtils.startCAStatusActivity(this, 1, info);
    }

    @Override
    public void success(int id, Object o) {
        JGFloatingDialog.showUploading.close();
        switch (id) {
            //            报名表数据
            case 118:
                ClubToActivityApplyInfo model = (ClubToActivityApplyInfo) o;
                String time = model.getClubTime();
                // Drops everything up to and including the first "年" character; if there is none,
                // indexOf gives -1 and the whole string is kept.
                time = time.substring(time.indexOf("年") + 1, time.length());
                mTvEntryFromTime.setText(time);
                mTvActivityName.setText(model.getName());
                mTvClubName.setText(model.getClubName());
                mTvArenaName.setText(model.getActivityArena());
                // mClubId is kept for the later submission, where it is sent with the application.
                mClubId = model.getClubId();
                // The male fee comes from getMCost and the female fee from getWCost;
                // setTotalStatus multiplies the counts by these.
                boycost = model.getMCost();
                girlcost = model.getWCost();
                // Resets the button and total to 0, because the counters have not been used yet
                // when the data arrives.
                mConfirmJoin.setText(String.format(sFormat1, "0"));
                mTitleBoyNum.setText(String.format(sFormatBoy, "男", String.valueOf(boycost)));
                mTitleGirlNum.setText(String.format(sFormatGirl, "女", String.valueOf(girlcost)));
                mCostTotal.setText(String.format(sFormatTotal, "0"));
                //                已加入社团时隐藏加入选项
                if (model.getIsJoinClub() == 1) {
                    mRelaStatusJoin.setVisibility(View.GONE);
                    mTvBgJoin.setVisibility(View.GONE);
                } else {
                    mRelaStatusJoin.setVisibility(View.VISIBLE);
                    mTvBgJoin.setVisibility(View.VISIBLE);
                }
                break;
            //            报名成功
            case 119:
                // Opens the status screen with mode 0 and the submitted info.
                StartIntentUtils.startCAStatusActivity(this, 0, info);
                new EventBus();
                // Posts on the default EventBus so any subscriber to EventBusPublistActivityState
                // hears of the successful application.
                EventBus.getDefault().post(new EventBusPublistActivityState(true));
                // Closing the form means Back from the status screen does not return to it.
                finish();
                break;
        }
    }
}
