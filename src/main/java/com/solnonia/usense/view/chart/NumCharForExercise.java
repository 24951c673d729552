/*
 * Draws the swing-count line on a chart that zooms and pans horizontally, with a y-axis sized from
 * the largest swing count. initYAxes runs first in init and sets an eight-label axis whose top is
 * seven sixths of the rounded maximum. initChar then builds the line, enables its highlighting and
 * sets the scale options from the same records.
 */
package com.solnonia.usense.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayTrendView;

import java.util.List;

/** 画挥拍次数图表
 */
public class NumCharForExercise extends TimeChart {

    /**
     * 提供图表的初始化数据。但是初始化图表可以。如果内容为空，那么使用默认值。
     *
     * @param context
     * @param chart
     */
    public NumCharForExercise(Context context, LineChart chart, Handler handler, List<PlayTrendView> mInfoList) {
        super(context, chart, handler, mInfoList);
    }

    @Override
    public void initChar() {
        if (null != mInfoList && mInfoList.size() > 0) {
           // 添加挥拍次数折线
            LineDataSet ld1 = getLineDateSet(ChartUtil
                            .getEntryList(mInfoList, 2), "挥拍次数",
                    Color.parseColor("#f96262"));
            ld1.setDrawHighlightIndicators(false);
            ld1.setDrawHorizontalHighlightIndicator(false);
            ld1.setHighlightEnabled(true);
            // The maximum swing count is rounded up to a multiple of 300 and then divided by 60: a
            // maximum of 320 rounds to 600 and gives 10.
            ld1.setmBelowNum(ChartUtil.getMaxY(
                    ChartUtil.getMaxNum(mInfoList, 2), 6, 50) / 6 / 10);

            lineDates.add(ld1);

            if (null != handler) {
                // With a handler present, the click listener does nothing, so clicks on this chart
                // post no message.
                chart.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                });
            }
            // Pinch zoom works on the x-axis only, so users move through the points while the y
            // range from initYAxes stays fixed.
            chart.setScaleEnabled(true);
            chart.setScaleYEnabled(false);
            chart.setExtraOffsets(0f,0f,40f,10f);
            chart.setData(new LineData(getXDatas(mInfoList),
                    lineDates));// 填充图表控件
            // Shows a window of about six and a half x positions at a time.
            chart.setVisibleXRange(6.5f, 6.5f);// 设置表格可见范围（窗口大小）

            chart.getXAxis().setSpaceBetweenLabels(-1);
        } else {
            // With no records, the y-axis top comes from setDefaultData, since initYAxes only sets
            // it when records exist.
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
        leftAxis.setAxisMinValue(0);
        // 没有数据时最大值由 setDefaultData 设置
        if (null != mInfoList && mInfoList.size() > 0) {
            // Uses the same rounded maximum as the line: 600 gives 600 / 6 * 7 = 700, so eight
            // forced labels fall on 0, 100 and so on up to 700.
            leftAxis.setAxisMaxValue(ChartUtil.getMaxY(
                    ChartUtil.getMaxNum(mInfoList, 2), 6, 50) / 6*7);
        }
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
