// Stand-in for AChartEngine (modified; a renderer): a view that draws the series as plain rings, one per category, each value a
// slice in its renderer's colour (clockwise from the start angle) labelled with its title.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * Draws only the rings and their slice titles; unlike AChartEngine's doughnut chart, it draws no
 * legend and no chart title.
 */
public class GraphicalView extends View {
	private final MultipleCategorySeries series;
	private final DefaultRenderer renderer;
	private final String[] typeNames;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, MultipleCategorySeries series, DefaultRenderer renderer, String[] typeNames) {
		super(context);
		this.series = series;
		this.renderer = renderer;
		this.typeNames = typeNames;
	}

	public MultipleCategorySeries getSeries() {
		return series;
	}

	public String[] getTypeNames() {
		return typeNames;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (renderer.isApplyBackgroundColor())
			canvas.drawColor(renderer.getBackgroundColor());
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		int count = series.getCategoriesCount();
		float ring = radius / (count + 1);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(renderer.getLabelsTextSize());
		for (int c = 0; c < count; c++) {
			Integer[] values = series.getValues(c);
			String[] titles = series.getTitles(c);
			float total = 0;
			for (Integer v : values)
				total += v == null ? 0 : v;
			float r = radius - ring * (c + 0.5f);
			RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
			float angle = renderer.getStartAngle();
			for (int i = 0; i < values.length; i++) {
				float sweep = total == 0 || values[i] == null ? 0 : 360f * values[i] / total;
				if (sweep == 0)
					continue;
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(ring * 0.9f);
				paint.setColor(renderer.getSeriesRendererAt(i % renderer.getSeriesRendererCount()).getColor());
				canvas.drawArc(oval, angle, sweep, false, paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(renderer.getLabelsColor());
				double mid = Math.toRadians(angle + sweep / 2);
				canvas.drawText(titles[i], cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), paint);
				angle += sweep;
			}
		}
	}
}
