// Stand-in for MPAndroidChart (a renderer): keeps the data, axes and settings it is given and draws them plainly: y grid lines
// with labels, x labels at the bottom, and the data (lines or bars) over all x values; no gestures, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
	protected T data;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float density = getResources().getDisplayMetrics().density;
	protected float left, top, right, bottom, yMin, yMax;
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private final float[] extraOffsets = new float[4];
	private String description = "";
	private String noDataText = "";
	private MarkerView markerView;
	private OnChartValueSelectedListener selectedListener;

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setData(T data) {
		this.data = data;
		invalidate();
	}

	public void clear() {
		data = null;
		invalidate();
	}

	public T getData() {
		return data;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	/**
	 * The legend keeps its settings but is never drawn, unlike the library, which draws it by
	 * default.
	 */
	public Legend getLegend() {
		return legend;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setNoDataText(String text) {
		noDataText = text;
	}

	/** In dp. */
	public void setExtraOffsets(float left, float top, float right, float bottom) {
		extraOffsets[0] = left;
		extraOffsets[1] = top;
		extraOffsets[2] = right;
		extraOffsets[3] = bottom;
	}

	public void setMarkerView(MarkerView markerView) {
		this.markerView = markerView;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		selectedListener = listener;
	}

	public void setDrawGridBackground(boolean enabled) {
	}

	/**
	 * Touch, drag, scale and pinch zoom are all ignored, so this chart never pans or zooms by
	 * gesture as the library's does.
	 */
	public void setTouchEnabled(boolean enabled) {
	}

	public void setDragEnabled(boolean enabled) {
	}

	public void setScaleEnabled(boolean enabled) {
	}

	public void setScaleYEnabled(boolean enabled) {
	}

	public void setPinchZoom(boolean enabled) {
	}

	/**
	 * Highlighting is ignored, so no value is ever selected, and the marker view and listener set
	 * above are never shown or called.
	 */
	public void setHighlightPerTapEnabled(boolean enabled) {
	}

	public void setHighlightPerDragEnabled(boolean enabled) {
	}

	public void setAutoScaleMinMaxEnabled(boolean enabled) {
	}

	/**
	 * Ignored, so values are drawn however many there are, while the library stops drawing them
	 * past this count.
	 */
	public void setMaxVisibleValueCount(int count) {
	}

	/** All x values are always in view. */
	public void setVisibleXRange(float minXRange, float maxXRange) {
	}

	/**
	 * Ignored, so the view does not move, while the library scrolls it to this x index.
	 */
	public void moveViewToX(float xIndex) {
	}

	/**
	 * Only redraws at once, while the library animates the data in over the duration.
	 */
	public void animateX(int durationMillis) {
		invalidate();
	}

	public void animateY(int durationMillis) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setPathEffect(null);
		boolean empty = data == null || data.getXVals().isEmpty();
		if (empty) {
			paint.setTextSize(12 * density);
			canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
			return;
		}
		float xTextSize = xAxis.getTextSize() * density;
		float yTextSize = axisLeft.getTextSize() * density;
		boolean yLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
		boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
		left = extraOffsets[0] * density + (yLabels ? yTextSize * 3 : 0) + 4 * density;
		top = extraOffsets[1] * density + yTextSize;
		right = getWidth() - extraOffsets[2] * density - 4 * density;
		bottom = getHeight() - extraOffsets[3] * density - (xLabels ? xTextSize * 1.8f : 0);
		yMin = Float.MAX_VALUE;
		yMax = -Float.MAX_VALUE;
		for (DataSet<? extends Entry> set : data.getDataSets()) {
			for (Entry e : set.getYVals()) {
				yMin = Math.min(yMin, e.getVal());
				yMax = Math.max(yMax, e.getVal());
			}
		}
		yMin = axisLeft.getAxisMinValue() != null ? axisLeft.getAxisMinValue() : Math.min(0, yMin);
		yMax = axisLeft.getAxisMaxValue() != null ? axisLeft.getAxisMaxValue() : Math.max(yMax, yMin);
		if (yMax <= yMin)
			yMax = yMin + 1;

		int lines = Math.max(2, axisLeft.getLabelCount());
		paint.setTextSize(yTextSize);
		paint.setTypeface(axisLeft.getTypeface());
		paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i < lines; i++) {
			float v = yMin + (yMax - yMin) * i / (lines - 1);
			float y = yPos(v);
			if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
				paint.setColor(0xFFDDDDDD);
				float[] dash = axisLeft.getGridDash();
				paint.setPathEffect(dash == null ? null : new DashPathEffect(dash, 0));
				canvas.drawLine(left, y, right, y, paint);
				paint.setPathEffect(null);
			}
			if (yLabels) {
				paint.setColor(axisLeft.getTextColor());
				canvas.drawText(format(v), left - 4 * density, y + yTextSize / 3, paint);
			}
		}
		paint.setTextSize(xTextSize);
		paint.setTypeface(xAxis.getTypeface());
		paint.setTextAlign(Paint.Align.CENTER);
		if (xLabels) {
			paint.setColor(xAxis.getTextColor());
			for (int i = 0; i < data.getXVals().size(); i++)
				canvas.drawText(data.getXVals().get(i), xPos(i), bottom + xTextSize * 1.3f, paint);
		}
		if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
			paint.setColor(xAxis.getAxisLineColor());
			canvas.drawLine(left, bottom, right, bottom, paint);
		}
		paint.setTypeface(null);
		drawData(canvas);
		if (description.length() > 0) {
			paint.setColor(0xFF000000);
			paint.setTextSize(10 * density);
			paint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(description, right, bottom - 4 * density, paint);
		}
	}

	/** Draws the data sets inside left, top, right, bottom, using xPos and yPos. */
	protected abstract void drawData(Canvas canvas);

	/** Centre of the x index's slot. */
	protected float xPos(int xIndex) {
		return left + (right - left) * (xIndex + 0.5f) / data.getXVals().size();
	}

	protected float yPos(float val) {
		float v = Math.max(yMin, Math.min(yMax, val));
		return bottom - (bottom - top) * (v - yMin) / (yMax - yMin);
	}

	protected static String format(float v) {
		return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.format("%.1f", v);
	}
}
