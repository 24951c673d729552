/*
 * Shows one conversation with a peer from the chat SDK and sends text messages to it. initView
 * reads the peer id, loads the conversation, attaches an adapter that reads the conversation's
 * message list directly, and registers an event listener. Messages from the peer and successful
 * sends both call showMessages. showMessages marks messages read, refreshes the list, scrolls to
 * the end and posts an EventBusNocation. onDestroy sets mDestroyed and unregisters the listener,
 * so callbacks already queued to the UI thread do nothing afterwards.
 */
package com.solnonia.usense.chat;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGToast;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.model.EventBusNocation;
import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;

import de.greenrobot.event.EventBus;

/**
 * 和一个用户聊天：消息列表和发送框。
 * extras: "userId" 对方的聊天账号，"nickname" 对方昵称（标题）；
 * 打开和收到消息时把消息标为已读，并发 EventBusNocation 让未读角标重算。
 */
public class ChatMainActivity extends SimpleTitleActivity {
	private String mPeer;
	private EMConversation mConversation;
	private ListView mLvMessages;
	private EditText mEtMessage;
	private boolean mDestroyed;

	private final BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			// Reads the conversation's list on every call rather than keeping a copy, so
			// notifyDataSetChanged is enough after new messages arrive.
			return mConversation.getAllMessages().size();
		}

		@Override
		public EMMessage getItem(int position) {
			return mConversation.getAllMessages().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = getLayoutInflater().inflate(R.layout.item_chat_message, parent, false);
			}
			TextView text = (TextView) view.findViewById(R.id.tv_chat_message);
			EMMessage message = getItem(position);
			// A message counts as mine whenever its sender is not the peer.
			boolean mine = !mPeer.equals(message.getFrom());
			text.setText(message.getBody().getMessage());
			text.setBackgroundResource(mine ? R.drawable.shape_chat_mine : R.drawable.shape_chat_peer);
			((android.widget.LinearLayout) view).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
			return view;
		}
	};

	private final EMEventListener mListener = new EMEventListener() {
		@Override
		public void onEvent(final EMNotifierEvent event) {
			// The work is posted to the UI thread because it touches views.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Object data = event.getData();
					// The event is ignored after onDestroy, when its data is not a message, or
					// when it comes from anyone but this peer.
					if (mDestroyed || !(data instanceof EMMessage) || !mPeer.equals(((EMMessage) data).getFrom())) {
						return;
					}
					showMessages();
				}
			});
		}
	};

	@Override
	public int setContentView() {
		return R.layout.activity_chat_main;
	}

	@Override
	protected void initView() {
		super.initView();
		mPeer = getIntent().getStringExtra("userId");
		String nickname = getIntent().getStringExtra("nickname");
		setTitle(TextUtils.isEmpty(nickname) ? mPeer : nickname);
		// The conversation is keyed by the peer id. It must be set before the adapter is attached,
		// because getCount reads it.
		mConversation = EMChatManager.getInstance().getConversation(mPeer);
		mLvMessages = (ListView) findViewById(R.id.lv_chat_messages);
		mEtMessage = (EditText) findViewById(R.id.et_chat_message);
		findViewById(R.id.btn_chat_send).setOnClickListener(this);
		mLvMessages.setAdapter(mAdapter);
		EMChatManager.getInstance().registerEventListener(mListener);
		showMessages();
	}

	/** 刷新列表，滚到最后一条，并标为已读 */
	private void showMessages() {
		// Messages are marked read before the event is posted, so receivers that recount unread
		// messages see this conversation as already read.
		mConversation.markAllMessagesAsRead();
		mAdapter.notifyDataSetChanged();
		mLvMessages.setSelection(mAdapter.getCount() - 1);
		EventBus.getDefault().post(new EventBusNocation());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.btn_chat_send) {
			send();
		}
	}

	private void send() {
		final String content = mEtMessage.getText().toString().trim();
		// Whitespace-only input trims to empty and is not sent.
		if (content.isEmpty()) {
			return;
		}
		EMMessage message = EMMessage.createTxtSendMessage(content, mPeer);
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The box is cleared only after a successful send, so after a failure the
						// text stays for another try.
						mEtMessage.setText("");
						showMessages();
					}
				});
			}

			@Override
			public void onError(int code, final String msg) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						JGToast.showToast(getString(R.string.str_chat_send_fail));
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Set before unregistering so that runnables already queued by the listener skip their
		// work.
		mDestroyed = true;
		EMChatManager.getInstance().unregisterEventListener(mListener);
		super.onDestroy();
	}
}
