/*
 * Shows one page of a time line chart of PlayTrendView entries, drawn by TimeChart. The fragment
 * registers with EventBus in onCreate and unregisters in onDestroy. Every EventBusRefreshLineChart
 * replaces the list and rebuilds the chart. A tap on the chart area, or message 0 sent to the
 * handler passed into TimeChart, opens ExerciseTendencyActivity with the list and the page index.
 */
package com.solnonia.usense.fragment.linefragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.solnonia.usense.ExerciseTendencyActivity;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.fragment.BaseFragment;
import com.solnonia.usense.mode.bean.EventBusRefreshLineChart;
import com.solnonia.usense.view.chart.TimeChart;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainTimeFragment  extends BaseFragment {

    private LineChart chart;
    private View mainView;
    private LinearLayout line;//消息提示
    /**
     * Sent on as currentItem minus one, so pageCurrent 1 selects item 0.
     */
    public int pageCurrent; //当前页面
    private List<PlayTrendView> mInfoList;
    private RelativeLayout rlChar;

    public List<PlayTrendView> getmInfoList() {
        return mInfoList;
    }

    public void setmInfoList(List<PlayTrendView> mInfoList) {
        this.mInfoList = mInfoList;
    }

    /**
     * The framework uses this constructor when it recreates the fragment. The list then stays null
     * until the next event.
     */
    public MainTimeFragment() {

    }

    public MainTimeFragment(List<PlayTrendView> mInfoList,int pageCurrent) {
        this.mInfoList = mInfoList;
        this.pageCurrent = pageCurrent;
        // kept in the arguments, which a fragment rebuilt by the system (empty constructor) gets
        // back; its list comes back with the host's next EventBusRefreshLineChart
        Bundle arguments = new Bundle();
        arguments.putInt("pageCurrent", pageCurrent);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments mean the empty constructor was called directly, so pageCurrent keeps its
        // default 0.
        if (getArguments() != null) {
            pageCurrent = getArguments().getInt("pageCurrent");
        }

        //注册event
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the view to the container.
        mainView = inflater.inflate(R.layout.fragment_page, container, false);

        chart = (LineChart)mainView.findViewById(R.id.chart);
        line = (LinearLayout)mainView.findViewById(R.id.lin_line);
        rlChar = (RelativeLayout) mainView.findViewById(R.id.rl_char);

        rlChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startExerciseActivity();
            }
        });

        return mainView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it the bus would keep delivering to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    //订阅数据变化
    public void onEventMainThread(EventBusRefreshLineChart event) {
        // Called on the main thread by EventBus's onEventMainThread convention.
        Log.e("wsr", "EventBusRefreshSpeed");

        // The event's list replaces the one given at construction.
        mInfoList = event.getmInfoList();
        initChar();
    }

    public void startExerciseActivity() {
        // With a null or empty list a tap does nothing. A non-ArrayList list would make the cast
        // throw.
        if(mInfoList != null && mInfoList.size() > 0) {

            Intent intent = new Intent();
            intent.setClass(getActivity(), ExerciseTendencyActivity.class);
            intent.putParcelableArrayListExtra("infolist", (ArrayList)mInfoList);
            intent.putExtra("currentItem", pageCurrent  - 1);
            startActivity(intent);
        }
    }

    /**
     * Handles only message 0, from whichever code TimeChart gives this handler to.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    startExerciseActivity();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each refresh builds a new TimeChart over the same LineChart view, calling init before
     * initChar.
     */
    private void initChar() {
        TimeChart chart2 = new TimeChart(getActivity(), chart, handler, mInfoList);
        chart2.init();
        chart2.initChar();
    }

}
