// Stand-in for the EaseUI kit (Easemob UI module): the conversation ListView; one plain text row per conversation (peer, unread
// count, last message), showing the list its fragment keeps.
package com.easemob.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.List;

public class EaseConversationList extends ListView {
	private final List<EMConversation> conversations;
	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return conversations.size();
		}

		@Override
		public EMConversation getItem(int position) {
			return conversations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is plain text with no avatar or message time, unlike the EaseUI row layout.
			TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
			row.setPadding(24, 24, 24, 24);
			EMConversation conversation = getItem(position);
			EMMessage last = conversation.getLastMessage();
			int unread = conversation.getUnreadMsgCount();
			row.setText(conversation.getUserName() + (unread > 0 ? "  (" + unread + ")" : "")
					+ (last == null ? "" : "\n" + last.getBody().getMessage()));
			return row;
		}
	};

	public EaseConversationList(Context context, List<EMConversation> conversations) {
		super(context);
		this.conversations = conversations;
	}

	public void init() {
		setAdapter(adapter);
	}

	public EMConversation getItem(int position) {
		return conversations.get(position);
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}
}
