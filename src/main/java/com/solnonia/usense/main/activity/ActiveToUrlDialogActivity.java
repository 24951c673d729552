/*
 * Shows an image popup whose picture comes from the IMAGE_URL extra. Tapping the image opens
 * CommonWabView, passing the TO_URL extra under the "URL" key, and closes the popup. The cancel
 * view is hidden in onCreate but still gets the click listener, so its branch runs only if the
 * view is made visible again.
 */
package com.solnonia.usense.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.velbetia.android.app.JGBaseActivity;
import cn.velbetia.android.util.JGLog;

import com.solnonia.usense.R;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.wabview.CommonWabView;

public class ActiveToUrlDialogActivity extends JGBaseActivity implements
		View.OnClickListener {

	public static final String IMAGE_URL = "image";
	public static final String TO_URL = "url";

	private ImageView activeImg, cancalImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_active_popup);

		activeImg = (ImageView) findViewById(R.id.iv_active_img);
		cancalImg = (ImageView) findViewById(R.id.iv_active_cancel);

		cancalImg.setVisibility(View.GONE);

		// 处理图片地址
		String imgUrl = getIntent().getStringExtra(IMAGE_URL);
		// A missing IMAGE_URL extra yields null here, and that null is passed to ImageLoaderUtils
		// as is.
		ImageLoaderUtils.setImg(imgUrl, activeImg, R.mipmap.pic_news,
				R.mipmap.pic_news, false);

		setListener();
	}

	private void setListener() {
		cancalImg.setOnClickListener(this);
		activeImg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_active_img:
			JGLog.e("wsr", getIntent().getStringExtra(TO_URL));
			Intent intent = new Intent(this, CommonWabView.class);
			intent.putExtra("URL", getIntent().getStringExtra(TO_URL));
			startActivity(intent);
			// Calling finish() after startActivity takes the popup off the back stack, so
			// returning from the web view does not show it again.
			finish();
			break;
		case R.id.iv_active_cancel:
			finish();
			break;
		default:
			break;
		}
	}
}
