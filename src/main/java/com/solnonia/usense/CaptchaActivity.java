/*
 * Runs the first step of a password reset: the user types a phone number or email, asks the server
 * for a verification code, then types that code to move on. GetCaptcha sends the request through
 * Http with this activity as the HttpCallbackListener, and each of the four callbacks closes the
 * progress dialog that GetCaptcha opened. success keeps the code the server returned in strCaptcha
 * and starts a countdown on the request button. startResetPassActivity then checks the typed code
 * against that stored value before it opens ResetPassActivity with the code and the account.
 */
package com.solnonia.usense;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.CodeTimeCount;

public class CaptchaActivity extends SimpleTitleActivity implements HttpCallbackListener {

    private Button btnGetCaptcha;
    private TextView tvInputCaptcha;
    private EditText etInputEmail;
    private Button btnNext;
    //获取的验证码
    private String strCaptcha = "";
    private EditText etUser;
    private TextView tvUserWarnHint;
    private ImageView ivClearUser;

    CodeTimeCount codeTimeCount;
    /**
     * Set when the code is requested, not when Next is pressed, so the account passed on is the
     * one the code was sent to even if the field is edited afterwards.
     */
    String strUserPhone = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds this screen to mResetActList, which lives on the shared application object mApp
        // rather than on this activity.
        mApp.mResetActList.add(this);
        setTitle(getResources().getString(R.string.str_captcha_pass));


        btnNext = (Button) findViewById(R.id.btn_next);

        etUser = (EditText) findViewById(R.id.et_user);
        ivClearUser = (ImageView) findViewById(R.id.iv_clear_user);
        tvUserWarnHint = (TextView) findViewById(R.id.tv_user_warn_hint);

        etInputEmail = (EditText) findViewById(R.id.et_input_email);
        btnGetCaptcha = (Button) findViewById(R.id.btn_getcaptcha);
        tvInputCaptcha = (TextView) findViewById(R.id.tv_input_captcha);


        btnNext.setOnClickListener(this);
        btnGetCaptcha.setOnClickListener(this);
        ivClearUser.setOnClickListener(this);

        etUser.addTextChangedListener(textWatcher_user);
        etInputEmail.addTextChangedListener(textWatcher_email);


    }

    @Override
    public int setContentView() {
        return R.layout.activity_captcha;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_clear_user:
                etUser.setText("");
                ivClearUser.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_next:
                startResetPassActivity();
                break;

            case R.id.btn_getcaptcha:
                GetCaptcha();
                break;

        }
    }

    /**
     * 获取验证码
     */
    public void GetCaptcha() {

        // The dialog opens before the input is checked, so the empty branch below has to close it
        // again.
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_captcha));
        strUserPhone = etUser.getText().toString().trim();
        // Input that is empty after trimming never reaches the server; the field shakes and shows
        // a warning instead.
        if (TextUtils.isEmpty(strUserPhone)) {
            showUserWarn(getString(R.string.str_input_phone_or_email));
            showUserWarn(getString(R.string.str_email_imput));
            JGFloatingDialog.showUploading.close();
        } else {
            Http http = new Http();
            http.sendCaptcha(this, strUserPhone, this);
        }


    }

    /**
     * 显示警告文字和动画
     */
    private void showUserWarn(String message) {
        tvUserWarnHint.setText(message);
        tvUserWarnHint.setVisibility(View.VISIBLE);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.anmin_horizontal_shake); //加载动画资源文件
        etUser.startAnimation(shake); //给组件播放动画效果
        etUser.setSelected(true);
    }


    /**
     * Any edit of the code field hides the warning and clears the selected state that
     * showCaptchaWarn set.
     */
    TextWatcher textWatcher_email = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tvInputCaptcha.setVisibility(View.INVISIBLE);
            etInputEmail.setSelected(false);
        }
    };

    /**
     * Any edit of the account field clears the warning from showUserWarn and shows the clear icon
     * only while the field holds text.
     */
    TextWatcher textWatcher_user = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tvUserWarnHint.setVisibility(View.INVISIBLE);
            etUser.setSelected(false);

            if (TextUtils.isEmpty(s.toString()))
                ivClearUser.setVisibility(View.INVISIBLE);
            else
                ivClearUser.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 显示验证码警告文字和动画
     */
    private void showCaptchaWarn(String message) {
        tvInputCaptcha.setText(message);
        tvInputCaptcha.setVisibility(View.VISIBLE);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.anmin_horizontal_shake); //加载动画资源文件
        etInputEmail.startAnimation(shake); //给组件播放动画效果
        etInputEmail.setSelected(true);
    }



    /**
     * 匹配验证码，，，，启动重置密码界面
     */
    private void startResetPassActivity() {

        // The checks run in this order: nothing typed, no code requested yet, then a mismatch. The
        // next screen opens only when the trimmed input equals strCaptcha exactly.
        String strInputEmail = etInputEmail.getText().toString().trim();
        if (TextUtils.isEmpty(strInputEmail)) {
            showCaptchaWarn(getString(R.string.str_input_identifying_code));
        } else if (TextUtils.isEmpty(strCaptcha)) {
            JGToast.showToast(getString(R.string.str_get_identifying_code));

        } else if (!strCaptcha.equals(strInputEmail)) {
            JGToast.showToast(getString(R.string.str_new_input_identifying_code));
        } else {
            Intent intent = new Intent();
            intent.putExtra("captcha", strCaptcha);
            intent.putExtra("account", strUserPhone);
            intent.setClass(this, ResetPassActivity.class);
            startActivity(intent);
        }

    }


    @Override
    public void noNetwork() {
        //无网络
        JGToast.showToast(getString(R.string.str_check_network));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String message) {
        //未知错误
        JGToast.showToast(getString(R.string.str_get_identifying_code_fail));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String message) {
        // The server's own message is shown unchanged.
        JGToast.showToast(message);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int code, Object result) {
        //验证码已经发送成功，，，， 调用倒计时器
        JGFloatingDialog.showUploading.close();
        // The string form of the result object is the value later compared with the user's input.
        strCaptcha = result.toString();
        JGToast.showToast(getString(R.string.str_identifying_code_sent));
        JGToast.showToast(getString(R.string.str_code_sended));
        // The timer is built once and restarted on each later successful request, driving
        // btnGetCaptcha with the arguments 60000 and 1000.
        if (codeTimeCount == null) {
            codeTimeCount = new CodeTimeCount(60000, 1000, btnGetCaptcha);
        }
        codeTimeCount.start();
    }
}
