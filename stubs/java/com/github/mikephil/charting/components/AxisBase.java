// Stand-in for MPAndroidChart (a renderer): what of an axis is drawn.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {
	private boolean drawGridLines = true;
	private boolean drawAxisLine = true;
	private boolean drawLabels = true;
	private int axisLineColor = Color.GRAY;
	private float[] gridDash;

	public void setDrawGridLines(boolean enabled) {
		drawGridLines = enabled;
	}

	public boolean isDrawGridLinesEnabled() {
		return drawGridLines;
	}

	public void setDrawAxisLine(boolean enabled) {
		drawAxisLine = enabled;
	}

	public boolean isDrawAxisLineEnabled() {
		return drawAxisLine;
	}

	public void setDrawLabels(boolean enabled) {
		drawLabels = enabled;
	}

	public boolean isDrawLabelsEnabled() {
		return drawLabels;
	}

	public void setAxisLineColor(int color) {
		axisLineColor = color;
	}

	public int getAxisLineColor() {
		return axisLineColor;
	}

	/**
	 * Ignored, as this chart draws no limit lines.
	 */
	public void setDrawLimitLinesBehindData(boolean enabled) {
	}

	/**
	 * The phase is ignored, so grid dashes always start at phase 0.
	 */
	public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
		gridDash = new float[]{lineLength, spaceLength};
	}

	/** Dash and gap lengths, or null for solid grid lines. */
	public float[] getGridDash() {
		return gridDash;
	}
}
