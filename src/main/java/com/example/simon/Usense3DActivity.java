/*
 * Shows the native 3D scene in a SimonJNIView with a SeekBar over it, or a text message when 3D is
 * disabled or the native libraries failed to load. Touch gestures and incoming data reach
 * SimonJNILib through mView.queueEvent, so those native calls run on the view's queue rather than
 * the UI thread. After new data arrives, a Handler steps progress toward 100 every 25 ms, widening
 * the drawn track path and mirroring it on the SeekBar. mView, seekBar and gestureDetector are
 * created only by load3d.
 */
package com.example.simon;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solnonia.usense3d.R;

public class Usense3DActivity extends Activity {
	private SimonJNIView mView;

	private SeekBar seekBar;
	
	/**
	 * Shared by both load3dData animations; reset to 0 once it has reached 100.
	 */
	private int progress = 0;
	private Handler mHandler;
	/**
	 * Delay in milliseconds between animation steps.
	 */
	private int time = 25;
	private int x, y;
	
	protected boolean isEnabled =false;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mHandler=new Handler();
		// Three outcomes: enabled and loaded builds the 3D view, while enabled-but-unsupported and
		// disabled both use the text layout with different strings.
		if(Usense3dDetection.is3dEnabled){
			if(SimonJNILib.isSupport){
				isEnabled=true;
				load3d();
			}else{
				//加载这个布局
				setContentView(R.layout.activty_usense_3d);
				//获取这个控件
				TextView tv_name=(TextView) findViewById(R.id.tv_name);
				tv_name.setText(R.string.no_support_ed);
			}

		}else{
			//加载这个布局
			setContentView(R.layout.activty_usense_3d);
			TextView tv_name=(TextView) findViewById(R.id.tv_name);
			tv_name.setText(R.string.no_enabled_3d);
		}

	}
	
	/**
	 * mView must already exist, which holds only after load3d has run.
	 */
	public void load3dData(final float[] quaternions,final float[] positions){
		mView.queueEvent(new Runnable() {
			@Override
			public void run() {
				// Example: 40 quaternion floats and 30 position floats give 10 quaternions and 10
				// positions; any remainder is dropped by integer division.
				SimonJNILib.myUpdateTrackGeometry(0, quaternions, quaternions.length / 4,
						positions, positions.length / 3);
				// Colors track 0 with red at half alpha; 10 and 30 are passed through as given.
				SimonJNILib.myUpdateTrackColor(0, 10, 30, new float[] { 1.0f, 0.0f, 0.0f,
					0.5f });
			}
		});
		
		//时间调增 让其慢慢现实
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				// 设置增量 
				if(progress<=99){
					// Starting from 0 this runs 100 times, about 2.5 s at 25 ms each, until
					// progress is 100; the next tick resets it and stops reposting.
					progress+=1;
					// 设置完增量后 重新设置progress　ｔｒａｃｋ渲染
					SimonJNILib.mySetTrackPathRange(0, progress);
					
					// setProgress fires the SeekBar listener, which calls mySetTrackPathRange
					// again with the same value.
					seekBar.setProgress(progress);
					// Reposting keeps the loop going; onDestroy removes any pending post.
					mHandler.postDelayed(this,time);
				}else{
					progress=0;
				}
				
			}
		},time);
		
		
	}
	
	/**
	 * Same animation as the float variant, but hands raw bytes to native code, and does nothing
	 * when mView or mHandler is null, as when the 3D view was never built.
	 */
	public void load3dData(final short tear,final byte[] data,final int len){
		if(mView !=null && mHandler !=null){
			mView.queueEvent(new Runnable() {
				@Override
				public void run() {
					SimonJNILib.onExternalMessage(tear,data,len) ;
				}
			});
			//时间调增 让其慢慢现实
			mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// 设置增量 
					if(progress<=99){
						progress+=1;
						// 设置完增量后 重新设置progress　ｔｒａｃｋ渲染
						SimonJNILib.mySetTrackPathRange(0, progress);
						
						seekBar.setProgress(progress);
						mHandler.postDelayed(this,time);
					}else{
						progress=0;
					}
					
				}
			},time);
				
		}
		
	}

	// 手势处理

	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// Kept in fields rather than finals, so the queued MoveEvent reads whatever the latest
			// scroll wrote by the time it runs.
			x = (int) e2.getX();
			y = (int) e2.getY();
			mView.queueEvent(new Runnable() {
				@Override
				public void run() {
					SimonJNILib.MoveEvent(x, y);
				}
			});
			// Returning true marks the scroll as consumed.
			return true;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			// Copied into finals so each queued DownEvent keeps its own coordinates.
			final int x = (int) e.getX();
			final int y = (int) e.getY();
			mView.queueEvent(new Runnable() {
				@Override
				public void run() {
					SimonJNILib.DownEvent(x, y);
				}
			});
			return true;

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			final int x = (int) e.getX();
			final int y = (int) e.getY();
			mView.queueEvent(new Runnable() {
				@Override
				public void run() {
					SimonJNILib.ReleaseEvent(x, y);
				}
			});
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return super.onSingleTapConfirmed(e);
		}
	};

	private void load3d() {
		// The view is given the application context, not this activity; the other arguments are
		// passed as given.
		mView = new SimonJNIView(getApplication(), true, 24, 0);
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(mView);

		RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Lifts the bar 100 pixels above the bottom edge.
		rlp1.bottomMargin = 100;
		seekBar = new SeekBar(this);
		seekBar.setMax(100);
		// Starts at 50 until an animation overwrites it; the progress field starts separately at
		// 0.
		seekBar.setProgress(50);

		layout.addView(seekBar, rlp1);

		setContentView(layout);

		// Asks the view to keep its EGL context while the activity is paused.
		mView.setPreserveEGLContextOnPause(true);

		gestureDetector = new GestureDetector(this, onGestureListener);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Progress 0 is skipped, so the range is never set to 0 from here; this call runs
				// directly on the UI thread, not through queueEvent.
				if (progress > 0) {
					SimonJNILib.mySetTrackPathRange(0, progress);
				}
			}
		});

	}

	private GestureDetector gestureDetector;

	@Override
	protected void onPause() {
		super.onPause();

		if (mView != null) {
			mView.onPause();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only DOWN, UP and MOVE reach the detector, and other actions are ignored; without 3D
		// support any touch closes the activity.
		if (Usense3dDetection.is3dEnabled&& SimonJNILib.isSupport) {	
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				gestureDetector.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_UP:
				gestureDetector.onTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				gestureDetector.onTouchEvent(event);
				break;
			default:
				break;
			}
		}else{
			finish();
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (mView != null) {
			mView.onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Clears pending animation steps first, so none run against seekBar or native code after
		// destruction.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();	
		// desdory is queued to the view like the other native calls.
		if (Usense3dDetection.is3dEnabled& SimonJNILib.isSupport) {
			if (mView != null) {
				mView.queueEvent(new Runnable() {
					@Override
					public void run()
					{
						SimonJNILib.desdory();
					}
				});
			}
		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
