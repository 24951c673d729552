package com.solnonia.usense.dynamic.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.model.EventBusNocation;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.data.bean.UnReadMsgCount;
import com.solnonia.usense.dynamic.fragment.MyMessageActiveFragment;
import com.solnonia.usense.dynamic.fragment.MyMessageChatFragment;
import com.solnonia.usense.dynamic.fragment.MyMessageFocusFragment;
import com.solnonia.usense.dynamic.fragment.MyMessageNoticeFragment;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.mode.bean.EvenBusNoticeType;
import com.solnonia.usense.mode.bean.EventBusUnMsg;

import de.greenrobot.event.EventBus;

/**
 * 消息中心：赞和评论、新粉丝、系统通知、私信四个页签，各带未读数。
 * extra "unreadcount"（UnReadMsgCount，可为空）是打开时的未读数；页签读过消息后
 * （EventBusUnMsg）重新查询，私信的未读数来自聊天（EventBusNocation）。
 */
public class MyMessageActivity extends SimpleTitleActivity implements HttpCallbackListener {
	private static final int[] TABS = {R.id.tv_msg_active, R.id.tv_msg_focus, R.id.tv_msg_notice, R.id.tv_msg_chat};
	private static final int[] BADGES = {R.id.tv_msg_active_num, R.id.tv_msg_focus_num, R.id.tv_msg_notice_num, R.id.tv_msg_chat_num};

	private final Fragment[] mFragments = new Fragment[4];
	private Fragment mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	public int setContentView() {
		return R.layout.activity_my_message;
	}

	@Override
	protected void initView() {
		super.initView();
		setTitle(getString(R.string.str_my_message));
		for (int id : TABS) {
			findViewById(id).setOnClickListener(this);
		}
		mFragments[0] = new MyMessageActiveFragment();
		mFragments[1] = new MyMessageFocusFragment();
		mFragments[2] = new MyMessageNoticeFragment();
		MyMessageChatFragment chat = new MyMessageChatFragment();
		Bundle args = new Bundle();
		args.putString("name", mApp.user.getNickName());
		args.putString("photo", mApp.user.getPhoto());
		args.putString("gender", mApp.user.getGender());
		chat.setArguments(args);
		mFragments[3] = chat;
		showCounts((UnReadMsgCount) getIntent().getSerializableExtra("unreadcount"));
		showChatCount();
		select(0);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		for (int i = 0; i < TABS.length; i++) {
			if (v.getId() == TABS[i]) {
				select(i);
			}
		}
	}

	private void select(int index) {
		Fragment to = mFragments[index];
		for (int i = 0; i < TABS.length; i++) {
			findViewById(TABS[i]).setSelected(i == index);
		}
		if (to == mContent) {
			return;
		}
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		if (mContent != null) {
			transaction.hide(mContent);
		}
		if (to.isAdded()) {
			transaction.show(to);
		} else {
			transaction.add(R.id.fl_message_content, to);
		}
		transaction.commit();
		mContent = to;
		// the followers and notices pages load when told they are shown
		getFragmentManager().executePendingTransactions();
		EventBus.getDefault().post(new EvenBusNoticeType(index));
	}

	private void showCounts(UnReadMsgCount count) {
		if (count != null) {
			showBadge(0, count.getUnReadStarNum() + count.getUnReadReplyNum());
			showBadge(1, count.getUnReadAttentionNum());
			showBadge(2, count.getUnReadNoticeNum());
		}
	}

	private void showChatCount() {
		int unread = 0;
		for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
			unread += conversation.getUnreadMsgCount();
		}
		showBadge(3, unread);
	}

	private void showBadge(int index, int count) {
		TextView badge = (TextView) findViewById(BADGES[index]);
		badge.setText(String.valueOf(count));
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/** 某页签读过了消息：重新查询未读数 */
	public void onEventMainThread(EventBusUnMsg event) {
		http.unReadMsgCount(this, mApp.user.getId(), this);
	}

	/** 聊天未读数变了 */
	public void onEventMainThread(EventBusNocation event) {
		showChatCount();
	}

	@Override
	public void noNetwork() {
	}

	@Override
	public void unknownError(String msg) {
	}

	@Override
	public void failure(int requestId, String msg) {
	}

	@Override
	public void success(int requestId, Object obj) {
		if (requestId == 41) {
			showCounts((UnReadMsgCount) obj);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
