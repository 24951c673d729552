// Stand-in for the Baidu search SDK (a server that can't be had here): a place detail result (never asked for).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
