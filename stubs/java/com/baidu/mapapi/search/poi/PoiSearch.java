// Replacement for the Baidu place search (a server that can't be had here): searches the place list by keyword in a city.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		PoiResult result = new PoiResult();
		if (Places.isEmpty(option.keyword) || Places.isEmpty(option.city)) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.pois = Places.find(option.keyword, option.city);
			if (result.pois.isEmpty()) {
				result.pois = null;
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
			}
		}
		Places.deliver(() -> {
			if (listener != null) {
				listener.onGetPoiResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
