/*
 * Registers a new account. Two text watchers enable the register button only while both fields
 * hold text, and startRegister checks the trimmed values again before showing the progress dialog
 * and sending the user name with MD5Utils.md5 of the password through Http. This activity is the
 * callback for that request and for the location upload that follows, so both replies come back to
 * the same noNetwork, unknownError, failure and success methods, each of which closes the progress
 * dialog. A success with any code other than 56 builds mApp.user from the returned ChatModel,
 * uploads the stored location and opens UserBaseInfoActivity.
 */
package com.solnonia.usense;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.data.bean.ChatModel;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.LocationModel;
import com.solnonia.usense.utils.MD5Utils;

/**
 * 注册界面
 */
public class RegisterActivity extends SimpleTitleActivity implements View.OnClickListener, HttpCallbackListener {

    private ImageView ivClearUser;
    private ImageView ivHidePassword;
    private ImageView ivClearPassword;
    private EditText etUser;
    private EditText etPassword;
    private Button mBtnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getResources().getString(R.string.str_register));
        // Adds this activity to the application's mSetUserActList.
        mApp.mSetUserActList.add(this);
        ivClearUser = (ImageView) findViewById(R.id.iv_clear_user);
        ivHidePassword = (ImageView) findViewById(R.id.iv_hide_password);
        ivClearPassword = (ImageView) findViewById(R.id.iv_clear_password);
        etUser = (EditText) findViewById(R.id.et_user);
        etPassword = (EditText) findViewById(R.id.et_password);
        mBtnRegister = (Button) findViewById(R.id.btn_register);

        mBtnRegister.setOnClickListener(this);

        etUser.addTextChangedListener(showClearUserListener);
        etPassword.addTextChangedListener(showClearPasswordListener);
        ivHidePassword.setOnClickListener(this);
        ivClearUser.setOnClickListener(this);
        ivClearPassword.setOnClickListener(this);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_register;
    }

    private TextWatcher showClearUserListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button is enabled only when this field has text and the password field is not
            // empty; an empty field hides its clear icon and disables the button.
            if (s.length() > 0) {
                ivClearUser.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    mBtnRegister.setEnabled(false);
                } else {
                    mBtnRegister.setEnabled(true);
                }
            } else if (s.length() == 0) {
                ivClearUser.setVisibility(View.GONE);
                mBtnRegister.setEnabled(false);
            }
        }
    };

    private TextWatcher showClearPasswordListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Works like the user watcher: text here plus a non-empty user field enables the
            // button.
            if (s.length() > 0) {
                ivClearPassword.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    mBtnRegister.setEnabled(false);
                } else {
                    mBtnRegister.setEnabled(true);
                }
            } else if (s.length() == 0) {
                ivClearPassword.setVisibility(View.GONE);
                mBtnRegister.setEnabled(false);
            }

        }
    };

    private void clearUser() {
        // Setting empty text fires the watcher, which hides the clear icon and disables the
        // button.
        etUser.setText("");
    }

    private void clearPassword() {
        etPassword.setText("");
    }

    /**
     * 隐藏或显示密码
     */
    private void showOrHidePassword() {
        // The icon's selected state flips together with the input type, so each call switches
        // between the two types 128 + 1 and 128 + 16.
        if (ivHidePassword.isSelected()) {
            etPassword.setInputType(128 + 1);
            ivHidePassword.setSelected(false);
        } else {
            etPassword.setInputType(128 + 16);
            ivHidePassword.setSelected(true);
        }
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard for the window that holds v, with no extra flags.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void startActivityToUserBasic() {
        Intent intent = new Intent();
        intent.setClass(RegisterActivity.this, UserBaseInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_clear_user:
                clearUser();
                break;
            case R.id.iv_hide_password:
                showOrHidePassword();
                break;
            case R.id.iv_clear_password:
                clearPassword();
                break;
            case R.id.btn_register:
                startRegister();
                break;
            default:
                break;
        }
    }


    public void startRegister() {
        // Values are trimmed here while the watchers check raw text, so input of only spaces
        // enables the button but is stopped below with a toast.
        final String mUser = etUser.getText().toString().trim();
        final String mPass = etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(mUser)) {
            JGToast.showToast(getString(R.string.str_input_phone_or_email));

        } else if (TextUtils.isEmpty(mPass)) {
            JGToast.showToast(getString(R.string.str_input_password));

        }
        else {
            JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_register_progress));
            Http http = new Http();
            // Only the MD5Utils.md5 value of the password is sent, and this activity receives the
            // reply.
            http.register(RegisterActivity.this, mUser, MD5Utils.md5(mPass), this);

        }
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        Toast.makeText(this, getString(R.string.str_nonetwork), Toast.LENGTH_SHORT).show();
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.str_nonetwork));
    }

    @Override
    public void unknownError(String message) {
        JGFloatingDialog.showUploading.close();
        Toast.makeText(this, R.string.str_register_fail_unknown_error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void failure(int code, String message) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(message);
    }

    @Override
    public void success(int code, Object data) {
        JGFloatingDialog.showUploading.close();
        // Code 56 only closes the progress dialog. Any other code treats data as a ChatModel, so
        // another type throws ClassCastException. Its user id and chat account details fill a new
        // mApp.user before the location upload and the move to UserBaseInfoActivity.
        switch (code) {
            case 56:
                break;
            default:
                Toast.makeText(RegisterActivity.this, R.string.str_register_success, Toast.LENGTH_SHORT).show();
                mApp.user = new User();
                ChatModel model = (ChatModel) data;
                Log.e("===", "===id====" + model.getUserid());
                int userID = model.getUserid();
                Log.e("===", "===userID====" + userID);
                mApp.user.setId(userID);
                mApp.user.setHuanxinUserName(model.getHuanxinUserName());
                mApp.user.setHuanxinPassword(model.getHuanxinPassword());
                UploadLocation(userID, mApp.getmLocationMode());
                startActivityToUserBasic();
                break;
        }

    }

    /**
     * Sends the area, location, province, city and content of the given model with the new user
     * id. The model must not be null, and the reply returns to this activity's callbacks.
     */
    public void UploadLocation(int userID, LocationModel model) {
        Http http = new Http();
        http.updateUserLocation(this, model.getArea(), model.getmLocation(),
                model.getProvince(), model.getCity(), model.getContent(), userID, this);

    }

}
