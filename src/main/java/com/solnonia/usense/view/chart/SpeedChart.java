/*
 * Draws the maximum and average speed lines together on a fixed chart with touch turned off. Both
 * sets are built from the same records through ChartUtil and share the x labels taken from the
 * play dates. The y-axis is sized from the selected product type, 450 for badminton and 270 for
 * tennis, not from the data.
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

public class SpeedChart extends ChartInitInterface {
    /**
     * 提供图表的初始化数据。但是初始化图表可以。如果内容为空，那么使用默认值。
     *
     * @param context
     * @param chart
     */
    public SpeedChart(Context context, LineChart chart, Handler handler, List<PlayTrendView> mInfoList) {
        super(context, chart, handler, mInfoList);
    }

    @Override
    public void initChar() {

        if (null != mInfoList && mInfoList.size() > 0) {
            // 添加最大拍速
            LineDataSet ld1 = getLineDateSet(
                    ChartUtil.getEntryList(mInfoList, 0), "最大拍速",
                    Color.rgb(247, 81, 141));

            //添加平均拍速
            LineDataSet ld2 = getLineDateSet(
                    ChartUtil.getEntryList(mInfoList, 1), "平均杀球",
                    Color.rgb(44, 182, 219));

            // Posts a message with what 0 on click, with no check that handler is non-null.
            chart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Message msg = new Message();
                    msg.what = 0;
                    handler.sendMessage(msg);

                }
            });
            // Both lines get half of getXMaxValue divided by 10 with integer truncation: 300 gives
            // 150 and then 15, and 180 gives 90 and then 9.
            ld1.setmBelowNum(((int) (getXMaxValue() / 2)) / 10);
            ld2.setmBelowNum(((int) (getXMaxValue() / 2)) / 10);

            // Order sets the data-set index: 0 for the maximum speed and 1 for the average.
            lineDates.add(ld1);
            lineDates.add(ld2);
            chart.setData(new LineData(getXDatas(mInfoList),
                    lineDates));// 填充图表控件
            // 设置不可以触摸
            chart.setTouchEnabled(false);
            // Shows about six and a half x positions at a time.
            chart.setVisibleXRange(6.5f, 6.5f);// 设置表格可见范围（窗口大小）
            chart.getXAxis().setSpaceBetweenLabels(-1);
            chart.animateX(100);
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
        // Repeats the base y setup, so the axis stays tied to getXMaxValue instead of the data; 4
        // forced labels give 0, 150, 300, 450 for badminton.
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(getXMaxValue() / 2 * 3);
        leftAxis.setLabelCount(4, true);
    }


    @Override
    protected void initMarker() {
      	MyMarkerView mv = new MyMarkerView(context,
                R.layout.custom_marker_view);
        chart.setMarkerView(mv);
    }
}
