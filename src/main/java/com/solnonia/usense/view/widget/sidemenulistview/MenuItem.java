package com.solnonia.usense.view.widget.sidemenulistview;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's slide menu: its width in pixels, background, text and text colour, and the
 * side it sits on (DIRECTION_LEFT, shown by sliding the row right, or DIRECTION_RIGHT).
 */
public class MenuItem {
	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = -1;

	public final int width;
	public final Drawable background;
	public final String text;
	public final int textColor;
	public final int direction;

	private MenuItem(Builder builder) {
		this.width = builder.width;
		this.background = builder.background;
		this.text = builder.text;
		this.textColor = builder.textColor;
		this.direction = builder.direction;
	}

	public static class Builder {
		private int width;
		private Drawable background;
		private String text = "";
		private int textColor = Color.WHITE;
		private int direction = DIRECTION_LEFT;

		public Builder setWidth(int width) {
			this.width = width;
			return this;
		}

		public Builder setBackground(Drawable background) {
			this.background = background;
			return this;
		}

		public Builder setText(String text) {
			this.text = text;
			return this;
		}

		public Builder setTextColor(int textColor) {
			this.textColor = textColor;
			return this;
		}

		public Builder setDirection(int direction) {
			this.direction = direction;
			return this;
		}

		public MenuItem build() {
			return new MenuItem(this);
		}
	}
}
