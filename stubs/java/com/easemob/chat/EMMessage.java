// Stand-in for the Easemob chat SDK 2.x (in-memory chat replacement): a text message between two users.
package com.easemob.chat;

public class EMMessage {
	private final String from;
	private final String to;
	private final TextMessageBody body;
	private final long msgTime;
	private boolean unread;

	EMMessage(String from, String to, TextMessageBody body, long msgTime, boolean unread) {
		this.from = from;
		this.to = to;
		this.body = body;
		this.msgTime = msgTime;
		this.unread = unread;
	}

	/** A message from the current user to username; EMChatManager.sendMessage delivers it. */
	public static EMMessage createTxtSendMessage(String content, String username) {
		return new EMMessage(EMChatManager.getInstance().getCurrentUser(), username, new TextMessageBody(content),
				System.currentTimeMillis(), false);
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public boolean isUnread() {
		return unread;
	}

	void setUnread(boolean unread) {
		this.unread = unread;
	}
}
