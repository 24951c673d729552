/*
 * Final step of profile setup: the user picks a handedness, which is stored on mApp.user, and the
 * user is saved both locally and on the server. On success the user id is kept in shared
 * preferences and StartPracticeCenterActivity opens. rbMale stands for "L" and rbFemale for "R".
 * With request 65545 the screen edits the saved value instead: Next is hidden, and the value is
 * returned with result 65545 when the user leaves by a back action.
 */
package com.solnonia.usense;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;

public class ChangeHandActivity extends SimpleTitleActivity implements HttpCallbackListener {

    private RadioGroup rgGender;
    private RadioButton rbMale;
    private RadioButton rbFemale;
    private int Type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(R.string.str_change_info_title);
        mApp.mSetUserActList.add(this);
        rgGender = (RadioGroup) findViewById(R.id.rg_gender);
        rbMale = (RadioButton) findViewById(R.id.rb_male);
        rbFemale = (RadioButton) findViewById(R.id.rb_female);

        Type = getIntent().getIntExtra("request", -1);
        if (Type == 65545) {
            setTitle(R.string.mine_handedness);
            // Any saved value other than "L" or "R" leaves both buttons as the layout set them.
            if ("L".equals(mApp.user.getHand())) {
                rbMale.setChecked(true);
            } else if ("R".equals(mApp.user.getHand())) {
                rbFemale.setChecked(true);
            }

            findViewById(R.id.btn_next).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_next).setOnClickListener(this);
        }

    }

    @Override
    public int setContentView() {
        return R.layout.activity_change_hand;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                startToPracticeActivity();
                break;
            case R.id.iv_black:
                if (Type == 65545) {
                    backDatas();
                }
                finish();
                break;
        }
    }

    /**
     * The local save runs before the upload, so mApp.user holds the new hand whether or not the
     * request succeeds.
     */
    public void startToPracticeActivity() {
        if (rbMale.isChecked()) {
            mApp.user.setHand("L");
        } else {
            mApp.user.setHand("R");
        }


        JGFloatingDialog.showUploading.show(getString(R.string.str_save_info));
        mApp.user.save(this);
        Http http = new Http();
        http.saveInfo(this, mApp.user, this);
    }

    private void backDatas() {
        if (rbMale.isChecked()) {
            mApp.user.setHand("L");
        } else {
            mApp.user.setHand("R");
        }
        setResult(65545, getIntent());
    }


    /**
     * Other keys go to the default handling. For the back key the screen finishes and false is
     * returned; in edit mode the hand is saved first, unless the event is a repeat.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (Type == 65545) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                backDatas();
            }
        }
        finish();
        return false;
    }

    @Override
    public void noNetwork() {
        JGToast.showToast(getString(R.string.str_no_net_work));
    }

    @Override
    public void unknownError(String message) {
        JGToast.showToast(getString(R.string.str_unknown_error));
    }

    @Override
    public void failure(int code, String message) {
        // Appends the server message and "!" to the save-failed text.
        JGToast.showToast(getString(R.string.str_save_fail) + message + "!");
    }

    @Override
    public void success(int code, Object result) {
        JGToast.showToast(getString(R.string.str_save_success));
        mApp.cleanSetUserActivity();
        // Writes the user's id as a string under the key mUserStateId, in the preferences file
        // named by mUserStateLogin, before the practice screen opens.
        SharedPreferences saveShared = getSharedPreferences(mApp.mUserStateLogin, Context.MODE_PRIVATE);
        saveShared.edit().putString(mApp.mUserStateId, mApp.user.getId() + "").commit();
        Intent intent = new Intent();
        intent.setClass(this, StartPracticeCenterActivity.class);
        startActivity(intent);
    }
}
