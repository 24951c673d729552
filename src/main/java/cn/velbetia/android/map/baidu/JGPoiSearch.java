/*
 * Runs a keyword search for points of interest inside one city with Baidu's PoiSearch and posts
 * the raw PoiResult on the default EventBus. The PoiSearch lives from the first search until a
 * result arrives or destroy is called.
 */
package cn.velbetia.android.map.baidu;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import de.greenrobot.event.EventBus;

/**
 * 百度POI搜索
 */
public class JGPoiSearch implements OnGetPoiSearchResultListener {
    private PoiSearch mPoiSearch;

    /**
     * 开始搜索
     *
     * @param city     搜索城市
     * @param keywords 搜索关键字
     */
    public void search(String city, String keywords) {
        // The PoiSearch is created by search and destroyed once its result is posted, or by destroy.
        if (null == mPoiSearch) {
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearch.setOnGetPoiSearchResultListener(this);
        }
        // Each call issues a new city search; the option carries only the city and keyword.
        mPoiSearch.searchInCity((new PoiCitySearchOption())
                .city(city)
                .keyword(keywords));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        EventBus.getDefault().post(poiResult);
        // Destroying after posting makes the next search create and register a new PoiSearch.
        destroy();
    }

    /**
     * Detail results are ignored and never posted.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    /**
     * 销毁搜索
     */
    public void destroy() {
        // The null check makes a repeated destroy a no-op.
        if (null != mPoiSearch) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
    }
}
