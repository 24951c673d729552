// Stand-in for AChartEngine (modified; a renderer): categories, each with slice titles and integer values, kept as given.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class MultipleCategorySeries {
	private final String title;
	private final List<String> categories = new ArrayList<String>();
	private final List<String[]> titles = new ArrayList<String[]>();
	private final List<Integer[]> values = new ArrayList<Integer[]>();

	public MultipleCategorySeries(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void add(String category, String[] titles, Integer[] values) {
		categories.add(category);
		this.titles.add(titles);
		this.values.add(values);
	}

	public int getCategoriesCount() {
		return categories.size();
	}

	public String getCategory(int index) {
		return categories.get(index);
	}

	public String[] getTitles(int index) {
		return titles.get(index);
	}

	public Integer[] getValues(int index) {
		return values.get(index);
	}
}
