// Stand-in for the Baidu map SDK (a renderer that can't be had here): keeps status and overlays in memory and calls its listeners.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	/** The SDK's default view: central Beijing at zoom 12. */
	private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12.0f);
	final List<Overlay> overlays = new ArrayList<>();
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private OnMapStatusChangeListener statusChangeListener;
	private OnMarkerClickListener markerClickListener;

	BaiduMap() {
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public void setMapStatus(MapStatusUpdate update) {
		MapStatus old = status;
		status = update.apply(old);
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(old);
			statusChangeListener.onMapStatusChange(status);
			statusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	/**
	 * Applies the change at once through setMapStatus, with no animation, unlike the SDK, which
	 * animates it.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}

	/**
	 * The listener is only stored and never called in this stub, unlike the SDK, which calls it
	 * when a marker is tapped.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	/** Removes every overlay; the my-location data stays. */
	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
	}

	public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
		List<Marker> markers = new ArrayList<>();
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
				markers.add((Marker) overlay);
			}
		}
		return markers;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
	}

	public MyLocationData getLocationData() {
		return locationData;
	}
}
