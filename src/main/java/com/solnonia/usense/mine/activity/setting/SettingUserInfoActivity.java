/*
 * Shows the logged-in user's profile as rows and sends each row to an editor screen, or to an
 * image picker for the avatar. Editors change the shared mApp.user in memory. When one returns,
 * onActivityResult sends the whole user to the server through Http.saveInfo, with this activity as
 * the callback. An avatar pick resolves a local file, previews it and uploads it to OSS storage;
 * the resulting URL is stored on the user, which is then saved the same way. On a successful save
 * the user is stored locally, the rows are redrawn and other screens are told through EventBus to
 * refresh.
 */
package com.solnonia.usense.mine.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.imageselecter.SelectPicPopupWindow;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.solnonia.usense.ChangeAgeActivity;
import com.solnonia.usense.ChangeGenderActivity;
import com.solnonia.usense.ChangeHandActivity;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EventBusNotify;
import com.solnonia.usense.mode.bean.EventBusRefreshMineInfo;
import com.solnonia.usense.mode.bean.EventBusUcoinChanged;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StatisticsEvent;
import com.solnonia.usense.utils.Constant;
import com.solnonia.usense.view.widget.ItemView;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class SettingUserInfoActivity extends SimpleTitleActivity implements HttpCallbackListener {

    private RelativeLayout itemUserIcon;


    private CircleImageView ivUserIcon;
    private ItemView itemUserNickname;
    private ItemView itemUserPersonalizedSignature;
    private ItemView itemUserGender;
    private ItemView itemUserAge;
    private ItemView itemUserHeight;
    private ItemView itemUserWeight;
    private ItemView itemUserHandedness;
    private ItemView itemUserChangePsd;
    /**
     * Picked picture file. getPhoto sets it on every path, to null when nothing usable was found,
     * and onActivityResult and UpLoadImg read it.
     */
    private File cameraFile;


    @Override
    public int setContentView() {
        return R.layout.activity_setting_user;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.setting_title));
        ivUserIcon = (CircleImageView) findViewById(R.id.item_right_icom);
        itemUserIcon = (RelativeLayout) findViewById(R.id.user_info_icon);
        itemUserIcon = (RelativeLayout) findViewById(R.id.user_info_icon);
        itemUserNickname = (ItemView) findViewById(R.id.user_info_nickname);
        itemUserPersonalizedSignature = (ItemView) findViewById(R.id.user_info_personalized_signature);
        itemUserGender = (ItemView) findViewById(R.id.user_info_gender);
        itemUserAge = (ItemView) findViewById(R.id.user_info_age);
        itemUserHeight = (ItemView) findViewById(R.id.user_info_height);
        itemUserWeight = (ItemView) findViewById(R.id.user_info_weight);
        itemUserHandedness = (ItemView) findViewById(R.id.user_info_handedness);
        itemUserChangePsd = (ItemView) findViewById(R.id.user_info_change_psd);
        // The change-password row is shown only for an account login.
        if (mApp.loginType == Constant.USER_LOGIN_STATIC_LOGIN){
            itemUserChangePsd.setVisibility(View.VISIBLE);
        }else {
            itemUserChangePsd.setVisibility(View.GONE);
        }
        SetListener();
        SetData();
    }

    /**
     * This activity is the click listener for every row; onClick tells the rows apart by view id.
     */
    private void SetListener() {
        itemUserIcon.setOnClickListener(this);
        itemUserNickname.setOnClickListener(this);
        itemUserPersonalizedSignature.setOnClickListener(this);
        itemUserGender.setOnClickListener(this);
        itemUserAge.setOnClickListener(this);
        itemUserHeight.setOnClickListener(this);
        itemUserWeight.setOnClickListener(this);
        itemUserHandedness.setOnClickListener(this);
        itemUserChangePsd.setOnClickListener(this);
    }

    /**
     * Copies mApp.user into the rows; runs once at start and again after each successful save.
     */
    private void SetData() {
        int drawable;
        // Gender "F" picks the female placeholder avatar; any other value, null included, picks
        // the male one.
        if ("F".equals(mApp.user.getGender())){
            drawable = R.mipmap.draw_head_female_small;
        }else{
            drawable = R.mipmap.draw_head_male_small;
        }
        ImageLoaderUtils.setImg(mApp.user.getPhoto(),ivUserIcon,drawable,drawable,false);
        itemUserNickname.setRightText(mApp.user.getNickName());
        itemUserPersonalizedSignature.setRightText(mApp.user.getSign());
        itemUserGender.setRightText("F".equals(mApp.user.getGender())?getString(R.string.setting_mine_male):getString(R.string.setting_mine_men));
        itemUserAge.setRightText(DateTimeUtils.getAge(mApp.user.getBirthday()) + "");
        // Hand "L" shows the left-hand label, and every other value shows the right-hand one.
        itemUserHandedness.setRightText("L".equals(mApp.user.getHand()) ? getString(R.string.str_left_hand) : getString(R.string.str_right_hand));
        // The two-character "kg" suffix matters: SettingWeightActivity strips the last two
        // characters of this text to get the number back.
        itemUserWeight.setRightText(mApp.user.getWeight() + "kg");
        itemUserHeight.setRightText(mApp.user.getHeight() + "cm");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each editor gets a "request" extra that the shown editors check before they write
        // anything. Its request code makes onActivityResult save on return.
        switch (v.getId()) {
            case R.id.user_info_icon:
                StatisticsEvent.clickMineSettingChangePhoto(this);
                SelectPicPopupWindow.show(this);
                break;
            case R.id.user_info_nickname:
                StatisticsEvent.clickMineSettingChangeNickName(this);
                Intent intentNickName = new Intent(this,SettingNickNameActivity.class);
                // The extra and the request code are both 65543; SettingNickNameActivity only acts
                // on that value.
                intentNickName.putExtra("request",65543);
                startActivityForResult(intentNickName,65543);
                break;
            case R.id.user_info_personalized_signature:
                StatisticsEvent.clickMineSettingChangeIndividualitySignature(this);
                Intent intentSingature = new Intent(this,SettingSignatureActivity.class);
                intentSingature.putExtra("request",65544);
                startActivityForResult(intentSingature,65544);
                break;
            case R.id.user_info_gender:
                StatisticsEvent.clickMineSettingChangeSex(this);
                Intent intentGender = new Intent(this,ChangeGenderActivity.class);
                intentGender.putExtra("request",65542);
                // Gender, height and handedness share request code 4098; onActivityResult does not
                // tell them apart, because each return ends in the same full save.
                startActivityForResult(intentGender, 4098);
                break;
            case R.id.user_info_age:
                StatisticsEvent.clickMineSettingChangeAge(this);
                Intent intent  = new Intent(this,ChangeAgeActivity.class);
                intent.putExtra("request",65541);
                startActivityForResult(intent,65541);
                break;
            case R.id.user_info_height:
                StatisticsEvent.clickMineSettingChangeHeight(this);
                Intent intentHeight = new Intent(this,SettingHeightActivity.class);
                intentHeight.putExtra("request",4098);
                intentHeight.putExtra("righttext",itemUserHeight.getTvItemRightText().getText());
                startActivityForResult(intentHeight, 4098);
                break;
            case R.id.user_info_weight:
                StatisticsEvent.clickMineSettingChangeWeight(this);
                Intent intentWeight = new Intent(this,SettingWeightActivity.class);
                intentWeight.putExtra("request",4097);
                // The current row text, e.g. "65kg", lets SettingWeightActivity open at 65. The
                // extra 4097 is the only request value that makes it store a weight.
                intentWeight.putExtra("righttext",itemUserWeight.getTvItemRightText().getText());
                startActivityForResult(intentWeight, 4097);
                break;
            case R.id.user_info_handedness:
                StatisticsEvent.clickMineSettingChangeHandedness(this);
                Intent intentHand = new Intent(this,ChangeHandActivity.class);
                intentHand.putExtra("request",65545);
                startActivityForResult(intentHand, 4098);
                break;
            case R.id.user_info_change_psd:
                StatisticsEvent.clickMineSettingChangePsd(this);
                Intent intentPsd = new Intent();
                intentPsd.putExtra("request",65552);
                intentPsd.setClass(this, SettingChangePsdActivity.class);
                // Started without a result, so coming back from it triggers no profile save.
                startActivity(intentPsd);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("wsr","=============resultCode" + resultCode);
        if (requestCode == 0)
            return;
        // resultCode is not consulted. Code 5 is handled as an image pick, and any other non-zero
        // code re-sends the current mApp.user, even when the editor was left without confirming.
        switch (requestCode) {
            case 5:
                // A null intent means the picker returned nothing, so neither the dialog nor an
                // upload starts.
                if (data == null)
                    return;
                // The dialog opens before getPhoto, so both the no-file path below and the upload
                // callbacks close one that is showing.
                JGFloatingDialog.showUploading.show();
                getPhoto(data);
                // no usable picture was found, nothing to upload
                if (cameraFile == null) {
                    JGFloatingDialog.showUploading.close();
                    return;
                }
                UpLoadImg(this);
                break;

            default:
                JGFloatingDialog.showUploading.show();
                Http http = new Http();
                http.saveInfo(this,mApp.user,this);
                break;
        }
    }

    /**
     * Each failure callback closes the dialog opened before the save and shows a toast; failure
     * also appends the server's error text.
     */
    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_nonetwork));
    }

    @Override
    public void unknownError(String error) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_unknown_error));
    }

    @Override
    public void failure(int state, String error) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_save_fail) + error + "!");
    }

    /**
     * Also runs after an avatar upload, because UpLoadImg saves with this activity as the
     * listener. The user is stored locally before the rows are redrawn from it.
     */
    @Override
    public void success(int state, Object response) {
        JGFloatingDialog.showUploading.close();
        mApp.user.save(this);
        JGToast.showToast(getString(R.string.str_save_success));
        SetData();
        EventBus.getDefault().post(new EventBusRefreshMineInfo(true));
    }
    /**
     * Resolves the picked URI to a file, first by querying its DATA column and, when the query
     * gives no cursor, by using the URI path as a file path. It leaves cameraFile null when
     * neither gives a usable file, and onActivityResult then skips the upload.
     */
    public void getPhoto(Intent data) {// 处理返回来的图片
        Uri SelectImage = data.getData();
        Cursor cursor = getContentResolver().query(SelectImage, null, null,
                null, null);
        if (cursor != null) {
            // No row (moveToFirst false) or a missing DATA column (index -1) both give a null path
            // instead of an exception.
            boolean hasRow = cursor.moveToFirst();
            int columIndex = cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA);
            String picturePath = hasRow && columIndex >= 0 ? cursor.getString(columIndex) : null;
            cursor.close();
            // A literal "null" string is treated the same as a missing path.
            if (picturePath == null || picturePath.equals("null")) {
                JGToast.showToast(getString(R.string.str_phont_not_found));
                cameraFile = null;
                return;
            }
            cameraFile = new File(picturePath);
            uploadHeaderImg(cameraFile);
        } else {
            // With no cursor the URI's path is used directly, and that file must exist on disk.
            File file = new File(SelectImage.getPath());
            if (!file.exists()) {
                JGToast.showToast(getString(R.string.str_phont_not_found));
                cameraFile = null;
                return;
            }
            cameraFile = file;
            uploadHeaderImg(cameraFile);
        }

    }

    /**
     * Only shows the local file in the avatar view; the upload itself happens later, in UpLoadImg.
     */
    private void uploadHeaderImg(File file) {
        ivUserIcon.setImageURI(Uri.fromFile(file));
    }
    /**
     * Needs cameraFile already set by getPhoto. The remote name is "1-", then the current time in
     * milliseconds, then ".png".
     */
    public void UpLoadImg(Context context) {
        Upload.uploadFile(cameraFile.getPath(),"1-"+System.currentTimeMillis()+".png", new SaveCallback() {
            @Override
            public void onSuccess(String fileName) {
                JGFloatingDialog.showUploading.close();
                // The stored photo is Http.URL_IMG followed by the uploaded name. The dialog is
                // already closed, so this save runs without it, but its callbacks still toast the
                // outcome and redraw the rows.
                mApp.user.setPhoto(Http.URL_IMG + fileName);
                Http http = new Http();
                http.saveInfo(SettingUserInfoActivity.this, mApp.user, SettingUserInfoActivity.this);
                Log.e("wsr","wsr  头像上传成功" + mApp.user.getPhoto());
                // Posts the user id and the new photo URL for other screens, then posts an
                // EventBusUcoinChanged event.
                EventBus.getDefault().post(new EventBusNotify(1,mApp.user.getId(),mApp.user.getPhoto()));
                EventBus.getDefault().post(new EventBusUcoinChanged(true));
            }

            @Override
            public void onProgress(String fileName, int currentSize, int totalSize) {

            }

            @Override
            public void onFailure(String fileName, OSSException error) {
                // On failure mApp.user keeps its old photo and no save is made, though the avatar
                // view still shows the local preview.
                JGFloatingDialog.showUploading.close();
                JGToast.showToast(getString(R.string.str_upload_images_failed));

            }
        });
    }

}
