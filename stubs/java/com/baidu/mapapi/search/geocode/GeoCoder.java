// Replacement for the Baidu geocode search (a server that can't be had here): looks addresses and points up in the place list.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
	private OnGetGeoCoderResultListener listener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/** The first place in the city whose address or name matches the given address. */
	public boolean geocode(GeoCodeOption option) {
		GeoCodeResult result = new GeoCodeResult();
		result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		String address = option.address == null ? "" : option.address.trim();
		if (!address.isEmpty()) {
			for (PoiInfo place : Places.find(null, option.city)) {
				if (place.address.contains(address) || address.contains(place.address)
						|| place.name.contains(address) || address.contains(place.name)) {
					result.error = SearchResult.ERRORNO.NO_ERROR;
					result.address = place.address;
					result.location = place.location;
					break;
				}
			}
		}
		Places.deliver(() -> {
			if (listener != null) {
				listener.onGetGeoCodeResult(result);
			}
		});
		return true;
	}

	/** The address of the nearest place, with the places of its city nearest first. */
	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		ReverseGeoCodeResult result = new ReverseGeoCodeResult();
		if (option.location == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			List<PoiInfo> places = Places.find(null, null);
			Places.sortByDistance(places, option.location);
			PoiInfo nearest = places.get(0);
			places.removeIf(place -> !Places.inCity(place, nearest.city));
			result.location = option.location;
			result.address = nearest.address;
			result.poiList = places;
		}
		Places.deliver(() -> {
			if (listener != null) {
				listener.onGetReverseGeoCodeResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
