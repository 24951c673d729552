/*
 * Lets the user find and follow other users. When the screen opens it shows recommended users
 * (reply code 29). Typing in the box searches by name (code 28) and swaps the list's adapter.
 * Clearing the box puts back the cached recommendation list. Adapters send row taps to the
 * handler: what 0 or 1 sends a follow request (reply code 24), and what 2 opens that user's page.
 * Each follow result is posted as an EventBusAttention, which this screen also receives to refresh
 * its rows. Whichever adapter lvRecommend is showing decides which list a row index points into.
 */
package com.solnonia.usense.dynamic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindUserByName;
import com.solnonia.usense.data.bean.RecommendUser;
import com.solnonia.usense.dynamic.adapter.DynamicSearchLvAdapter;
import com.solnonia.usense.dynamic.adapter.SecrchUserAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.EventBusMineDatas;
import com.solnonia.usense.mode.bean.EventBusAttention;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新关注页面
 *
 */
public class AddAttentionActivity extends SimpleTitleActivity implements HttpCallbackListener, TextWatcher {

    SecrchUserAdapter mRecommendAdapter;//推荐用户的适配器
    DynamicSearchLvAdapter mSearchAdapter;//搜索结果的适配器
    ListView lvRecommend;//显示推荐用户或搜索结果的listview
    EditText etSecrch;//搜索框对象
    TextView mTvSearchResult;
    TextView mTvNoData;

    /**
     * This holds the row of the most recent follow request. -100 means no follow has been sent
     * yet.
     */
    int position = -100;
    boolean isSearchState = false;//搜索结果的状态

    /**
     * 处理列表项的关注点击（推荐用户或搜索结果）以及打开用户详情
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is opened only for the two follow cases. It is closed by
            // whichever of success, noNetwork, unknownError or failure runs next.
            if (msg.what == 0 || msg.what == 1) {
                JGFloatingDialog.showUploading.show(getString(R.string.str_new_attation));
            }
            switch (msg.what) {
                case 0://是用户推荐部分
                case 1://是搜索结果部分
                    // arg1 carries the tapped row. A what of 1 means the row belongs to the search
                    // adapter, and a what of 0 means the recommendation adapter.
                    final int pos = msg.arg1;
                    final boolean search = msg.what == 1;
                    isSearchState = search;
                    position = pos;
                    Http http = new Http();
                    // The tapped user's id comes from getId for search rows and from getUserId for
                    // recommended rows. It is sent together with the signed-in user's id.
                    http.attention(AddAttentionActivity.this, search ? mSearchAdapter.getItem(pos).getId() : mRecommendAdapter.getItem(pos).getUserId(), mApp.user.getId(),
                            new HttpCallbackListener() {
                                @Override
                                public void noNetwork() {
                                    AddAttentionActivity.this.noNetwork();
                                }

                                @Override
                                public void unknownError(String s) {
                                    AddAttentionActivity.this.unknownError(s);
                                }

                                @Override
                                public void failure(int i, String s) {
                                    AddAttentionActivity.this.failure(i, s);
                                }

                                @Override
                                public void success(int i, Object o) {
                                    // A second tap may overwrite position and isSearchState before
                                    // this reply arrives. Restoring them from the captured pos and
                                    // search values makes success (case 24) update the row this
                                    // request was made for.
                                    position = pos;
                                    isSearchState = search;
                                    AddAttentionActivity.this.success(i, o);
                                }
                            });
                    break;
                // The tapped row's user id and follow flag go to MyOtherActivity. Row 3, for
                // example, is read from whichever adapter the list is showing.
                case 2:
                    position = msg.arg1;
                    Intent intent = new Intent();
                    // Unless the search adapter is on screen, the recommended list is, so the row
                    // index refers to mRecommendAdapter.
                    if (mSearchAdapter == null || lvRecommend.getAdapter() != mSearchAdapter) {
                        intent.putExtra("userid", mRecommendAdapter.getItem(position).getUserId());
                        intent.putExtra("isAttention", mRecommendAdapter.getItem(position).getIsAttention());
                    } else {
                        intent.putExtra("userid", mSearchAdapter.getItem(position).getId());
                        intent.putExtra("isAttention", mSearchAdapter.getItem(position).getIsAttention());
                    }
                    intent.setClass(AddAttentionActivity.this, MyOtherActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    List<RecommendUser> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public int setContentView() {
        return R.layout.activity_add_attention;
    }

    @Override
    protected void initView() {
        super.initView();


        // Registration happens before the views are set up, so events that arrive once the lists
        // exist are delivered. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // The task's only work is calling InitView from onPreExecute on the main thread.
        // doInBackground does nothing.
        new AsyncUITask().execute();
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * onPreExecute is the only place InitView runs. The other two steps do no work.
     */
    class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String s) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int i, String s)  {
        JGFloatingDialog.showUploading.close();
    }


    /**
     * Runs for every EventBusAttention, including those this screen posts in success. It updates
     * the matching row's follow state, then hands the same items back to the adapter to refresh
     * the list. As in case 2, the adapter is picked by which one the list is showing.
     */
    public void onEventMainThread(EventBusAttention event) {
        if (mSearchAdapter == null || lvRecommend.getAdapter() != mSearchAdapter) {
            List<RecommendUser> list = new ArrayList<RecommendUser>();
            for (int j = 0; j < mRecommendAdapter.getCount(); j++) {
                if (event.getUserid() == mRecommendAdapter.getItem(j).getUserId()) {
                    mRecommendAdapter.getItem(j).setIsAttention(event.getType());
                }
                // Every row is copied, matched or not, so setListData gets the whole list in the
                // same order.
                list.add(mRecommendAdapter.getItem(j));
            }
            mRecommendAdapter.setListData(list);
        } else {
            List<FindUserByName> list = new ArrayList<FindUserByName>();
            for (int j = 0; j < mSearchAdapter.getCount(); j++) {
                if (event.getUserid() == mSearchAdapter.getItem(j).getId()) {
                    mSearchAdapter.getItem(j).setIsAttention(event.getType());
                }
                list.add(mSearchAdapter.getItem(j));
            }
            mSearchAdapter.setListData(list);
        }
    }


    @Override
    public void success(int i, Object o)  {
        // The dialog is closed for every reply code before the reply is handled.
        JGFloatingDialog.showUploading.close();
        switch (i) {
            case 28://根据name搜索
                // A search reply that arrives after the box has been emptied is dropped, so the
                // recommendation list stays on screen.
                if (TextUtils.isEmpty(etSecrch.getText().toString())) {
                    break;
                }
                // The search adapter is created on the first search result and reused for later
                // ones.
                if (mSearchAdapter == null) {
                    mSearchAdapter = new DynamicSearchLvAdapter(this);
                    mSearchAdapter.setHandler(handler);
                }
                lvRecommend.setAdapter(mSearchAdapter);
                List<FindUserByName> mList = (List<FindUserByName>) o;
                // The no-data label shows only when the search returned zero users.
                if(mList.size()==0){
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                }
                mSearchAdapter.setListData((List<FindUserByName>) o);
                mTvSearchResult.setText(getResources().getString(R.string.str_search_result));
                break;
            case 24://关注
                // isSearchState and position were set by the follow request's own listener just
                // before this call.
                if (!isSearchState) {
                    // o is the new follow state as an Integer. It updates the row, and the same
                    // value goes into the broadcast event.
                    mRecommendAdapter.setFocuseState(position, (Integer) o);
                    EventBus.getDefault().post(new EventBusAttention(mRecommendAdapter.getItem(position).getUserId(), (Integer) o));
                    EventBus.getDefault().post(new EventBusMineDatas(6));
                } else {
                    mSearchAdapter.setFocuseState(position, (Integer) o);
                    int userid = mSearchAdapter.getItem(position).getId();
                    EventBus.getDefault().post(new EventBusAttention(userid, (Integer) o));
                    EventBus.getDefault().post(new EventBusMineDatas(6));
                    // The new state is also written into the cached recommendation list by user
                    // id. This keeps that list current when the box is cleared and it is shown
                    // again.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getUserId() == userid)
                            list.get(j).setIsAttention((Integer) o);
                    }
                }
                break;
            case 29://推荐用户
                // A new adapter replaces any earlier one each time the recommendation reply
                // arrives.
                mRecommendAdapter = new SecrchUserAdapter(this);
                mRecommendAdapter.setHandler(handler);
                lvRecommend.setAdapter(mRecommendAdapter);
                // The reply list is kept in the field so that afterTextChanged can show it again.
                list = (List<RecommendUser>) o;
                if(list.size()==0){
                    mTvNoData.setVisibility(View.VISIBLE);
                } else {
                    mTvNoData.setVisibility(View.GONE);
                }
                Log.e("=-===","==========="+list.toString());
                mRecommendAdapter.setListData(list);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty box brings back the recommendation view without a request. This runs after each
        // edit.
        if (s.length() == 0) {
            if (mRecommendAdapter == null) {
                mRecommendAdapter = new SecrchUserAdapter(this);
                mRecommendAdapter.setHandler(handler);
            }
            lvRecommend.setAdapter(mRecommendAdapter);
            // list is created empty in InitView. It stays empty until the code 29 reply replaces
            // it, so the no-data label shows before then.
            if(list.size()==0){
                mTvNoData.setVisibility(View.VISIBLE);
            } else {
                mTvNoData.setVisibility(View.GONE);
            }
            mRecommendAdapter.setListData(list);
            mTvSearchResult.setText(getResources().getString(R.string.str_recomuser));
        } else {
            // Each non-empty edit sends its own search request, so several can be in flight at
            // once.
            Http http = new Http();
            final String query = s.toString();
            http.findUserByName(this, query, mApp.user.getId(),
                    1, new HttpCallbackListener() {
                        @Override
                        public void noNetwork() {
                            AddAttentionActivity.this.noNetwork();
                        }

                        @Override
                        public void unknownError(String e) {
                            AddAttentionActivity.this.unknownError(e);
                        }

                        @Override
                        public void failure(int httpcode, String error) {
                            AddAttentionActivity.this.failure(httpcode, error);
                        }

                        @Override
                        public void success(int httpcode, Object o) {
                            // The reply is used only if the box still holds the text it was made
                            // for. For example, typing "a" then "ab" sends two requests, and a
                            // late reply for "a" is dropped while the box reads "ab".
                            if (query.equals(etSecrch.getText().toString())) {
                                AddAttentionActivity.this.success(httpcode, o);
                            } else {
                                JGFloatingDialog.showUploading.close();
                            }
                        }
                    });
        }
    }

    /**
     * This must run before any callback uses the views or list. It binds the views, creates the
     * empty list, attaches the text watcher, and asks for recommended users, whose reply arrives
     * in success as code 29.
     */
    public void InitView() {
        setTitle(getString(R.string.str_add_attation));
        list = new ArrayList<RecommendUser>();

        etSecrch = (EditText) findViewById(R.id.et_secrch);
        lvRecommend = (ListView) findViewById(R.id.lv_search_result);
        mTvSearchResult = (TextView) findViewById(R.id.tv_search_result);
        mTvSearchResult.setText(getResources().getString(R.string.str_recomuser));
        mTvNoData= (TextView) findViewById(R.id.tv_nodata);
        etSecrch.addTextChangedListener(this);
        Http http = new Http();
        // The signed-in user's gender and id, plus the str_no_location text, are the request's
        // arguments. This activity receives the reply.
        http.recommendUser(this, mApp.user.getGender(), mApp.user.getId(),
               getResources().getString(R.string.str_no_location), this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled here.
        switch (v.getId()) {
            case R.id.iv_black:
                finish();
                break;
            default:
                break;
        }
    }



}
