/*
 * Routes Android messages to listeners by their what code through one shared handler. Callers
 * register a listener for a code with addWhat or the three-argument sendMessage, then post
 * messages that handleMessage looks up in the static map. Each code holds at most one listener,
 * and registering again replaces the earlier one.
 */
package cn.velbetia.android.os;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

public class JGHandler extends Handler {

	private static JGHandler instance = null;
	private static Map<Integer, JGHandleMessageListener> listeners = new HashMap<Integer, JGHandleMessageListener>();

	/**
	 * Created on the first call; the no-argument Handler constructor ties it to the looper of
	 * whichever thread makes that call.
	 */
	public static synchronized JGHandler getInstance() {
		if (instance == null)
			instance = new JGHandler();
		return instance;
	}

	public void JGHandler() {
		getInstance();
	}

	@Override
	public void handleMessage(Message msg) {
		// A message whose what has no registered listener is dropped without any effect.
		JGHandleMessageListener l = listeners.get(msg.what);
		if (l != null)
			l.handleMessage(msg);
	}

	public static void addWhat(Integer what, JGHandleMessageListener l) {
		listeners.put(what, l);
	}

	public static void sendMessage(Integer what, Message msg,
			JGHandleMessageListener l) {
		listeners.put(what, l);
		getInstance().sendMessage(msg);
	}

	public static void sendMessage(Integer what) {
		Message msg = new Message();
		msg.what = what;
		getInstance().sendMessage(msg);
	}

	public static void removeWhat(Integer what) {
		listeners.remove(what);
	}

	public interface JGHandleMessageListener {
		void handleMessage(Message msg);
	}

}
