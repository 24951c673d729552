/*
 * Variant of TimeChart that replaces initChar instead of extending it, so none of the parent's
 * initChar runs. It plots the same play-interval line but allows horizontal-only pinch zoom and
 * tap highlighting without crosshair lines. It also adds extra right and bottom padding and forces
 * eight left-axis labels. The axis top is scaled in sixths of getMaxY, where TimeChart uses
 * halves.
 */
package com.solnonia.usense.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayTrendView;

import java.util.List;

public class TimeChartForExercise extends TimeChart {

    public TimeChartForExercise(Context context, LineChart chart, Handler handler, List<PlayTrendView> mInfoList) {
        super(context, chart, handler, mInfoList);
    }

    @Override
    public void initChar() {
        if (mInfoList != null && mInfoList.size() > 0) {
            LineDataSet ld1 = getLineDateSet(ChartUtil.getEntryList(mInfoList, 3), "运动时长", Color.parseColor("#9C33E5"));
            ld1.setHighlightEnabled(true);//设置是否高亮显示图标
            ld1.setDrawHighlightIndicators(false);//关闭十字交叉高亮线
            ld1.setDrawHorizontalHighlightIndicator(false);//关闭 横向选择的线条
            float MaxNum = ChartUtil.toMin( mInfoList.get(ChartUtil.getMaxIndex(mInfoList,3)).getPlayInterval());
            // Here getMaxY is called with 6. A result of 60 gives a below-number of 60/6/10 = 1
            // and, further down, an axis top of 60/6*7 = 70.
            ld1.setmBelowNum(ChartUtil.getMaxY((int) MaxNum, 6, 10)/6/10);
            lineDates.add(ld1);
            chart.setScaleEnabled(true);
            chart.setScaleYEnabled(false);//禁止 Y 轴缩放
            chart.setExtraOffsets(0, 0, 40, 10);
            chart.setData(new LineData(getXDatas(mInfoList), lineDates));
            //设置x轴显示多少条 6.5条
            chart.setVisibleXRange(6.5f, 6.5f);
            chart.getXAxis().setSpaceBetweenLabels(-1);
            leftAxis.setLabelCount(8, true);
            leftAxis.setAxisMaxValue(ChartUtil.getMaxY((int) MaxNum, 6, 10) / 6 * 7);
        } else
            setDefaultData(0, 0);

    }

    @Override
    protected void initMarker() {
        MyMarkerView mv = new MyMarkerView(context,R.layout.custom_marker_view);
        chart.setMarkerView(mv);
    }
}
