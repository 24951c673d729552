// Stand-in for the Easemob chat SDK 2.x (in-memory chat replacement): the messages exchanged with one peer, oldest first.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
	public enum EMConversationType {
		Chat, GroupChat, ChatRoom
	}

	private final String username;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String username) {
		this.username = username;
	}

	public String getUserName() {
		return username;
	}

	/**
	 * Always Chat here, while the SDK gives group and chat-room conversations their own type.
	 */
	public EMConversationType getType() {
		return EMConversationType.Chat;
	}

	public boolean isGroup() {
		return getType() != EMConversationType.Chat;
	}

	public List<EMMessage> getAllMessages() {
		return messages;
	}

	public EMMessage getLastMessage() {
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	public int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.isUnread())
				count++;
		}
		return count;
	}

	public void markAllMessagesAsRead() {
		for (EMMessage message : messages)
			message.setUnread(false);
	}
}
