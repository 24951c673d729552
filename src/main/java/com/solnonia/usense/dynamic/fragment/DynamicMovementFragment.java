/*
 * Shows a user's play statistics in a list: the view is inflated, the adapter attached, and one
 * request is sent for the user id passed in the arguments. The success callback fills the adapter,
 * and the product type selected in the application decides which rows are shown. The error
 * callbacks leave the list unchanged.
 */
package com.solnonia.usense.dynamic.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayStatisticsOf;
import com.solnonia.usense.dynamic.adapter.DynamicMovementAdapter;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.view.widget.MyListView;

import java.util.List;

/**
 * 运动
 * 
 * 
 */
public class DynamicMovementFragment extends BaseFragment implements
		HttpCallbackListener {
	MyListView mDynamicMv;
	DynamicMovementAdapter mAdapter;
	View view;
	private int userid=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_dynamicmovement, null);
		// The arguments must carry an int under "userid"; a missing key reads as 0, and that 0 is
		// sent in the request.
		userid=getArguments().getInt("userid");
		InitView();
		InitData();
		return view;
	}

	public void InitView() {
		mDynamicMv = (MyListView) view.findViewById(R.id.dynamic_mv);
		mAdapter = new DynamicMovementAdapter(getActivity());
		mDynamicMv.setFocusable(false);
	}

	public void InitData() {
		mDynamicMv.setAdapter(mAdapter);
		Http http=new Http();
		http.PlayStatisticsOf(mAct,userid,this);
	}

	@Override
	public void noNetwork() {

	}

	@Override
	public void unknownError(String code) {

	}

	@Override
	public void failure(int respCode, String errorCode) {

	}

	@Override
	public void success(int respCode, Object object) {
		// The result is cast to a list of statistics. For badminton the entry at index 1 is
		// removed and for tennis the one at index 0; any other type shows every entry.
		List<PlayStatisticsOf> mList=(List<PlayStatisticsOf>) object;
		if(MyApplication.SELECT_YTPE== ProductType.BADMINTON){
			mList.remove(1);
		}else if(MyApplication.SELECT_YTPE==ProductType.TENNIS){
			mList.remove(0);
		}
		mAdapter.setListData(mList);
		mDynamicMv.setFocusable(false);
	}

	class AsyncUITask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
		}
	}

}
