/*
 * Browses more clubs, filtered by city and by a sort choice, and opens a club's details when a row
 * is tapped. Each filter popup updates the city or classify field and sends a new clubFindMoreClub
 * query that uses both current values. A success reply with id 113 fills the list and refreshes
 * the city choices. The city starts as the Shenzhen string resource and classify starts at -1.
 */
package com.solnonia.usense.club.activityclub;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.activityclubactivities.CADynamicActivity;
import com.solnonia.usense.club.mode.ClubSelectListAdapter;
import com.solnonia.usense.data.bean.ClubMoreBean;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.MyPopupWindowUtil;
import com.solnonia.usense.utils.StartIntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多社团页面：
 * 1、按城市筛选社团；
 * 2、按全部、活跃度、距离分类查询。
 */
public class ClubSelectListActivity extends SimpleTitleActivity implements HttpCallbackListener, AdapterView.OnItemClickListener {
    private ListView clubSelectListView;
    private ClubSelectListAdapter clubSelectListAdapter;
    private TextView tv_club_select_time, tv_club_select_nearby;
    private LinearLayout lin_club_select_time, lin_club_select_nearby;
    private Button mClubMy;
    /**
     * Cities offered by the city popup, replaced from each reply; the list is empty until the
     * first reply arrives, so the popup has no entries before then.
     */
    private List<ClubMoreBean.Citys> citys;
    private String city = "";
    /**
     * Sort filter sent with every query: -1 for the first menu entry (all), 1 for the second and 2
     * for the third.
     */
    private int classify = -1;

    @Override
    public int setContentView() {
        return R.layout.activity_club_select_clublist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.str_more_club));
        InitView();
    }


    private void InitView() {
        citys = new ArrayList<>();
        city = getString(R.string.str_city_shenzhen);
        clubSelectListView = (ListView) findViewById(R.id.lv_club_select_clublist);
        lin_club_select_time = (LinearLayout) findViewById(R.id.lin_club_select_time);
        lin_club_select_nearby = (LinearLayout) findViewById(R.id.lin_club_select_nearby);
        tv_club_select_time = (TextView) findViewById(R.id.tv_club_select_time);
        tv_club_select_nearby = (TextView) findViewById(R.id.tv_club_select_nearby);
        mClubMy = (Button) findViewById(R.id.btn_club_more);
        lin_club_select_nearby.setOnClickListener(this);
        lin_club_select_time.setOnClickListener(this);
        mClubMy.setOnClickListener(this);
        clubSelectListAdapter = new ClubSelectListAdapter(this, null);
        clubSelectListView.setAdapter(clubSelectListAdapter);
        JGFloatingDialog.showUploading.show();
        // Every query sends the current city and classify plus the same two fixed string
        // arguments, so changing one filter keeps the other.
        http.clubFindMoreClub(this, city, "114.0666", "22.00000", classify, this);
        clubSelectListView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Built fresh on each click and captured by that popup's listener, so a tapped position
        // maps to the entries that popup shows.
        final List<String> list = new ArrayList<>();
        switch (v.getId()) {
            case R.id.btn_club_more:
                startActivity(CADynamicActivity.class);
                break;
            case R.id.lin_club_select_nearby:
                for (int i = 0; i < citys.size(); i++) {
                    list.add(citys.get(i).getCity());
                }
                MyPopupWindowUtil.getInstences().shouSelectCity(lin_club_select_nearby, this, list, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        city = list.get(position);
                        tv_club_select_nearby.setText(city);
                        JGFloatingDialog.showUploading.show();
                        http.clubFindMoreClub(ClubSelectListActivity.this, city, "114.0666", "22.00000", classify, ClubSelectListActivity.this);
                        MyPopupWindowUtil.getInstences().dismissPopupWindow();
                    }
                });
                break;
            case R.id.lin_club_select_time:
                list.add(getString(R.string.str_all));
                list.add(getString(R.string.str_active));
                list.add(getString(R.string.str_distance));
                MyPopupWindowUtil.getInstences().shouSelectCity(lin_club_select_time, this, list, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_club_select_time.setText(list.get(position));
                        // For example, picking the first entry sets classify back to -1, the
                        // default, while the other two entries use their position as the code.
                        switch (position) {
                            case 0:
                                classify = -1;
                                break;
                            case 1:
                                classify = 1;
                                break;
                            case 2:
                                classify = 2;
                                break;
                        }
                        JGFloatingDialog.showUploading.show();
                        http.clubFindMoreClub(ClubSelectListActivity.this, city, "114.0666", "22.00000", classify, ClubSelectListActivity.this);
                        MyPopupWindowUtil.getInstences().dismissPopupWindow();
                    }
                });
                break;
        }
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int id, Object o) {
        JGFloatingDialog.showUploading.close();
        switch (id) {
            case 113:
                // 113 is the more-clubs reply, which carries both the club list and the city names
                // for the popup.
                ClubMoreBean clubBean = (ClubMoreBean) o;
                citys = clubBean.getCitys();
                clubSelectListAdapter.setListData(clubBean.getLsit());
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the details screen for the club id of the tapped row.
        StartIntentUtils.startActivityToDetailsClubActivity(this, clubSelectListAdapter.getItem(position).getClubId());
    }
}
