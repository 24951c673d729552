/*
 * Lets the user pick male or female and stores the choice on mApp.user as "M" or "F". Without
 * request 65542 it is a setup step that starts on male and moves to ChangeAgeActivity when Next is
 * pressed. With 65542 it edits the saved gender instead: Next is hidden, and the choice is written
 * back with result 65542 when the user leaves by the back key or the back view.
 */
package com.solnonia.usense;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ChangeGenderActivity extends SimpleTitleActivity implements View.OnClickListener {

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
        if (Type == 65542) {
            setTitle(R.string.mine_gender);
            findViewById(R.id.btn_next).setVisibility(View.GONE);


            // The radios start from the saved code; any value other than "M" or "F" leaves them as
            // the layout set them.
            if (!TextUtils.isEmpty(mApp.user.getGender())) {
                switch (mApp.user.getGender()) {
                    case "M":
                        rbMale.setChecked(true);
                        rbFemale.setChecked(false);
                        break;
                    case "F":
                        rbMale.setChecked(false);
                        rbFemale.setChecked(true);
                        break;
                }
            }
        } else {
            findViewById(R.id.btn_next).setOnClickListener(this);
            rbMale.setChecked(true);
        }


    }


    @Override
    public int setContentView() {
        return R.layout.activity_change_gender;
    }

    /**
     * Only the male button is tested here; any other state is stored as "F".
     */
    private void startActivityToChangeAge() {
        if (rbMale.isChecked()) {
            mApp.user.setGender("M");
        } else {
            mApp.user.setGender("F");
        }
        Intent intent = new Intent();
        intent.setClass(this, ChangeAgeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                startActivityToChangeAge();
                break;
            case R.id.iv_black:
                if (Type == 65542) {
                    backDatas();
                }
                finish();
                break;
        }
    }

    private void backDatas() {
        Intent intent = getIntent();
        if (rbMale.isChecked()) {
            mApp.user.setGender("M");
        } else {
            mApp.user.setGender("F");
        }
        setResult(65542, intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys go to the default handling. For the back key the screen finishes and false is
        // returned; in edit mode the choice is saved first, unless the event is a repeat.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (Type == 65542) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                backDatas();
            }
        }
        finish();
        return false;
    }


}
