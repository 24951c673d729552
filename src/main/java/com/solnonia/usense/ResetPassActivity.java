/*
 * Takes a new password and sends its MD5 digest, together with the account and captcha handed over
 * by the launching intent, to Http.resetPass with this activity as the listener. initView runs
 * from the base onCreate and registers the activity in the application's reset list. resetPass
 * opens a progress dialog that each of the four callbacks closes, and success also calls the
 * application's cleanResetActivity.
 */
package com.solnonia.usense;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.MD5Utils;

public class ResetPassActivity extends SimpleTitleActivity implements HttpCallbackListener {
	
	private EditText etNewPass;
	private Button btnSure;
	String mCaptcha ="";
	String mAccount ="";

	@Override
	public int setContentView() {
		return R.layout.activity_resetpass;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}

	@Override
	protected void initView() {
		super.initView();
		mApp.mResetActList.add(this);//添加要取消的activity
		setTitle(getResources().getString(R.string.str_reset_pass));
		// The launching intent must carry extras under the keys captcha and account; both are sent
		// unchanged with the request.
		mCaptcha = getIntent().getExtras().getString("captcha");
		mAccount = getIntent().getExtras().getString("account");
		etNewPass = (EditText) findViewById(R.id.et_new_pass);
		btnSure = (Button) findViewById(R.id.btn_sure);
		btnSure.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_sure:
			resetPass();
			break;

		default:
			break;
		}
	}
	
	private void resetPass() {
		
		// The input is trimmed first, so input of only spaces counts as empty and just shows a
		// prompt toast without sending any request.
		String newPass = etNewPass.getText().toString().trim();
		if (TextUtils.isEmpty(newPass)) {
			JGToast.showToast(getString(R.string.str_input_new_password));
		} else {
			JGFloatingDialog.showUploading.show(getString(R.string.str_reset_password_please_later));
			Http http = new Http();
			http.resetPass(ResetPassActivity.this, mAccount, MD5Utils.md5(newPass),mCaptcha,ResetPassActivity.this);
		}
		
	}

	@Override
	public void noNetwork() {
		JGToast.showToast(getString(R.string.error_mowork));
		JGFloatingDialog.showUploading.close();
	}

	@Override
	public void unknownError(String error) {
		JGToast.showToast(getString(R.string.str_reset_password_fail_unknown_error));
		JGFloatingDialog.showUploading.close();
	}

	@Override
	public void failure(int responseCode, String reason) {
		// Shows the reason passed in rather than a fixed message, unlike unknownError, which
		// ignores its argument.
		JGToast.showToast(reason);
		JGFloatingDialog.showUploading.close();
	}

	@Override
	public void success(int responseCode, Object data) {
		JGToast.showToast(getString(R.string.str_reset_password_success));
		JGFloatingDialog.showUploading.close();
		mApp.cleanResetActivity();
		
		
	}
}
