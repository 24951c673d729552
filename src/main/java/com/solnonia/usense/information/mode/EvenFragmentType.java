/*
 * Holds an int fragment type and a Boolean isLode flag; the one-argument constructor leaves the
 * flag false, the two-argument one sets both, and toString prints both fields.
 */
package com.solnonia.usense.information.mode;

public class EvenFragmentType {
	/**
	 * Boxed Boolean, so setIsLode(null) is accepted and getIsLode then returns null.
	 */
	private Boolean isLode = false;
	private int FrgmentType;

	public EvenFragmentType(int type) {
		FrgmentType = type;
	}

	public EvenFragmentType(int frgmentType, Boolean isLode) {
		FrgmentType = frgmentType;
		this.isLode = isLode;
	}

	@Override
	public String toString() {
		return "EvenFragmentType{" +
				"FrgmentType=" + FrgmentType +
				", isLode=" + isLode +
				'}';
	}

	public Boolean getIsLode() {
		return isLode;
	}

	public void setIsLode(Boolean isLode) {
		this.isLode = isLode;
	}

	public int getFrgmentType() {
		return FrgmentType;
	}

	public void setFrgmentType(int frgmentType) {
		FrgmentType = frgmentType;
	}
}
