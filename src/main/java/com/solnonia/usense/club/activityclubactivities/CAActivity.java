/*
 * Lists club activities filtered by a city and a time span, and fetches the whole list again each
 * time either filter is picked. InitData wires the clicks, gives the adapter the handler, and
 * requests the list with the default city from a string resource and time "-1". Every successful
 * reply replaces the city choices offered by the city popup and either fills the adapter or clears
 * it. The adapter posts messages to the handler: what 0 opens the details screen and what 1 opens
 * the entry form, each passing msg.arg1. Each request sends both city and time, so changing one
 * filter keeps the other.
 */
package com.solnonia.usense.club.activityclubactivities;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.club.Adapter.CAActivityListAdapter;
import com.solnonia.usense.data.bean.ClubActivityListEnity;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.utils.MyPopupWindowUtil;
import com.solnonia.usense.utils.StartIntentUtils;

import java.util.ArrayList;
import java.util.List;

public class CAActivity extends SimpleTitleActivity implements HttpCallbackListener {


    @Override
    public int setContentView() {
        return R.layout.activity_club_select_clublist;
    }

    private ListView clubSelectListView;
    CAActivityListAdapter mAdapter;

    private LinearLayout lin_club_select_time, lin_club_select_nearby;
    private TextView tv_club_select_time, tv_club_select_nearby;
    private Button mClubActivityMore;

    /**
     * Set in initView to a string resource before the first request, then replaced by each pick
     * from the city popup.
     */
    private String city = "";
    /**
     * "-1" is sent for the first time choice and "week" for the second, as set in the time popup
     * listener.
     */
    private String time = "-1";


    @Override
    protected void initView() {
        super.initView();
        // Created empty before any reply, so opening the city popup early shows an empty list
        // instead of failing.
        citys = new ArrayList<>();
        city = getResources().getString(R.string.str_city_shenzhens);
        clubSelectListView = (ListView) findViewById(R.id.lv_club_select_clublist);
        lin_club_select_time = (LinearLayout) findViewById(R.id.lin_club_select_time);
        lin_club_select_nearby = (LinearLayout) findViewById(R.id.lin_club_select_nearby);
        tv_club_select_time = (TextView) findViewById(R.id.tv_club_select_time);
        tv_club_select_nearby = (TextView) findViewById(R.id.tv_club_select_nearby);
        tv_club_select_time.setText(R.string.str_date);
        mClubActivityMore = (Button) findViewById(R.id.btn_club_more);
        InitData();

    }


    public void InitData() {
        mClubActivityMore.setOnClickListener(this);
        lin_club_select_time.setOnClickListener(this);
        lin_club_select_nearby.setOnClickListener(this);
        // The adapter starts with no data. setHandler lets its rows post navigation messages back
        // to handler.
        mAdapter = new CAActivityListAdapter(this, null);
        mAdapter.setHandler(handler);
        clubSelectListView.setAdapter(mAdapter);


        JGFloatingDialog.showUploading.show();
        http.clubActivityList(this, mApp.user.getId(), city, time, this);
    }

    /**
     * Built as a field while the activity is constructed, so it is bound to the main thread's
     * looper and handleMessage runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    StartIntentUtils.startCAActivityDetails(CAActivity.this, msg.arg1);//跳转活动详情
                    break;
                case 1:
                    StartIntentUtils.startCAEntryFormActivity(CAActivity.this, msg.arg1);//跳转活动报名页面
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_club_more:
                startActivity(CADynamicActivity.class);
                break;
            case R.id.lin_club_select_nearby:
                final List<String> mList = new ArrayList<>();
                // Null entries are skipped, so popup positions index mList, not citys. That is why
                // the listener reads mList.get(position).
                for (int i = 0; i < citys.size(); i++) {
                    if (citys.get(i) != null) {
                        mList.add(citys.get(i).getCity());
                    }
                }

                MyPopupWindowUtil.getInstences().shouSelectCity(lin_club_select_nearby, this, mList, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // For example, picking the second shown city stores that name, shows it in
                        // the filter label, and fetches the list again with the current time
                        // value.
                        city = mList.get(position);
                        tv_club_select_nearby.setText(city);

                        JGFloatingDialog.showUploading.show();
                        http.clubActivityList(CAActivity.this, mApp.user.getId(), city, time, CAActivity.this);

                        MyPopupWindowUtil.getInstences().dismissPopupWindow();
                    }
                });
                break;
            case R.id.lin_club_select_time:
                final List<String> list = new ArrayList<>();
                list.add(getString(R.string.str_all));
                list.add(getString(R.string.str_a_week));
                MyPopupWindowUtil.getInstences().shouSelectCity(lin_club_select_time, this, list, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_club_select_time.setText(list.get(position));
                        // The list has two entries, so position is 0 or 1. Time becomes "-1" or
                        // "week" accordingly.
                        switch (position) {
                            case 0:
                                time = "-1";
                                break;
                            case 1:
                                time = "week";
                                break;
                        }

                        JGFloatingDialog.showUploading.show();
                        http.clubActivityList(CAActivity.this, mApp.user.getId(), city, time, CAActivity.this);

                        // The popup closes after the request starts, and the loading dialog stays
                        // up until a callback closes it.
                        MyPopupWindowUtil.getInstences().dismissPopupWindow();
                    }
                });
                break;
        }
    }

    @Override
    public void noNetwork() {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(getResources().getString(R.string.str_no_net_work));
    }

    @Override
    public void unknownError(String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
    }

    @Override
    public void failure(int code, String msg) {
        JGFloatingDialog.showUploading.close();
        JGToast.showToast(msg);
    }

    /**
     * City options from the latest reply, used to build the city popup.
     */
    private List<ClubActivityListEnity.Citys> citys;

    @Override
    public void success(final int id, Object o) {
        JGFloatingDialog.showUploading.close();
        ClubActivityListEnity model = (ClubActivityListEnity) o;
        // Replaced on every successful reply, including replies whose activity list is empty.
        citys = model.getCitys();
        // An empty result shows a toast and clears the adapter, so rows from the previous filter
        // do not stay on screen.
        if (model.getList().size() != 0) {
            mAdapter.setListData(model.getList());
        } else {
            JGToast.showToast(getString(R.string.str_list_null));
            mAdapter.clearListData();
        }
    }
}
