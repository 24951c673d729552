/*
 * Shows either the user's follow list or fan list, chosen by the "type" extra. 131089 loads
 * findMyAttention and 131090 loads findFunsByUserId, each from cursor 0, with no paging
 * afterwards. A success with code 50 or 51 parses the response's "list" and rebuilds the adapter.
 * A code-24 result comes from the handler's attention call; it updates the tapped row and
 * mApp.user's attention count, then rebuilds again. Any other type value leaves the title
 * unchanged and sends no request.
 */
package com.solnonia.usense.mine.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnonia.usense.CusListView;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.FindMyAttention;
import com.solnonia.usense.dynamic.activity.MyOtherActivity;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mine.mode.AttentionAndFansAdapter;

import org.json.JSONObject;

import java.util.List;

public class MineAttentionAndFansActivity extends SimpleTitleActivity implements HttpCallbackListener, AdapterView.OnItemClickListener {

	/**
	 * Stays -1 when the extra is missing, which matches neither branch.
	 */
	private int Type = -1;
	private ListView lvAttentionAndFans;
	private AttentionAndFansAdapter attentionAndFansAdapter;
	private Http http = new Http();
	private List<FindMyAttention> datas;

	@Override
	public int setContentView() {
		return R.layout.activity_mine_attentionandfans;
	}

	@Override
	protected void initView() {
		super.initView();
		Type = getIntent().getIntExtra("type", -1);
		// Uses the inner ListView of the pull list, so no refresh listener is attached in this
		// screen.
		lvAttentionAndFans = ((CusListView) findViewById(R.id.lv_attentionandfans)).getRefreshableView();
		attentionAndFansAdapter = new AttentionAndFansAdapter(this);
		
		new AsyncUITask().execute();
	}
	
	private void InitView() {
		if (Type == 131089) {
			setTitle("我的关注");
		} else if (Type == 131090) {
			setTitle("我的粉丝");
		}
		lvAttentionAndFans.setOnItemClickListener(this);
	}

	private void InitData() {
		attentionAndFansAdapter.setListData(datas);
		// Each rebuild sets the handler again and sets the adapter on the list again.
		attentionAndFansAdapter.setHandler(handler);
		lvAttentionAndFans.setAdapter(attentionAndFansAdapter);
		attentionAndFansAdapter.notifyDataSetChanged();
	}

	class AsyncUITask extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			InitView();
		}

		@Override
		protected String doInBackground(String... params) {
			if (Type == 131089) {
				http.findMyAttention(MineAttentionAndFansActivity.this, 0, mApp.user.getId(), MineAttentionAndFansActivity.this);
			} else if (Type == 131090) {
				http.findFunsByUserId(MineAttentionAndFansActivity.this, 0, mApp.user.getId(), MineAttentionAndFansActivity.this);
			}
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
		// Codes 50 and 51 are handled the same way.
		case 50:
			datas = new Gson().fromJson(((JSONObject) response).optString("list"), new TypeToken<List<FindMyAttention>>() {}.getType());
			InitData();
			break;
		case 51:
			datas = new Gson().fromJson(((JSONObject) response).optString("list"), new TypeToken<List<FindMyAttention>>() {}.getType());
			InitData();
			break;
		case 24:
			// For type 131089 the row is removed after its value is set, while for 131090 the row
			// stays and only its attention value changes.
			if (Type == 131089) {
				((FindMyAttention) attentionAndFansAdapter.getDatas().get(position)).setIsAttention((Integer) response);
				attentionAndFansAdapter.getDatas().remove(position);
				attentionAndFansAdapter.notifyDataSetChanged();
				
				// A positive response adds one to the attention count and zero subtracts one.
				if (((Integer) response) > 0) {
					mApp.user.setAttentionNum(mApp.user.getAttentionNum() + 1);
				}
				if (((Integer) response) == 0) {
					mApp.user.setAttentionNum(mApp.user.getAttentionNum() - 1);
				}
			} 
			if (Type == 131090) {
				((FindMyAttention) attentionAndFansAdapter.getDatas().get(position)).setIsAttention((Integer) response);
				attentionAndFansAdapter.notifyDataSetChanged();
				
				if (((Integer) response) > 0) {
					mApp.user.setAttentionNum(mApp.user.getAttentionNum() + 1);
				}
				if (((Integer) response) == 0) {
					mApp.user.setAttentionNum(mApp.user.getAttentionNum() - 1);
				}
			}
			// Runs for code 24 whatever the type, installing datas into the adapter again.
			InitData();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(MineAttentionAndFansActivity.this, MyOtherActivity.class);
		// The pull list's header row comes first, so position 1 is item 0.
		intent.putExtra("isAttention", attentionAndFansAdapter.getItem(position - 1).getIsAttention());
		intent.putExtra("userid", attentionAndFansAdapter.getItem(position - 1).getUserId());
		startActivity(intent);
	}
	
	/**
	 * -100 until the handler stores the tapped row index from msg.arg1.
	 */
	int position = -100;
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			JGFloatingDialog.showUploading.show("正在关注，请稍候...");
			// what 0 and what 1 send the same attention request for the row in arg1, and its
			// result arrives as code 24 in success.
			switch (msg.what) {
			case 0:
				position = msg.arg1;
				Http http = new Http();
				http.attention(MineAttentionAndFansActivity.this, attentionAndFansAdapter.getItem(position).getUserId(), mApp.user.getId(), MineAttentionAndFansActivity.this);
				break;
			case 1:
				position = msg.arg1;
				Http http1 = new Http();
				http1.attention(MineAttentionAndFansActivity.this, attentionAndFansAdapter.getItem(position).getUserId(), mApp.user.getId(), MineAttentionAndFansActivity.this);
				break;

			default:
				break;
			}
		}
		
	};
}
