/*
 * Lets the signed-in user set a new password. Two fields are typed in, each with a clear icon and
 * a text watcher that shows the icon and toggles the confirm button. On confirm, the trimmed
 * inputs must both be non-empty and equal. A progress dialog is then shown and Http.updatePwd
 * receives the user id, the stored password hash and the MD5 of the new password, with this
 * activity as callback. Every callback closes the dialog; a success with request code 53 reports
 * it, finishes the screen and stores the new hash under the preference key that supplied the old
 * one.
 */
package com.solnonia.usense.mine.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.MD5Utils;
import com.solnonia.usense.utils.SPUtils;
import com.solnonia.usense.utils.UIUtils;

public class SettingChangePsdActivity extends SimpleTitleActivity implements HttpCallbackListener{
    private EditText etNewPsd, etSurePsd;
    private Button btnSure;
    private ImageView clernImg1, clernImg2;
    /**
     * One Http instance per activity, used only for the password update request.
     */
    Http http =new Http();
    @Override
    public int setContentView() {
        return R.layout.activity_setting_change_psd;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getString(R.string.str_change_psd));
        etNewPsd = (EditText) findViewById(R.id.et_new_pass);
        etSurePsd = (EditText) findViewById(R.id.et_sure_pass);
        btnSure = (Button) findViewById(R.id.btn_sure);
        clernImg1 = (ImageView) findViewById(R.id.iv_clear_user);
        clernImg2 = (ImageView) findViewById(R.id.iv_clear_user2);
        setListener();
    }

    private void setListener() {
        btnSure.setOnClickListener(this);
        clernImg1.setOnClickListener(this);
        clernImg2.setOnClickListener(this);
        etNewPsd.addTextChangedListener(showClearUserListener);
        etSurePsd.addTextChangedListener(showClearPasswordListener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear_user:
                etNewPsd.setText("");
                break;
            case R.id.btn_sure:
                // Both values are trimmed, so leading or trailing spaces never become part of the
                // password, and a field holding only spaces counts as empty.
                String newPsd = etNewPsd.getText().toString().trim();
                String surePsd = etSurePsd.getText().toString().trim();
                if (TextUtils.isEmpty(newPsd)) {
                    JGToast.showToast(getString(R.string.str_new_psd_no_null));
                    return;
                }
                if (TextUtils.isEmpty(surePsd)) {
                    JGToast.showToast(getString(R.string.str_sure_psd_no_null));
                    return;
                }

                // Equality is checked on the trimmed strings, so " abc" and "abc " both become
                // "abc" and pass.
                if (!surePsd.equals(newPsd)) {
                    JGToast.showToast(getString(R.string.str_new_old_is_no_equal));
                    return;
                }
                //修改密码
                JGFloatingDialog.showUploading.show(getString(R.string.str_is_change_now));
                // The old credential is read as already stored in the "usense" preferences under
                // "password"; only the new value is hashed here, with MD5Utils.md5 applied to the
                // confirmed text.
                http.updatePwd(this,mApp.user.getId(), SPUtils.getString(SettingChangePsdActivity.this, "usense", "password"), MD5Utils.md5(surePsd),this);

                break;
            case R.id.iv_clear_user2:
                etSurePsd.setText("");
                break;
        }
    }

    @Override
    public void noNetwork() {
        // Unlike the other failure callbacks, this one shows no toast; it only closes the progress
        // dialog.
        JGFloatingDialog.showUploading.close();

    }

    @Override
    public void unknownError(String e) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_change_pas_faile));
    }

    @Override
    public void failure(int requestCode, String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_change_pas_faile));
    }

    @Override
    public void success(int requestCode, Object obj) {
        JGFloatingDialog.showUploading.close();
        switch(requestCode)
        {
            // Only request code 53 is handled; any other code closes the dialog and leaves the
            // screen open.
            case 53:
                JGToast.showToast(getString(R.string.str_change_pas_sussful));
                finish();
                // Runs after finish, which only schedules the close, so the field still holds the
                // text. The stored hash is replaced only after the server accepts the change,
                // which keeps it valid as the old password for the next request.
                SPUtils.putString(this, "usense", "password", MD5Utils.md5(etSurePsd.getText().toString().trim()));
                break;
        }

    }

    private TextWatcher showClearUserListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button state depends only on this field: typing a new password enables it even
            // while the confirm box is empty, and the click handler then rejects the empty field.
            if (s.length() > 0) {
                clernImg1.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etNewPsd.getText().toString())) {
                    btnSure.setEnabled(false);
                } else {
                    btnSure.setEnabled(true);
                }
            } else {
                if (s.length() == 0) {
                    clernImg1.setVisibility(View.GONE);
                    btnSure.setEnabled(false);
                }
            }
        }
    };
    private TextWatcher showClearPasswordListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            if (s.length() > 0) {
                clernImg2.setVisibility(View.VISIBLE);
                // Unlike the other watcher, this one trims, so a confirm field holding only spaces
                // shows the clear icon but keeps the button disabled.
                if (TextUtils.isEmpty(etSurePsd.getText().toString().trim())) {
                    btnSure.setEnabled(false);
                } else {
                    btnSure.setEnabled(true);
                }

            } else {
                if (s.length() == 0) {
                    clernImg2.setVisibility(View.GONE);
                    btnSure.setEnabled(false);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the soft keyboard if it is still showing when the screen is destroyed, passing
        // each field in turn; the second check reads the keyboard state again after the first
        // close.
        if (UIUtils.isBoardShow(this)) {
            UIUtils.broadClose(this, etNewPsd);
        }
        if (UIUtils.isBoardShow(this)) {
            UIUtils.broadClose(this, etSurePsd);
        }
    }
}
