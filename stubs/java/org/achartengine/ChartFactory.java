// Stand-in for AChartEngine (modified; a renderer): makes the doughnut chart view; the modified library's two extra flags are not
// known and change nothing here.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {
	public static GraphicalView getDoughnutChartView(Context context, MultipleCategorySeries dataset, DefaultRenderer renderer,
			boolean flag, String[] typeNames) {
		return new GraphicalView(context, dataset, renderer, typeNames);
	}

	public static GraphicalView getDoughnutChartView(Context context, MultipleCategorySeries dataset, DefaultRenderer renderer,
			boolean flag, String[] typeNames, boolean flag2) {
		return new GraphicalView(context, dataset, renderer, typeNames);
	}
}
