// Stand-in for MPAndroidChart (a renderer): a labelled list of entries and how to colour them.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {
	private final List<T> entries;
	private final String label;
	private int[] colors = {Color.rgb(140, 234, 255)};
	private boolean drawValues = true;
	private int valueTextColor = Color.BLACK;
	private float valueTextSize = 17f;

	public DataSet(List<T> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public List<T> getYVals() {
		return entries;
	}

	public String getLabel() {
		return label;
	}

	public void setColor(int color) {
		colors = new int[]{color};
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public int getColor(int index) {
		return colors[index % colors.length];
	}

	public void setDrawValues(boolean drawValues) {
		this.drawValues = drawValues;
	}

	public boolean isDrawValuesEnabled() {
		return drawValues;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}

	/**
	 * Ignored, since nothing here is ever highlighted, while the library uses it to stop a set's
	 * values from being selected.
	 */
	public void setHighlightEnabled(boolean enabled) {
	}
}
