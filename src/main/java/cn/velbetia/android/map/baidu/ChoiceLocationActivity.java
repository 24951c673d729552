/*
 * Screen where the user picks a place on a Baidu map, either by dragging the map or by searching
 * by keyword, and returns it to the caller. Location, suggestion, POI search and reverse-geocode
 * replies all arrive as EventBus events handled on the main thread, and they reach the activity
 * only between onResume and onPause. The type field selects the mode: 1 reverse-geocodes the map
 * center after each move, 2 means keyword results are shown and map moves do not geocode.
 * selectInfo holds the current choice, set by geocoding, by a search result or by paging, and the
 * title-bar button returns it.
 */
package cn.velbetia.android.map.baidu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.util.JGLog;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.solnonia.usense.theme.SimpleTitleActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置界面
 */
public class ChoiceLocationActivity extends SimpleTitleActivity implements BaiduMap.OnMapStatusChangeListener {
    private static final String TAG = "ChoiceLocationActivity";
    /**
     * Shadows Activity.RESULT_OK inside this class; callers checking the result code must compare
     * with this value, 200.
     */
    public static final int RESULT_OK = 200;
    /**
     * Tags passed with geocode and suggestion requests and checked in the matching handler; the
     * handlers take different event classes, so sharing the value 0 does not mix their replies.
     */
    private static final int CHOICE_ADDRESS_TYPE = 0;
    private static final int SEARCH_TYPE = 0;
    /**
     * Only the first location fix recenters the map; later fixes just move the location marker.
     */
    private boolean isFirstLocation = true;
    private TextView tvChoiceTitle;
    private View llContent;
    private TextView tvName;
    private TextView tvAddress;
    private BaiduMap mBaiduMap;
    private MapView mBaiduMapView;
    private ListView lvSearchSuggest;
    private EditText etSearch;
    private ViewPager vpPoi;
    /**
     * When false, the next text change in the search box is skipped once and the flag reset, so
     * text written by searchPoi does not start a new suggestion request.
     */
    private boolean isSuggest = true;
    /**
     * Cleared and refilled in place, never reassigned, because this list object is the one handed
     * to the pager adapter.
     */
    private List<View> mPoiViewList = new ArrayList<>();
    /**
     * Page i of the pager shows entry i of this list; replaced by each successful POI result.
     */
    private List<PoiInfo> mPoiInfoList = new ArrayList<>();
    private PoiPagerAdapter poiPagerAdapter;
    private List<String> searchSuggest;
    /**
     * Mode: 1 reverse-geocodes the map center after each move; 2 is set by a keyword search so map
     * moves caused by the search or by paging do not overwrite its results.
     */
    private int type = 1;
    private JGPoiSearch poiSearch;
    private View llClickAddress;
    /**
     * Place returned by the done button; null means nothing can be returned yet.
     */
    private PoiInfo selectInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs mBaiduMapView already assigned by initView.
        setBaiduMap();
        // The fix arrives later as a JGBaiduLocationEvent; city and province used elsewhere in
        // this class are read from JGLocationClient.mBdLocation.
        new JGLocationClient().startLocation();
    }

    @Override
    public int setContentView() {
        return R.layout.activity_choice_location;
    }

    /**
     * Turns suggestion results into a dropdown of their non-null keys; ignored while isSuggest is
     * false, so a reply arriving after a suggestion was chosen does not reopen the list.
     */
    public void onEventMainThread(JGSuggestionSearchEvent suggestionSearch) {
        switch (suggestionSearch.getType()) {
            case SEARCH_TYPE:
                if (suggestionSearch.getResult() != null
                        && suggestionSearch.getResult().getAllSuggestions() != null) {
                    if (isSuggest) {
                        // A new list each time, built from the same keys as the adapter, so a
                        // clicked row's position indexes the matching keyword.
                        searchSuggest = new ArrayList<>();
                        for (SuggestionResult.SuggestionInfo info :
                                suggestionSearch.getResult().getAllSuggestions()) {
                            if (info.key != null) {
                                searchSuggest.add(info.key);
                                JGLog.d(TAG, "searchSuggest=" + info.key);
                            }
                        }

                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                android.R.layout.simple_dropdown_item_1line, searchSuggest);
                        lvSearchSuggest.setAdapter(adapter);
                        lvSearchSuggest.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * On a successful search, draws the results as markers zoomed to fit, builds one pager page
     * per result and preselects the first.
     */
    public void onEventMainThread(PoiResult poiResult) {
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            // Removes earlier markers before this result's overlay is drawn.
            mBaiduMap.clear();
            PoiOverlay overlay = new PoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(poiResult);
            overlay.addToMap();
            overlay.zoomToSpan();
            mPoiInfoList = poiResult.getAllPoi();
            LayoutInflater inflater = getLayoutInflater();
            mPoiViewList.clear();
            for (PoiInfo poiInfo : poiResult.getAllPoi()) {
                View poiView = inflater.inflate(R.layout.item_poi_info, null);
                TextView tvName = (TextView) poiView.findViewById(R.id.tv_name);
                TextView tvAddress = (TextView) poiView.findViewById(R.id.tv_address);
                tvName.setText(poiInfo.name);
                tvAddress.setText(poiInfo.address);
                mPoiViewList.add(poiView);
                poiPagerAdapter.notifyDataSetChanged();
            }
            // The first result stays selected until the user pages to another one.
            selectInfo = poiResult.getAllPoi().get(0);
        }

    }

    /**
     * Reverse-geocode reply for the map center: shows the address panel again and selects the
     * first nearby place.
     */
    public void onEventMainThread(JGReverseGeoCodeResultEvent result) {
        switch (result.getType()) {
            case CHOICE_ADDRESS_TYPE:
                tvChoiceTitle.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                List<PoiInfo> poiList = result.getResult().getPoiList();
                if (poiList != null && !poiList.isEmpty()) {
                    tvName.setText(poiList.get(0).name);
                    selectInfo = poiList.get(0);
                } else {
                    // No place near this point: nothing is returned until another is chosen.
                    tvName.setText("");
                    selectInfo = null;
                }
                tvAddress.setText(result.getResult().getAddress());
                break;
        }
    }

    /**
     * Updates the device-location marker on every fix with its accuracy radius; direction is fixed
     * at 0.
     */
    public void onEventMainThread(JGBaiduLocationEvent event) {
        JGLog.d(TAG, "获取到定位信息,更改地图定位");
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(event.getLocation().getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(0)
                .latitude(event.getLocation().getLatitude())
                .longitude(event.getLocation().getLongitude())
                .build();
        mBaiduMap.setMyLocationData(locData);
        // Recentering only once leaves the user free to move the map after the first fix.
        if (isFirstLocation) {
            isFirstLocation = false;
            moveMapTo(event.getLocation());
        }
    }

    /**
     * 移动地图显示区域到指定位置
     */
    private void moveMapTo(BDLocation bdLocation) {
        LatLng ll = new LatLng(bdLocation.getLatitude(),
                bdLocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        // When the animation ends, onMapStatusChangeFinish runs, so in mode 1 the first fix also
        // fills in the address panel for the new center.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 移动地图显示区域到指定位置
     */
    private void moveMapTo(LatLng ll) {
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册event_bus
        EventBus.getDefault().register(this);
        // The MapView is driven through onResume, onPause and onDestroy to follow the activity
        // lifecycle.
        mBaiduMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //关闭event_bus
        EventBus.getDefault().unregister(this);
        mBaiduMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBaiduMapView.onDestroy();
    }

    private void setBaiduMap() {
        mBaiduMap = mBaiduMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // The activity receives the map's status changes, which drive the hint title and the
        // reverse-geocode requests.
        mBaiduMap.setOnMapStatusChangeListener(this);
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isSuggest) {
                // Empty box: back to mode 1 with the tap-address panel shown and all search
                // results and markers removed.
                if (s.length() <= 0) {
                    mBaiduMap.clear();
                    lvSearchSuggest.setVisibility(View.GONE);
                    if (poiSearch != null) {
                        poiSearch.destroy();
                    }
                    type = 1;
                    llClickAddress.setVisibility(View.VISIBLE);
                    //清除之前的搜索结果
                    mPoiViewList.clear();
                    mPoiInfoList.clear();
                    poiPagerAdapter.notifyDataSetChanged();
                } else {
                    // Non-empty text asks for suggestions near the current map center within the
                    // device's last-known city; the reply comes as a JGSuggestionSearchEvent.
                    new JGSuggestionSearch().requestSuggestion(SEARCH_TYPE, s.toString(),
                            JGLocationClient.mBdLocation.getCity(),
                            mBaiduMap.getMapStatus().target);
                    //清除之前的搜索结果
                    mPoiViewList.clear();
                    mPoiInfoList.clear();
                    poiPagerAdapter.notifyDataSetChanged();
                }
            } else {
                // This change came from searchPoi's setText; skip it once and resume suggesting on
                // later edits.
                isSuggest = true;
            }
        }
    };

    private AdapterView.OnItemClickListener lvSearchSuggestItemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position,
                                        long id) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // position indexes searchSuggest, whose order matches the adapter's
                            // rows.
                            searchPoi(searchSuggest.get(position));

                        }
                    });
                }
            };

    /**
     * Shared by suggestion clicks and the Enter key: hides the suggestions, writes the keyword
     * without triggering suggestions, starts a POI search and switches to mode 2.
     */
    private void searchPoi(String keyword) {
        lvSearchSuggest.setVisibility(View.GONE);
        // Set before setText so that the change made here is consumed without a suggestion
        // request.
        isSuggest = false;
        etSearch.setText(keyword);
        poiSearch(keyword);
        hideClickAddress();
        // Mode 2 keeps the zoom-to-fit and page moves that follow from reverse-geocoding over the
        // search results.
        type = 2;
    }

    private View.OnKeyListener etSearchKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                searchPoi(etSearch.getText().toString());
                // Returning true keeps Enter from reaching the EditText.
                return true;
            }
            return false;
        }
    };

    private void hideClickAddress() {
        llClickAddress.setVisibility(View.GONE);
    }

    private void poiSearch(String keyword) {
        // Kept in poiSearch so that emptying the box can destroy the latest search; the result
        // arrives as a PoiResult event.
        poiSearch = new JGPoiSearch();
        poiSearch.search(JGLocationClient.mBdLocation.getCity(), keyword);
    }

    private ViewPager.OnPageChangeListener poiPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Page index equals result index, because pages are built in the order of
            // mPoiInfoList.
            selectInfo = mPoiInfoList.get(position);
            moveMapTo(mPoiInfoList.get(position).location);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void initView() {
        super.initView();
        // The right title button acts as the done button handled in onClick.
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
        setTitle(getString(R.string.str_choice_location_title));
        mBaiduMapView = (MapView) findViewById(R.id.baidu_map_view);
        tvChoiceTitle = (TextView) findViewById(R.id.tv_choice_title);
        llContent = findViewById(R.id.ll_content);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.addTextChangedListener(searchTextWatcher);
        etSearch.setOnKeyListener(etSearchKeyListener);
        lvSearchSuggest = (ListView) findViewById(R.id.lv_search_suggest);
        lvSearchSuggest.setOnItemClickListener(lvSearchSuggestItemClickListener);
        vpPoi = (ViewPager) findViewById(R.id.vp_poi);
        // The adapter gets the same list object that the event handlers clear and refill.
        poiPagerAdapter = new PoiPagerAdapter(mPoiViewList);
        vpPoi.setAdapter(poiPagerAdapter);
        vpPoi.addOnPageChangeListener(poiPageChangeListener);
        llClickAddress = findViewById(R.id.ll_click_address);
    }

    /**
     * Any map movement hides the address panel and shows the hint title until a reverse-geocode
     * reply shows the panel again.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        tvChoiceTitle.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        tvChoiceTitle.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Only mode 1 geocodes the new center; the reply is a JGReverseGeoCodeResultEvent tagged
        // CHOICE_ADDRESS_TYPE.
        if (type == 1) {
            new JGGeoCoder().geocode(mapStatus.target, CHOICE_ADDRESS_TYPE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open suggestion list; only a press with the list hidden gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lvSearchSuggest.getVisibility() == View.VISIBLE) {
                lvSearchSuggest.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Nothing is returned until selectInfo is set. The province comes from the device's last
        // fix, not from the selected place.
        if (view.getId() == R.id.tv_right) {
            if (selectInfo == null) {
                return;
            }
            JGPoiInfo poiInfo = new JGPoiInfo();
            poiInfo.setProvince(JGLocationClient.mBdLocation.getProvince());
            poiInfo.setCity(selectInfo.city);
            poiInfo.setAddress(selectInfo.address);
            poiInfo.setLatitude(selectInfo.location.latitude);
            poiInfo.setLongitude(selectInfo.location.longitude);
            poiInfo.setName(selectInfo.name);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the JGPoiInfo parcelable under the RESULT key when the result code
            // is 200.
            bundle.putParcelable("RESULT", poiInfo);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
