/*
 * Shows an update prompt built from a title, version name and text that the caller supplies; it
 * downloads nothing, and callers attach their own OK and close handlers. Ticking the ignore box
 * stores the version code in shared preferences. A later instance for the same code, unless force
 * is 1, is never built or shown. A force value of 1 hides the close, cancel and ignore controls
 * and makes the dialog non-cancelable.
 */
package cn.velbetia.android.update.umeng;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public class UpdateSimpleDialog {

	private Context context;
	private Dialog dialog;
	/**
	 * init() unboxes it and so needs it non-null. isVersionCodeIgnore() compares it with equals,
	 * where null counts as not forced.
	 */
	private Integer force;
	private View ivOk;
	private View ivCancel;
	private View ivClose;
	private String title;
	private String content;
	private int versionCode;
	private String versionName;

	public UpdateSimpleDialog(Context context, Integer force, int versionCode,
			String versionName, String title, String content) {
		super();
		this.content = content;
		this.context = context;
		this.force = force;
		this.title = title;
		this.versionCode = versionCode;
		this.versionName = versionName;

		// For an ignored version, init() is skipped, so dialog and the button fields stay null.
		// Only show(), isShowing() and the two listener setters are usable then; the other methods
		// throw NullPointerException.
		if (!isVersionCodeIgnore())
			init();
	}

	private void init() {
		dialog = new Dialog(context, R.style.umeng_alert_dialog);
		final View v = LayoutInflater.from(context).inflate(
				R.layout.umeng_update_dialog, null);
		ivClose = v.findViewById(R.id.umeng_update_id_close);
		ivCancel = v.findViewById(R.id.umeng_update_id_cancel);
		View ivRecommend = v.findViewById(R.id.iv_recommend);

		ivOk = v.findViewById(R.id.umeng_update_id_ok);
		CheckBox cbIgnore= (CheckBox) v.findViewById(R.id.umeng_update_id_check);
		cbIgnore.setOnCheckedChangeListener(checkedChangeListener);
		
		ivClose.setOnClickListener(closeClickListener);
		ivCancel.setOnClickListener(closeClickListener);

		if (force == 1) {
			ivRecommend.setVisibility(View.VISIBLE);
			ivClose.setVisibility(View.GONE);
			ivCancel.setVisibility(View.GONE);
			cbIgnore.setVisibility(View.GONE);
		} else {
			ivRecommend.setVisibility(View.GONE);
		}

		TextView tvContent = (TextView) v
				.findViewById(R.id.umeng_update_content);
		TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
		tvTitle.setText(title);

		String s = context.getString(R.string.UMNewVersion) + versionName;
		tvContent.setText(s + "\r\n\r\n"
				+ context.getString(R.string.UMUpdateContent) + "\r\n" + content
				+ "\r\n\r\n\r\n\r\n");

		dialog.addContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(force == 1 ? false : true);
	}

	public void setOnOkClickListener(View.OnClickListener onClickListener) {
		if (ivOk != null)
			ivOk.setOnClickListener(onClickListener);
	}

	public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
		if (ivClose == null)
			return;
		// Replaces the default dismissing listener on both buttons, so closing leaves the dialog
		// open unless the new listener dismisses it.
		ivClose.setOnClickListener(onCloseClickListener);
		ivCancel.setOnClickListener(onCloseClickListener);
	}

	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	private void setVersionCodeIgnore(int versionCode) {
		SharedPreferences settings = context.getSharedPreferences(
				"UPDATE_SIMPLE_SETTING", Context.MODE_PRIVATE);
		// Only one ignored code is kept, and ticking the box for a newer version overwrites it.
		// Unticking the box never clears the stored code.
		settings.edit().putInt("IGNORE_VERSION_CODE", versionCode).commit();
	}

	private boolean isVersionCodeIgnore() {
		boolean bIgnore = false;
		SharedPreferences settings = context.getSharedPreferences(
				"UPDATE_SIMPLE_SETTING", Context.MODE_PRIVATE);
		// A value of -1 means nothing is ignored. Example: with 12 stored, a dialog for code 12
		// with force 0 is ignored, the same code with force 1 is shown, and code 13 is shown.
		int ignoreVersionCode = settings.getInt("IGNORE_VERSION_CODE", -1);
		if (ignoreVersionCode == versionCode && !Integer.valueOf(1).equals(force))
			bIgnore = true;
		return bIgnore;
	}

	private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked)
				setVersionCodeIgnore(versionCode);
		}
	};
	
	public void show() {
		// The preferences are read again here, so once the box is ticked, a later show() on this
		// same instance does nothing.
		if (!isVersionCodeIgnore()) {
			dialog.show();
		}
	}

	public void hide() {
		dialog.hide();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		// The null check covers instances made for an ignored version, whose dialog was never
		// created.
		return dialog != null && dialog.isShowing();
	}
}
