/*
 * Lists the signed-in user's likes and replies page by page in a pull-to-refresh list.
 * onCreateView registers for EventBus and starts a task whose onPostExecute builds the view and
 * then asks for the first page, so setup runs on the main thread after the view is returned.
 * Pull-down resets the nextId cursor and reloads. Pull-up asks for the page after nextId until a
 * short page marks the end, and success merges each page into the adapter. Tapping a row opens its
 * detail through the handler.
 */
package com.solnonia.usense.dynamic.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnonia.usense.CusListView;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.StarAndReplyList;
import com.solnonia.usense.dynamic.activity.ComAndDetailActivity;
import com.solnonia.usense.dynamic.adapter.MessageActiveAdapter;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EvenBusNoticeType;
import com.solnonia.usense.mode.bean.EventBusUnMsg;
import com.solnonia.usense.mode.bean.PullListViewUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动
 * 
 * 
 */
public class MyMessageActiveFragment extends BaseFragment implements
		HttpCallbackListener, PullToRefreshBase.OnRefreshListener2 {

	CusListView mLvActive;
	MessageActiveAdapter mAdapter;

	View view;

	/**
	 * Paging cursor sent with each request; 0 means the first page, and after every page it takes
	 * the nextId the server returns.
	 */
	private int nextId = 0;
	/**
	 * Set once a page comes back shorter than its page size; while it is true, pull-up stops
	 * loading instead of sending a request.
	 */
	private boolean isPullLast = false;
	List<String> list;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_active, null);
		EventBus.getDefault().register(this);
		new AsyncUITask().execute();
		return view;
	}

	public void onEventMainThread(EvenBusNoticeType event) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The cursor and end flag are reset and the adapter cleared before the request, so the
		// first-page response replaces the list rather than appending to it.
		nextId = 0;
		isPullLast = false;
		mAdapter.clearListData();
		mLvActive.getLoadingLayoutProxy(true, false).setLoadingDrawable(
				getResources().getDrawable(R.mipmap.refreshing));
		if (((SimpleTitleActivity) mAct).mApp.user != null
				&& ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
			Http http = new Http();
			http.starAndReplyList(mAct,
					((SimpleTitleActivity) mAct).mApp.user.getId(), nextId,
					this);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		mLvActive.getLoadingLayoutProxy(false, true).setLoadingDrawable(
				getResources().getDrawable(R.mipmap.refreshing));
		if (((SimpleTitleActivity) mAct).mApp.user != null
				&& ((SimpleTitleActivity) mAct).mApp.user.getId() != 0
				&& !isPullLast) {
			Http http = new Http();
			http.starAndReplyList(mAct,
					((SimpleTitleActivity) mAct).mApp.user.getId(), nextId,
					this);
		} else {
			// Reached when there is no signed-in user or the last page has already loaded; the
			// pull-up indicator is stopped without a request.
			PullListViewUtils.stopLoad(mLvActive, getActivity());
		}
	}

	public void initView() {
		mLvActive = (CusListView) view.findViewById(R.id.lv_active);
		mAdapter = new MessageActiveAdapter(getActivity());
		mAdapter.setHandler(handler);
		mLvActive.setFocusable(false);
		mLvActive.setFocusableInTouchMode(true);
		mLvActive.setOnRefreshListener(this);
		PullListViewUtils.setPullRefreshState(mLvActive, getActivity());
		mLvActive.setAdapter(mAdapter);
		mAdapter.setHandler(handler);
	}

	public void InitData() {
		// Like the pull handlers, this checks mApp.user before reading its id.
		if (((SimpleTitleActivity) mAct).mApp.user == null) {
			return;
		}
		// The loading dialog shown here is closed in each of the four callbacks.
		JGFloatingDialog.showUploading.show(getResources().getString(
				R.string.str_data_loading));
		Http http = new Http();
		http.starAndReplyList(mAct,
				((SimpleTitleActivity) mAct).mApp.user.getId(), nextId, this);
	}

	@Override
	public void noNetwork() {
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(mLvActive);
		PullListViewUtils.ResetPullRefreshState(mLvActive, getActivity());
		JGToast.showToast(getResources().getString(R.string.str_nonetwork));
	}

	@Override
	public void unknownError(String code) {
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(mLvActive);
		PullListViewUtils.ResetPullRefreshState(mLvActive, getActivity());
		JGToast.showToast(code);
	}

	@Override
	public void failure(int respCode, String errorCode) {
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(mLvActive);
		PullListViewUtils.ResetPullRefreshState(mLvActive, getActivity());
		JGToast.showToast(errorCode);
	}

	@Override
	public void success(int respCode, Object object) {
		JGFloatingDialog.showUploading.close();
		switch (respCode) {
		// Code 42 is the only response handled here; any other code just closes the dialog.
		case 42:
			PullListViewUtils.closeRefresh(mLvActive);
			PullListViewUtils.ResetPullRefreshState(mLvActive, getActivity());
			StarAndReplyList Model = (StarAndReplyList) object;
			int size = Model.getPageSize();
			// Example: with a page size of 10 and 7 rows returned, isPullLast becomes true and
			// later pull-ups stop loading.
			if (Model.getList().size() < size) {
				isPullLast = true;
			}
			// nextId is still the cursor of this request here, so a nonzero value means a later
			// page that is appended, and 0 means the first page that replaces the list.
			if (nextId != 0) {
				mAdapter.addListData(Model.getList());
			} else {
				mAdapter.setListData(Model.getList());
			}
			nextId = Model.getNextId();
			list = new ArrayList<String>();
			// Every row in the adapter is scanned, not only this page: rows with isRead 1 have
			// their id added to list and isRead set to 0, then an EventBusUnMsg with 0 is posted.
			for (int i = 0; i < mAdapter.getCount(); i++) {
				if (mAdapter.getItem(i).getIsRead() == 1) {
					list.add(String.valueOf(mAdapter.getItem(i).getId()));
					mAdapter.getItem(i).setIsRead(0);
				}
			}
			EventBus.getDefault().post(new EventBusUnMsg(0));
			break;

		default:
			break;
		}
	}

	class AsyncUITask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			initView();
			InitData();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg1 carries the tapped row position; the row's sourceId is passed to the detail
			// screen as "dynamicid".
			int position = msg.arg1;
			Intent intent = new Intent();
			intent.putExtra("dynamicid",
					mAdapter.getItem(position).getSourceId());
			intent.setClass(mAct, ComAndDetailActivity.class);
			startActivity(intent);
		}
	};
}
