/*
 * Asks Baidu for search suggestions for a keyword, optionally narrowed by city and location. Each
 * answer is posted on the default EventBus as a JGSuggestionSearchEvent tagged with the caller's
 * type flag. The SuggestionSearch instance is released after each result.
 */
package cn.velbetia.android.map.baidu;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import de.greenrobot.event.EventBus;

/**
 * 百度搜索建议
 */
public class JGSuggestionSearch implements OnGetSuggestionResultListener {
    private SuggestionSearch mSuggestionSearch;
    /**
     * Flag from the latest requestSuggestion call, returned with the next result event; a newer
     * request replaces it.
     */
    private int mType;

    public JGSuggestionSearch() {
        mSuggestionSearch = null;
    }

    /**
     * 请求百度搜索建议
     *
     * @param type     自定义标志类型，该参数直接返回
     * @param keyword  关键字
     * @param city     城市名称
     * @param location 位置
     */
    public void requestSuggestion(int type, String keyword, String city, LatLng location) {
        this.mType = type;
        // The SuggestionSearch is created by a request and destroyed once its result is posted.
        if (mSuggestionSearch == null) {
            mSuggestionSearch = SuggestionSearch.newInstance();
            mSuggestionSearch.setOnGetSuggestionResultListener(this);
        }
        // Only non-null arguments are set on the option. For example, a call with a keyword and a
        // null city and location sends just the keyword.
        SuggestionSearchOption searchOption = new SuggestionSearchOption();
        if (keyword != null) {
            searchOption.keyword(keyword);
        }
        if (city != null) {
            searchOption.city(city);
        }
        if (location != null) {
            searchOption.location(location);
        }
        mSuggestionSearch.requestSuggestion(searchOption);
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Posts before destroying the search, and the null check keeps a repeated callback from
        // destroying twice.
        EventBus.getDefault().post(new JGSuggestionSearchEvent(mType, suggestionResult));
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
            mSuggestionSearch = null;
        }
    }
}
