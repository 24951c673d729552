/*
 * Draws the swing-count line on a fixed chart with touch turned off, scaling its y-axis to the
 * largest swing count. initChar runs last in init, so the axis limits it writes replace the ones
 * from the inherited initYAxes. With no records, setDefaultData draws an empty chart instead.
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

import java.util.List;

public class NumChart  extends ChartInitInterface {

    /**
     * 提供图表的初始化数据。但是初始化图表可以。如果内容为空，那么使用默认值。
     *
     * @param context
     * @param chart
     */
    public NumChart(Context context, LineChart chart, Handler handler, List<PlayTrendView> mInfoList) {
        super(context, chart, handler, mInfoList);
    }

    @Override
    public void initChar() {

        if (null != mInfoList && mInfoList.size() > 0) {
            // 添加挥拍次数折线
            LineDataSet ld1 = getLineDateSet(ChartUtil
                            .getEntryList(mInfoList, 2), "挥拍次数",
                    Color.parseColor("#f96262"));
            // Rounds the maximum swing count up to a multiple of 100 and divides by 20: a maximum
            // of 130 gives 200 and then 10.
            ld1.setmBelowNum(ChartUtil.getMaxY(
                    ChartUtil.getMaxNum(mInfoList, 2), 2, 50) / 2 / 10);
            lineDates.add(ld1);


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
            chart.setData(new LineData(getXDatas(mInfoList),
                    lineDates));// 填充图表控件
            // 设置不可以触摸
            chart.setTouchEnabled(false);

            // 最小值
            leftAxis.setAxisMinValue(0f);
            // 最大值
            leftAxis.setAxisMaxValue(ChartUtil.getMaxY(
                    ChartUtil.getMaxNum(mInfoList, 2), 2, 50) / 2 * 3);
            // The y top is one and a half times the rounded maximum: 130 rounds to 200, so the top
            // is 300 and four labels sit at 0, 100, 200 and 300. This replaces the
            // getXMaxValue-based top from initYAxes.
            leftAxis.setLabelCount(4, true);
            chart.setVisibleXRange(6.5f, 6.5f);// 设置表格可见范围（窗口大小）
            chart.getXAxis().setSpaceBetweenLabels(-1);
            // Animates along the x direction over 100 milliseconds.
            chart.animateX(100);
        } else {

            // Leaves an empty chart whose y top follows the selected product type.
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
