/*
 * Shows the chat library's conversation list and opens a chat screen when a row is tapped.
 * initView adds a connection-error row, reads the name, photo and gender arguments, and registers
 * a chat event listener that refreshes the list; onDestroyView removes that listener. A tap parses
 * the peer's numeric id from the conversation user name and fetches that user's profile. Only on
 * success does it start the chat activity, with both the arguments and the profile data.
 */
package com.solnonia.usense.dynamic.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.easeui.ui.EaseConversationListFragment;
import com.easemob.util.NetUtils;
import com.solnonia.usense.R;
import com.solnonia.usense.chat.ChatMainActivity;
import com.solnonia.usense.data.bean.User;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;

public class MyMessageChatFragment extends EaseConversationListFragment {
	private TextView errorText;
	private int index=0;
	private EMEventListener eventListener;

	@Override
	protected void initView() {
		super.initView();
		View errorView = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
		errorItemContainer.addView(errorView);
		errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
		NickName = getArguments().getString("name");
		mPhoto = getArguments().getString("photo");
		mGender = getArguments().getString("gender");
		// refresh the list on every second chat event
		eventListener = new EMEventListener() {
			@Override
			public void onEvent(EMNotifierEvent emNotifierEvent) {
				// index is shared across events and counts up to 2, then resets; with events A, B,
				// C, D the list refreshes after B and after D.
				index++;
				if(index==2){
					index=0;
					conversationListView.refresh();
				}

			}
		};
		EMChatManager.getInstance().registerEventListener(eventListener);

	}

	@Override
	protected void setUpView() {
		super.setUpView();

		conversationListView.init();
		registerForContextMenu(conversationListView);
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				EMConversation conversation = conversationListView.getItem(i);
				String username = conversation.getUserName();
				// A conversation whose user name is the signed-in chat user only shows a toast.
				if (username.equals(EMChatManager.getInstance().getCurrentUser()))
					Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_LONG).show();
				else {
					// 进入聊天页面
					Intent intent = new Intent(getActivity(), ChatMainActivity.class);
					// Group conversations get chatType 3 for a chat room and 2 otherwise; a single
					// chat gets no chatType extra.
					if (conversation.isGroup()) {
						if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
							// chat room
							intent.putExtra("chatType", 3);
						} else {
							intent.putExtra("chatType", 2);
						}

					}
					intent.putExtra("name",NickName);
					intent.putExtra("photo",mPhoto);
					intent.putExtra("gender",mGender);
					// The target id is the text after the last underscore, for example "u_123"
					// gives 123. Without an underscore the whole name is used. A result that is
					// not a valid int shows a toast instead.
					String targetId = username.substring(username.lastIndexOf("_")+1,username.length());
					int targetUid;
					try {
						targetUid = Integer.parseInt(targetId);
					} catch (NumberFormatException e) {
						Toast.makeText(getActivity(),getResources().getString(R.string.str_unknownerror),Toast.LENGTH_LONG).show();
						return;
					}
					Http http=new Http();
					// The intent is filled and started only in success; the error callbacks show a
					// toast and no chat opens.
					http.getInfo(getActivity(), targetUid, new HttpCallbackListener() {
						@Override
						public void noNetwork() {
							Toast.makeText(getActivity(),getResources().getString(R.string.str_no_net_work),Toast.LENGTH_LONG).show();
						}

						@Override
						public void unknownError(String code) {
							Toast.makeText(getActivity(),getResources().getString(R.string.str_unknownerror),Toast.LENGTH_LONG).show();

						}

						@Override
						public void failure(int respCode, String errorCode) {
							Toast.makeText(getActivity(),getResources().getString(R.string.str_unknownerror),Toast.LENGTH_LONG).show();
						}

						@Override
						public void success(int respCode, Object object) {
							User user=(User)object;
							intent.putExtra("userId", user.getHuanxinUserName());
							intent.putExtra("nickname",user.getNickName());
							intent.putExtra("userphoto",user.getPhoto());
							intent.putExtra("usergender",user.getGender());
							startActivity(intent);


						}
					});
				}
			}
		});
	}

	@Override
	protected void onConnectionDisconnected() {
		super.onConnectionDisconnected();
		// The message tells a failed server connection apart from the device having no network.
		if (NetUtils.hasNetwork(getActivity())){
			errorText.setText(R.string.can_not_connect_chat_server_connection);
		} else {
			errorText.setText(R.string.the_current_network);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloading is skipped while the fragment is hidden.
		if (!hidden) {
			refresh();
		}
	}

	@Override
	public void onDestroyView() {
		// Unregistering here pairs with the registration in initView, so the chat manager holds no
		// listener for a destroyed view.
		EMChatManager.getInstance().unregisterEventListener(eventListener);
		super.onDestroyView();
	}

	/**
	 * 刷新页面
	 */
	public void refresh() {
		// The list is cleared and refilled in place from loadConversationList before the view
		// refresh, so the view sees the new contents.
		conversationList.clear();
		conversationList.addAll(loadConversationList());
		conversationListView.refresh();
	}
}
