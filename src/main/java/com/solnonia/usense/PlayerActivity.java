package com.solnonia.usense;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the coaching video that a report suggests: the "url" extra (the video's link), full
 * screen with the system play controls; the back icon closes it.
 */
public class PlayerActivity extends Activity implements View.OnClickListener {
	private VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player);
		findViewById(R.id.iv_black).setOnClickListener(this);
		videoView = (VideoView) findViewById(R.id.video_view);
		videoView.setMediaController(new MediaController(this));
		String url = getIntent().getStringExtra("url");
		if (url != null && url.length() > 0) {
			videoView.setVideoURI(Uri.parse(url));
			videoView.start();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
