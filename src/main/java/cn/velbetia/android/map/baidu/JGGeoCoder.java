/*
 * Resolves a city and address to coordinates, or coordinates to an address, through Baidu's
 * GeoCoder, and hands each answer to subscribers on the default EventBus. Either geocode overload
 * lazily creates the GeoCoder with this object as its listener, and a result callback tears it
 * down. Forward results are posted as the raw GeoCodeResult. Reverse results are wrapped in
 * JGReverseGeoCodeResultEvent with the caller's type flag.
 */
package cn.velbetia.android.map.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import de.greenrobot.event.EventBus;

/**
 * 百度地理编码、逆地理编码
 */
public class JGGeoCoder implements OnGetGeoCoderResultListener {
    /**
     * Created by a geocode call, with this object as its listener, and destroyed once its result is posted.
     */
    private GeoCoder mGeoCoder;
    /**
     * Flag set by the reverse geocode call and copied into the reverse result event; it holds only
     * the most recent caller's value.
     */
    private int type;

    public JGGeoCoder() {
        mGeoCoder = null;
    }

    /**
     * 逆地理编码
     *
     * @param location 位置
     * @param type     自定义标志类型，随结果事件返回
     */
    public void geocode(LatLng location, int type) {
        this.type = type;
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(this);
        }
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
    }

    /**
     * 地理编码
     *
     * @param city    城市
     * @param address 地址
     */
    public void geocode(String city, String address) {
        if (mGeoCoder == null) {
            mGeoCoder = GeoCoder.newInstance();
            mGeoCoder.setOnGetGeoCodeResultListener(this);
        }
        mGeoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        EventBus.getDefault().post(geoCodeResult);
        // Releasing after posting means the next geocode call builds and registers a fresh
        // GeoCoder.
        release();
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        EventBus.getDefault().post(new JGReverseGeoCodeResultEvent(type, reverseGeoCodeResult));
        release();
    }

    /**
     * The null check makes a second release a no-op, so both callbacks can call it without
     * tracking which ran first.
     */
    private void release() {
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
            mGeoCoder = null;
        }
    }
}
