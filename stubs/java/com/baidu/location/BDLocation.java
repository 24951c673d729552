// Stand-in for the Baidu location SDK (a device that can't be had here): one location result.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	public static final int TypeServerError = 167;

	/**
	 * These fields are set only by LocationClient through package access; Baidu's BDLocation is
	 * filled through public setters such as setLatitude.
	 */
	int locType;
	double latitude;
	double longitude;
	float radius;
	String country;
	String province;
	String city;
	String district;
	String street;

	public BDLocation() {
	}

	public BDLocation(BDLocation other) {
		locType = other.locType;
		latitude = other.latitude;
		longitude = other.longitude;
		radius = other.radius;
		country = other.country;
		province = other.province;
		city = other.city;
		district = other.district;
		street = other.street;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}
}
