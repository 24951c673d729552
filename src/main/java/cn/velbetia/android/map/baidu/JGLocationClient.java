package cn.velbetia.android.map.baidu;

import cn.velbetia.android.app.JGBaseApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import de.greenrobot.event.EventBus;

/**
 * 百度定位: asks for one fix with its address, keeps it in mBdLocation and posts it as a
 * JGBaiduLocationEvent. A failed request posts nothing.
 */
public class JGLocationClient implements BDLocationListener {
	/**
	 * The last fix of any request; an empty location (no city) until the first one arrives.
	 */
	public static BDLocation mBdLocation = new BDLocation();
	private LocationClient mLocationClient;

	public void startLocation() {
		mLocationClient = new LocationClient(JGBaseApplication.getInstance());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setOpenGps(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(this);
		mLocationClient.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		mLocationClient.unRegisterLocationListener(this);
		mLocationClient.stop();
		if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
				&& location.getLocType() != BDLocation.TypeNetWorkLocation)) {
			return;
		}
		mBdLocation = location;
		EventBus.getDefault().post(new JGBaiduLocationEvent(location));
	}
}
