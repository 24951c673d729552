/*
 * Lets the user edit the nickname of the shared in-memory user, capping it at a weighted length of
 * 15 and showing how much room is left. initView fills the field from mApp.user and adds a
 * watcher. The watcher rejects any edit over the cap by restoring nickString, the last text that
 * fit. The confirm button (tvRitht) copies the trimmed name into mApp.user and returns result
 * 65543, and the launching screen then saves to the server.
 */
package com.solnonia.usense.mine.activity.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.utils.UIUtils;

public class SettingNickNameActivity extends SimpleTitleActivity implements View.OnClickListener {
    private EditText etNickName;
    private TextView tvSurplusNum;
    private String nickString;
    private int Type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int setContentView() {
        return R.layout.activity_setting_nickname;
    }

    @Override
    protected void initView() {
        super.initView();
        Type = getIntent().getIntExtra("request", -1);
        setTitle(R.string.mine_nickname);
        tvRitht.setText(getResources().getString(R.string.str_sure));
        tvRitht.setVisibility(View.VISIBLE);
        tvRitht.setOnClickListener(this);
        tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
        tvSurplusNum = (TextView) findViewById(R.id.tv_user_nicknum);
        etNickName = (EditText) findViewById(R.id.et_user_nickname);
        if (!TextUtils.isEmpty(mApp.user.getNickName()))
            etNickName.setText(mApp.user.getNickName());

        // Last text that passed the length check; the watcher falls back to it when an edit
        // overflows.
        nickString = etNickName.getText().toString();
        // Room left is 15 minus (chars + (bytes - chars)/2)/2 with integer division. Under UTF-8,
        // Android's default charset, an ASCII letter weighs half and a three-byte CJK character
        // weighs one. Example: "abc" gives (3+0)/2 = 1, so 14 remain; 31 ASCII letters or 15 CJK
        // characters leave exactly 0.
        tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) +
                (15 - (nickString.length()+(nickString.getBytes().length-
                        nickString.length())/2)/2) + getString(R.string.setting_mine_zi));
        etNickName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A negative remainder means overflow: 32 ASCII letters give (32+0)/2 = 16, and 15
                // - 16 = -1. Restoring nickString fires this watcher again with text that fits, so
                // the else branch runs and keeps nickString as it was.
                if (15 - (s.length()+(s.toString().getBytes().length-
                        s.length())/2)/2 < 0){
                    etNickName.setText(nickString);
                    tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) +
                            (15 - (nickString.length()+(nickString.getBytes().length-
                                    nickString.length())/2)/2)+ getString(R.string.setting_mine_zi));
                }else {
                    tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) +
                            (15 - (s.length()+(s.toString().getBytes().length-
                                    s.length())/2)/2)+ getString(R.string.setting_mine_zi));
                    nickString = s.toString();
                }
                // setText puts the caret at the start, so it is moved back to the end after every
                // change.
                Editable etext = etNickName.getText();
                Selection.setSelection(etext, etext.length());
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_black:
                finish();
                break;
            case R.id.tv_right:
                // Only the request value sent by the settings screen leads to a save; with any
                // other value the button does nothing.
                if (Type == 65543) {
                    // A blank or whitespace-only name is refused with a toast, and the screen
                    // stays open.
                    if (TextUtils.isEmpty(etNickName.getText().toString().trim())) {
                        JGToast.showToast(getString(R.string.setting_mine_nickname_null));
                        return;
                    }
                    mApp.user.setNickName("" + etNickName.getText().toString().trim());
                    // Nothing is persisted here; the caller saves mApp.user to the server when
                    // this activity returns.
                    setResult(65543, getIntent());
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard the edit field may have left open.
        if (UIUtils.isBoardShow(this)) {
            UIUtils.broadClose(this, etNickName);
        }
    }
}
