/*
 * Shows one club's page. initView reads the club id from the launching intent, registers with
 * EventBus and requests the club details. The success callback for id 104 then fills the header,
 * the activity list and an action button whose label and effect depend on the returned userStatus.
 * List rows report taps through mHandler. The scroll view reports its position through handler, so
 * the title bar shows the club name once the name scrolls out of sight. Events from other screens
 * trigger a reload or adjust the displayed member count, and onDestroy unregisters from EventBus.
 */
package com.solnonia.usense.club.activityclub;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.EventBusModel.EventBusDelNum;
import com.solnonia.usense.club.EventBusModel.EventBusJoin;
import com.solnonia.usense.club.EventBusModel.EventBusPublistActivityState;
import com.solnonia.usense.club.mode.CAListAdapter;
import com.solnonia.usense.data.bean.ClubDetailsEntity;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.view.MyScrollview;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsClubActivity extends SimpleTitleActivity implements HttpCallbackListener {
    /**
     * Points at the most recently initialised page; assigned in initView.
     */
    public static DetailsClubActivity instance;
    private ListView clubSelectListView;
    private MyScrollview mPullsvMyOther;
    private CircleImageView civ_club_icon;
    private TextView tv_club_name;
    private TextView mClubCaNum;
    private TextView mClubMemberNum;
    private LinearLayout lin_club_no_send_ca;
    private Button mBtnClubMore;
    private LinearLayout mClubMember;
    private CAListAdapter mAdapter;
    /**
     * Recomputed on every scroll message as the name view's Y plus 40, so it follows layout
     * changes.
     */
    private float h_name = 0;
    /**
     * Read from the "CLUB_ID" extra and passed to every request and every screen started from
     * here.
     */
    private int mClubId = 0;
    /**
     * Starts at 1, so until the first details response replaces it, onClick treats the action
     * button as the publish button.
     */
    private int userStatus = 1;

    @Override public int setContentView() {
        return R.layout.activity_club_details;
    }

    @Override protected void initView() {
        super.initView();
        instance = this;
        EventBus.getDefault().register(this);
        // Requires the intent to carry extras; a bundle without the "CLUB_ID" key yields 0.
        mClubId = getIntent().getExtras().getInt("CLUB_ID");
        clubSelectListView = (ListView) findViewById(R.id.lv_club_select_clublist);
        civ_club_icon = (CircleImageView) findViewById(R.id.civ_club_icon);
        lin_club_no_send_ca = (LinearLayout) findViewById(R.id.lin_club_no_send_ca);
        mBtnClubMore = (Button) findViewById(R.id.btn_club_more);
        mClubMember = (LinearLayout) findViewById(R.id.lin_tv_club_ca_member);
        // The adapter starts with no data; setListData in success fills it after the details
        // response.
        mAdapter = new CAListAdapter(this, null);
        clubSelectListView.setAdapter(mAdapter);
        // Rows send their taps to mHandler as messages with what 0 or 1 and the activity id in
        // arg1.
        mAdapter.setHandler(mHandler);
        mPullsvMyOther = (MyScrollview) findViewById(R.id.pullsv_myother);
        tv_club_name = (TextView) findViewById(R.id.tv_club_name);
        mClubCaNum = (TextView) findViewById(R.id.tv_club_ca_num);
        mClubMemberNum = (TextView) findViewById(R.id.tv_club_ca_member_num);
        // The scroll view posts what 0 messages to handler, which compares arg1 against the name
        // view's position.
        mPullsvMyOther.setHandler(handler);
        mPullsvMyOther.setFocusable(false);
        mPullsvMyOther.smoothScrollTo(0, 0);
        mClubMember.setOnClickListener(this);
        civ_club_icon.setOnClickListener(this);
        mBtnClubMore.setOnClickListener(this);
        // The loading dialog opened here is closed by whichever callback answers the request.
        JGFloatingDialog.showUploading.show();
        http.clubDetails(this, mApp.user.getId(), mClubId, this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this);
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.civ_club_icon:
                StartIntentUtils.startDetailsClubInfoActivity(this, mClubId, userStatus);
                break;
            case R.id.btn_club_more:
                // Status 1 opens the publish screen, and statuses 3 and 4 send the same request
                // with a loading dialog. Status 2 or any other value does nothing.
                switch (userStatus) {
                    case 1:
                        StartIntentUtils.startCAPublishActivity(this, mClubId);
                        break;
                    case 3:
                    case 4:
                        JGFloatingDialog.showUploading.show();
                        http.addFriend(this, mApp.user.getId(), mClubId, this);
                        break;
                }
                break;
            case R.id.lin_tv_club_ca_member:
                StartIntentUtils.startMyClubMemberActivity(this, mClubId);
                break;
        }
    }

    /**
     * 发布活动时刷新界面
     */
    public void onEventMainThread(EventBusPublistActivityState event) {
        // Reloads the whole page; no dialog is opened here, and success closing the dialog is
        // harmless.
        http.clubDetails(this, mApp.user.getId(), mClubId, this);
    }

    public void onEventMainThread(EventBusDelNum event) {
        // Relies on the member count text holding a plain integer, as set by success. For example,
        // "12" with 3 deletions becomes "9".
        int num = Integer.parseInt(mClubMemberNum.getText().toString());
        mClubMemberNum.setText(String.valueOf(num - event.getDeletesuccessNum()));
    }

    /**
     * All three failure callbacks close the dialog and show a toast, leaving the page as it was.
     */
    @Override public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.str_no_net_work));
    }

    @Override public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
    }

    @Override public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
    }

    @Override public void success(int id, Object o) {
        // The dialog is closed first, whatever the response id.
        JGFloatingDialog.showUploading.close();
        switch (id) {
            case 104:
                ClubDetailsEntity model = (ClubDetailsEntity) o;
                // With an empty activity list only the placeholder is shown, and the adapter is
                // given the empty list.
                if (model.getActivityDetails().size() <= 0) {
                    lin_club_no_send_ca.setVisibility(View.VISIBLE);
                    mAdapter.setListData(model.getActivityDetails());
                } else {
                    lin_club_no_send_ca.setVisibility(View.GONE);
                    mAdapter.setListData(model.getActivityDetails());
                }
                ImageLoaderUtils.setImg(model.getClubDetails().getPhoto(), civ_club_icon, ImageLoaderUtils.getImageOptions(R.mipmap.draw_head_male_small, R.mipmap.draw_head_male_small));
                tv_club_name.setText(model.getClubDetails().getClubName());
                mClubCaNum.setText(String.valueOf(model.getClubDetails().getActivityNum()));
                mClubMemberNum.setText(String.valueOf(model.getClubDetails().getMenberNum()));
                // Stored so that later taps in onClick and the info screen started at the icon use
                // the status from the server.
                userStatus = model.getClubDetails().getUserStatus();
                // Status 2 hides the button, and 1, 3 and 4 set its label. Any other value leaves
                // the button as it was.
                switch (userStatus) {
                    case 1:
                        mBtnClubMore.setVisibility(View.VISIBLE);
                        mBtnClubMore.setText(getResources().getString(R.string.ca_str_publish_activity));
                        break;
                    case 2:
                        mBtnClubMore.setVisibility(View.GONE);
                        break;
                    case 3:
                        mBtnClubMore.setVisibility(View.VISIBLE);
                        mBtnClubMore.setText(getResources().getString(R.string.ca_str_activity_accept));
                        break;
                    case 4:
                        mBtnClubMore.setVisibility(View.VISIBLE);
                        mBtnClubMore.setText(getResources().getString(R.string.ca_str_activity_join));
                        break;
                }
                break;
            // Updates the member count locally instead of reloading, so "12" becomes "13". The
            // EventBusJoin post lets other registered screens react.
            case 101:
                mBtnClubMore.setVisibility(View.GONE);
                int num = Integer.parseInt(mClubMemberNum.getText().toString());
                mClubMemberNum.setText(String.valueOf(num + 1));
                EventBus.getDefault().post(new EventBusJoin());
                break;
            // Shows a confirmation toast, then reloads the details so the list matches the server.
            case 122:
                JGToast.showToast(getString(R.string.str_cancel_singup_success));
                http.clubDetails(this, mApp.user.getId(), mClubId, this);
                break;
        }
    }

    /**
     * Receives row taps from the adapter. what 0 opens the activity whose id is in arg1. what 1
     * with arg2 0 opens the entry form for that activity; any other arg2 shows a dialog and
     * cancels the user's sign-up.
     */
    Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    StartIntentUtils.startCAActivityDetails(DetailsClubActivity.this, msg.arg1);
                    break;
                case 1:
                    if (msg.arg2 == 0) {
                        StartIntentUtils.startCAEntryFormActivity(DetailsClubActivity.this, msg.arg1);
                    } else {
                        JGFloatingDialog.showUploading.show(getString(R.string.str_cancel_signuping));
                        http.activityCancelApply(DetailsClubActivity.this, msg.arg1, mApp.user.getId(), DetailsClubActivity.this);
                    }
                    break;
            }
        }
    };
    Handler handler = new Handler() {
        @Override public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Sets the threshold 40 below the name view's top. For example, with Y at 200
                    // the threshold is 240, so arg1 250 puts the name in the title and arg1 230
                    // clears it.
                    h_name = tv_club_name.getY() + 40;
                    if (msg.arg1 > h_name) {
                        tvTitle.setText("" + tv_club_name.getText());
                    } else {
                        tvTitle.setText("");
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };
}
