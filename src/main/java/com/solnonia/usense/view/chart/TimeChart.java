/*
 * Draws one purple line of play intervals from a PlayTrendView list onto an MPAndroidChart
 * LineChart. It works through setup held by ChartInitInterface, such as lineDates, leftAxis,
 * handler and the chart itself. initChar builds the data set, sizes the left axis from one chosen
 * entry and fixes the view to about 6.5 x-entries with touch turned off. A null or empty list
 * falls back to setDefaultData. initMarker attaches the bubble view used for a selected entry.
 */
package com.solnonia.usense.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayTrendView;

import java.util.List;

/**
 * 运动时长折线图
 */

public class TimeChart extends ChartInitInterface {


    public TimeChart(Context context, LineChart chart, Handler handler, List<PlayTrendView> mInfoList) {
        super(context, chart, handler, mInfoList);
    }

    /**
     * 有数据时绘制运动时长折线,否则显示默认数据
     */
    @Override
    public void initChar() {
        if (mInfoList!=null && mInfoList.size()>0){
            Log.e("wsr","mInfoList.size()======"+mInfoList.size());
            // MaxNum is the play interval of the entry picked by ChartUtil.getMaxIndex, passed
            // through ChartUtil.toMin. It drives both the line's below-number and the top of the
            // left axis.
            float MaxNum = ChartUtil.toMin( mInfoList.get(ChartUtil.getMaxIndex(mInfoList,3)).getPlayInterval());
            LineDataSet ld1 = getLineDateSet(ChartUtil.getEntryList(mInfoList,3), "运动时长", Color.parseColor("#9C33E5"));
            ld1.setmBelowNum(ChartUtil.getMaxY((int) MaxNum, 2, 10)/2/10);
            lineDates.add(ld1);
            if (handler!=null){

            }
            chart.setData(new LineData(getXDatas(mInfoList), lineDates));
            Log.e("wsr","======MaxNum"+MaxNum);
            // Uses the same getMaxY value as the below-number line, halved and then tripled. If
            // getMaxY gave 40, setmBelowNum got 40/2/10 = 2 and the axis top becomes 40/2*3 = 60.
            leftAxis.setAxisMaxValue(ChartUtil.getMaxY((int) MaxNum, 2, 10) / 2 * 3);
            chart.setTouchEnabled(false);
            // Equal minimum and maximum ranges of 6.5 lock the viewport width in x-entries. This
            // is called after setData so there is data to measure the range against.
            chart.setVisibleXRange(6.5f, 6.5f);
            chart.getXAxis().setSpaceBetweenLabels(-1);
            chart.animateX(100);
        }else
            setDefaultData(0,0);
    }

    @Override
    protected void initYAxes() {
        super.initYAxes();
    }

    /**
     *  简单实现了图表的 MarkerView,Marker 是在点击图表中的某个 Entry 时，显示信息的一个“气泡”控件。
     */
    @Override
    protected void initMarker() {
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        chart.setMarkerView(mv);
    }

}
