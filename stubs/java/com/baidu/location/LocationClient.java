// Stand-in for the Baidu location SDK (a device that can't be had here): reports the location the start or a test gives it, else a server error.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	/**
	 * The location this device reports. The start or a test gives it; while null every request
	 * is answered with a TypeServerError result.
	 */
	public static BDLocation givenLocation;

	/** Gives the device a location (a network fix with the given address). */
	public static void giveLocation(double latitude, double longitude, String country, String province,
			String city, String district, String street) {
		BDLocation location = new BDLocation();
		location.locType = BDLocation.TypeNetWorkLocation;
		location.latitude = latitude;
		location.longitude = longitude;
		location.country = country;
		location.province = province;
		location.city = city;
		location.district = district;
		location.street = street;
		givenLocation = location;
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public LocationClientOption getLocOption() {
		return option;
	}

	public boolean isStarted() {
		return started;
	}

	/** Starts the client; the first result is reported on the main thread. */
	public void start() {
		started = true;
		report();
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
	}

	/** Asks for one more result: 0 when it will be reported, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		report();
		return 0;
	}

	private void report() {
		handler.post(() -> {
			if (!started) {
				return;
			}
			BDLocation location;
			if (givenLocation != null) {
				location = new BDLocation(givenLocation);
			} else {
				location = new BDLocation();
				location.locType = BDLocation.TypeServerError;
			}
			for (BDLocationListener listener : new ArrayList<>(listeners)) {
				listener.onReceiveLocation(location);
			}
		});
	}
}
