/*
 * Lists the entries of the signed-in user's attention list in a pull-to-refresh list and lets a
 * row be followed or opened. onCreateView registers for EventBus and runs a task that builds the
 * view in onPreExecute and attaches the adapter in onPostExecute. No page is requested then;
 * loading starts on pull-down or on an EvenBusNoticeType event with position 1. One success
 * callback serves two requests: code 24 is a follow result applied to the row in followPosition,
 * and any other code is a page merged through the nextId cursor.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.solnonia.usense.CusListView;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.MsgAttentionList;
import com.solnonia.usense.dynamic.activity.MyOtherActivity;
import com.solnonia.usense.dynamic.adapter.MessageFocusAdapter;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EvenBusNoticeType;
import com.solnonia.usense.mode.bean.EventBusAttention;
import com.solnonia.usense.mode.bean.EventBusUnMsg;
import com.solnonia.usense.mode.bean.PullListViewUtils;

import de.greenrobot.event.EventBus;

/**
 * 关注
 * 
 * 
 */
public class MyMessageFocusFragment extends BaseFragment implements
		HttpCallbackListener, PullToRefreshBase.OnRefreshListener2 {
	CusListView mLvFocus;
	MessageFocusAdapter mAdapter;

	View view;

	/**
	 * Paging cursor for the list request; 0 is the first page, and each page response replaces it
	 * with the server's nextId.
	 */
	private int nextId = 0;
	/**
	 * Position of the row for the follow response, read when the code-24 response arrives. It
	 * stays -100 until the first request. Each request's listener sets it to its own row first.
	 */
	private int followPosition = -100;
	/**
	 * Set when a page is shorter than its page size; pull-up then stops loading instead of
	 * requesting.
	 */
	private boolean isPullLast = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_focus, null);
		EventBus.getDefault().register(this);
		new AsyncUITask().execute();
		return view;
	}

	public void onEventMainThread(EvenBusNoticeType event) {
		// Only position 1 triggers a request. It uses the current cursor, so it fetches the next
		// page rather than reloading from the start unless nextId is 0.
		switch (event.getPosition()) {
		case 1:
			JGFloatingDialog.showUploading.show(getString(R.string.str_thire_getdata));

			Http http = new Http();
			http.msgAttentionList(mAct,
					((SimpleTitleActivity) mAct).mApp.user.getId(), nextId,
					this);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Resetting the cursor and clearing the adapter first makes the response replace the list.
		nextId = 0;
		isPullLast = false;
		mAdapter.clearListData();
		mLvFocus.getLoadingLayoutProxy(true, false).setLoadingDrawable(
				getResources().getDrawable(R.mipmap.refreshing));
		if (((SimpleTitleActivity) mAct).mApp.user != null
				&& ((SimpleTitleActivity) mAct).mApp.user.getId() != 0) {
			Http http = new Http();
			http.msgAttentionList(mAct,
					((SimpleTitleActivity) mAct).mApp.user.getId(), nextId,
					this);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		mLvFocus.getLoadingLayoutProxy(false, true).setLoadingDrawable(
				getResources().getDrawable(R.mipmap.refreshing));
		if (((SimpleTitleActivity) mAct).mApp.user != null
				&& ((SimpleTitleActivity) mAct).mApp.user.getId() != 0
				&& !isPullLast) {
			Http http = new Http();
			http.msgAttentionList(mAct,
					((SimpleTitleActivity) mAct).mApp.user.getId(), nextId,
					this);
		} else {
			// Reached with no signed-in user or once the last page has loaded.
			PullListViewUtils.stopLoad(mLvFocus, getActivity());
		}

	}

	public void initView() {
		mLvFocus = (CusListView) view.findViewById(R.id.lv_focus);
		mAdapter = new MessageFocusAdapter(getActivity());
		mAdapter.setHandler(handler);
		mLvFocus.setFocusable(false);
		mLvFocus.setFocusableInTouchMode(true);
		mLvFocus.setOnRefreshListener(this);
		PullListViewUtils.setPullRefreshState(mLvFocus, getActivity());

	}

	public void InitData() {
		mLvFocus.setAdapter(mAdapter);
	}

	/**
	 * Errors close the dialog and the pull refresh. The list and cursor are left as they were.
	 */
	@Override
	public void noNetwork() {
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(mLvFocus);
	}

	@Override
	public void unknownError(String code) {
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(mLvFocus);
	}

	@Override
	public void failure(int respCode, String errorCode) {
		JGFloatingDialog.showUploading.close();
		PullListViewUtils.closeRefresh(mLvFocus);
	}

	@Override
	public void success(int respCode, Object object) {
		JGFloatingDialog.showUploading.close();
		switch (respCode) {
		case 24:
			// The object is the new follow state as an Integer. The row at followPosition is
			// updated, an EventBusAttention with its user id and state is posted, and every row
			// with the same user id gets that state. For example, following the user of row 0 who
			// also appears in row 3, with result 1, sets isAttention 1 on both rows.
			mAdapter.setFocuseState(followPosition,(Integer) object);
			int userID=mAdapter.getItem(followPosition).getUserId();

			EventBus.getDefault().post(new EventBusAttention(userID,(Integer)object));
			for (int j = 0; j <mAdapter.getCount(); j++) {
				if(userID==mAdapter.getItem(j).getUserId()){
					mAdapter.getItem(j).setIsAttention((Integer)object);
				}
			}
			// One notify after the loop redraws all changed rows.
			mAdapter.notifyDataSetChanged();
			break;

		default:
			PullListViewUtils.closeRefresh(mLvFocus);
			PullListViewUtils.ResetPullRefreshState(mLvFocus, getActivity());
			MsgAttentionList Model = (MsgAttentionList) object;
			int size = Model.getPageSize();
			// Example: a page size of 20 with 12 rows returned sets isPullLast and ends pull-up
			// loading.
			if (Model.getList().size() < size) {
				isPullLast = true;
			}
			EventBus.getDefault().post(new EventBusUnMsg(0));
			// nextId still holds this request's cursor, so a nonzero value appends the page and 0
			// replaces the list; the cursor is advanced only afterwards.
			if (nextId != 0) {
				mAdapter.addListData(Model.getList());
			} else {
				mAdapter.setListData(Model.getList());
			}
			nextId = Model.getNextId();
			break;
		}

	}

	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int position;
			Http http = new Http();
			// what 0 opens the profile with the row's user id and follow state. what 1 records the
			// position in followPosition and sends the follow request.
			switch (msg.what) {
			case 0:
				position = msg.arg1;
				Intent intent = new Intent();
				intent.putExtra("userid", mAdapter.getItem(position).getUserId());
				intent.putExtra("isAttention",mAdapter.getItem(position).getIsAttention());
				intent.setClass(mAct, MyOtherActivity.class);
				startActivity(intent);
				break;
			case 1: //关注
				// The listener's callbacks forward to the fragment's own, so follow errors close
				// the dialog and the pull refresh just as list errors do.
				final int pos = msg.arg1;
				followPosition = pos;
				http.attention(getActivity(), mAdapter.getItem(pos).getUserId(),
						((SimpleTitleActivity) mAct).mApp.user.getId(),
						new HttpCallbackListener() {
							@Override
							public void noNetwork() {
								MyMessageFocusFragment.this.noNetwork();
							}

							@Override
							public void unknownError(String s) {
								MyMessageFocusFragment.this.unknownError(s);
							}

							@Override
							public void failure(int i, String s) {
								MyMessageFocusFragment.this.failure(i, s);
							}

							@Override
							public void success(int i, Object o) {
								followPosition = pos;
								MyMessageFocusFragment.this.success(i, o);
							}
						});
				break;
			default:
				break;
			}
		};
	};

	class AsyncUITask extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the calling thread inside execute, so the views exist before
			// onCreateView returns; the adapter is attached later in onPostExecute.
			initView();
		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			InitData();
		}
	}

}
