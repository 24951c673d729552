/*
 * Sets up a line chart in a shared style and lets subclasses fill it with play-trend data. The
 * constructor applies chart-wide settings, and init() then runs axis, marker, legend and line
 * setup in a fixed order, so subclass overrides of initChar can rely on xAxis and leftAxis already
 * being set. The y-axis top comes from getXMaxValue, which follows the selected product type. When
 * there is nothing to show, setDefaultData puts an empty data set on the chart. Helpers build
 * styled line data sets and x-axis labels from each record's play date.
 */
package com.solnonia.usense.view.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayTrendView;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象类，定义了图表初始化的方法
 */
public abstract class ChartInitInterface {
    protected Context context;
    protected LineChart chart;//折线控件对象
    protected Typeface mTf;
    protected LineDataSet lineDateSet;
    protected List<PlayTrendView> mInfoList;
    /**
     * Default of 300 holds until getXMaxValue picks a value for the selected product type.
     */
    protected float XMaxValue = 300;
    /**
     * Data sets collected by subclasses before they are handed to the chart together in one
     * LineData.
     */
    protected ArrayList<LineDataSet> lineDates;
    protected Handler handler;
    /**
     * Null until initYAxes and initXAxes run; subclass initChar code that reads these depends on
     * the call order in init.
     */
    protected YAxis leftAxis;
    protected XAxis xAxis;

    /**
     * Re-reads the selected product type on every call: badminton gives 300 and tennis 180. Any
     * other type keeps the current value, so a value passed to setXMaxValue only lasts while
     * neither of those two types is selected.
     */
    public float getXMaxValue() {
        if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
            XMaxValue = 300;
        } else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
            XMaxValue = 180;
        }
        return XMaxValue;
    }

    public void setXMaxValue(float XMaxValue) {
        this.XMaxValue = XMaxValue;
    }

    /**
     * 提供图表的初始化数据。但是初始化图表可以。如果内容为空，那么使用默认值。
     *
     * @param context
     * @param chart
     */
    public ChartInitInterface(Context context, LineChart chart, Handler handler, List<PlayTrendView> mInfoList) {
        this.context = context;
        this.chart = chart;
        this.handler = handler;
        this.mInfoList = mInfoList;
        // Loads the font from the app's assets, so the context must give access to an asset with
        // this name.
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
        lineDates = new ArrayList<>();
        // Scaling is off by default; the exercise charts turn X scaling back on in their own
        // initChar.
        chart.setScaleEnabled(false);
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        // Only the left y-axis is shown, so every axis limit below goes to getAxisLeft.
        chart.getAxisRight().setEnabled(false);
        chart.setExtraOffsets(0f, 0f, 0f, 0f);
        chart.setNoDataText("");
    }


    public List<PlayTrendView> getmInfoList() {
        return mInfoList;
    }

    public void setmInfoList(List<PlayTrendView> mInfoList) {
        this.mInfoList = mInfoList;
    }

    /**
     * Axes come first because initChar runs last and may read or overwrite leftAxis; a y maximum
     * set later by setDefaultData or a subclass replaces the one from initYAxes.
     */
    public void init() {
        initXAxes();//初始化X轴
        initYAxes();//初始化Y轴
        initMarker(); //提示框
        initLegend();//隐藏图例
        initChar();//添加对应的折线
    }

    protected void initChar() {
        // Every click posts a message with what 0, and nothing here checks that the handler is
        // non-null.
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 设置 x坐标轴
     */
    protected void initXAxes() {

        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置显示在底部
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);//设置不显示网格
        xAxis.setDrawAxisLine(true);//设置绘制轴线
        xAxis.setTextColor(Color.parseColor("#B9BFC2"));
        xAxis.setTextSize(12);

    }

    /**
     * 设置 左y坐标轴
     */
    protected void initYAxes() {
        leftAxis = chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setTextSize(12);// 文字大小
        leftAxis.setTextColor(Color.parseColor("#B9BFC2"));//文字颜色
        leftAxis.setAxisLineColor(Color.TRANSPARENT);//y轴的线颜色
        //设置网格线
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        // 最小值
        leftAxis.setAxisMinValue(0f);

        // 最大值
        leftAxis.setAxisMaxValue(getXMaxValue() / 2 * 3);

        // The top is one and a half times getXMaxValue, which gives 450 for badminton and 270 for
        // tennis. Forcing 4 labels splits that evenly, e.g. 0, 150, 300, 450.
        leftAxis.setLabelCount(4, true);

    }

    /**
     * 隐藏图例
     */
    protected void initLegend() {

        Legend l = chart.getLegend();
        l.setEnabled(false);

    }

    /**
     * 提示框
     */
    protected void initMarker() {
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
        chart.setMarkerView(mv);
    }

    /**
     * 添加折线
     *
     * @param list      数据集合
     * @param RenCode   折线标签 用作折线的区分
     * @param lineColor 折线颜色
     * @return
     */
    protected LineDataSet getLineDateSet(ArrayList<Entry> list, String RenCode,
                                         int lineColor) {
        //自定义折线
        lineDateSet = new LineDataSet(list, RenCode);
        //折线宽度
        lineDateSet.setLineWidth(2.5f);
        lineDateSet.setCircleSize(4.5f);// 点大小
        lineDateSet.setColor(lineColor);//折线颜色
        lineDateSet.setCircleColor(lineColor);//设置点颜色
        lineDateSet.setDrawCircleHole(false);//是否开启 绘制点中空
        lineDateSet.setDrawCubic(true);//设置为平滑曲线
        // Highlighting starts off; the exercise charts turn it back on for their sets.
        lineDateSet.setHighlightEnabled(false);//不显示点击状态
        lineDateSet.setDrawValues(true);//绘制值
        lineDateSet.setValueTextColor(Color.WHITE);// 文字颜色
        lineDateSet.setValueTextSize(10f);

        // The lineDateSet field is overwritten on each call, so after two sets are built it refers
        // to the second.
        return lineDateSet;
    }

    /**
     * 获取X坐标轴的值
     *
     * @param mInfoList 数据集合
     * @return
     */
    protected ArrayList<String> getXDatas(List<PlayTrendView> mInfoList) {
        // One label per record in list order, so label i lines up with the entry at x index i from
        // ChartUtil.getEntryList.
        ArrayList<String> datasList = new ArrayList<>();

        for (int i = 0; i < mInfoList.size(); i++) {
            String ss = mInfoList.get(i).getPlayDate();
            // Strings longer than 7 characters drop their first 5, so a 10-character date keeps
            // its last 5; shorter strings are used whole.
            if (ss.length() > 7) {
                datasList.add(ss.substring(5, ss.length()));
            } else {
                datasList.add(ss);
            }

        }
        return datasList;
    }


    /**
     * 没有数据时设置空的默认数据。
     *
     * @param count 点的数量
     * @param range 每组点的range
     */
    protected void setDefaultData(int count, int range) {
        // Empty labels and entries give the chart data with nothing to draw, which keeps it valid
        // when the list is null or empty.
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        LineDataSet set1 = new LineDataSet(yVals, "");

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set1);
        LineData data = new LineData(xVals, dataSets);
        // Rounds one and a half times getXMaxValue up to a multiple of 30: badminton gives 450 and
        // tennis 270, both already multiples, so they stay as they are.
        chart.getAxisLeft().setAxisMaxValue(ChartUtil.getMaxY((int) ((getXMaxValue() / 2) * 3), 3, 10));
        chart.setData(data);
    }
}
