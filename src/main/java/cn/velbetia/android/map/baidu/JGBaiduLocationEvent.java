/*
 * Event carrying one Baidu location fix; its package-private constructor lets only this package
 * create it, and ChoiceLocationActivity consumes it.
 */
package cn.velbetia.android.map.baidu;

import com.baidu.location.BDLocation;

/**
 * 百度定位成功事件
 */
public class JGBaiduLocationEvent {
    private BDLocation mBdLocation;

    JGBaiduLocationEvent(BDLocation bdLocation) {
        mBdLocation = bdLocation;
    }

    public BDLocation getLocation() {
        return mBdLocation;
    }
}
