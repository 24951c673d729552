package com.solnonia.usense.view.widget.sidemenulistview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The slide menu every row of a SlideAndDragListView gets: the row height in pixels, the
 * background the row's own content is drawn on, whether a row may be slid past its menu (it comes
 * back to the menu's width when let go), and the buttons of each side in the order added.
 */
public class Menu {
	private final int itemHeight;
	private final Drawable itemBackground;
	private final boolean slideOver;
	private final List<MenuItem> leftItems = new ArrayList<MenuItem>();
	private final List<MenuItem> rightItems = new ArrayList<MenuItem>();

	public Menu(int itemHeight, Drawable itemBackground, boolean slideOver) {
		this.itemHeight = itemHeight;
		this.itemBackground = itemBackground;
		this.slideOver = slideOver;
	}

	public void addItem(MenuItem item) {
		if (item.direction == MenuItem.DIRECTION_RIGHT) {
			rightItems.add(item);
		} else {
			leftItems.add(item);
		}
	}

	public int getItemHeight() {
		return itemHeight;
	}

	public Drawable getItemBackground() {
		return itemBackground;
	}

	public boolean isSlideOver() {
		return slideOver;
	}

	/** Buttons of one side, DIRECTION_LEFT or DIRECTION_RIGHT. */
	public List<MenuItem> getItems(int direction) {
		return direction == MenuItem.DIRECTION_RIGHT ? rightItems : leftItems;
	}
}
