/*
 * A text editor screen that measures length in weighted units and returns the text to its caller.
 * The caller passes title, starting text, limit and type as intent extras, which initView reads. A
 * watcher recomputes the remaining count after each change and reverts any edit that goes over the
 * limit. On confirm, type 1 first saves the text as the club notice on the server; both confirm
 * paths end in setResultData, which returns the text with result code 9 and closes the screen.
 */
package com.solnonia.usense.club.activityclub;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.UIUtils;

public class ClubChangeNoticeActivity extends SimpleTitleActivity implements View.OnClickListener, HttpCallbackListener {
    /**
     * Intent extra keys shared with the launching screen; the caller reads the edited text back
     * under RESULT_STRING.
     */
    public static String CHANGE_MAXLENGTH = "maxLength";
    public static String TITLENAME = "titleName";
    public static String EDITTEXT = "editText";
    public static String RESULT_STRING = "resultString";
    public static String TYPEID = "type";
    public static final int QUEST_CHANGE_CLUB_NOTICE = 1;
    /**
     * Result code sent with the edited text; ClubChangeInfoActivity matches this value as 9.
     */
    public static final int RESULT_ID = 9;
    public static String CLUB_ID = "club_id";
    private String editString;
    private int maxLength;
    /**
     * Last text that fit within maxLength; an edit that goes over the limit is replaced by this
     * text.
     */
    private String acceptedText;
    private TextView tvSurplusNum;
    private EditText etContent;
    private String titleName;
    /**
     * A value of 1 saves the text on the server as the club notice before returning it; any other
     * value returns the text directly.
     */
    public int Type_ID = 0;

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
        editString = getIntent().getStringExtra(EDITTEXT);
        titleName = getIntent().getStringExtra(TITLENAME);
        // Defaults to 100 units when the caller sets no limit.
        maxLength = getIntent().getIntExtra(CHANGE_MAXLENGTH, 100);
        Type_ID = getIntent().getIntExtra(TYPEID, -1);
        setTitle(titleName);
        tvRitht.setText(getResources().getString(R.string.str_sure));
        tvRitht.setVisibility(View.VISIBLE);
        tvRitht.setOnClickListener(this);
        tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));

        tvSurplusNum = (TextView) findViewById(R.id.tv_user_nicknum);
        etContent = (EditText) findViewById(R.id.et_user_nickname);
        if (!TextUtils.isEmpty(editString)) {
            etContent.setText(editString);
        }
        acceptedText = etContent.getText().toString();
        // 剩余可输入字数按字节长度折算
        tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) + (maxLength - (acceptedText.length() + (acceptedText.getBytes().length - acceptedText.length()) / 2) / 2) + getString(R.string.setting_mine_zi));

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each character counts half a unit, plus a quarter unit for each extra byte; in
                // UTF-8, the Android default, an ASCII letter costs 1/2 and a three-byte Chinese
                // character costs 1. With maxLength 100, "abcd" gives (4 + 0/2)/2 = 2, leaving 98;
                // "中文" gives (2 + 4/2)/2 = 2, also 98. Integer division truncates, so "abc" gives
                // 1.
                if ((maxLength - (s.length() + (s.toString().getBytes().length - s.length()) / 2) / 2) < 0) {
                    // Restoring the text runs this watcher again with acceptedText, which fits, so
                    // the else branch takes over and acceptedText stays the same.
                    etContent.setText(acceptedText);
                    tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) + (maxLength - (acceptedText.length() + (acceptedText.getBytes().length - acceptedText.length()) / 2) / 2) + getString(R.string.setting_mine_zi));
                } else {
                    tvSurplusNum.setText(getString(R.string.setting_mine_haikeyshuru) + (maxLength - (s.length() + (s.toString().getBytes().length - s.length()) / 2) / 2) + getString(R.string.setting_mine_zi));
                    acceptedText = s.toString();
                }
                Editable etext = etContent.getText();
                // Keeps the cursor at the end of the text, including after the revert above
                // replaces the whole content.
                Selection.setSelection(etext, etext.length());
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_black:
                UIUtils.broadClose(this, etContent);
                finish();
                break;
            case R.id.tv_right:
                switch (Type_ID) {
                    case 1:
                        // 更改社团公告
                        JGFloatingDialog.showUploading.show();
                        // The loading dialog stays open until a callback closes it; success with
                        // id 112 then returns the text the same way as the other types.
                        http.clubUpdateNotice(this, mApp.user.getId(), getIntent().getIntExtra(CLUB_ID, -1), etContent.getText().toString().trim(), this);
                        break;
                    default:
                        setResultData();
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the keyboard and closes the screen without setting a result, so the caller
        // never receives RESULT_ID this way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UIUtils.broadClose(this, etContent);
            finish();
        }
        return false;
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String msg) {
        JGToast.showToast(msg);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int id, Object o) {
        Log.e("wsr", "change  = " + o.toString());
        switch (id) {
            case 112:
                setResultData();
                break;
        }
        JGFloatingDialog.showUploading.close();
    }

    private void setResultData() {
        // Reuses the launching intent as the result data and adds the trimmed text under
        // RESULT_STRING.
        Intent intent = getIntent();
        intent.putExtra(RESULT_STRING, "" + etContent.getText().toString().trim());
        setResult(RESULT_ID, intent);
        UIUtils.broadClose(this, etContent);
        finish();
    }


}
