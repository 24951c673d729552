/*
 * Screen for reporting a post. It loads the report types into a list, lets the user pick one and
 * type a reason, and sends the report. initView reads tweetId and beReporterId from the intent and
 * requests every report type. success then uses the request id either to fill the adapter or to
 * confirm the report and close the screen. mId holds the chosen type; loading the types preselects
 * the first one, and tapping a row replaces it.
 */
package com.solnonia.usense.dynamic.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.ReportModel;
import com.solnonia.usense.dynamic.adapter.ReportAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.view.widget.MyListView;

import java.util.List;

public class ReportActivity extends SimpleTitleActivity implements  HttpCallbackListener ,AdapterView.OnItemClickListener{
	MyListView mReportLv;
	EditText mReportEt;
	ReportAdapter mAdapter;
	/**
	 * -100 means no report type chosen; send refuses to submit while it holds that value.
	 */
	private int mId=-100;
	private int tweetId=0;
	private int beReporterId=0;
	@Override
	public int setContentView() {
		return R.layout.activity_report;
	}
	@Override
	protected void initView() {
		super.initView();
		setTitle(getResources().getString(R.string.str_dynamic_toreport));
		// The right title view serves as the send button; onClick routes its id to send.
		tvRitht.setTextColor(getResources().getColor(R.color.color_body_theme));
		setTvRight(getResources().getString(R.string.str_send));
		tweetId = this.getIntent().getExtras().getInt("tweetId");
		beReporterId = this.getIntent().getExtras().getInt("beReporterId");
		tvRitht.setOnClickListener(this);
		mReportLv = (MyListView) findViewById(R.id.report_lv);
		mReportEt = (EditText) findViewById(R.id.report_et);
		mAdapter = new ReportAdapter(this);
		mReportLv.setAdapter(mAdapter);
		mReportLv.setOnItemClickListener(this);
		//查询全部的举报类型
		Http mhttp = new Http();
		mhttp.findAllReportsType(this, this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_right:
			send();
			break;
		default:
			break;
		}
	}
	public void send(){
		String content = mReportEt.getText().toString();
		Log.e("----","=====mId===="+mId);
		// Both a type and non-empty text are required; each missing one shows its own toast and
		// nothing is sent.
		if (mId==-100) {
			JGToast.showToast(getString(R.string.str_pluse_jubao));
			return;
		}
		if(TextUtils.isEmpty(content)){
			JGToast.showToast(getString(R.string.str_pluse_jubao_txt));
			return;
		}
		//添加举报内容
		JGFloatingDialog.showUploading.show(getString(R.string.str_send_jubao));
		Http mHttp = new Http();
		// Sends the text, the reported post and user ids, the current user's id and the chosen
		// type id.
		mHttp.addReports(this, content, tweetId,beReporterId,mApp.user.getId(), mId, this);
	}
	@Override
	public void noNetwork() {
		JGToast.showToast(getResources().getString(R.string.error_mowork));
		JGFloatingDialog.showUploading.close();
	}
	@Override
	public void unknownError(String msg) {
		JGToast.showToast(msg);
		JGFloatingDialog.showUploading.close();
	}
	@Override
	public void failure(int requestId, String msg) {
		JGToast.showToast(msg);
		JGFloatingDialog.showUploading.close();
	}
	@Override
	public void success(int requestId, Object obj) {
		JGFloatingDialog.showUploading.close();
		// 40 is the add-report response, which confirms and finishes the screen; 39 carries the
		// list of report types.
		switch (requestId) {
		case 40:
			JGToast.showToast(getString(R.string.str_send_suss));
			finish();
			break;
		case 39:
			List<ReportModel> mListReport = (List<ReportModel>) obj;
			// A null or empty list leaves mId at -100, so send still asks the user to pick a type.
			if(mListReport!=null&&mListReport.size()!=0){
				mId = mListReport.get(0).getId();
			}
			mAdapter.setListData(mListReport);
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Takes the tapped row's type id, and setState passes the row position to the adapter.
		mId = mAdapter.getItem(position).getId();
		mAdapter.setState(position);
	}
}
