/*
 * Lets the user edit a club's name, avatar and description and send them to the server. Opening
 * the screen requests the club details, and the response fills the form and keeps the server photo
 * URL in photoPath. Picking an image swaps that for a local file path and marks the photo as
 * changed. The description is edited in ClubChangeNoticeActivity and comes back through
 * onActivityResult. Confirm checks all three fields, uploads a new image to OSS first when one was
 * picked, then calls updateClub; that call's success closes the screen and posts two EventBus
 * events.
 */
package com.solnonia.usense.club.activityclub;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.EventBusModel.EventBusChangeClubInfo;
import com.solnonia.usense.club.EventBusModel.EventBusPublistActivityState;
import com.solnonia.usense.data.bean.ClubBean;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.utils.UpdataImageUtils;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class ClubChangeInfoActivity extends SimpleTitleActivity implements View.OnClickListener, HttpCallbackListener {
    private CircleImageView civ_club_icon;
    private TextView et_club_input_dis;
    private EditText et_club_input_name;
    private RelativeLayout rel_club_dis;
    private RelativeLayout rel_club_icon;
    /**
     * Club whose details are loaded and updated; it is -1 when the launching intent carries no
     * CLUB_ID extra.
     */
    private int mClubID = 0;
    /**
     * Photo reference sent with the update: the server URL once the details load, or a local file
     * path after the user picks a new image.
     */
    private String photoPath = "";
    private String clubName;
    private String disString;
    /**
     * Set to true only when a new local photo is picked, which makes confirm upload the file
     * before sending the update.
     */
    private Boolean isChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.str_change_clubinfo));
        mClubID = getIntent().getIntExtra("CLUB_ID", -1);
        tvRitht.setText(getResources().getString(R.string.str_sure));
        tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
        tvRitht.setVisibility(View.VISIBLE);
        tvRitht.setOnClickListener(this);
        InitView();
    }

    private void InitView() {
        civ_club_icon = (CircleImageView) findViewById(R.id.civ_club_icon);
        et_club_input_name = (EditText) findViewById(R.id.et_club_input_name);
        et_club_input_dis = (TextView) findViewById(R.id.et_club_input_dis);
        rel_club_dis = (RelativeLayout) findViewById(R.id.rel_club_dis);
        rel_club_icon = (RelativeLayout) findViewById(R.id.rel_club_icon);
        rel_club_dis.setOnClickListener(this);
        rel_club_icon.setOnClickListener(this);
        JGFloatingDialog.showUploading.show("");
        // The response arrives in success with id 106, which closes the dialog shown just above
        // and fills the form.
        http.clubUpdateDetails(this, mClubID, this);

    }

    @Override
    public int setContentView() {
        return R.layout.activity_club_details_change_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_club_icon:
                UpdataImageUtils.getInstenes(this).ShowPicPopupWindow();
                break;
            case R.id.rel_club_dis:
                // Opens the text editor on the current description; the edited text comes back
                // through onActivityResult with result code 9.
                StartIntentUtils.startChangeInfoActivity(this, getString(R.string.str_club_change_clubdis), 120, et_club_input_dis.getText().toString().trim(), -1);
                break;
            case R.id.iv_black:
                finish();
                break;
            case R.id.tv_right:
                // Stored in fields rather than locals because the upload callback in updateImage
                // reads them after the upload finishes.
                clubName = et_club_input_name.getText().toString().trim();
                disString = et_club_input_dis.getText().toString().trim();
                if (TextUtils.isEmpty(clubName)) {
                    JGToast.showToast(getString(R.string.str_club_name_isnot));
                    break;
                }
                // photoPath is empty only if the details never loaded and no photo was picked, so
                // this blocks an update that has no image.
                if (TextUtils.isEmpty(photoPath)) {
                    JGToast.showToast(getString(R.string.str_club_header_isnot));
                    break;
                }

                if (TextUtils.isEmpty(disString)) {
                    JGToast.showToast(getString(R.string.str_club_dis_isnot));
                    break;
                }
                // A newly picked photo must be uploaded first so the request can carry its URL;
                // otherwise the existing server URL is sent unchanged.
                if (isChange) {
                    updateImage(photoPath);
                } else {
                    http.updateClub(this, mApp.user.getId(), mClubID, clubName, photoPath, disString, this);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 is ClubChangeNoticeActivity.RESULT_ID, which that screen returns with the
        // edited text under RESULT_STRING.
        switch (resultCode) {
            case 9:// 修改简介
                et_club_input_dis.setText("" + data.getStringExtra(ClubChangeNoticeActivity.RESULT_STRING));
                break;
        }
        switch (requestCode) {
            // Request code 5 is the image picker reply; the helper resolves it to a file that is
            // shown in the avatar and remembered for upload.
            case 5:
                if (data != null) {
                    UpdataImageUtils.getInstenes(this).getPhoto(data, new UpdataImageUtils.OnGetPhotoBackListener() {
                        @Override
                        public void onSuccess(File cameraFile, String filePath) {
                            civ_club_icon.setImageURI(Uri.fromFile(cameraFile));
                            photoPath = filePath;
                            isChange = true;
                        }

                        @Override
                        public void onFailure(String errorString) {
                            JGToast.showToast(errorString);
                        }
                    });
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String msg) {
        JGToast.showToast(msg);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int id, Object o) {
        JGFloatingDialog.showUploading.close();
        switch (id) {
            // 106 is the club details reply; its photo URL becomes photoPath, so confirming
            // without a new image resends it as is.
            case 106:
                ClubBean clubBean = (ClubBean) o;
                ImageLoaderUtils.setImg(clubBean.getPhoto(), civ_club_icon, ImageLoaderUtils.getImageOptions(R.mipmap.draw_head_male_small, R.mipmap.draw_head_male_small));
                et_club_input_name.setText(clubBean.getClubName());
                et_club_input_dis.setText(clubBean.getDescriptaion());
                photoPath = clubBean.getPhoto();
                break;
            // 111 is an accepted update; ClubListActivity reacts to EventBusPublistActivityState
            // by reloading its list.
            case 111:
                finish();
                EventBus.getDefault().post(new EventBusPublistActivityState(true));
                EventBus.getDefault().post(new EventBusChangeClubInfo(true));
                break;
        }
    }

    public void updateImage(String photoPath) {
        JGFloatingDialog.showUploading.show(getString(R.string.str_please_leater));
        // The object key is "1-", then the current time in milliseconds, then ".png"; on success
        // the image URL is Http.URL_IMG followed by that key, and updateClub runs with the name
        // and description saved at confirm.
        Upload.uploadFile(photoPath, "1" + "-" + System.currentTimeMillis() + ".png", new SaveCallback() {
            @Override
            public void onProgress(String objectKey, int byteCount, int totalSize) {
            }

            @Override
            public void onSuccess(String objectKey) {
                JGFloatingDialog.showUploading.close();
                http.updateClub(ClubChangeInfoActivity.this, mApp.user.getId(), mClubID, clubName, Http.URL_IMG + objectKey, disString, ClubChangeInfoActivity.this);
            }

            @Override
            public void onFailure(String objectKey, OSSException ossException) {
                JGFloatingDialog.showUploading.close();
                JGToast.showToast(getString(R.string.str_upload_images_failed));
            }
        });
    }
}
