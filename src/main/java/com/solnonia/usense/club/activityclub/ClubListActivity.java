/*
 * Shows a club list for the current user, with a search field and buttons to create a club or
 * browse more clubs. Every list request goes through http.clubList with the user id and a query,
 * and success replaces the adapter data. Typing sends a new request on each change, and only the
 * reply for the current text is shown. Club update and join events from EventBus reload the list
 * with the current search text, so registering in InitView must be matched by unregistering in
 * onDestroy.
 */
package com.solnonia.usense.club.activityclub;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.EventBusModel.EventBusJoin;
import com.solnonia.usense.club.EventBusModel.EventBusPublistActivityState;
import com.solnonia.usense.club.mode.ClubListAdapter;
import com.solnonia.usense.http.HttpCallbackListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 社团首页面：
 * 1、搜索 ，根据输入内容刷新社团列表；
 * 2、创建社团；
 * 3、更多社团。
 */
public class ClubListActivity extends SimpleTitleActivity implements HttpCallbackListener, TextWatcher {
// 控件
    private Button btn_club_more; //更多社团
    private EditText mEtClubSearch; // 搜索社团
    private TextView tv_setup_club;// 创建社团
    private ListView clubListView; // 社团列表
    private ClubListAdapter mAdapter;
    @Override
    public int setContentView() {
        return R.layout.activity_club_clublist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.str_club));
        InitView();
    }

    private void InitView() {
        // Registered here and unregistered in onDestroy; the onEventMainThread handlers run on the
        // main thread whenever these events are posted.
        EventBus.getDefault().register(this);
        clubListView = (ListView) findViewById(R.id.lv_club_clublist);
        btn_club_more =(Button) findViewById(R.id.btn_club_more);
        mEtClubSearch=(EditText) findViewById(R.id.et_club_search);
        btn_club_more.setOnClickListener(this);
        tv_setup_club=(TextView) findViewById(R.id.tv_setup_club);
        tv_setup_club.setOnClickListener(this);
        mAdapter = new ClubListAdapter(this, null);
        clubListView.setAdapter(mAdapter);
        mEtClubSearch.addTextChangedListener(this);
        JGFloatingDialog.showUploading.show();
        // Initial load with an empty query; the reply reaches success, which fills the adapter.
        http.clubList(this,mApp.user.getId(),"",this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted by ClubChangeInfoActivity after an update; reloads the list with the current search
     * text so the filter is kept.
     */
    public void onEventMainThread(EventBusPublistActivityState event) {
        String mSearchMessage = mEtClubSearch.getText().toString();
        if (TextUtils.isEmpty(mSearchMessage)){
            http.clubList(this,mApp.user.getId(),"",this);
        }
        else {
            http.clubList(this,mApp.user.getId(),mSearchMessage,this);
        }
    }

    /**
     * Same reload, triggered after an EventBusJoin event.
     */
    public void onEventMainThread(EventBusJoin event) {
        String mSearchMessage = mEtClubSearch.getText().toString();
        if (TextUtils.isEmpty(mSearchMessage)){
            http.clubList(this,mApp.user.getId(),"",this);
        }
        else {
            http.clubList(this,mApp.user.getId(),mSearchMessage,this);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_setup_club:
                startActivity(BuildClubActivity.class);
                break;
            case R.id.btn_club_more:
                startActivity(ClubSelectListActivity.class);
                break;
        }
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
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int id, Object o) {
        JGFloatingDialog.showUploading.close();
        // Treats every reply as the club list whatever its id, and replaces the adapter contents.
        mAdapter.setListData((List) o);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Sends a request on every text change, and the replies can arrive in any order.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String query = s.toString();
        http.clubList(this, mApp.user.getId(), query, new HttpCallbackListener() {
            @Override
            public void noNetwork() {
                ClubListActivity.this.noNetwork();
            }

            @Override
            public void unknownError(String e) {
                ClubListActivity.this.unknownError(e);
            }

            @Override
            public void failure(int httpcode, String error) {
                ClubListActivity.this.failure(httpcode, error);
            }

            @Override
            public void success(int httpcode, Object o) {
                // A reply is shown only if its query still matches the field text, so a late reply
                // for an older query cannot overwrite newer results; a stale reply only closes the
                // dialog.
                if (query.equals(mEtClubSearch.getText().toString())) {
                    ClubListActivity.this.success(httpcode, o);
                } else {
                    JGFloatingDialog.showUploading.close();
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
