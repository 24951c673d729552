// Place list of the Baidu search replacement: a few public places in four cities, searched by keyword, city and distance.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class Places {
	private static final List<PoiInfo> PLACES = new ArrayList<>();

	static {
		add("国家网球中心", "北京市", "北京市朝阳区林萃路2号", 40.0143, 116.4011);
		add("天安门广场", "北京市", "北京市东城区东长安街", 39.9103, 116.4041);
		add("北京工人体育场", "北京市", "北京市朝阳区工人体育场北路", 39.9359, 116.4530);
		add("奥林匹克森林公园", "北京市", "北京市朝阳区科荟路33号", 40.0247, 116.4031);
		add("旗忠森林体育城网球中心", "上海市", "上海市闵行区元江路5500号", 31.0460, 121.3720);
		add("上海体育场", "上海市", "上海市徐汇区天钥桥路666号", 31.1890, 121.4510);
		add("东方明珠广播电视塔", "上海市", "上海市浦东新区世纪大道1号", 31.2516, 121.5131);
		add("天河体育中心", "广州市", "广州市天河区天河路299号", 23.1450, 113.3315);
		add("广州塔", "广州市", "广州市海珠区阅江西路222号", 23.1124, 113.3311);
		add("广东奥林匹克体育中心", "广州市", "广州市天河区奥体路", 23.1380, 113.4260);
		add("深圳湾体育中心", "深圳市", "深圳市南山区滨海大道3001号", 22.5231, 113.9533);
		add("深圳市民中心", "深圳市", "深圳市福田区福中三路", 22.5490, 114.0660);
		add("深圳市体育中心", "深圳市", "深圳市福田区笋岗西路", 22.5650, 114.1020);
	}

	private static void add(String name, String city, String address, double latitude, double longitude) {
		PoiInfo info = new PoiInfo();
		info.name = name;
		info.city = city;
		info.address = address;
		info.location = new LatLng(latitude, longitude);
		PLACES.add(info);
	}

	/** The places whose name or address holds the keyword (any when empty), in the city (any when empty). */
	public static List<PoiInfo> find(String keyword, String city) {
		List<PoiInfo> found = new ArrayList<>();
		String key = keyword == null ? "" : keyword.trim().toLowerCase();
		for (PoiInfo place : PLACES) {
			if ((place.name.toLowerCase().contains(key) || place.address.toLowerCase().contains(key))
					&& (isEmpty(city) || inCity(place, city))) {
				found.add(place);
			}
		}
		return found;
	}

	/** "深圳" and "深圳市" name the same city. */
	public static boolean inCity(PoiInfo place, String city) {
		return city != null && trimCity(place.city).equals(trimCity(city.trim()));
	}

	/** Sorts the places nearest first. */
	public static void sortByDistance(List<PoiInfo> places, LatLng from) {
		places.sort((a, b) -> Double.compare(distance(from, a.location), distance(from, b.location)));
	}

	/** Distance in metres. */
	public static double distance(LatLng a, LatLng b) {
		double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
		double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	/** Results reach the app's listeners on the main thread, as the SDK's do. */
	public static void deliver(Runnable delivery) {
		new Handler(Looper.getMainLooper()).post(delivery);
	}

	public static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static String trimCity(String city) {
		return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
	}
}
