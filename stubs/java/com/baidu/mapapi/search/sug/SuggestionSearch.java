// Replacement for the Baidu suggestion search (a server that can't be had here): suggests places of the place list, those in the city first, then nearest first.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
	private OnGetSuggestionResultListener listener;

	private SuggestionSearch() {
	}

	public static SuggestionSearch newInstance() {
		return new SuggestionSearch();
	}

	public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Answers from the fixed place list instead of a server, posts the result to the listener
	 * later on the main thread, and returns true whatever the outcome.
	 */
	public boolean requestSuggestion(SuggestionSearchOption option) {
		SuggestionResult result = new SuggestionResult();
		List<PoiInfo> places = Places.isEmpty(option.keyword) ? new ArrayList<>() : Places.find(option.keyword, null);
		if (option.location != null) {
			Places.sortByDistance(places, option.location);
		}
		if (!Places.isEmpty(option.city)) {
			places.sort((a, b) -> Boolean.compare(!Places.inCity(a, option.city), !Places.inCity(b, option.city)));
		}
		if (places.isEmpty()) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.suggestions = new ArrayList<>();
			for (PoiInfo place : places) {
				SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
				info.key = place.name;
				info.city = place.city;
				info.pt = place.location;
				result.suggestions.add(info);
			}
		}
		Places.deliver(() -> {
			if (listener != null) {
				listener.onGetSuggestionResult(result);
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
