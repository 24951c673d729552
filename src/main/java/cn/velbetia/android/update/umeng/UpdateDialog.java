/*
 * Builds a non-cancelable update dialog from a Umeng UpdateResponse, and its OK button drives the
 * download and install of the new version. The constructor inflates the layout, wires the buttons
 * and fills in the version text straight away, so show, hide, dismiss and isShowing only act on a
 * dialog that is already built. A force value of 1 hides every close control and leaves only OK.
 * If a downloaded file already exists, OK installs it; otherwise OK starts a download whose
 * listener moves the progress bar and installs the file on success.
 */
package cn.velbetia.android.update.umeng;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.velbetia.android.update.umeng.util.Utils;

import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class UpdateDialog {

	private Context context;
	private UpdateResponse updateResponse;
	private Dialog dialog;
	/**
	 * Must not be null, because init() unboxes it to compare it with 1.
	 */
	private Integer force;

	public UpdateDialog(Context context, UpdateResponse updateResponse,
			Integer force) {
		super();
		this.context = context;
		this.updateResponse = updateResponse;
		this.force = force;
		init();
	}

	private void init() {
		dialog = new Dialog(context, R.style.umeng_alert_dialog);
		final View v = LayoutInflater.from(context).inflate(
				R.layout.umeng_update_dialog, null);
		View close = v.findViewById(R.id.umeng_update_id_close);
		View cancel = v.findViewById(R.id.umeng_update_id_cancel);
		View ivRecommend = v.findViewById(R.id.iv_recommend);
		View.OnClickListener closeClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The ignore box is read only when the dialog closes, so ticking it and then
				// tapping OK never marks the update as ignored.
				if (((CompoundButton) dialog
						.findViewById(R.id.umeng_update_id_check)).isChecked())
					UmengUpdateAgent.ignoreUpdate(context, updateResponse);
				dismiss();
			}
		};

		close.setOnClickListener(closeClickListener);
		cancel.setOnClickListener(closeClickListener);

		View ignore = v.findViewById(R.id.umeng_update_id_check);
		ignore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check box state is read when the dialog is closed.
			}
		});

		if (force == 1) {
			ivRecommend.setVisibility(View.VISIBLE);
			close.setVisibility(View.GONE);
			cancel.setVisibility(View.GONE);
			ignore.setVisibility(View.GONE);
		} else {
			ivRecommend.setVisibility(View.GONE);
		}

		final Button umengUpdateIdOk = (Button) v
				.findViewById(R.id.umeng_update_id_ok);
		final ProgressBar pbDown = (ProgressBar) v.findViewById(R.id.pb_down);
		// Looked up once here to choose the button text and message. The click handler looks it up
		// again, so it also sees a file that was downloaded after the dialog was built.
		final File file = UmengUpdateAgent.downloadedFile(context,
				updateResponse);

		umengUpdateIdOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				File file = UmengUpdateAgent.downloadedFile(context,
						updateResponse);

				if (file == null) {
					// Kept so that a failed download can put this same listener back on the
					// button.
					final View.OnClickListener self = this;
					UmengUpdateAgent
							.setDownloadListener(new UmengDownloadListener() {

								@Override
								public void OnDownloadStart() {
									pbDown.setVisibility(View.VISIBLE);
									umengUpdateIdOk
											.setText(context
													.getString(R.string.UMUnow_download));
									// Removing the click listener stops repeated taps from
									// starting a second download while this one runs.
									umengUpdateIdOk.setOnClickListener(null);
								}

								@Override
								public void OnDownloadUpdate(int progress) {
									pbDown.setProgress(progress);
								}

								@Override
								public void OnDownloadEnd(int result,
										String file) {
									pbDown.setVisibility(View.GONE);
									umengUpdateIdOk
											.setText(context
													.getString(R.string.UMUinstall));
									// Install starts only on result 1; any other result gets the
									// click listener back, so a tap starts the download again.
									if (result == 1)
										UmengUpdateAgent.startInstall(context,
												new File(file));
									else
										umengUpdateIdOk.setOnClickListener(self);
								}
							});
					UmengUpdateAgent.startDownload(context, updateResponse);
				} else {
					umengUpdateIdOk.setText(context
							.getString(R.string.UMUinstall));
					UmengUpdateAgent.startInstall(context, file);
				}

			}
		});

		TextView umengUpdateContent = (TextView) v
				.findViewById(R.id.umeng_update_content);
		StringBuilder sb = new StringBuilder();
		sb.append("\r\n");

		sb.append(context.getString(R.string.UMNewVersion)
				+ updateResponse.version + "\r\n\r\n");

		if (file != null) {
			umengUpdateIdOk.setText(context.getString(R.string.UMUinstall));
			sb.append(context.getString(R.string.UMDialog_InstallAPK));
		} else {
			// target_size and size are parsed as int, so a non-numeric value throws
			// NumberFormatException while the dialog is built. size is skipped when it is null or
			// the literal text "null".
			sb.append(context.getString(R.string.UMTargetSize)
					+ new Utils().convertSize(Integer
							.parseInt(updateResponse.target_size)));
			sb.append("\r\n");
			if (updateResponse.size != null
					&& !"null".equals(updateResponse.size)) {
				sb.append(context.getString(R.string.UMUpdateSize)
						+ new Utils().convertSize(Integer
								.parseInt(updateResponse.size)));
			}
		}
		sb.append("\r\n\r\n");
		sb.append(context.getString(R.string.UMUpdateContent));
		sb.append("\r\n");
		sb.append(updateResponse.updateLog);
		umengUpdateContent.setText(sb.toString());

		dialog.addContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// The back key and taps outside the dialog never close it, even when force is not 1. Only
		// the close and cancel buttons do.
		dialog.setCancelable(false);
	}

	public void show() {
		dialog.show();
	}

	public void hide() {
		dialog.hide();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public boolean isShowing() {
		return dialog.isShowing();
	}
}
