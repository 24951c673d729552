// Stand-in for MPAndroidChart (modified fork; a renderer): one value at an x index, with the fork's display extras kept as given.
package com.github.mikephil.charting.data;

public class Entry {
	private final float val;
	private final int xIndex;
	private String houzui;
	private String newTime;
	private boolean isBig;
	private boolean isDown;
	private boolean isFloat;

	public Entry(float val, int xIndex) {
		this.val = val;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return val;
	}

	public int getXIndex() {
		return xIndex;
	}

	/** Unit suffix shown after the value, e.g. "km/h". */
	public void setHouzui(String houzui) {
		this.houzui = houzui;
	}

	public String getHouzui() {
		return houzui;
	}

	public void setNewTime(String newTime) {
		this.newTime = newTime;
	}

	public String getNewTime() {
		return newTime;
	}

	public void setIsBig(boolean isBig) {
		this.isBig = isBig;
	}

	public boolean isBig() {
		return isBig;
	}

	public void setIsDown(boolean isDown) {
		this.isDown = isDown;
	}

	public boolean isDown() {
		return isDown;
	}

	public void setIsFloat(boolean isFloat) {
		this.isFloat = isFloat;
	}

	public boolean isFloat() {
		return isFloat;
	}
}
