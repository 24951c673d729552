// Stand-in for the Baidu map SDK (a renderer that can't be had here): a change of the map status.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
	private final MapStatus status;
	private final LatLngBounds bounds;

	MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
		this.status = status;
		this.bounds = bounds;
	}

	/** The new status; a bounds update centres on the bounds and keeps the zoom. */
	MapStatus apply(MapStatus old) {
		if (bounds != null) {
			return new MapStatus(bounds.getCenter(), old.zoom);
		}
		return new MapStatus(status.target != null ? status.target : old.target, status.zoom);
	}
}
