/*
 * Shows how long a finished sensor update took, using the start and end times passed in by
 * UpdateSensorSecondActivity, and closes when the next button is pressed.
 */
package com.solnonia.usense.sensor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnonia.usense.theme.SimpleTitleActivity;

public class UpdateSensorThirdActivity extends SimpleTitleActivity {

    private TextView elapsedEndView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        elapsedEndView = (TextView) findViewById(R.id.tv_elapsed_end);
        findViewById(R.id.btn_next).setOnClickListener(this);
        // Assumes the starting Intent has extras; a missing key reads as 0. Example: a start of
        // 1000 and an end of 61000 give 60 seconds.
        long start = getIntent().getExtras().getLong("START_UPDATE_TIME", 0);
        long end = getIntent().getExtras().getLong("END_UPDATE_TIME", 0);
        elapsedEndView.setText(String.format(getString(R.string.str_update_sensor_elapsed_end), ElapsedFormatter.formatElapsed((int) ((end - start) / 1000))));
        setTitle(R.string.str_sensor_third_title);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_update_sensor_third;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_next) {
            finish();
        }
    }
}
