/*
 * Collects the inputs for a new club and submits them: a name typed in place, a description edited
 * on a separate screen, a venue chosen on a Baidu map, and an optional header image. Each helper
 * screen reports back through onActivityResult, which keys on the result code and stores the image
 * file, description text or venue in fields. buildClub checks the name, the disclaimer and the
 * venue in that order, uploads the image to OSS when one was picked, and only then calls
 * toSaveClub, which builds the request and passes this activity to http as the callback. The HTTP
 * success callback and each of the three HTTP failure callbacks open the result screen and finish
 * this one.
 */
package com.solnonia.usense.club.activityclub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.map.baidu.BaiduMapManger;
import cn.velbetia.android.map.baidu.JGPoiInfo;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.EventBusModel.EventBusPublistActivityState;
import com.solnonia.usense.data.bean.ClubCreateQuestBean;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.utils.UpdataImageUtils;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

//创建社团
public class BuildClubActivity extends SimpleTitleActivity implements HttpCallbackListener {

    private Button btn_club_build;
    private EditText et_club_input_name, et_club_input_dis;
    private CheckBox cb_clud_readding;
    private CircleImageView mCivClubHeader;
    private LinearLayout mTvClubHeader;
    /**
     * Venue returned by the map picker. buildClub will not submit while it is null, and toSaveClub
     * reads every location field from it.
     */
    private JGPoiInfo selectInfo;
    /**
     * Header image picked by the user; when it is set, buildClub uploads it before saving.
     */
    private File cameraFile = null;
    /**
     * Assigned only after a successful upload. With no image it stays null, and no photo is sent.
     */
    private String photo;
    private TextView tv_club_select_gymnasium, tv_disclaimer;
    /**
     * descriptaion and clubName are read from the inputs in buildClub and kept in fields because
     * the save may run later, from the upload callback.
     */
    private String descriptaion;
    private RelativeLayout rl_build_view, rl_et_club_select_gymnasium;
    private String clubName;

    @Override
    public int setContentView() {
        return R.layout.activity_club_build;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InitView();

    }

    private void InitView() {
        rl_build_view = (RelativeLayout) findViewById(R.id.rl_build_view);
        btn_club_build = (Button) findViewById(R.id.btn_club_build);
        et_club_input_name = (EditText) findViewById(R.id.et_club_input_name);
        et_club_input_dis = (EditText) findViewById(R.id.et_club_input_dis);
        cb_clud_readding = (CheckBox) findViewById(R.id.cb_clud_readding);
        mCivClubHeader = (CircleImageView) findViewById(R.id.civ_club_icon);
        mTvClubHeader = (LinearLayout) findViewById(R.id.tv_club_icon);

        tv_disclaimer = (TextView) findViewById(R.id.tv_disclaimer);
        rl_et_club_select_gymnasium = (RelativeLayout) findViewById(R.id.rl_et_club_select_gymnasium);
        tv_club_select_gymnasium = (TextView) findViewById(R.id.tv_club_select_gymnasium);
        // Clicks on the description field open a separate editor screen, and its text comes back
        // through onActivityResult.
        rl_et_club_select_gymnasium.setOnClickListener(this);
        tv_disclaimer.setOnClickListener(this);
        et_club_input_dis.setOnClickListener(this);
        mCivClubHeader.setOnClickListener(this);
        btn_club_build.setEnabled(true);
        setTitle(getResources().getString(R.string.str_club_build_club));
        setListener();
    }


    private void setListener() {
        btn_club_build.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.civ_club_icon:// 设置头像的地方
                UpdataImageUtils.getInstenes(this).ShowPicPopupWindow();
                break;
            case R.id.rl_et_club_select_gymnasium:// 地图选点
                BaiduMapManger.startToChoice(this);
                break;
            case R.id.et_club_input_dis://描述
                // Passes the current trimmed description so the editor starts from it; the edited
                // text returns with result code 9.
                StartIntentUtils.startChangeInfoActivity(this, getString(R.string.str_club_change_clubdis), 72,
                        et_club_input_dis.getText().toString().trim() + "", -1);
                break;
            case R.id.tv_disclaimer:// 免责声明
                StartIntentUtils.startDisclaimerActivity(this);
                break;
            case R.id.btn_club_build:// 创建社团
                buildClub();
                break;

        }
    }

    public void buildClub() {
        clubName = et_club_input_name.getText().toString().trim();
        descriptaion = et_club_input_dis.getText().toString().trim();
        // The three checks run in this order and stop at the first failure, each with its own
        // toast; nothing is uploaded or sent until all three pass.
        if (TextUtils.isEmpty(clubName)) {
            //社团名称为空
            JGToast.showToast(getString(R.string.str_club_name_isnot));
            return;
        }
        if (!cb_clud_readding.isChecked()) {
            //未同意选中免责声明
            JGToast.showToast(getString(R.string.str_club_no_read));
            return;
        }
        if (selectInfo == null) {
            //未选择场地
            JGToast.showToast(getString(R.string.str_location_fail));
            return;
        }
        if (cameraFile != null) {
            JGFloatingDialog.showUploading.show(getString(R.string.str_buildclubing));
            // The object name is 1- plus the current time in milliseconds with a .png suffix, so
            // uploads made in different milliseconds get different names. The s passed to
            // onSuccess is appended to Http.URL_IMG to form the photo address.
            Upload.uploadFile(cameraFile.getPath(), "1-" + System.currentTimeMillis() + ".png", new SaveCallback() {
                @Override
                public void onProgress(String s, int i, int i1) {

                }

                @Override
                public void onSuccess(String s) {
                    //图片上传成功
                    JGFloatingDialog.showUploading.close();
                    photo = Http.URL_IMG + s;
                    toSaveClub();
                }

                @Override
                public void onFailure(String s, OSSException e) {
                    //图片上传失败
                    JGFloatingDialog.showUploading.close();
                    // After an upload failure the club is not saved; the user stays on this screen
                    // with the build button still enabled.
                    JGToast.showToast(getString(R.string.str_upload_images_failed));

                }
            });
        } else {
            // Without an image, the save starts at once under the same progress dialog.
            JGFloatingDialog.showUploading.show(getString(R.string.str_buildclubing));
            toSaveClub();
        }

    }

    private void toSaveClub() {
        // Each location value is turned into text by string concatenation, so latitude and
        // longitude are sent as decimal text; the venue name fills both arena fields.
        ClubCreateQuestBean clubCreateQuestBean = new ClubCreateQuestBean();
        clubCreateQuestBean.setClubName(clubName);   // 社团名称
        clubCreateQuestBean.setCountry(getString(R.string.str_china));
        clubCreateQuestBean.setProvince(selectInfo.getProvince() + "");// 省
        clubCreateQuestBean.setArena(selectInfo.getName() + "");// 运动场地
        clubCreateQuestBean.setAddres(selectInfo.getAddress() + "");// 地址
        clubCreateQuestBean.setArenaName(selectInfo.getName() + "");// 运动场地
        clubCreateQuestBean.setCity(selectInfo.getCity() + "");// 市
        clubCreateQuestBean.setLatitude(selectInfo.getLatitude() + "");// 纬度
        clubCreateQuestBean.setLongitude(selectInfo.getLongitude() + "");//经度
        clubCreateQuestBean.setDescriptaion(descriptaion + "");
        clubCreateQuestBean.setPhoto(photo);
        clubCreateQuestBean.setClientId(mApp.user.getId());
        // Passing this as the listener routes the server reply to success, failure, noNetwork or
        // unknownError below.
        http.saveClub(this, clubCreateQuestBean, this);
    }

    /**
     * Only previews the chosen file locally by hiding the placeholder layout and showing the
     * image; the upload waits for buildClub.
     */
    private void uploadHeaderImg(File file) {
        mTvClubHeader.setVisibility(View.GONE);
        mCivClubHeader.setImageURI(Uri.fromFile(file));
    }


    /**
     * Each HTTP failure path closes the progress dialog, opens the result screen in its failed
     * state with club id 0, and finishes this activity, so the entered form is not kept.
     */
    @Override
    public void noNetwork() {
        JGToast.showToast(getString(R.string.str_check_network));
        JGFloatingDialog.showUploading.close();
        StartIntentUtils.startBuidleClubSuccessActivity(this, false, 0);// 创建失败，则会有重建的机会
        finish();
    }

    @Override
    public void unknownError(String msg) {
        JGToast.showToast(getResources().getString(R.string.str_timeout));
        JGFloatingDialog.showUploading.close();
        StartIntentUtils.startBuidleClubSuccessActivity(this, false, 0);// 创建失败，则会有重建的机会
        finish();
    }

    @Override
    public void failure(int code, String msg) {
        JGToast.showToast(getString(R.string.str_check_network));
        JGFloatingDialog.showUploading.close();
        StartIntentUtils.startBuidleClubSuccessActivity(this, false, 0);// 创建失败，则会有重建的机会
        finish();
    }

    @Override
    public void success(int id, Object o) {
        EventBus.getDefault().post(new EventBusPublistActivityState(true));// 创建成功
        StartIntentUtils.startBuidleClubSuccessActivity(this, true, (int)o);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so each helper screen is told apart by the code
        // it returns: 5 for an image, 9 for a description and 200 for a venue.
        switch (resultCode) {
            case 5:// 选择头像返回的结果
                // The description and venue branches below read data without this check, so they
                // require it to be non-null.
                if (data != null) {
                    // getPhoto reports back through the listener; on success the file is stored
                    // for a later upload and previewed.
                    UpdataImageUtils.getInstenes(this).getPhoto(data, new UpdataImageUtils.OnGetPhotoBackListener() {
                        @Override
                        public void onSuccess(File file, String filePath) {
                            cameraFile = file;
                            uploadHeaderImg(cameraFile);
                        }

                        @Override
                        public void onFailure(String errorString) {
                            JGToast.showToast(errorString);
                        }
                    });
                }
                break;
            case 9:// 修改描述之后返回的数据
                et_club_input_dis.setText(data.getStringExtra(ClubChangeNoticeActivity.RESULT_STRING) + "");
                break;
            case 200:// 地图选点返回的场地
                // The picker returns the venue as a Parcelable under the RESULT key.
                selectInfo = data.getExtras().getParcelable("RESULT");
                tv_club_select_gymnasium.setText(selectInfo.getName());
                break;
        }
    }
}
