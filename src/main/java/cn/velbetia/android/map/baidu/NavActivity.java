/*
 * Map screen that marks a destination passed in the launching intent and shows the device's
 * position from location events. A TYPE of 0 supplies coordinates, which are marked and centred at
 * once. A TYPE of 1 supplies a city and address, which JGGeoCoder resolves and posts back as a
 * GeoCodeResult, handled by the second event method. EventBus registration lasts only from
 * onResume to onPause, so events posted while paused are not delivered here. The MapView is given
 * each lifecycle call the activity receives.
 */
package cn.velbetia.android.map.baidu;

import android.os.Bundle;

import cn.velbetia.android.util.JGLog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.solnonia.usense.theme.SimpleTitleActivity;

import de.greenrobot.event.EventBus;

public class NavActivity extends SimpleTitleActivity {
    private int mType;
    private BaiduMap mBaiduMap;
    private double mNavLongitude;
    private double mNavLatitude;
    private MapView mBaiduMapView;
    private String mNavCity;
    private String mNavAddress;
    private final static String TAG = "NavActivity";

    @Override
    public int setContentView() {
        return R.layout.activity_nav;
    }

    /**
     * setBaiduMap must run before getData, because both TYPE branches use mBaiduMap.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Location updates are handled by onEventMainThread(JGBaiduLocationEvent).
        new JGLocationClient().startLocation();
        setBaiduMap();
        getData();
    }

    @Override protected void initView() {
        super.initView();
        mBaiduMapView = (MapView) findViewById(R.id.baidu_map_view);
    }

    @Override protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        mBaiduMapView.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
        // Unregistering pairs with the register in onResume.
        EventBus.getDefault().unregister(this);
        mBaiduMapView.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mBaiduMapView.onDestroy();
    }

    private void setBaiduMap() {
        mBaiduMap = mBaiduMapView.getMap();
    }

    private void getData() {
        Bundle bundle = getIntent().getExtras();
        // A missing TYPE defaults to -1, which matches no case, so no destination is drawn.
        switch (bundle.getInt("TYPE", -1)) {
            case 0:
                mNavLongitude = bundle.getDouble("LONGITUDE");
                mNavLatitude = bundle.getDouble("LATITUDE");
                // LatLng takes latitude first, so the two extras are swapped relative to how they
                // are stored.
                LatLng ll = new LatLng(mNavLatitude, mNavLongitude);
                OverlayOptions ooA = new MarkerOptions().position(ll).icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding));
                mBaiduMap.addOverlay(ooA);
                moveMapTo(ll);
                break;
            case 1:
                mNavCity = bundle.getString("CITY");
                mNavAddress = bundle.getString("ADDRESS");
                // Nothing is drawn yet; the marker is added when the GeoCodeResult event arrives.
                new JGGeoCoder().geocode(mNavCity, mNavAddress);
                break;
        }
    }

    /**
     * 移动地图至指定点
     *
     * @param ll 经纬度坐标
     */
    private void moveMapTo(LatLng ll) {
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18.0 frames a close view around the target, and the change is animated rather than
        // jumped to.
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    public void onEventMainThread(JGBaiduLocationEvent event) {
        JGLog.d(TAG, "获取到定位信息,更改地图定位");
        // The location's radius becomes the accuracy circle; direction is fixed at 0 because
        // heading is not used.
        MyLocationData locData = new MyLocationData.Builder()
            .accuracy(event.getLocation().getRadius())
            .direction(0)
            .latitude(event.getLocation().getLatitude())
            .longitude(event.getLocation().getLongitude())
            .build();
        mBaiduMap.setMyLocationData(locData);
    }

    public void onEventMainThread(GeoCodeResult geoCodeResult) {
        // The geocoded point is also set as the my-location data, with no accuracy given, before
        // being marked and centred the same way as TYPE 0.
        MyLocationData locData = new MyLocationData.Builder()
            .direction(0)
            .latitude(geoCodeResult.getLocation().latitude)
            .longitude(geoCodeResult.getLocation().longitude)
            .build();
        mBaiduMap.setMyLocationData(locData);
        OverlayOptions ooA = new MarkerOptions().position(geoCodeResult.getLocation()).icon(
            BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding));
        mBaiduMap.addOverlay(ooA);
        moveMapTo(geoCodeResult.getLocation());
    }
}
