/*
 * Base for screens with a shared title bar: onCreate inflates the layout number a subclass returns
 * from setContentView(), stores the application object and an Http instance, then calls initView.
 * Subclasses override initView and call super first, which finds the title bar views, so every
 * subclass layout must contain them. Subclass onClick overrides call super so the left icon still
 * finishes the screen. The remaining helpers build chart renderers and datasets, read display
 * metrics and start activities.
 */
package com.solnonia.usense;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.app.JGBaseActivity;

import com.solnonia.usense.http.Http;

import java.util.List;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public abstract class SimpleTitleActivity extends JGBaseActivity implements View.OnClickListener{
	
	protected RelativeLayout mRelaLayout;
	protected TextView tvTitle;
	protected ImageView ivBlack;
	protected ImageView ivRight;
	protected TextView tvRitht;
	protected Http http;
	protected LinearLayout mView;
	public MyApplication mApp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the layout must be inflated before initView looks up views, and mApp must
		// be set before subclass initView code uses it.
		setContentView(setContentView());
		mApp = (MyApplication) getApplication();
		http = new Http();
		initView();
	}

	protected  void initView() {
		mRelaLayout = (RelativeLayout) findViewById(R.id.rela_view);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		ivBlack = (ImageView) findViewById(R.id.iv_black);
		ivRight = (ImageView) findViewById(R.id.iv_right);
		tvRitht = (TextView) findViewById(R.id.tv_right);
		mView = (LinearLayout) findViewById(R.id.title_view);
		ivBlack.setOnClickListener(this);
		ivRight.setOnClickListener(this);
	};
	
	public void setView(View view) {
		mView.addView(view);
	}
	
	public void setLeft(int id) {
		ivBlack.setImageDrawable(getResources().getDrawable(id));
	}
	
	public void setRight(int id) {
		ivRight.setImageDrawable(getResources().getDrawable(id));
	}
	
	public void setViewGone() {
		mRelaLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Unlike setTitle(int), this also makes the title visible again after setTitleGone.
	 */
	public void setTitle(String str) {
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(str);
	}
	
	public void setRightColor(int colorResId, int id) {
		tvRitht.setTextColor(getResources().getColor(colorResId));
		Drawable drawable = getResources().getDrawable(id);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
		tvRitht.setCompoundDrawables(drawable, null, null, null);
		tvRitht.setCompoundDrawablePadding(5);
	}
	
	@Override
	public void setTitle(int titleId) {
		tvTitle.setText(titleId);
	}
	
	public void setTitleGone() {
		tvTitle.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Swaps the right icon for text: the image is hidden and taps on the text reach this
	 * activity's onClick.
	 */
	public void setTvRight(String str) {
		tvRitht.setOnClickListener(this);
		tvRitht.setVisibility(View.VISIBLE);
		tvRitht.setText(str);
		ivRight.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_black:
			finish();
			break;

		default:
			break;
		}
	}
	
	public abstract int setContentView();
	
	protected DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		renderer.setLabelsTextSize(34f);
		renderer.setLegendTextSize(34f);
		renderer.setBackgroundColor(getResources().getColor(R.color.color_black_science_bg));
		renderer.setLabelsColor(getResources().getColor(R.color.color_black_science_body_text_color));
		renderer.setShowLegend(false);		
		renderer.setZoomEnabled(false);
		renderer.setPanEnabled(false);
		// Adds one series renderer per color, in array order.
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	protected MultipleCategorySeries buildMultipleCategoryDataset(String title, List<String[]> titles, List<Integer[]> values) {
		MultipleCategorySeries series = new MultipleCategorySeries(title);		
		int k = 0;
		for (Integer[] value : values) {
			// Each values array becomes one category labelled 2007 plus its position (2007, 2008,
			// and so on), so titles must have at least as many entries as values.
			series.add(2007 + k + "", titles.get(k), value);
			k++;
		}
		return series;
	}
	
	public DisplayMetrics getWindowsWihte() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	
	protected void startActivity(Class<?> classs) {
		Intent intent = new Intent();
		intent.setClass(SimpleTitleActivity.this, classs);
		startActivity(intent);
	}
	
}
