/*
 * Lets the user set a nickname and, optionally, a profile picture before ChangeGenderActivity
 * opens. initView fills the form from the shared mApp.user. Tapping the avatar opens
 * SelectPicPopupWindow, and the picked image comes back through onActivityResult into getPhoto.
 * getPhoto turns it into a local file, keeps it in cameraFile and shows a preview. Pressing next
 * then saves the nickname straight away or, when a new file is pending, uploads the file first and
 * saves nickname and photo URL together in the upload callback.
 */
package com.solnonia.usense;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.velbetia.android.ali.oss.Upload;
import cn.velbetia.android.imageselecter.SelectPicPopupWindow;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.alibaba.sdk.android.oss.callback.SaveCallback;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 更改用户姓名/ 性别/出生 活动界面.
 */
public class UserBaseInfoActivity extends SimpleTitleActivity implements View.OnClickListener,HttpCallbackListener {
    /**
     * Avatar view: tapping it opens the image picker, and it shows either the stored photo or the
     * local preview of a picked file.
     */
    CircleImageView ciHeader;
    EditText etNickName;
    Button btnNext;
    TextView tvHeader;
    /**
     * Picked image waiting for upload. It is null when nothing was picked or the path could not be
     * resolved, and that null makes next save the nickname alone.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.str_change_info_title);
        // Adds this activity to mApp.mSetUserActList, a list held on the shared app object rather
        // than here.
        mApp.mSetUserActList.add(this);

        ciHeader = (CircleImageView) findViewById(R.id.ci_header);
        etNickName = (EditText) findViewById(R.id.et_user_nickname);
        btnNext = (Button) findViewById(R.id.btn_next);
        tvHeader = (TextView) findViewById(R.id.tv_header);

        ciHeader.setOnClickListener(this);
        btnNext.setOnClickListener(this);
		if(!TextUtils.isEmpty(mApp.user.getNickName())){
			etNickName.setText(mApp.user.getNickName());
		}
		if(!TextUtils.isEmpty(mApp.user.getPhoto())){
			int defaultImage;
			// "F".equals also copes with a null gender; any value other than "F" gets the male
			// placeholder.
			if ("F".equals(mApp.user.getGender())) {
				defaultImage = R.mipmap.draw_head_female_small;
			} else {
				defaultImage = R.mipmap.draw_head_male_small;
			}
			// The same placeholder is passed for both image arguments of setImg; the hint text is
			// hidden only when a stored photo exists.
			ImageLoaderUtils.setImg(mApp.user.getPhoto(), ciHeader, defaultImage, defaultImage, false);
			tvHeader.setVisibility(View.GONE);
		}
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                startActivityToChangeGender();
                break;
            case R.id.ci_header:
                SelectPicPopupWindow.show(this);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 5 is handled. A result that carries no Intent is ignored, so
            // cameraFile keeps its earlier value.
            case 5:
                if (data != null) {
                    getPhoto(data);
                }
                break;
            default:
                break;
        }
    }

    public void getPhoto(Intent data) {
        Uri SelectImage = data.getData();

        // A null projection returns every column. The path is read from "_data" only when that
        // column exists and the cursor has a first row; otherwise picturePath stays null.
        Cursor cursor = getContentResolver().query(SelectImage, null, null, null, null);
        if (cursor != null) {
            String picturePath = null;
            int column_index = cursor.getColumnIndex("_data");
            if (cursor.moveToFirst() && column_index != -1) {
                picturePath = cursor.getString(column_index);
            }
            cursor.close();
            if (picturePath == null || picturePath.equals("null")) {
                JGToast.showToast(getString(R.string.str_phont_not_found));
                cameraFile = null;
            } else {
                cameraFile = new File(picturePath);
                uploadHeaderImg(cameraFile);
            }
        } else {
            // With no cursor, the Uri's own path is tried directly as a file path.
            File file = new File(SelectImage.getPath());
            if (!file.exists()) {
                JGToast.showToast(getString(R.string.str_phont_not_found));
                cameraFile = null;
            } else {
                cameraFile = file;
                uploadHeaderImg(cameraFile);
            }
        }
        // Runs only when a file was found. With the stored photo cleared, a chosen file always
        // goes through UpLoadImg on next instead of being skipped.
        if (cameraFile != null) {
            mApp.user.setPhoto("");
        }
    }

    /**
     * Only previews the picked file and hides the hint text; the upload itself happens in
     * UpLoadImg once next is pressed.
     */
    private void uploadHeaderImg(File file) {
        tvHeader.setVisibility(View.GONE);
        ciHeader.setImageURI(Uri.fromFile(file));
    }


    /**
     * 检测信息，跳转到选择性别界面
     */
    private void startActivityToChangeGender() {
       final String NickName = etNickName.getText().toString().trim();
        if (TextUtils.isEmpty(NickName)) {
            JGToast.showToast(getString(R.string.str_perfect_personal_information));
            return;
        }

        // With no new picture, the nickname goes to mApp.user and to the server, and the next
        // screen opens without waiting for a reply.
        if (cameraFile==null ){
			mApp.user.setNickName(NickName);
			User user = new User();
			user.setNickName(NickName);
			Http http = new Http();
			http.saveInfo(this, user, this);
			Intent intent = new Intent();
			intent.setClass(UserBaseInfoActivity.this, ChangeGenderActivity.class);
			startActivity(intent);

		}else {
			JGFloatingDialog.showUploading.show("正在上传头像");
			if (mApp.user.getPhoto().isEmpty()&&cameraFile==null){

				JGToast.showToast(getString(R.string.str_choice_image));

			}else {
				// A non-empty photo here means onSuccess already stored the URL of this file, for
				// example when the user comes back and presses next again, so no second upload is
				// made.
				if (!mApp.user.getPhoto().isEmpty()){
					JGFloatingDialog.showUploading.close();
					mApp.user.setNickName(NickName);
					User user = new User();
					user.setNickName(NickName);
					Http http = new Http();
					http.saveInfo(this, user, this);
					Intent intent = new Intent();
					intent.setClass(UserBaseInfoActivity.this, ChangeGenderActivity.class);
					startActivity(intent);

				}else {
					JGFloatingDialog.showUploading.show(getString(R.string.str_uploading_images));
					UpLoadImg(NickName,UserBaseInfoActivity.this);
				}
			}

		}
    }
	/**
	 * Uploads cameraFile under "1-" plus the current millisecond count plus ".png". On success the
	 * address is Http.URL_IMG plus the returned object key; it is stored on mApp.user and sent
	 * with the nickname before ChangeGenderActivity opens. On failure the dialog closes and a
	 * toast appears, and cameraFile stays set so that next retries the upload.
	 */
	public void UpLoadImg(final String NickName, final Context context){
		String imgUrl = cameraFile.getPath();
		String imgName = "1-" + System.currentTimeMillis() + ".png";
		Upload.uploadFile(imgUrl, imgName, new SaveCallback() {
			@Override
			public void onProgress(String objectKey, int byteCount, int totalSize) {

			}

			@Override
			public void onSuccess(String objectKey) {
				JGFloatingDialog.showUploading.close();
				mApp.user.setPhoto(Http.URL_IMG+objectKey);
				mApp.user.setNickName(NickName);
				User user = new User();
				user.setNickName(NickName);
				user.setPhoto(Http.URL_IMG + objectKey);
				Http http = new Http();
				http.saveInfo(UserBaseInfoActivity.this, user, UserBaseInfoActivity.this);
				Intent intent = new Intent();
				intent.setClass(context, ChangeGenderActivity.class);
				startActivity(intent);

			}

			@Override
			public void onFailure(String objectKey, OSSException ossException) {
				JGFloatingDialog.showUploading.close();
				JGToast.showToast(getString(R.string.str_upload_images_failed));

			}
		});

	}

    /**
     * All four listener methods are empty, so neither the success nor the failure of saveInfo
     * changes anything on this screen.
     */
    @Override
    public void success(int requestId, Object object) {

    }

    @Override
    public void failure(int requestId, String message) {

    }

    @Override
    public void unknownError(String message) {

    }

    @Override
    public void noNetwork() {

    }
}
