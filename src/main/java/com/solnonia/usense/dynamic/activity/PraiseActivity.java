/*
 * Shows the users who liked one post and lets the viewer follow them or open their profile.
 * initView reads the post id from the intent and runs AsyncUITask, which calls InitView and then
 * InitData, so the list view and adapter exist before the adapter is attached and the like list is
 * requested. Server replies arrive in success, keyed by request code: 26 fills the list and 24
 * applies a follow change. The adapter reports row taps through handler, which either sends a
 * follow request or opens the profile screen.
 */
package com.solnonia.usense.dynamic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.widget.ImageView;
import android.widget.ListView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.StarList;
import com.solnonia.usense.dynamic.adapter.DynamicPraiseLvAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EventBusAttention;
import com.solnonia.usense.utils.StatisticsEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞过的人
 */
public class PraiseActivity extends SimpleTitleActivity implements HttpCallbackListener {
    ListView mLvPraise;
    protected ImageView mIvBlack;
    DynamicPraiseLvAdapter mAdapter;
    protected ImageView mTvRight;

    /**
     * Post id from the "tweetId" extra; it stays 0 until initView reads it, and it is sent with
     * the like-list request.
     */
    int TweetId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_praise;
    }

    @Override
    protected void initView() {
        super.initView();
        StatisticsEvent.clickThumbUpList(this);
        TweetId = getIntent().getExtras().getInt("tweetId");
        // InitView runs inside doInBackground and InitData in onPostExecute, so the list view and
        // adapter are created before InitData attaches and fills them.
        new AsyncUITask().execute();
    }

    public void InitView() {
        mLvPraise = (ListView) findViewById(R.id.praise_lv);
        mAdapter = new DynamicPraiseLvAdapter(this);
        // With the handler set, row taps from the adapter arrive as message 1 (follow) or message
        // 2 (open profile).
        mAdapter.setHandler(handler);
    }

    public void InitData() {
        setTitle(getString(R.string.str_zan_list));
        mIvBlack = (ImageView) findViewById(R.id.iv_black);
        mTvRight = (ImageView) findViewById(R.id.iv_right);
        mLvPraise.setAdapter(mAdapter);
        mIvBlack.setOnClickListener(this);
        // The loading dialog stays up until success with code 26, or one of the error callbacks,
        // closes it.
        JGFloatingDialog.showUploading.show(getResources().getString(R.string.str_data_loading));
        Http http = new Http();
        // This activity is the listener, so the like list comes back through success with code 26,
        // and errors come through the methods below.
        http.starList(this, TweetId, 0, mApp.user.getId(), this);
    }


    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getString(R.string.error_mowork));
    }

    @Override
    public void unknownError(String s) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int i, String s) {
        JGFloatingDialog.showUploading.close();
    }

    /**
     * Row index for the follow reply. Each request's listener sets it to its own row before the
     * reply for code 24 reads it back.
     */
    private int followPosition = 0;

    @Override
    public void success(int i, Object o) {
        switch (i) {
            // Code 26 is the like-list reply: o is a StarList, and its rows replace the adapter's
            // data.
            case 26:
                JGFloatingDialog.showUploading.close();
                StarList starList = (StarList) o;
                mAdapter.setListData(starList.getList());
                break;
            case 24:
                // o is the new follow state as an Integer. The row at followPosition gets it
                // first, then that row's user id is posted on EventBus together with the state.
                mAdapter.setFocuseState(followPosition, (Integer) o);
                int userID = mAdapter.getItem(followPosition).getUserId();
                EventBus.getDefault().post(new EventBusAttention(userID, (Integer) o));
                // The same user can sit on more than one row, so every row with userID gets the
                // new state; with that user at rows 0 and 3, both are updated. All rows are then
                // copied into a new list and handed back to the adapter so it redraws.
                List<StarList.ListEntity> list = new ArrayList<>();
                for (int j = 0; j < mAdapter.getCount(); j++) {
                    if (userID == mAdapter.getItem(j).getUserId()) {
                        mAdapter.getItem(j).setIsAttention((Integer) o);
                    }
                    list.add(mAdapter.getItem(j));
                }
                mAdapter.setListData(list);
                break;
        }

    }

    class AsyncUITask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            PraiseActivity.this.InitView();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            PraiseActivity.this.InitData();
        }
    }
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1: arg1 is the tapped row. It is kept in followPosition for the reply, then the
                // follow request is sent.
                case 1:
                    final int pos = msg.arg1;
                    followPosition = pos;
                    Http http = new Http();
                    // Follows the tapped row's user on behalf of the current user. Error callbacks
                    // are forwarded to the activity's own handlers, so the dialog closes the same
                    // way as for the list request.
                    http.attention(PraiseActivity.this, mAdapter.getItem(pos).getUserId(), mApp.user.getId(), new HttpCallbackListener() {
                        @Override
                        public void noNetwork() {
                            PraiseActivity.this.noNetwork();
                        }

                        @Override
                        public void unknownError(String s) {
                            PraiseActivity.this.unknownError(s);
                        }

                        @Override
                        public void failure(int i, String s) {
                            PraiseActivity.this.failure(i, s);
                        }

                        @Override
                        public void success(int i, Object o) {
                            followPosition = pos;
                            PraiseActivity.this.success(i, o);
                        }
                    });
                    break;
                // Message 2: arg1 is the tapped row. MyOtherActivity opens with that row's user id
                // and its current follow state.
                case 2:
                    Intent intent = new Intent();
                    intent.putExtra("userid", mAdapter.getItem(msg.arg1).getUserId());
                    intent.putExtra("isAttention", mAdapter.getItem(msg.arg1).getIsAttention());
                    intent.setClass(PraiseActivity.this, MyOtherActivity.class);
                    startActivity(intent);
                    break;

            }
        }
    };


}
