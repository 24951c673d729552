// Stand-in for MPAndroidChart (a renderer): the x labels and the data sets of one chart.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
	private final List<String> xVals;
	private final List<T> dataSets;

	public ChartData(List<String> xVals, List<T> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<T> getDataSets() {
		return dataSets;
	}

	public void setDrawValues(boolean enabled) {
		for (T set : dataSets)
			set.setDrawValues(enabled);
	}

	public void setValueTextSize(float size) {
		for (T set : dataSets)
			set.setValueTextSize(size);
	}
}
