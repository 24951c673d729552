/*
 * Drives the login screen, covering account login, trial entry, the registration and
 * password-recovery links, and QQ, WeChat and Weibo authorization through ShareSDK. Both login
 * paths hand this activity to Http as the HttpCallbackListener, so their results arrive in
 * success, failure, noNetwork or unknownError. success branches on a numeric type: 0 carries the
 * account User, 1 carries the third-party JSON reply, and 5 carries a User object. Each branch
 * fills the shared MyApplication.user and picks the next screen. The two text watchers keep the
 * clear icons, the avatar and the login button's enabled state in step with the fields, while
 * remembered credentials sit in a private preferences file written by saveNameAndPass and read
 * back in initView.
 */
package com.solnonia.usense;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velbetia.android.app.JGBaseActivity;
import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.http.ThirdLoginType;
import com.solnonia.usense.mode.bean.LocationModel;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.MD5Utils;
import com.solnonia.usense.utils.SPUtils;
import com.solnonia.usense.utils.ToastHelper;
import com.solnonia.usense.utils.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登入
 */
public class LoginActivity extends JGBaseActivity implements View.OnClickListener, HttpCallbackListener {
    private static final String TAG = "LoginActivity";
    private Context context;
    private CircleImageView ciProfileImage;
    private TextView tv_other_login;
    private LinearLayout lin_other_login;
    private ImageView ivClearUser;
    private CheckBox cbRemember;
    private Button mBtnLogin;

    private MyApplication mApp;
    private ImageView ivClearPassword;
    private ImageView ivHidePassword;
    private TextView tvForgetPassword;
    private EditText etUser;
    private EditText etPassword;

    private LinearLayout llThridLoginQq;
    private LinearLayout llThridLoginWechat;
    private LinearLayout llThridWeibo;

    /**
     * Preference file name and its three keys for remembered credentials; initView reads them and
     * saveNameAndPass writes them, so both must use the same strings.
     */
    public String mSaveNameAndPass = "mSaveNameAndPass";
    public String Name = "Name";
    public String Pass = "Pass";
    public String IsRember = "IsRember";
    /**
     * Trimmed username and password captured by Login just before the request is sent.
     */
    String mUser;
    String mPass;
    String getTokenURL = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential";
    String baseURL = "https://api.weixin.qq.com/cgi-bin/user/info";

    /**
     * Avatar display options, built only in initView and only when MyApplication already holds a
     * user; otherwise they stay null when passed to ImageLoaderUtils.setImg.
     */
    DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // initView wires listeners before ShareSDK.initSDK runs, but authorization only starts
        // from a click, which cannot happen until onCreate has returned.
        initView();
        ShareSDK.initSDK(this);
    }

    private void initView() {
        // context is this activity; the later casts of context to HttpCallbackListener rely on
        // that.
        context = this;
        mApp = (MyApplication) getApplication();
        ciProfileImage = (CircleImageView) findViewById(R.id.ci_profile_image);
        ivClearUser = (ImageView) findViewById(R.id.iv_clear_user);
        ivHidePassword = (ImageView) findViewById(R.id.iv_hide_password);
        ivClearPassword = (ImageView) findViewById(R.id.iv_clear_password);
        lin_other_login = (LinearLayout) findViewById(R.id.lin_other_login);
        tv_other_login = (TextView) findViewById(R.id.tv_other_login);

        ivHidePassword.setOnClickListener(this);
        ivClearUser.setOnClickListener(this);
        ivClearPassword.setOnClickListener(this);
        tvForgetPassword = (TextView) findViewById(R.id.tv_forget_password);
        mBtnLogin = (Button) findViewById(R.id.btn_login);

        mBtnLogin.setOnClickListener(this);

        llThridLoginQq = (LinearLayout) findViewById(R.id.ll_thrid_login_qq);
        llThridLoginWechat = (LinearLayout) findViewById(R.id.ll_thrid_login_wechat);
        llThridWeibo = (LinearLayout) findViewById(R.id.ll_thrid_weibo);

        llThridLoginQq.setOnClickListener(this);
        llThridLoginWechat.setOnClickListener(this);
        llThridWeibo.setOnClickListener(this);

        tvForgetPassword.setOnClickListener(this);
        etUser = (EditText) findViewById(R.id.et_user);
        etPassword = (EditText) findViewById(R.id.et_password);
        cbRemember = (CheckBox) findViewById(R.id.cb_remember);

        // The watchers are attached before the saved name and password are written at the end of
        // this method, so restoring them already runs the watchers and sets the clear icons and
        // the login button state.
        etUser.addTextChangedListener(showClearUserListener);
        etPassword.addTextChangedListener(showClearPasswordListener);

        findViewById(R.id.ll_content).setOnClickListener(this);
        findViewById(R.id.tv_trial).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);

        SharedPreferences mSaveShared = getSharedPreferences(mSaveNameAndPass, Context.MODE_PRIVATE);
        String name = mSaveShared.getString(Name, "");
        String password = mSaveShared.getString(Pass, "");
        // With nothing saved, the remember box defaults to checked.
        boolean rember = mSaveShared.getBoolean(IsRember, true);
        if (rember) {
            cbRemember.setChecked(true);
        } else {
            cbRemember.setChecked(false);
        }

        // The error image depends on gender: "F" selects the female head and any other value the
        // male head, while the loading image is always the default photo.
        if (mApp.user != null) {
            options = ImageLoaderUtils.getImageOptions(R.mipmap.draw_photo_default, "F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small);
        }
        etUser.setText(name);
        etPassword.setText(password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String name = etUser.getText().toString();
        // Runs on every return to the screen, so the avatar matches the typed name even after
        // another screen changed the stored user; it is skipped when the field is empty or no user
        // is loaded.
        if (mApp.user != null && !TextUtils.isEmpty(name)) {

            if (ciProfileImage == null)
                ciProfileImage = (CircleImageView) findViewById(R.id.ci_profile_image);
            // 获取local数据库该user图片并加载
            User user = mApp.user;
            // Looks up the locally stored user for the typed name; if nothing is found, the
            // current avatar is left unchanged.
            User userLocal = user.getUser(context, name);
            if (userLocal != null) {
                ImageLoaderUtils.setImg(userLocal.getPhoto(), ciProfileImage, options);
            }
        }
    }

    /**
     * 跳转注册
     */
    private void startActivityToRegister() {
        Intent intent = new Intent();
        intent.setClass(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * 设计实体用户id为1，跳转到体验界面
     */
    private void startActivityPractice() {
        // Trial mode replaces any loaded user with a fresh User whose id is 1 and marks the login
        // type as trial before leaving the screen.
        mApp.user = new User();
        mApp.user.setId(1);
        Intent intent = new Intent();
        intent.setClass(this, StartPracticeCenterActivity.class);
        mApp.loginType = Constant.USER_LOGIN_STATIC_TRY;
        startActivity(intent);
        finish();
    }

    /**
     * 登录
     */
    private void Login() {
        mUser = etUser.getText().toString().trim();
        mPass = etPassword.getText().toString().trim();
        // The username is checked first, so with both fields empty only the username prompt is
        // shown.
        if (TextUtils.isEmpty(mUser)) {
            ToastHelper.showToast(this, getString(R.string.str_iput_user_name));
        } else if (TextUtils.isEmpty(mPass)) {
            Toast.makeText(this, getString(R.string.str_input_password), Toast.LENGTH_SHORT).show();
        } else {

            // This progress dialog is closed later by whichever HttpCallbackListener method the
            // request ends in.
            JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_login_progress));

            Http http = new Http();
            // The password goes out as an MD5 hash of the trimmed text.
            http.login(this, mUser, MD5Utils.md5(mPass), (HttpCallbackListener) context);
        }
    }

    /**
     * 清除用户名
     */
    private void clearUser() {
        etUser.setText("");
    }

    /**
     * 清除密码
     */
    private void clearPassword() {
        etPassword.setText("");
    }

    /**
     * 设置密码隐藏显示
     */
    private void showOrHidePassword() {
        // The icon's selected state records whether the password is currently shown: selected
        // means visible, and each tap flips both the input type and the flag.
        if (ivHidePassword.isSelected()) {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ivHidePassword.setSelected(false);
        } else {
            etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            ivHidePassword.setSelected(true);
        }
    }

    /**
     * Bound to taps on the content background, so tapping outside the fields dismisses the soft
     * keyboard.
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * qq第三方登入
     */
    private void loginQq() {
        // Shows the redirect dialog, then starts ShareSDK authorization; the outcome comes back
        // through returnThirdLogin.
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_thire_tiaozhuan));
        Platform qq = ShareSDK.getPlatform(context, QQ.NAME);
        qq.setPlatformActionListener(returnThirdLogin);
        qq.authorize();
    }

    /**
     * 第三方登入回调
     */
    PlatformDb platDB;
    private PlatformActionListener returnThirdLogin = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            // 获取第三方登入的token
            platDB = platform.getDb();
            Log.e("======", "===========platDB====" + platDB.toString());
            String token = platDB.getToken();
            String userGender = platDB.getUserGender();
            String userIcon = platDB.getUserIcon();
            String userId = platDB.getUserId();
            String userName = platDB.getUserName();

            // A user object is created if none exists, and the nickname, gender and photo reported
            // by the platform are copied in before the server is asked, so success type 1 can set
            // the id on this same object.
            if (mApp.user == null) {
                mApp.user = new User();
            }
            mApp.user.setNickName(platDB.getUserName());
            mApp.user.setGender(platDB.getUserGender());
            mApp.user.setPhoto(platDB.getUserIcon());

            Http http = new Http();
            // The platform name chooses the server call; a name matching none of the three cases
            // sends no request and leaves the dialog open.
            switch (platform.getName()) {
                case "QQ":
                    http.thirdLogin(getApplicationContext(), platDB.getUserId(), ThirdLoginType.QQ, (HttpCallbackListener) context);
                    break;
                case "Wechat":
                    String unionid = platform.getDb().get("unionid");
                    // A missing unionid is sent as an empty string rather than null.
                    unionid = TextUtils.isEmpty(unionid) ? "" : unionid;

                    http.thirdWeChatLogin(getApplicationContext(), platDB.getUserId(), ThirdLoginType.WECHAT, unionid, (HttpCallbackListener) context);
                    break;
                case "SinaWeibo":
                    http.thirdLogin(getApplicationContext(), platDB.getUserId(), ThirdLoginType.SINAWEIBO, (HttpCallbackListener) context);
                    break;
            }
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            JGToast.showToast(getResources().getString(R.string.str_login_error));
            JGFloatingDialog.showUploading.close();
        }

        @Override
        public void onCancel(Platform platform, int i) {

            // Cancelling only closes the dialog, with no toast.
            JGFloatingDialog.showUploading.close();
            Log.e("LoginActivity", "onCancel");
        }
    };

    /**
     * Reads the whole response body line by line and joins the lines without separators; returns
     * null for a null response or if reading throws.
     */
    private String showResponseResult(HttpResponse response) {
        if (response == null)
            return null;
        HttpEntity httpEntity = response.getEntity();
        try {
            InputStream inputStream = httpEntity.getContent();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(inputStream));
            String string = "";
            String line;

            while ((line = reader.readLine()) != null) {
                string += line;
            }
            return string;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void loginWechat() {
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_thire_tiaozhuan));
        Platform qq = ShareSDK.getPlatform(context, Wechat.NAME);
        qq.setPlatformActionListener(returnThirdLogin);
        qq.authorize();
    }


    private void loginWeibo() {
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_thire_tiaozhuan));
        Platform qq = ShareSDK.getPlatform(context, SinaWeibo.NAME);
        qq.setPlatformActionListener(returnThirdLogin);
        qq.authorize();
    }

    /**
     * Returns true when the package manager knows the package; the GET_UNINSTALLED_PACKAGES flag
     * also counts packages removed but with their data kept. A null or empty name returns false
     * without a lookup.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(packageName,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_user://清除用户名
                clearUser();
                break;
            case R.id.ll_content:
                hideKeyboard(view);
                break;
            case R.id.iv_hide_password://隐藏密码

                showOrHidePassword();
                break;
            case R.id.iv_clear_password://清除密码
                clearPassword();
                break;
            case R.id.tv_forget_password://忘记密码
                startCaptchaActivity();
                break;
            case R.id.btn_login://登录

                Login();
                break;
            case R.id.ll_thrid_login_wechat:
                // The WeChat and Weibo entries check for the client app first and show a warning
                // instead, whereas the QQ entry starts authorization directly.
                if (!checkApkExist(this, "com.tencent.mm")) {
                    ToastHelper.showToast(this, getResources().getString(R.string.str_thire_warn_wechat));
                } else {
                    loginWechat();
                }

                break;
            case R.id.ll_thrid_login_qq:
                loginQq();
                break;
            case R.id.ll_thrid_weibo:
                if (!checkApkExist(this, "com.sina.weibo")) {
                    ToastHelper.showToast(this, getResources().getString(R.string.str_thire_warn_weibo));
                } else {
                    loginWeibo();
                }

                break;
            case R.id.tv_register: //注册
                startActivityToRegister();
                break;
            case R.id.tv_trial://体验
                startActivityPractice();
                break;
        }
    }

    /**
     * 跳转获取验证码
     */
    private void startCaptchaActivity() {
        Intent intent = new Intent();
        intent.setClass(this, CaptchaActivity.class);
        startActivity(intent);
    }

    /**
     * 无网络状态
     */
    @Override
    public void noNetwork() {
        // Losing the network closes the dialog, wipes remembered credentials and turns off
        // auto-login.
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.str_nonetwork));
        saveNameAndPass("", "", false);
        SPUtils.putBoolean(this, "usense", "isAutoLogin", false);
    }

    /**
     * 未知错误
     */
    @Override
    public void unknownError(String msg) {
        // Same reset as noNetwork; the toast always shows the timeout text and ignores msg.
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.str_timeout));
        saveNameAndPass("", "", false);
        SPUtils.putBoolean(this, "usense", "isAutoLogin", false);
    }

    /**
     * 登录失败
     */
    @Override
    public void failure(int type, String msg) {
        JGFloatingDialog.showUploading.close();
        // Types 5 and 56 fail silently after the dialog closes; any other type shows the server
        // message and wipes remembered credentials, but leaves the auto-login flag as it was.
        switch (type) {
            case 5:
                break;
            case 56:

                break;

            default:
                JGToast.showToast(msg);
                saveNameAndPass("", "", false);
                break;
        }
    }

    /**
     * Sends the area, location, province, city and content from the model for user id, with this
     * activity as the listener for the reply.
     */
    public void UploadLocation(final int id, LocationModel model) {
        Http http = new Http();
        http.updateUserLocation(LoginActivity.this, model.getArea(),
                model.getmLocation(),
                model.getProvince(),
                model.getCity(),
                model.getContent(),
                id, this);
    }

    /**
     * Requests the profile of user id, reporting back to this activity.
     */
    public void getInfo(int id) {
        Http http = new Http();

        http.getInfo(this, id, this);
    }

    /**
     * Opens the base-info screen and finishes this one, so back does not return to login.
     */
    private void startUserBaseInfo() {
        Intent intent = new Intent();
        intent.setClass(this, UserBaseInfoActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void success(int type, Object object) {
        // Types other than 0, 1 and 5 do nothing here except close the dialog at the end.
        switch (type) {
            case 1:
                try {
                    // The auto-login flag and login type are set before the JSON is parsed, so a
                    // JSONException caught below leaves them set.
                    SPUtils.putBoolean(this, "usense", "isAutoLogin", true);
                    mApp.loginType = Constant.USER_LOGIN_STATIC_OTHER;
                    // The reply must contain userId, huanxinUserName, huanxinPassword, xingeId and
                    // isFirst; if any is missing, getInt or getString throws and the rest of this
                    // case is skipped.
                    JSONObject obj = new JSONObject(object.toString());
                    // 获取用户ID
                    int userId = obj.getInt("userId");
                    mApp.user.setId(userId);
                    mApp.user.setHuanxinUserName(obj.getString("huanxinUserName"));
                    mApp.user.setHuanxinPassword(obj.getString("huanxinPassword"));
                    mApp.user.setXingeId(obj.getString("xingeId"));
                    SharedPreferences saveShared = getSharedPreferences(mApp.mUserStateLogin, Context.MODE_PRIVATE);
                    // The user id is stored as a string in the login-state preferences, using the
                    // file and key names held by MyApplication.
                    saveShared.edit().putString(mApp.mUserStateId, userId + "").commit();
                    // 是否是第一次登陆 0 不是 1是//
                    int isFirst = obj.getInt("isFirst");
                    // isFirst 0 fetches the existing profile; 1 uploads the current location and
                    // opens the base-info screen; any other value leaves the user on this screen.
                    switch (isFirst) {
                        case 0://不是第一次登录
                            mApp.loginType = Constant.USER_LOGIN_STATIC_LOGIN;

                            getInfo(userId);
                            break;
                        case 1://是一次登录

                            UploadLocation(userId, mApp.getmLocationMode());
                            startUserBaseInfo();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 0://手机账户登录
                // Type 0 carries a User that is saved locally and becomes the shared user before
                // the remember choice is applied.
                User user = (User) object;
                user.save(this);
                mApp.user = user;

                // When remember is checked, the trimmed name and password are saved as typed;
                // otherwise all three saved values are cleared.
                if (cbRemember.isChecked()) {
                    // 获取用户名密码
                    String mUser = etUser.getText().toString().trim();
                    String mPass = etPassword.getText().toString().trim();
                    saveNameAndPass(mUser, mPass, true);


                } else {
                    saveNameAndPass("", "", false);
                }


                SharedPreferences saveShared = getSharedPreferences(mApp.mUserStateLogin, Context.MODE_PRIVATE);
                saveShared.edit().putString(mApp.mUserStateId, user.getId() + "").commit();

                mApp.loginType = Constant.USER_LOGIN_STATIC_LOGIN;
                // The MD5 of the password is stored in the usense preferences whether or not
                // remember is checked, alongside the auto-login flag.
                SPUtils.putString(this, "usense", "password", MD5Utils.md5(etPassword.getText().toString().trim()));
                SPUtils.putBoolean(this, "usense", "isAutoLogin", true);
                getInfo(user.getId());


                break;

            case 5:
                // Type 5 also replaces the shared user, and any empty gender, hand or birthday, or
                // zero weight or height, is filled with a fixed default.
                user = (User) object;
                user.save(context);
                mApp.user = user;

                if (TextUtils.isEmpty(mApp.user.getGender())) {
                    mApp.user.setGender("M");
                }
                if (TextUtils.isEmpty(mApp.user.getHand())) {
                    mApp.user.setHand("L");
                }
                if (TextUtils.isEmpty(mApp.user.getBirthday())) {
                    mApp.user.setBirthday("1990-7-15");
                }
                if (mApp.user.getWeight() == 0) {
                    mApp.user.setWeight(65);
                }
                if (mApp.user.getHeight() == 0) {
                    mApp.user.setHeight(170);
                }

                // A user with a nickname goes straight to the practice screen; one without goes to
                // the base-info screen, and the platform icon and name are then copied only if the
                // fields are null.
                if (!TextUtils.isEmpty(user.getNickName())) {
                    startPracticeActivity();
                } else {
                    startUserBaseInfo();
                    if (mApp.user.getPhoto() == null && TextUtils.isEmpty(mApp.user.getPhoto())) {
                        mApp.user.setPhoto(platDB.getUserIcon());
                    }
                    if (mApp.user.getNickName() == null && TextUtils.isEmpty(mApp.user.getNickName())) {
                        mApp.user.setNickName(platDB.getUserName());
                    }
                }
                // The location upload runs for both branches above, using the id of the user just
                // received.
                UploadLocation(user.getId(), mApp.getmLocationMode());


                break;
        }
        // Closing the dialog after the switch covers every type, including a JSON failure in type
        // 1.
        JGFloatingDialog.showUploading.close();
    }

    /**
     * 跳转没有基本用户信息开始训练
     */
    private void startPracticeActivity() {
        // Finishes this activity after starting the practice center, so login is removed from the
        // back stack.
        Intent intent = new Intent();
        intent.setClass(this, StartPracticeCenterActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Writes all three remembered values in one edit; commit applies them before returning, so a
     * following read in initView sees them.
     */
    public void saveNameAndPass(String name, String password, boolean remember) {

        SharedPreferences saveShared = getSharedPreferences(mSaveNameAndPass, Context.MODE_PRIVATE);
        saveShared.edit().putString(Name, name).putString(Pass, password).putBoolean(IsRember, remember).commit();
    }

    /**
     * Keeps the avatar and the login button state in step with the username field.
     */
    private TextWatcher showClearUserListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A non-empty name whose local user has a photo shows that photo; a missing user, a
            // null photo or an empty field shows the default picture.
            if (!TextUtils.isEmpty(s)) {
                User user = mApp.user;

                User userLocal = user.getUser(context, s.toString());

                if (userLocal != null && userLocal.getPhoto() != null) {
                    ImageLoaderUtils.setImg(userLocal.getPhoto(), ciProfileImage, options);
                } else {
                    ciProfileImage.setImageResource(R.mipmap.draw_photo_default);
                }
            } else {
                ciProfileImage.setImageResource(R.mipmap.draw_photo_default);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The login button is enabled only when both fields are non-empty, and the clear icon
            // is shown only while this field has text.
            if (s.length() > 0) {
                ivClearUser.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    mBtnLogin.setEnabled(false);
                } else {
                    mBtnLogin.setEnabled(true);
                }
            } else if (s.length() == 0) {
                ivClearUser.setVisibility(View.GONE);
                mBtnLogin.setEnabled(false);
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
            // Mirrors the username watcher: the password clear icon follows this field, and the
            // button needs the username field to be non-empty too.
            if (s.length() > 0) {
                ivClearPassword.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(etUser.getText().toString())) {
                    mBtnLogin.setEnabled(false);
                } else {
                    mBtnLogin.setEnabled(true);
                }
            } else if (s.length() == 0) {
                ivClearPassword.setVisibility(View.GONE);
                mBtnLogin.setEnabled(false);
            }
        }
    };

}
