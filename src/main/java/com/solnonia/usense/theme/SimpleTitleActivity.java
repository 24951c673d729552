/*
 * Base for screens with a simple title bar. onCreate asks the subclass for a layout id, sets it,
 * then initView binds the title, back and right-hand views. Clicks on the back view close the
 * screen, and the resume and pause hooks are reported to the analytics agent.
 */
package com.solnonia.usense.theme;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velbetia.android.app.JGBaseActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * 带简单标题栏的界面
 * 
 */
public abstract class SimpleTitleActivity extends JGBaseActivity implements View.OnClickListener {

	protected TextView tvTitle;
	protected ImageView ivBlack;
	protected ImageView ivRight;
	protected TextView tvRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subclass's layout must contain iv_black, because initView attaches a listener to it
		// unconditionally.
		setContentView(setContentView());
		initView();
	}

	protected void initView(){
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBlack = (ImageView) findViewById(R.id.iv_black);
		ivRight = (ImageView) findViewById(R.id.iv_right);
		tvRight = (TextView) findViewById(R.id.tv_right);
		ivBlack.setOnClickListener(this);
	}

	public void setTitle(String title){
		this.tvTitle.setText(title);
	}

	@Override
	public void setTitle(int id) {
		tvTitle.setText(id);
	}

	public abstract int setContentView();
	
	@Override
	public void onClick(View v) {
		// Only the back view is handled here; a subclass overriding onClick keeps this only by
		// calling super.
		switch (v.getId()) {
			case R.id.iv_black:
				finish();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
