/*
 * Draws the maximum and average speed lines on a chart the user can zoom and pan along the x-axis,
 * reusing SpeedChart's inherited setup. initYAxes swaps the y range for an eight-label axis based
 * on getXMaxValue. initChar enables point highlighting on both lines, turns on x-only scaling and
 * logs the data-set index of any selected value.
 */
package com.solnonia.usense.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayTrendView;

import java.util.List;

/**
 * 可横向缩放的拍速图表
 */
public class SpeedChartForExercise extends SpeedChart {

    /**
     * 提供图表的初始化数据。但是初始化图表可以。如果内容为空，那么使用默认值。
     *
     * @param context
     * @param chart
     */
    public SpeedChartForExercise(Context context, LineChart chart, Handler handler, List<PlayTrendView> mInfoList) {
        super(context, chart, handler, mInfoList);
    }

    @Override
    public void initChar() {

        if (null != mInfoList && mInfoList.size() > 0) {
            // 添加最大拍速
            LineDataSet ld1 = getLineDateSet(
                    ChartUtil.getEntryList(mInfoList, 0), "最大拍速",
                    Color.rgb(247, 81, 141));
            // Only the maximum-speed line gets this value: one sixth of getXMaxValue divided by
            // 10, so 300 gives 50 and then 5, and 180 gives 30 and then 3.
            ld1.setmBelowNum(((int) getXMaxValue() / 6) / 10);
            ld1.setDrawHighlightIndicators(false);
            ld1.setDrawHorizontalHighlightIndicator(false);
            // Highlighting is turned back on after getLineDateSet disabled it, but the highlight
            // indicator lines are not drawn.
            ld1.setHighlightEnabled(true);

            //添加平均拍速
            LineDataSet ld2 = getLineDateSet(
                    ChartUtil.getEntryList(mInfoList, 1), "平均杀球",
                    Color.rgb(44, 182, 219));
            ld2.setHighlightEnabled(true);
            ld2.setDrawHighlightIndicators(false);
            ld2.setDrawHorizontalHighlightIndicator(false);


            lineDates.add(ld1);
            lineDates.add(ld2);

            // With a handler present, clicks do nothing here, so this chart posts no click
            // message.
            if (null != handler) {
                chart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            chart.setScaleEnabled(true);
            chart.setScaleYEnabled(false);
            // Lets the library refit the y range to the points visible in the current window.
            chart.setAutoScaleMinMaxEnabled(true);
            chart.setExtraOffsets(0f,0f,40f,0f);
            // Data goes in after the scaling options and before setVisibleXRange, which then shows
            // about six and a half x positions.
            chart.setData(new LineData(getXDatas(mInfoList),
                    lineDates));// 填充图表控件
            chart.setVisibleXRange(6.5f, 6.5f);// 设置表格可见范围（窗口大小）
            chart.getXAxis().setSpaceBetweenLabels(-1);

            // Selections only log the data-set index: 0 for the maximum-speed line and 1 for the
            // average line, in the order they were added.
            chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                    Log.e("SpeedChartForExercise", "dataSetIndex" + dataSetIndex);
                }

                @Override
                public void onNothingSelected() {

                }
            });
        } else {
            setDefaultData(0, 0);
        }
    }

    @Override
    protected void initXAxes() {
        super.initXAxes();
    }

    @Override
    protected void initYAxes() {
        super.initYAxes();
        // Runs after SpeedChart's y setup and replaces its top with seven sixths of getXMaxValue:
        // 300 gives 350 with eight labels at steps of 50, while 180 gives 210 in steps of 30.
        leftAxis.setAxisMaxValue((int) getXMaxValue() / 6 * 7);
        leftAxis.setLabelCount(8, true);
    }


    @Override
    protected void initLegend() {
        super.initLegend();
    }

    @Override
    protected void initMarker() {
       	MyMarkerView mv = new MyMarkerView(context,
                R.layout.custom_marker_view);
        chart.setMarkerView(mv);
    }
}
