/*
 * Binds a phone number to the current user in two network steps. GetCaptcha checks the typed
 * number locally and calls Http.validatePhone. A success with code 61 stores the returned code in
 * strCaptcha and starts the resend countdown. startResetPassActivity then compares the typed code
 * with strCaptcha on the device and calls bindPhone only on a match. A success with code 62 saves
 * the number on mApp.user and opens H5Activity. strUserPhone links the two steps, so bindPhone
 * sends the number captured at the last GetCaptcha call, not what the field holds now.
 */
package com.solnonia.usense.main.activity;

import android.content.Intent;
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

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.CodeTimeCount;
import com.solnonia.usense.utils.StringUtils;
import com.solnonia.usense.wabview.H5Activity;

public class CaptchaPhoneActivity extends SimpleTitleActivity implements HttpCallbackListener {
    private Button btnNext;
    private ImageView ivClearUser;
    private EditText etUser, etInputEmail;
    private Button btnGetCaptcha;
    private TextView tvUserWarnHint;
    private TextView tvInputCaptcha;
    /**
     * Stays empty until a code-61 success arrives, and startResetPassActivity refuses to go on
     * while it is empty.
     */
    private String strCaptcha = "";// 暂存验证码
    String strUserPhone = "";
    /**
     * Created on the first code-61 success and then reused, so each later send restarts the same
     * instance.
     */
    private CodeTimeCount codeTimeCount;

    @Override
    protected void initView() {
        super.initView();

        setTitle(getString(R.string.str_phone_captcha));
        btnNext = (Button) findViewById(R.id.btn_next);
        etUser = (EditText) findViewById(R.id.et_user);
        ivClearUser = (ImageView) findViewById(R.id.iv_clear_user);
        tvUserWarnHint = (TextView) findViewById(R.id.tv_user_warn_hint);
        etInputEmail = (EditText) findViewById(R.id.et_input_email);
        btnGetCaptcha = (Button) findViewById(R.id.btn_getcaptcha);
        tvInputCaptcha = (TextView) findViewById(R.id.tv_input_captcha);

        setListener();
    }

    private void setListener() {
        btnNext.setOnClickListener(this);
        btnGetCaptcha.setOnClickListener(this);
        ivClearUser.setOnClickListener(this);
        etUser.addTextChangedListener(textWatcher_user);
        etInputEmail.addTextChangedListener(textWatcher_email);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_captcha_phone;
    }

    @Override
    public void onClick(View v) {
        // The parent's handler runs before the switch; clicks on ids not listed below do nothing
        // more here.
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

    public void GetCaptcha() {
        // The text is trimmed before the checks, so a field holding only spaces counts as empty.
        strUserPhone = etUser.getText().toString().trim();
        if (TextUtils.isEmpty(strUserPhone)) {
            showUserWarn(getString(R.string.str_input_phone_number));
            showUserWarn(getString(R.string.str_input_phone_number));
            return;
        }

        // StringUtils.isMobile runs on the device, and no request is sent for a rejected number.
        if (!StringUtils.isMobile(strUserPhone)) {
            JGToast.showToast(getString(R.string.str_captcha_phone));
            return;
        }

        // The dialog opened here is closed by each of the four callbacks, failures included.
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_captcha));
        Http http = new Http();
        // The result comes back through this activity's HttpCallbackListener methods, and a
        // code-61 success carries the code itself as the response.
        http.validatePhone(this, mApp.user.getId(), strUserPhone, this);

    }

    private void showUserWarn(String warnMsg) {
        tvUserWarnHint.setText(warnMsg);
        tvUserWarnHint.setVisibility(View.VISIBLE);
        // Shakes the phone field and marks it selected; textWatcher_user clears the selection and
        // hides the hint on the next edit.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anmin_horizontal_shake);
        etUser.startAnimation(anim);
        etUser.setSelected(true);// 更换背景
    }

    private void showCaptchaWarn(String warnMsg) {
        tvInputCaptcha.setText(warnMsg);
        tvInputCaptcha.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anmin_horizontal_shake);
        etInputEmail.startAnimation(anim);
        etInputEmail.setSelected(true);// 更换背景
    }

    /**
     * The checks run in order: field not empty, a code already received, then exact equality. For
     * example, with "1234" received, typing " 1234 " passes after the trim, while "1235" shows the
     * re-enter toast.
     */
    private void startResetPassActivity() {
        String strInputEmail = etInputEmail.getText().toString().trim();
        if (TextUtils.isEmpty(strInputEmail)) {
            showCaptchaWarn(getString(R.string.str_input_identifying_code));
            return;
        }

        if (TextUtils.isEmpty(strCaptcha)) {
            JGToast.showToast(getString(R.string.str_get_identifying_code));
            return;
        }
        // 判断验证码
        if (!strCaptcha.equals(strInputEmail)) {
            JGToast.showToast(getString(R.string.str_new_input_identifying_code));
            return;
        }

        Http http = new Http();
        // strCaptcha is sent rather than the typed text; the two are already known to be equal
        // here.
        http.bindPhone(this, mApp.user.getId(), strUserPhone, strCaptcha, this);

    }

    // 输入验证码
    TextWatcher textWatcher_email = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Any edit to the code field hides its warning and clears the selected background set by
        // showCaptchaWarn.
        @Override
        public void afterTextChanged(Editable s) {
            tvInputCaptcha.setVisibility(View.INVISIBLE);
            etInputEmail.setSelected(false);
        }
    };

    TextWatcher textWatcher_user = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            tvUserWarnHint.setVisibility(View.INVISIBLE);
            etUser.setSelected(false);
            // setText("") from the clear icon also fires this watcher, so the icon hides by either
            // path; it shows only while the field has text.
            if (TextUtils.isEmpty(s.toString())) {
                ivClearUser.setVisibility(View.INVISIBLE);
            } else {
                ivClearUser.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void noNetwork() {
        JGToast.showToast(getString(R.string.str_check_network));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String message) {
        JGToast.showToast(getString(R.string.str_get_identifying_code_fail));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String reason) {
        // Unlike noNetwork and unknownError, which show fixed strings, this shows the reason text
        // passed to the callback.
        JGToast.showToast(reason);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int code, Object response) {
        JGFloatingDialog.showUploading.close();
        // Codes other than 61 and 62 only close the dialog.
        switch (code) {
            case 61:
                strCaptcha = response.toString();
                JGToast.showToast(getString(R.string.str_code_sended));
                if (codeTimeCount == null) {
                    codeTimeCount = new CodeTimeCount(60000, 1000, btnGetCaptcha);
                }
                // Runs on every code-61 success, including a resend.
                codeTimeCount.start();
                break;
            case 62:
                mApp.user.setTel(strUserPhone);
                Intent intent = new Intent(this, H5Activity.class);
                // Forwards the "URL" extra this activity was started with; if none was given, null
                // is passed on.
                intent.putExtra("URL", this.getIntent().getStringExtra("URL"));
                startActivity(intent);
                // Finishing here keeps this screen out of the back stack once the phone is bound.
                finish();
                break;
        }
    }


}
