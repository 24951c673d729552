/*
 * Lists the users who follow the signed-in user in a paged pull-to-refresh list, and lets each row
 * be followed or unfollowed. Opening the screen wires the list in AsyncUITask.onPreExecute and
 * then asks for the first page. Pull-down goes back to the first page and pull-up asks for the
 * next one. Every page reply reaches success with request code 51, which replaces or appends rows
 * and stores the server's next cursor. A follow toggle starts in the adapter, which posts to
 * handler, and its reply comes back as request code 24, updating that row and the user's follow
 * count.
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

public class MineFansActivity extends SimpleTitleActivity implements PullToRefreshBase.OnRefreshListener2, HttpCallbackListener, AdapterView.OnItemClickListener {

    private CusListView lvAttentionAndFans;
    /**
     * Shared client for first-page loads; the pull-up and follow paths each create their own Http.
     */
    private Http http = new Http();

    private AttentionAndFansAdapter attentionAndFansAdapter;
    private List<FindMyAttention> datas;

    /**
     * Paging cursor: 0 asks for the first page and also makes success replace the rows instead of
     * appending; after each page it holds the nextId the server returned.
     */
    private int nextid = 0;
    /**
     * Set once a page comes back shorter than the server's page size; while true, pull-up stops at
     * once without sending a request.
     */
    private boolean isPullLast = false;


    @Override
    public int setContentView() {
        return R.layout.activity_mine_attentionandfans;
    }

    @Override
    protected void initView() {
        super.initView();
        StatisticsEvent.clickFansList(this);
        lvAttentionAndFans = (CusListView) findViewById(R.id.lv_attentionandfans);
        attentionAndFansAdapter = new AttentionAndFansAdapter(this);
        // The task's onPreExecute wires the list before its background step requests the first
        // page, so listeners and the adapter's handler are in place when replies arrive.
        new AsyncUITask().execute();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets paging and clears the rows before asking again, so the reply, seen with nextid 0,
        // replaces the list instead of being appended to stale rows.
        nextid = 0;
        isPullLast = false;
        attentionAndFansAdapter.clearListData();
        lvAttentionAndFans.getLoadingLayoutProxy(true, false).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        // No request is sent unless there is a signed-in user with a non-zero id.
        if (mApp.user != null && mApp.user.getId() != 0)
            {
                http.findFunsByUserId(this, nextid, mApp.user.getId(), this);
            }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        lvAttentionAndFans.getLoadingLayoutProxy(false, true).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        // Ends the pull at once when there is no user or the last page has already arrived.
        if (mApp.user == null || mApp.user.getId() == 0 || isPullLast)
            {
                PullListViewUtils.stopLoad(lvAttentionAndFans, this);
                return;
            }
        Http http = new Http();
        // Sends the current cursor and then bumps it; the reply later overwrites nextid with the
        // server's nextId. Because the counter is non-zero by then, the page is appended. Example:
        // nextid 0 sends 0 and becomes 1, so the reply is added to the rows already shown.
        http.findFunsByUserId(this, nextid++, mApp.user.getId(), this);

    }

    private void InitView() {
        setTitle(getResources().getString(R.string.setting_mine_fans));

        // Row clicks open the tapped user's page, and the adapter gets handler so its follow
        // buttons can post message 0 with the row index in arg1.
        lvAttentionAndFans.setOnItemClickListener(this);
        attentionAndFansAdapter.setHandler(handler);
        lvAttentionAndFans.setFocusable(false);
        lvAttentionAndFans.setFocusableInTouchMode(true);

        lvAttentionAndFans.setOnRefreshListener(this);
        // BOTH enables pull-down refresh as well as pull-up load-more.
        lvAttentionAndFans.setMode(PullToRefreshBase.Mode.BOTH);
        PullListViewUtils.setPullRefreshState(lvAttentionAndFans, this);
    }

    /**
     * With isAdd false, datas becomes the whole list and the adapter is attached to the list view,
     * which happens only here; with isAdd true, datas is appended to the rows already shown.
     */
    private void InitData(boolean isAdd) {
        if (!isAdd)
            {
                attentionAndFansAdapter.setListData(datas);
                lvAttentionAndFans.setAdapter(attentionAndFansAdapter);
                attentionAndFansAdapter.notifyDataSetChanged();
            }
        else
            {
                attentionAndFansAdapter.addListData(datas);
            }
    }


    class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            InitView();
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs after onPreExecute has wired the list and asks for page nextid, which is 0 on
            // first open; the reply is handled in success.
            http.findFunsByUserId(MineFansActivity.this, nextid, mApp.user.getId(), MineFansActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    @Override
    public void noNetwork() {
        // Failures only close the loading dialog; the rows and paging state stay as they were.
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

    /**
     * Row index for the follow reply. Each request's listener sets it to its own row before the
     * follow reply updates that row. -100 means no toggle has happened yet.
     */
    int position = -100;

    @Override
    public void success(int requestCode, Object result) {
        // Closes the dialog that the follow path opened, then dispatches on the request code.
        JGFloatingDialog.showUploading.close();
        switch (requestCode)
        {
            case 51:
                // The refresh indicator is closed before parsing, so it resets even if the JSON is
                // malformed.
                PullListViewUtils.closeRefresh(lvAttentionAndFans);
                PullListViewUtils.ResetPullRefreshState(lvAttentionAndFans, this);

                JSONObject json = (JSONObject) result;
                try
                {
                    datas = new Gson().fromJson(json.getString("list"), new TypeToken<List<FindMyAttention>>() {
                    }.getType());
                    int pageSiz = json.getInt("pageSize");
                    // A short page marks the end: with pageSize 20 and 12 items, isPullLast
                    // becomes true. An empty list does the same whenever pageSize is positive.
                    if (datas.size() < pageSiz)
                        {
                            isPullLast = true;
                        }
                    // nextid still holds the request's cursor, or its bumped value after a
                    // pull-up, so 0 means a first page that replaces the list.
                    if (nextid != 0)
                        {
                            InitData(true);
                        }
                    else
                        {
                            InitData(false);
                        }

                    // Stored last, so a reply missing nextId leaves the cursor unchanged even
                    // though the rows were already updated.
                    nextid = json.getInt("nextId");

                } catch (JSONException e)
                {
                    // A parse error is only printed; the refresh indicator was already reset
                    // above.
                    e.printStackTrace();
                }

                break;
            case 24:   //关注或取消关注结果
                // Updates the row saved in position by the request's listener.
                attentionAndFansAdapter.getDatas().get(position).setIsAttention((Integer) result);
                attentionAndFansAdapter.notifyDataSetChanged();
                // The reply is an Integer. A positive value counts as a new follow and raises the
                // user's follow count by one, and 0 lowers it by one. A negative value changes
                // neither count, though the row still takes that value.
                if ((Integer) result > 0)
                    {
                        mApp.user.setAttentionNum(mApp.user.getAttentionNum() + 1);
                    }
                if ((Integer) result == 0)
                    {
                        mApp.user.setAttentionNum(mApp.user.getAttentionNum() - 1);
                    }

                break;
        }

    }

    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is shown for any message before the switch; the follow request's
            // callbacks close it through the activity's handlers.
            JGFloatingDialog.showUploading.show(getString(R.string.str_new_attation));
            switch (msg.what)
            {
                case 0:
                    // arg1 carries the adapter row whose follow button was pressed.
                    final int pos = msg.arg1;
                    position = pos;
                    Http http = new Http();
                    // Follows or unfollows the row's user on behalf of the signed-in user, and
                    // each callback forwards to the activity's own handler of the same name.
                    http.attention(MineFansActivity.this, attentionAndFansAdapter.getItem(pos).getUserId(), mApp.user.getId(),
                            new HttpCallbackListener() {
                                @Override
                                public void noNetwork() {
                                    MineFansActivity.this.noNetwork();
                                }

                                @Override
                                public void unknownError(String s) {
                                    MineFansActivity.this.unknownError(s);
                                }

                                @Override
                                public void failure(int i, String s) {
                                    MineFansActivity.this.failure(i, s);
                                }

                                @Override
                                public void success(int i, Object o) {
                                    // Sets position back to this request's row just before success
                                    // reads it, so a tap on another row in between cannot redirect
                                    // this reply.
                                    position = pos;
                                    MineFansActivity.this.success(i, o);
                                }
                            });
                    break;
                default:
                    break;
            }


        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MyOtherActivity.class);
        // The clicked position is one ahead of the adapter's index, hence position - 1 for both
        // extras.
        intent.putExtra("userid", attentionAndFansAdapter.getItem(position - 1).getUserId());
        intent.putExtra("isAttention", attentionAndFansAdapter.getItem(position - 1).getIsAttention());
        startActivity(intent);

    }
}
