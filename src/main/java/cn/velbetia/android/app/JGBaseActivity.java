/*
 * Base activity that records itself as JGApplicationContext.currentContext when created and on
 * each resume, so the field points to the screen that came to the front last.
 */
package cn.velbetia.android.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.os.JGHandler;

/**
 * Activity基类，把自己登记为当前上下文
 */
public class JGBaseActivity extends Activity {
	protected Context context;
	/**
	 * 应用的消息Handler：消息交给JGHandler.addWhat登记的监听处理
	 */
	protected JGHandler mHandler = JGHandler.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		JGApplicationContext.currentContext = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again here because onCreate runs only once, while coming back to this screen passes
		// only through onResume.
		JGApplicationContext.currentContext = this;
	}
}
