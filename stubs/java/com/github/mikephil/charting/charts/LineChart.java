// Stand-in for MPAndroidChart (a renderer): draws each data set as a plain polyline with dots and, when asked, its values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {
	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void drawData(Canvas canvas) {
		for (LineDataSet set : data.getDataSets()) {
			Entry previous = null;
			for (Entry e : set.getYVals()) {
				float x = xPos(e.getXIndex()), y = yPos(e.getVal());
				if (previous != null) {
					// The whole line takes the set's first colour, while the library can colour
					// each segment from the set's colour list.
					paint.setColor(set.getColor(0));
					paint.setStrokeWidth(set.getLineWidth() * density);
					canvas.drawLine(xPos(previous.getXIndex()), yPos(previous.getVal()), x, y, paint);
				}
				paint.setColor(set.getCircleColor());
				// Solid dots with no hole, unlike the library's default hollow circles.
				canvas.drawCircle(x, y, set.getCircleSize() * density * (e.isBig() ? 1.5f : 1f), paint);
				if (set.isDrawValuesEnabled()) {
					paint.setColor(set.getValueTextColor());
					paint.setTextSize(set.getValueTextSize() * density);
					paint.setTextAlign(Paint.Align.CENTER);
					float offset = set.getCircleSize() * density * 2;
					canvas.drawText(format(e.getVal()), x, e.isDown() ? y + offset + paint.getTextSize() : y - offset, paint);
				}
				previous = e;
			}
		}
		paint.setStrokeWidth(0);
	}
}
