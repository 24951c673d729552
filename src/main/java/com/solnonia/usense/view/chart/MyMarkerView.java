package com.solnonia.usense.view.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.solnonia.usense.R;

/**
 * The box a chart shows over a touched point: the point's day and its value with the unit, e.g.
 * "03-21" over "120km/h". Minutes keep one decimal, other values are whole.
 */
public class MyMarkerView extends MarkerView {
	private final TextView tvContent;

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent = (TextView) findViewById(R.id.tvContent);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		String value = e.isFloat() ? String.valueOf(e.getVal()) : String.valueOf(Math.round(e.getVal()));
		String unit = e.getHouzui() == null ? "" : e.getHouzui();
		String day = e.getNewTime() == null ? "" : e.getNewTime() + "\n";
		tvContent.setText(day + value + unit);
	}
}
