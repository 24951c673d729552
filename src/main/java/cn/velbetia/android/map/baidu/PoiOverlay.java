package cn.velbetia.android.map.baidu;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果覆盖物: one marker per place of a search result, each carrying its index in the result.
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {
	private final BaiduMap mBaiduMap;
	private final List<Overlay> mOverlays = new ArrayList<>();
	private PoiResult mPoiResult;

	public PoiOverlay(BaiduMap baiduMap) {
		mBaiduMap = baiduMap;
	}

	public void setData(PoiResult poiResult) {
		mPoiResult = poiResult;
	}

	/** Replaces this overlay's markers with the places of the result. */
	public void addToMap() {
		removeFromMap();
		if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
			return;
		}
		List<PoiInfo> pois = mPoiResult.getAllPoi();
		for (int i = 0; i < pois.size(); i++) {
			if (pois.get(i).location == null) {
				continue;
			}
			Bundle bundle = new Bundle();
			bundle.putInt("index", i);
			mOverlays.add(mBaiduMap.addOverlay(new MarkerOptions().position(pois.get(i).location)
					.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding)).extraInfo(bundle)));
		}
	}

	public void removeFromMap() {
		for (Overlay overlay : mOverlays) {
			overlay.remove();
		}
		mOverlays.clear();
	}

	/** Shows all the markers of this overlay. */
	public void zoomToSpan() {
		if (mOverlays.isEmpty()) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Overlay overlay : mOverlays) {
			builder.include(((Marker) overlay).getPosition());
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}

	/** A tap on the marker of the place at that index of the result; true when handled. */
	public boolean onPoiClick(int index) {
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (!mOverlays.contains(marker) || marker.getExtraInfo() == null) {
			return false;
		}
		return onPoiClick(marker.getExtraInfo().getInt("index"));
	}
}
