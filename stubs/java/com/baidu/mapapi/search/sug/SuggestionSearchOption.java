// Stand-in for the Baidu search SDK (a server that can't be had here): a suggestion request.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearchOption {
	String keyword;
	String city;
	LatLng location;

	public SuggestionSearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public SuggestionSearchOption city(String city) {
		this.city = city;
		return this;
	}

	public SuggestionSearchOption location(LatLng location) {
		this.location = location;
		return this;
	}
}
