// Stand-in for the Easemob chat SDK 2.x (in-memory chat replacement): login stores the current user; a sent message lands in
// the sender's conversation and, unread, in the receiver's; all conversations live in memory per user; listeners hear each message.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class EMChatManager {
	private static final EMChatManager instance = new EMChatManager();

	private final Map<String, Map<String, EMConversation>> store = new HashMap<String, Map<String, EMConversation>>();
	private final List<EMEventListener> listeners = new ArrayList<EMEventListener>();
	private final EMChatOptions options = new EMChatOptions();
	private String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	/** The server checks nothing: any non-empty user name signs in. */
	public void login(String username, String password, EMCallBack callback) {
		if (username == null || username.length() == 0) {
			callback.onError(-1, "invalid user name");
			return;
		}
		currentUser = username;
		callback.onSuccess();
	}

	public String getCurrentUser() {
		return currentUser;
	}

	/**
	 * True once any login has succeeded. The SDK instead reports whether a live connection to the
	 * chat server exists.
	 */
	public boolean isConnected() {
		return currentUser != null;
	}

	public EMChatOptions getChatOptions() {
		return options;
	}

	public synchronized Map<String, EMConversation> getAllConversations() {
		if (currentUser == null)
			return new Hashtable<String, EMConversation>();
		return conversations(currentUser);
	}

	public synchronized EMConversation getConversation(String username) {
		return conversation(currentUser, username);
	}

	/**
	 * Appends the message to both users' in-memory conversations instead of sending it to the chat
	 * server, then calls onSuccess before returning.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		if (currentUser == null) {
			callback.onError(-1, "not logged in");
			return;
		}
		EMMessage received = new EMMessage(message.getFrom(), message.getTo(), message.getBody(), message.getMsgTime(), true);
		synchronized (this) {
			conversation(message.getFrom(), message.getTo()).getAllMessages().add(message);
			conversation(message.getTo(), message.getFrom()).getAllMessages().add(received);
		}
		callback.onSuccess();
		for (EMEventListener listener : new ArrayList<EMEventListener>(listeners))
			listener.onEvent(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
	}

	public void registerEventListener(EMEventListener listener) {
		listeners.add(listener);
	}

	public void unregisterEventListener(EMEventListener listener) {
		listeners.remove(listener);
	}

	private Map<String, EMConversation> conversations(String user) {
		Map<String, EMConversation> map = store.get(user);
		if (map == null) {
			map = new Hashtable<String, EMConversation>();
			store.put(user, map);
		}
		return map;
	}

	private EMConversation conversation(String user, String peer) {
		Map<String, EMConversation> map = conversations(user);
		EMConversation conversation = map.get(peer);
		if (conversation == null) {
			conversation = new EMConversation(peer);
			map.put(peer, conversation);
		}
		return conversation;
	}
}
