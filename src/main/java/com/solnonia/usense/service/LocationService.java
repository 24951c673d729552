/*
 * Wraps one Baidu LocationClient: listeners are registered on it, options are set while it is
 * stopped, and start and stop act only when the client's started state calls for it.
 */
package com.solnonia.usense.service;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：一个应用共用的LocationClient，默认一次定位并要地址
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        // A started client is stopped before the option is set and is not restarted here; the
        // caller has to call start again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
    }

    /**
     * 高精度、百度经纬度、只定位一次、需要地址
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // A new option object each call, so changing the returned option never alters one already
        // given to the client.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    /**
     * 当前使用的设置
     */
    public LocationClientOption getOption() {
        return client.getLocOption();
    }

    /**
     * synchronized together with the isStarted check, so overlapping start or stop calls from
     * different threads do not start or stop the client twice.
     */
    public synchronized void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public synchronized void stop() {
        if (client.isStarted()) {
            client.stop();
        }
    }
}
