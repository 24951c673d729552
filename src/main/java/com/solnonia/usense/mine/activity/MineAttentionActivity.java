/*
 * Lists the accounts the current user follows, paged through a pull-to-refresh list. initView
 * starts AsyncUITask, whose onPreExecute wires up the list before the first page is requested.
 * Each code-50 success parses a page, then replaces or appends the adapter data depending on
 * whether nextid was zero, and stores the server's nextId for the next pull-up. Pull-down resets
 * nextid and isPullLast and clears the adapter; pull-up asks for the next page unless the last one
 * has been seen. A Handler message starts an attention call, and its code-24 result removes that
 * row and adjusts mApp.user's attention count.
 */
package com.solnonia.usense.mine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnonia.usense.CusListView;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindMyAttention;
import com.solnonia.usense.dynamic.activity.MyOtherActivity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.AttentionAndFansAdapter;
import com.solnonia.usense.mode.bean.PullListViewUtils;
import com.solnonia.usense.utils.StatisticsEvent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineAttentionActivity extends SimpleTitleActivity implements HttpCallbackListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    private CusListView lvAttentionAndFans;
    private AttentionAndFansAdapter attentionAndFansAdapter;
    private Http http = new Http();
    /**
     * Holds only the most recently received page; the adapter keeps the rows built up across
     * pages.
     */
    private List<FindMyAttention> datas;

    @Override
    public int setContentView() {
        return R.layout.activity_mine_attentionandfans;
    }

    @Override
    protected void initView() {
        super.initView();

        StatisticsEvent.clickAttationList(this);

        lvAttentionAndFans = (CusListView) findViewById(R.id.lv_attentionandfans);
        attentionAndFansAdapter = new AttentionAndFansAdapter(this);

        // Whichever callback arrives for the first request closes this dialog.
        JGFloatingDialog.showUploading.show();
        // execute() runs onPreExecute, and so InitView, on the calling thread before
        // doInBackground starts the request.
        new AsyncUITask().execute();
    }

    private void InitView() {
        setTitle(getResources().getString(R.string.setting_mine_attention));
        lvAttentionAndFans.setOnItemClickListener(MineAttentionActivity.this);
        // Hands the adapter the handler below, which treats a message with what 0 as a follow tap
        // on the row given in arg1.
        attentionAndFansAdapter.setHandler(handler);
        // 上拉加载
        lvAttentionAndFans.setFocusable(false);
        lvAttentionAndFans.setFocusableInTouchMode(true);
        lvAttentionAndFans.setOnRefreshListener(this);
        // BOTH turns on pull-down, which goes to onPullDownToRefresh, and pull-up, which goes to
        // onPullUpToRefresh.
        lvAttentionAndFans.setMode(PullToRefreshBase.Mode.BOTH);
        // 下拉加载
        PullListViewUtils.setPullRefreshState(lvAttentionAndFans, this);
    }

    /**
     * false installs the page as the whole list and sets the adapter on the view; true appends to
     * the rows already shown.
     */
    private void InitData(boolean is) {
        if (!is) {
            attentionAndFansAdapter.setListData(datas);
            lvAttentionAndFans.setAdapter(attentionAndFansAdapter);
            attentionAndFansAdapter.notifyDataSetChanged();
        } else
            attentionAndFansAdapter.addListData(datas);
    }

    class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            // nextid is still 0 at this point, so this asks for the first page.
            http.findMyAttention(MineAttentionActivity.this, nextid, mApp.user.getId(), MineAttentionActivity.this);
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
    public void unknownError(String message) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String reason) {
        JGFloatingDialog.showUploading.close();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(int code, Object response) {
        JGFloatingDialog.showUploading.close();
        switch (code) {
            case 50:

                PullListViewUtils.closeRefresh(lvAttentionAndFans);
                PullListViewUtils.ResetPullRefreshState(lvAttentionAndFans, this);

                JSONObject info = (JSONObject) response;

                try {
                    datas = new Gson().fromJson(info.getString("list"), new TypeToken<List<FindMyAttention>>() {
                    }.getType());
                    // A page shorter than pageSize marks the end. For example, pageSize 20 with 12
                    // items sets isPullLast, so the next pull-up only stops the loading animation.
                    int maxnum = info.getInt("pageSize");
                    if (datas.size() < maxnum) {
                        isPullLast = true;
                    }

                    // nextid still holds the cursor used for this request, because it is
                    // overwritten only afterwards; 0 means first page, so the list is replaced
                    // instead of extended.
                    if (nextid != 0) {
                        InitData(true);
                    } else {
                        InitData(false);
                    }
                    // Read last, so a JSONException on list or pageSize leaves nextid unchanged
                    // and the same page is requested again.
                    nextid = info.getInt("nextId");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 24:
                ((FindMyAttention) attentionAndFansAdapter.getDatas().get(position)).setIsAttention((Integer) response);
                attentionAndFansAdapter.getDatas().remove(position);
                attentionAndFansAdapter.notifyDataSetChanged();

                // A positive response adds one to the user's attention count and zero subtracts
                // one; any other value leaves the count unchanged.
                if (((Integer) response) > 0) {
                    mApp.user.setAttentionNum(mApp.user.getAttentionNum() + 1);
                }
                if (((Integer) response) == 0) {
                    mApp.user.setAttentionNum(mApp.user.getAttentionNum() - 1);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(MineAttentionActivity.this, MyOtherActivity.class);
        // Shifted by one because the pull list's first row is not an adapter item.
        intent.putExtra("userid", attentionAndFansAdapter.getItem(position - 1).getUserId());
        intent.putExtra("isAttention", attentionAndFansAdapter.getItem(position - 1).getIsAttention());
        startActivity(intent);

    }

    /**
     * -100 until the handler stores a tapped row index.
     */
    private int position = -100;
    /**
     * Paging cursor: 0 requests the first page, and afterwards it holds the nextId from the last
     * code-50 response.
     */
    int nextid = 0;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JGFloatingDialog.showUploading.show(MineAttentionActivity.this.getString(R.string.str_new_attation));
            switch (msg.what) {
                case 0:
                    // Kept in a final local so the success callback can set position back to this
                    // row, even if another tap changed the field in between.
                    final int pos = msg.arg1;
                    position = pos;
                    Http http = new Http();
                    // The anonymous listener forwards every result to this activity's own
                    // callbacks, so code 24 is handled in success above.
                    http.attention(MineAttentionActivity.this, attentionAndFansAdapter.getItem(pos).getUserId(), mApp.user.getId(), new HttpCallbackListener() {
                        @Override
                        public void noNetwork() {
                            MineAttentionActivity.this.noNetwork();
                        }

                        @Override
                        public void unknownError(String s) {
                            MineAttentionActivity.this.unknownError(s);
                        }

                        @Override
                        public void failure(int i, String s) {
                            MineAttentionActivity.this.failure(i, s);
                        }

                        @Override
                        public void success(int i, Object o) {
                            position = pos;
                            MineAttentionActivity.this.success(i, o);
                        }
                    });
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Set once a short page arrives and cleared only by pull-down.
     */
    private boolean isPullLast = false;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        nextid = 0;
        isPullLast = false;
        // The adapter is cleared before the request, so the list stays empty until the new first
        // page arrives.
        attentionAndFansAdapter.clearListData();
        lvAttentionAndFans.getLoadingLayoutProxy(true, false).setLoadingDrawable(
                getResources().getDrawable(R.mipmap.refreshing));
        // No request is sent unless there is a user with a non-zero id.
        if (mApp.user != null && mApp.user.getId() != 0)
            http.findMyAttention(this, nextid, mApp.user.getId(), this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        lvAttentionAndFans.getLoadingLayoutProxy(false, true).setLoadingDrawable(
                getResources().getDrawable(R.mipmap.refreshing));
        if (mApp.user != null && mApp.user.getId() != 0) {
            if (!isPullLast)
                http.findMyAttention(this, nextid, mApp.user.getId(), this);
            else {
                // Ends the pull-up at once because no further page exists.
                PullListViewUtils.stopLoad(lvAttentionAndFans, this);
            }

        } else {
            PullListViewUtils.stopLoad(lvAttentionAndFans, this);
        }
    }

}
