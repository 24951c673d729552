/*
 * Binds one section per data.bean ClubListEntity. Its title goes into a text view, and its
 * getClubList items fill a nested MyListView through ClubListChildAdapter. Tapping a nested row
 * opens the club detail screen for that club's id.
 */
package com.solnonia.usense.club.mode;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.StartIntentUtils;
import com.solnonia.usense.view.widget.MyListView;

import java.util.List;

/**
 * The type is fully qualified because this package defines its own ClubListEntity, which this
 * adapter does not use.
 */
public class ClubListAdapter extends CommonAdapter<com.solnonia.usense.data.bean.ClubListEntity> {
    public ClubListAdapter(Activity mAct, List<com.solnonia.usense.data.bean.ClubListEntity> datas) {
        super(mAct, datas, R.layout.item_cb_clublist);
    }

    @Override
    public void convert(ViewHolder holder, final com.solnonia.usense.data.bean.ClubListEntity clubListEntity, int position) {
        MyListView cb_club_list_child = holder.getView(R.id.lv_cb_clublist_child);

        TextView tv_clublist_title = holder.getView(R.id.tv_clublist_title);

        // A new child adapter is created on every bind of the section row.
        cb_club_list_child.setAdapter(new ClubListChildAdapter(mAct,clubListEntity.getClubList()));

        tv_clublist_title.setText(clubListEntity.getClubTitle());

        cb_club_list_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the nested list's index and shadows the outer row position;
                // getClubList is read again when the click happens.
                StartIntentUtils.startActivityToDetailsClubActivity(mContext, clubListEntity.getClubList().get(position).getClubId());
            }
        });



    }



}
