// Stand-in for MPAndroidChart (a renderer): a y axis; its range and label count, when set, scale the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
	public enum YAxisLabelPosition {
		OUTSIDE_CHART
	}

	private Float axisMinValue;
	private Float axisMaxValue;
	private int labelCount = 6;

	public void setAxisMinValue(float min) {
		axisMinValue = min;
	}

	/** The set minimum, or null when it follows the data. */
	public Float getAxisMinValue() {
		return axisMinValue;
	}

	public void setAxisMaxValue(float max) {
		axisMaxValue = max;
	}

	/** The set maximum, or null when it follows the data. */
	public Float getAxisMaxValue() {
		return axisMaxValue;
	}

	public void setLabelCount(int count, boolean force) {
		labelCount = count;
	}

	public int getLabelCount() {
		return labelCount;
	}

	public void setSpaceTop(float percent) {
	}

	public void setPosition(YAxisLabelPosition position) {
	}
}
