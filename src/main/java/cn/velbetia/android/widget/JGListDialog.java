/*
 * List dialog built on JGBaseDialog from the dialog_list layout. It has a title, a message line
 * that is hidden when the message is null, and option rows that addOption puts into ll_options in
 * the order it is called.
 */
package cn.velbetia.android.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velbetia.android.base.R;

/**
 * 选项列表对话框：标题、可选的消息和一组选项
 * <p>
 * 本类用到了xml布局{@link cn.velbetia.android.base.R.layout#dialog_list}和{@link cn.velbetia.android.base.R.layout#dialog_list_item}
 * </p>
 */
public class JGListDialog extends JGBaseDialog {
	private LinearLayout options;

	public JGListDialog(Activity activity, String title, String message) {
		super(activity);
		// Inflated without a parent; rootView, context and addContentView are inherited from
		// JGBaseDialog.
		rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_list, null);
		((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
		TextView messageView = (TextView) rootView.findViewById(R.id.tv_message);
		messageView.setText(message);
		messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
		options = (LinearLayout) rootView.findViewById(R.id.ll_options);
		addContentView(rootView);
	}

	/**
	 * 添加一个选项
	 */
	public JGListDialog addOption(String text, View.OnClickListener listener) {
		// Inflated against the options container with attachToRoot false, so the row gets that
		// container's layout params and is then added explicitly; returning this lets calls be
		// chained.
		TextView option = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_list_item, options, false);
		option.setText(text);
		option.setOnClickListener(listener);
		options.addView(option);
		return this;
	}
}
