// Stand-in for MPAndroidChart (a renderer): draws each entry as a plain bar in its colour and, when asked, its value above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
	private boolean drawValueAboveBar = true;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Ignored, so no bar shadow is ever drawn, while the library draws a shadow behind each bar
	 * when this is enabled.
	 */
	public void setDrawBarShadow(boolean enabled) {
	}

	public void setDrawValueAboveBar(boolean enabled) {
		drawValueAboveBar = enabled;
	}

	@Override
	protected void drawData(Canvas canvas) {
		float slot = (right - left) / data.getXVals().size();
		for (BarDataSet set : data.getDataSets()) {
			float half = slot * (1 - set.getBarSpacePercent() / 100f) / 2;
			List<BarEntry> entries = set.getYVals();
			for (int i = 0; i < entries.size(); i++) {
				BarEntry e = entries.get(i);
				float x = xPos(e.getXIndex()), y = yPos(e.getVal());
				paint.setColor(set.getColor(i));
				canvas.drawRect(x - half, y, x + half, bottom, paint);
				if (set.isDrawValuesEnabled()) {
					paint.setColor(set.getValueTextColor());
					paint.setTextSize(set.getValueTextSize() * density);
					paint.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(format(e.getVal()), x, drawValueAboveBar ? y - 2 * density : y + paint.getTextSize(), paint);
				}
			}
		}
	}
}
