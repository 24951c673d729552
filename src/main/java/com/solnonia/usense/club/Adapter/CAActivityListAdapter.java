/*
 * Binds each club activity entry to one row of item_ca_list_club through the shared CommonAdapter:
 * convert looks up the row's views via the ViewHolder, fills them from the entry, and then calls
 * setOnClick to wire the row's two tap targets. Taps are not handled here. Each tap becomes a
 * Message carrying the entry's id, sent to handler, so whoever owns that handler decides what a
 * row tap or an apply tap does. Every row is shown as ongoing with an enabled apply button,
 * whatever the entry holds.
 */
package com.solnonia.usense.club.Adapter;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.ClubActivityListEnity;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 社团 - 社团活动列表
 *
 */
public class CAActivityListAdapter extends CommonAdapter<ClubActivityListEnity.list> {
    /**
     * Built once per adapter and reused for every row's icon load.
     */
    DisplayImageOptions options = ImageLoaderUtils.getImageOptions(R.mipmap.app_icon, R.mipmap.app_icon);
    /**
     * Read once from resources. convert fills it with a sex label and then a cost, so the string
     * must take two string arguments.
     */
    String sFormat = mContext.getResources().getString(R.string.str_sex_num);

    public CAActivityListAdapter(Activity mAct, List<ClubActivityListEnity.list> datas) {
        super(mAct, datas, R.layout.item_ca_list_club);
    }

    @Override
    public void convert(ViewHolder holder, final ClubActivityListEnity.list objects, int position) {
        TextView tv_select_time, tv_select_state;
        CircleImageView civ_clublist_icon;
        TextView tv_club_name, tv_club_title, tv_club_describe, tv_club_man, tv_club_girls, tv_club_loction, tv_club_member;
        Button btn_club_apply;
        LinearLayout lin_club_selecter;
        tv_select_time = holder.getView(R.id.tv_select_time);
        tv_select_state = holder.getView(R.id.tv_select_state);

        civ_clublist_icon = holder.getView(R.id.civ_clublist_icon);

        tv_club_name = holder.getView(R.id.tv_club_name);
        tv_club_title = holder.getView(R.id.tv_club_title);
        tv_club_describe = holder.getView(R.id.tv_club_describe);
        tv_club_man = holder.getView(R.id.tv_club_man);
        tv_club_girls = holder.getView(R.id.tv_club_girls);
        tv_club_loction = holder.getView(R.id.tv_club_loction);
        tv_club_member = holder.getView(R.id.tv_club_member);

        btn_club_apply = holder.getView(R.id.btn_club_apply);
        lin_club_selecter = holder.getView(R.id.ll_selecter_item);

        String time = objects.getClubTime();
        // Drops everything up to and including the first 年. If there is no 年, indexOf returns -1,
        // the substring starts at 0, and the whole string is kept. getClubTime must not return
        // null here, or the substring call fails.
        time = time.substring(time.indexOf("年") + 1, time.length());
        tv_select_time.setText(time);

        // Status text, button text and enabled state are the same for every row; nothing here
        // reads the entry to vary them.
        btn_club_apply.setEnabled(true);
        tv_select_state.setText("进行中");
        btn_club_apply.setText("我要报名");
        btn_club_apply.setEnabled(true);
        tv_club_name.setText(objects.getName());
        tv_club_title.setText(objects.getActivityArena());
        tv_club_describe.setText(objects.getRemark());
        // Men's and women's costs share one format: a men's cost of 30 fills the two placeholders
        // with 男 and 30.
        tv_club_man.setText(String.format(sFormat, "男", String.valueOf(objects.getMCost())));
        tv_club_girls.setText(String.format(sFormat, "女", String.valueOf(objects.getWCost())));
        tv_club_loction.setText(objects.getActivityArena());
        ImageLoaderUtils.setImg(objects.getPhoto(),civ_clublist_icon, options);
        // peopleNum 3 and numbers 10 give the text 3/10.
        tv_club_member.setText(String.valueOf(objects.getPeopleNum())+"/"+String.valueOf(objects.getNumbers()));
        setOnClick(btn_club_apply,lin_club_selecter,objects);
    }

    /**
     * Replaces both listeners on each bind, so a reused row reports the entry it shows now; the
     * anonymous listeners capture objects, which is why it is final. what 1 marks the apply
     * button, what 0 marks a tap on the selector area, and arg1 carries the entry id in both
     * cases.
     */
    public void setOnClick(Button btn_club_apply, LinearLayout lin_club_selecter, final ClubActivityListEnity.list objects) {
        btn_club_apply.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = objects.getId();
                handler.sendMessage(msg);
            }
        });
        lin_club_selecter.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = objects.getId();
                handler.sendMessage(msg);
            }
        });
    }

}
