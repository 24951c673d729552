// Stand-in for the Baidu search SDK (a server that can't be had here): receives search suggestions.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
	void onGetSuggestionResult(SuggestionResult result);
}
