/*
 * Shows one of three exercise trend charts (speed, swing count or play interval) in a LineChart,
 * with the matching comment and advice text under it. Data comes in through a constructor: either
 * a ready list of PlayTrendView entries, or an AdviceOfPlayTrend whose entries are copied into new
 * PlayTrendView objects. onCreateView reads pageCurrent to choose the chart helper class, hands it
 * the shared list and this fragment's handler, and then scrolls to the end of the data. The
 * handler repeats that scroll when it receives one specific message code.
 */
package com.solnonia.usense.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.AdviceOfPlayTrend;
import com.solnonia.usense.data.bean.PlayTrendView;
import com.solnonia.usense.view.chart.NumCharForExercise;
import com.solnonia.usense.view.chart.SpeedChartForExercise;
import com.solnonia.usense.view.chart.TimeChartForExercise;

import java.util.ArrayList;
import java.util.List;

public class PageChildExerciseFragment extends Fragment {
    private LineChart chart;
    private LinearLayout line;
    private View mainView;
    public static final int PAGE_CHILD_SPEED = 1;
    public static final int PAGE_CHILD_NUM = 2;
    public static final int PAGE_CHILD_TIME = 3;
    /**
     * Selects the page and must be one of the PAGE_CHILD_* values; any other value builds no
     * chart.
     */
    public int pageCurrent;
    private TextView tvComments, tvAdvice;
    /**
     * Stays null when the list constructor is used, and then the comment and advice texts are left
     * as they are in the layout.
     */
    private AdviceOfPlayTrend datas = null;
    /**
     * Starts as an empty list so the AdviceOfPlayTrend constructor can append to it, and so the
     * scroll calls never see a null list.
     */
    private List<PlayTrendView> mInfoList = new ArrayList<PlayTrendView>();
    private TextView lineText2;

    /**
     * When the framework re-creates this fragment it calls this constructor, which leaves
     * pageCurrent at 0 and the list empty.
     */
    public PageChildExerciseFragment() {
    }


    public PageChildExerciseFragment(List<PlayTrendView> mInfoList, int pageCurrent) {
        // Stores the caller's list reference itself, so later changes the caller makes to that
        // list show up in the chart.
        this.mInfoList = mInfoList;
        this.pageCurrent = pageCurrent;
    }

    public PageChildExerciseFragment(AdviceOfPlayTrend datas, int pageCurrent) {
        this.datas = datas;
        // Builds one PlayTrendView per source entry, in the same order. For example, three source
        // entries give three list items, indexed 0 to 2.
        for (int i = 0; i < datas.getList().size(); i++) {
            PlayTrendView ptV = new PlayTrendView();
            ptV.setPlayInterval(datas.getList().get(i).getPlayInterval());
            ptV.setSwing(datas.getList().get(i).getSwing());
            ptV.setPlayDate(datas.getList().get(i).getPlayDate());
            // The item is added before its speeds are set, but the list holds the same object, so
            // the speeds set below still reach the chart.
            mInfoList.add(ptV);

            // Tennis takes its speeds from the AvgHSpeed and MaxHSpeed getters, and every other
            // product type uses the plain speed getters.
            if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
                ptV.setAvgSpeed(datas.getList().get(i).getAvgHSpeed());
                ptV.setMaxSpeed(datas.getList().get(i).getMaxHSpeed());
            } else {
                ptV.setAvgSpeed(datas.getList().get(i).getAvgSpeed());
                ptV.setMaxSpeed(datas.getList().get(i).getMaxSpeed());
            }
        }
        this.pageCurrent = pageCurrent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_page_for_exercise, container, false);
        chart = (LineChart) mainView.findViewById(R.id.chart);
        line = (LinearLayout) mainView.findViewById(R.id.lin_line);
        tvComments = (TextView) mainView.findViewById(R.id.tv_comments);
        tvAdvice = (TextView) mainView.findViewById(R.id.tv_advice);
        lineText2 = (TextView) mainView.findViewById(R.id.tv_line_text2);


        switch (pageCurrent) {
            case PAGE_CHILD_SPEED:
                // For product types other than badminton and tennis, lineText2 keeps its text from
                // the layout.
                if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
                    lineText2.setText(R.string.str_pingjun_sudu);

                } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
                    lineText2.setText(R.string.str_average_speed);
                }
                SpeedChartForExercise speedChart = new SpeedChartForExercise(getActivity(), chart, handler, mInfoList);
                speedChart.init();
                if (datas != null) {
                    // Concatenating with "" turns the value into a String for setText; a null
                    // comment shows as the text "null".
                    tvComments.setText("" + datas.getSpeedComment().getComments());
                    tvAdvice.setText("" + datas.getSpeedComment().getAdvice());
                }
                break;
            case PAGE_CHILD_NUM:
                // The lin_line row is shown only on the speed page, so the count and interval
                // pages hide it but keep its space.
                line.setVisibility(View.INVISIBLE);
                NumCharForExercise numChart = new NumCharForExercise(getActivity(), chart, handler, mInfoList);
                numChart.init();
                if (datas != null) {
                    tvComments.setText("" + datas.getSwingComment().getComments());
                    tvAdvice.setText("" + datas.getSwingComment().getAdvice());
                }
                break;
            case PAGE_CHILD_TIME:
                line.setVisibility(View.INVISIBLE);
                TimeChartForExercise timeChart = new TimeChartForExercise(getActivity(), chart, handler, mInfoList);
                timeChart.init();

                if (datas != null) {
                    tvComments.setText("" + datas.getPlayIntervalComment().getComments());
                    tvAdvice.setText("" + datas.getPlayIntervalComment().getAdvice());
                }
                break;
        }
        // Moves the chart's view to the x value equal to the entry count, for example 10 for ten
        // entries, so the newest data is in view.
        chart.moveViewToX(mInfoList.size());
        return mainView;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment. Every
     * chart helper gets this instance so it can post messages back here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // chart update: scroll to the latest entry
            if (msg.what == 196627) {
                Log.e("wsr", "==========" + msg.what);
                // The chart field is set only in onCreateView, so this message is expected only
                // after the view exists.
                if (mInfoList != null && mInfoList.size() >= 0)
                    chart.moveViewToX(mInfoList.size());
            }

        }
    };

}
