/*
 * Shows the signed-in user's system notices in a pull-to-refresh list, loads them a page at a
 * time, and opens a different screen for each notice type when a row is tapped. onCreateView
 * registers with EventBus and starts AsyncUITask, which builds the list in onPreExecute and
 * attaches the adapter in onPostExecute, both on the UI thread. Every request goes through
 * Http.SyStemMsg with nextid as the page cursor. A successful reply with code 54 either replaces
 * or appends the rows, stores the next cursor and sets isPullLast once a short page arrives.
 * Pull-down resets both fields. The EventBus registration made in onCreateView is undone in
 * onDestroy.
 */
package com.solnonia.usense.dynamic.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.velbetia.android.util.JGLog;
import cn.velbetia.android.widget.JGFloatingDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnonia.usense.CusListView;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.activityclubactivities.CADynamicActivity;
import com.solnonia.usense.data.bean.SystemMsg;
import com.solnonia.usense.dynamic.activity.ActiveActivity;
import com.solnonia.usense.dynamic.activity.NoticeDetailsActivity;
import com.solnonia.usense.dynamic.adapter.MessageNoticeAdapter;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EvenBusNoticeType;
import com.solnonia.usense.mode.bean.EventBusUnMsg;
import com.solnonia.usense.mode.bean.PullListViewUtils;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.wabview.WabViewActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageNoticeFragment extends BaseFragment implements HttpCallbackListener, PullToRefreshBase.OnRefreshListener2, AdapterView.OnItemClickListener {
    View view;
    CusListView mLvNotice;
    MessageNoticeAdapter mAdapter;

    /**
     * Page cursor sent with each request. While it is 0, success replaces the adapter data;
     * otherwise success appends. After each parsed page it takes the server's "nextId".
     */
    private int nextid = 0;
    /**
     * Set true when a page holds fewer items than "pageSize". It then blocks pull-up requests
     * until a pull-down resets it.
     */
    private boolean isPullLast = false;
    private static final String TAG ="MyMessageNoticeFragment";


    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notice, null);
        EventBus.getDefault().register(this);
        new AsyncUITask().execute();
        return view;
    }

    /**
     * EventBus delivers this on the main thread, and only position 2 triggers a load. The request
     * uses the current nextid, so after earlier pages it fetches and appends the next page rather
     * than reloading the first one.
     */
    public void onEventMainThread(EvenBusNoticeType data){
        if(data.getPosition()==2) {
            JGFloatingDialog.showUploading.show(getString(R.string.str_in_course_of_get_data));
            Http http = new Http();
            http.SyStemMsg(mAct, nextid, ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 点击消息通知回复或是去看活动具体信息
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter rows are read at position - 1 because the list's click positions run one ahead
        // of the adapter's indices.
        Intent intent = new Intent();
        JGLog.d(TAG, "SystemMsg=" + mAdapter.getItem(position - 1).toString());
        // Types 22, 23 and 24 show a fixed string in NoticeDetailsActivity, and 21 opens
        // ActiveActivity with the source id. Type 4 goes to a web page or to the notice text.
        // Types 30 and 31 open club screens by a numeric extra. Any other type does nothing.
        switch (mAdapter.getItem(position - 1).getType()) {
            case 21:
                intent.putExtra("id", mAdapter.getItem(position - 1).getSourceId());
                intent.setClass(mAct, ActiveActivity.class);
                startActivity(intent);
                break;
            case 22:
                intent.putExtra("time", mAdapter.getItem(position - 1).getFriendlyTime());
                intent.putExtra("content", getString(R.string.str_notice_system_report_result));
                intent.setClass(mAct, NoticeDetailsActivity.class);
                startActivity(intent);
                break;
            case 4 :
                // A non-empty url takes precedence over content. If both are null or empty, the
                // tap opens nothing.
                if(mAdapter.getItem(position - 1).getUrl()!=null  && !mAdapter.getItem(position - 1).getUrl().isEmpty()) {
                    intent.putExtra("id", mAdapter.getItem(position - 1).getUserId());
                    intent.putExtra("url", mAdapter.getItem(position - 1).getUrl());
                    intent.setClass(mAct, WabViewActivity.class);
                    startActivity(intent);
                } else if(mAdapter.getItem(position - 1).getContent()!=null && !mAdapter.getItem(position - 1).getContent().isEmpty()) {
                    intent.putExtra("time", mAdapter.getItem(position - 1).getFriendlyTime());
                    intent.putExtra("content", mAdapter.getItem(position - 1).getContent());
                    intent.putExtra("title", mAdapter.getItem(position - 1).getTitle());
                    intent.setClass(mAct, NoticeDetailsActivity.class);
                    startActivity(intent);
                }
                break;

            case 23:
                intent.putExtra("time", mAdapter.getItem(position - 1).getFriendlyTime());
                intent.putExtra("content", getString(R.string.str_notice_system_delete_result));
                intent.setClass(mAct, NoticeDetailsActivity.class);
                startActivity(intent);
                break;
            case 24:
                intent.putExtra("time", mAdapter.getItem(position - 1).getFriendlyTime());
                intent.putExtra("content", getString(R.string.str_notice_system_toreply));
                intent.setClass(mAct, NoticeDetailsActivity.class);
                startActivity(intent);
                break;
            case 30:
                // parseInt needs the extra to hold a decimal integer, otherwise it throws
                // NumberFormatException. The same holds for case 31.
                StartIntentUtils.startActivityToDetailsClubActivity(mAct,Integer.parseInt(mAdapter.getItem(position - 1).getExtra()));
                break;
            case 31:
                StartIntentUtils.startCAActivityDetails(mAct,Integer.parseInt(mAdapter.getItem(position - 1).getExtra()));
                break;
            case 32:
                startActivity(CADynamicActivity.class);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting the cursor before the request makes success treat the reply as a first page
        // and replace the list. Clearing the adapter empties the screen right away.
        nextid = 0;
        isPullLast=false;
        mAdapter.clearListData();
        mLvNotice.getLoadingLayoutProxy(true,false).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        // Without a user whose id is non-zero, no request is sent.
        if (((SimpleTitleActivity) mAct).mApp.user != null && ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
            Http http = new Http();
            http.SyStemMsg(mAct, nextid, ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        mLvNotice.getLoadingLayoutProxy(false,true).setLoadingDrawable(getResources().getDrawable(R.mipmap.refreshing));
        // Another page is asked for only while isPullLast is false. Otherwise stopLoad ends the
        // pull-up indicator at once.
        if (((SimpleTitleActivity) mAct).mApp.user != null && ((SimpleTitleActivity) mAct).mApp.user.getId() != 0 && !isPullLast) {
            Http http = new Http();
            http.SyStemMsg(mAct, nextid, ((SimpleTitleActivity) mAct).mApp.user.getId(), this);
        } else {
            PullListViewUtils.stopLoad(mLvNotice, getActivity());
        }
    }

    /**
     * Called from AsyncUITask.onPreExecute. The adapter is created here but attached only in
     * onPostExecute.
     */
    public void InitView() {
        mLvNotice = (CusListView) view.findViewById(R.id.lv_notice);
        mAdapter = new MessageNoticeAdapter(getActivity());
        mLvNotice.setOnItemClickListener(this);
        mLvNotice.setFocusable(false);
        mLvNotice.setFocusableInTouchMode(true);
        mLvNotice.setOnRefreshListener(this);
        PullListViewUtils.setPullRefreshState(mLvNotice, getActivity());
    }

    @Override
    public void noNetwork() {
        // Each failure path closes the progress dialog and the pull refresh; paging state and
        // list contents are left as they were.
        JGFloatingDialog.showUploading.close();
        PullListViewUtils.closeRefresh(mLvNotice);

    }

    @Override
    public void unknownError(String tip) {
        JGFloatingDialog.showUploading.close();
        PullListViewUtils.closeRefresh(mLvNotice);

    }

    @Override
    public void failure(int reqCode, String str) {
        JGFloatingDialog.showUploading.close();
        PullListViewUtils.closeRefresh(mLvNotice);

    }

    @Override
    public void success(int reqCode, Object data) {
        JGFloatingDialog.showUploading.close();
        // Only request code 54 is handled. Other codes just close the dialog.
        switch (reqCode) {
            case 54:
                PullListViewUtils.closeRefresh(mLvNotice);
                PullListViewUtils.ResetPullRefreshState(mLvNotice, getActivity());
                JSONObject json = (JSONObject) data;
                try {
                    // The "list" field is read as a JSON string and turned into SystemMsg objects
                    // by Gson.
                    List<SystemMsg> mList = new Gson().fromJson(json.getString("list"), new TypeToken<List<SystemMsg>>() {
                    }.getType());
                    int size = json.getInt("pageSize");
                    // For example, with pageSize 20 and 13 items returned, this is the last page,
                    // so isPullLast becomes true.
                    if (mList.size() < size) {
                        isPullLast = true;
                    }
                    // nextid still holds the cursor this request was sent with, so 0 here means a
                    // first page.
                    if (nextid != 0) {
                        mAdapter.addListData(mList);
                    } else {
                        mAdapter.setListData(mList);
                    }
                    // The cursor is updated only after the replace-or-append choice, which depends
                    // on its old value.
                    nextid = json.getInt("nextId");
                    EventBus.getDefault().post(new EventBusUnMsg(0));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * doInBackground does no work. The task only places InitView before setAdapter, both running
     * on the UI thread.
     */
    public class AsyncUITask extends AsyncTask<String, String, String> {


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
            mLvNotice.setAdapter(mAdapter);
        }
    }
}
