/*
 * Shows a small trend chart for one exercise metric (speed, swing count or play interval), chosen
 * by pageCurrent. Callers must call setData before the view is created, because onCreateView
 * builds the chart straight from those values. Tapping the chart area, or a message with code 0
 * from a chart helper, opens ExerciseTendencyActivity with the full list and the zero-based page
 * index.
 */
package com.solnonia.usense.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.solnonia.usense.ExerciseTendencyActivity;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.view.chart.NumChart;
import com.solnonia.usense.view.chart.SpeedChart;
import com.solnonia.usense.view.chart.TimeChart;

import java.util.ArrayList;
import java.util.List;

public class PageChildFragment extends BaseFragment {
    private LineChart chart;
    private LinearLayout line;
    private View mainView;
    private RelativeLayout rlChar;
    public static final int PAGE_CHILD_SPEED = 1;
    public static final int PAGE_CHILD_NUM = 2;
    public static final int PAGE_CHILD_TIME = 3;
    public int pageCurrent;
    /**
     * May be null if setData was never called or was given null; the chart helpers receive it as
     * it is.
     */
    private List<PlayTrendView> mInfoList;

    /**
     * Must run before onCreateView. Otherwise pageCurrent stays 0, no case in initChar matches,
     * and no chart is built.
     */
    public void setData(List<PlayTrendView> infoList, int pageCurrent) {
        this.mInfoList = infoList;
        this.pageCurrent = pageCurrent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_page, container, false);
        chart = (LineChart) mainView.findViewById(R.id.chart);
        line = (LinearLayout) mainView.findViewById(R.id.lin_line);
        rlChar = (RelativeLayout) mainView.findViewById(R.id.rl_char);
        rlChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startExerciseActivity();
            }
        });
        initChar();
        return mainView;
    }

    public void startExerciseActivity() {
        // Nothing is launched when there is no data, so a tap on an empty chart does nothing.
        if (mInfoList != null && mInfoList.size() > 0) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ExerciseTendencyActivity.class);
            // The cast checks only at run time that the list is an ArrayList; any other List
            // implementation throws ClassCastException here.
            intent.putParcelableArrayListExtra("infolist", (ArrayList<? extends Parcelable>) mInfoList);
            // Converts the 1-based page constants to a 0-based index, so PAGE_CHILD_TIME (3) is
            // sent as 2.
            intent.putExtra("currentItem", pageCurrent - 1);
            startActivity(intent);
        }

    }

    private void initChar() {
        switch (pageCurrent) {
            case PAGE_CHILD_SPEED:
                SpeedChart speedChart = new SpeedChart(getActivity(), chart, handler, mInfoList);
                speedChart.init();
                // Only the speed page changes the lin_line row: it is hidden when there is no
                // data. The other pages keep the layout's default visibility.
                if (mInfoList == null) {
                    line.setVisibility(View.INVISIBLE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }


                break;
            case PAGE_CHILD_NUM:
                NumChart numChart = new NumChart(getActivity(), chart, handler, mInfoList);
                numChart.init();
                break;
            case PAGE_CHILD_TIME:
                TimeChart timeChart = new TimeChart(getActivity(), chart, handler, mInfoList);
                timeChart.init();
                break;
        }

    }

    /**
     * Shared with every chart helper, so a tap a helper reports as message 0 leads to the same
     * launch as tapping rlChar.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // chart clicked: open the exercise tendency screen
                case 0:
                    startExerciseActivity();
                    break;
            }
        }
    };

}
