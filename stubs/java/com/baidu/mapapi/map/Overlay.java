// Stand-in for the Baidu map SDK (a renderer that can't be had here): an overlay kept in the map's memory.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
	BaiduMap map;
	int zIndex;
	Bundle extraInfo;

	public void remove() {
		if (map != null) {
			map.overlays.remove(this);
			map = null;
		}
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}
}
