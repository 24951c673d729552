/*
 * Draws the maximum and average speed lines for a list of records, labelling the x-axis with
 * sequence numbers instead of play dates. Its y-axis follows the selected product type rather than
 * the data. Clicks reach the handler only when one is given, and a null or empty list falls back
 * to setDefaultData.
 */
package com.solnonia.usense.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayTrendView;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据日期获取一天里每个时间段的杀球速度 折线图
 */
public class SpeedDayChart extends ChartInitInterface {
    /**
     * 提供图表的初始化数据。但是初始化图表可以。如果内容为空，那么使用默认值。
     *
     * @param context
     * @param chart
     */
    public SpeedDayChart(Context context, LineChart chart, Handler handler, List<PlayTrendView> mInfoList) {
        super(context, chart, handler, mInfoList);
    }

    @Override
    public void initChar() {

        // Null and empty lists both take the default branch.
        if (null != mInfoList && mInfoList.size() > 0) {
            // 添加最大拍速
            LineDataSet ld1 = getLineDateSet(
                    ChartUtil.getEntryList(mInfoList, 0), "最大拍速",
                    Color.rgb(247, 81, 141));

            //添加平均拍速
            LineDataSet ld2 = getLineDateSet(
                    ChartUtil.getEntryList(mInfoList, 1), "平均杀球",
                    Color.rgb(44, 182, 219));

            // Clicks post a message with what 0 only when a handler was given.
            if (null != handler) {
                chart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Message msg = new Message();
                        msg.what = 0;
                        handler.sendMessage(msg);
                    }
                });
            }

            lineDates.add(ld1);
            lineDates.add(ld2);
            // Label spacing is set before the data goes in; here it is 0, where the other charts
            // use -1.
            chart.getXAxis().setSpaceBetweenLabels(0);
            chart.setData(new LineData(getXDatas(mInfoList),
                    lineDates));// 填充图表控件
            chart.setVisibleXRange(6.5f, 6.5f);// 设置表格可见范围（窗口大小）
            // A 300-millisecond x animation, longer than the 100 milliseconds used by the other
            // fixed charts.
            chart.animateX(300);
        } else {
            setDefaultData(0, 0);
        }


    }

    /**
     * Replaces the play-date labels with 1 to n, so three records give labels 1, 2 and 3 at x
     * positions 0, 1 and 2; the play dates are not read.
     */
    @Override
    protected ArrayList<String> getXDatas(List<PlayTrendView> mInfoList) {
        ArrayList<String> datasList = new ArrayList<>();
        for (int i = 1; i < mInfoList.size() + 1; i++) {
            datasList.add(i + "");
        }
        return datasList;
    }

    @Override
    protected void initXAxes() {
        super.initXAxes();
    }

    @Override
    protected void initYAxes() {
        super.initYAxes();
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(getXMaxValue() / 2 * 3);
        // The y top is one and a half times getXMaxValue, 450 for badminton or 270 for tennis,
        // with four evenly spaced labels.
        leftAxis.setLabelCount(4, true);
    }

    @Override
    protected void initMarker() {
      	MyMarkerView mv = new MyMarkerView(context,
                R.layout.custom_marker_view);
        chart.setMarkerView(mv);
    }
}
