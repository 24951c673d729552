// Stand-in for MPAndroidChart (modified fork; a renderer): a line's entries and its look, kept as given.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
	private float lineWidth = 1f;
	private float circleSize = 4f;
	private int circleColor;
	private int mBelowNum;

	public LineDataSet(List<Entry> entries, String label) {
		super(entries, label);
		circleColor = getColor(0);
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	public void setCircleSize(float size) {
		circleSize = size;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public void setCircleColor(int color) {
		circleColor = color;
	}

	public int getCircleColor() {
		return circleColor;
	}

	public void setDrawCircleHole(boolean enabled) {
	}

	public void setDrawCubic(boolean enabled) {
	}

	public void setDrawHighlightIndicators(boolean enabled) {
	}

	public void setDrawHorizontalHighlightIndicator(boolean enabled) {
	}

	/** The fork's threshold number, kept as given. */
	public void setmBelowNum(int mBelowNum) {
		this.mBelowNum = mBelowNum;
	}

	public int getmBelowNum() {
		return mBelowNum;
	}
}
