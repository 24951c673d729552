// Stand-in for the Baidu location SDK (a device that can't be had here): receives location results.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
