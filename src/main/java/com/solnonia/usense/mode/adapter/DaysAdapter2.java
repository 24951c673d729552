/*
 * Binds read-only match statistics rows with no swipe actions. Each row shows the play time, a
 * result icon and the swing count. The chart and max speed are filled only when the global product
 * type is badminton or tennis. Tennis relabels the speed title and shows getMaxHSpeed instead of
 * getMaxSpeed.
 */
package com.solnonia.usense.mode.adapter;

import android.app.Activity;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayStaOfDay;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.view.ChartRoundZhuView;

import java.util.List;

public class DaysAdapter2 extends CommonAdapter<PlayStaOfDay.MatchListEntity> {

    Handler handler;
    public DaysAdapter2(Activity context, List<PlayStaOfDay.MatchListEntity> datas) {
        super(context, datas, R.layout.item_statistics_view_2);
    }
    /**
     * This constructor stores a Handler, but nothing in this adapter sends to it.
     */
    public DaysAdapter2(Activity context, List<PlayStaOfDay.MatchListEntity> datas, Handler handler) {
        super(context, datas, R.layout.item_statistics_view_2);
        this.handler=handler;
    }

    @Override
    public void convert(ViewHolder holder, PlayStaOfDay.MatchListEntity t, final int position) {
        final ChartRoundZhuView barChart= holder.getView(R.id.lv_roundview);
        // Sets the chart size on every bind, before any data is given to it.
        barChart.setSize(10);
        LinearLayout view =  holder.getView(R.id.ll_chartview);
        TextView tvTime= (TextView) holder.getView(R.id.item_tv_time);
        ImageView ivImageType= (ImageView) holder.getView(R.id.item_tv__type);
        TextView tvMaxSpeed= (TextView) holder.getView(R.id.tv_max_speed);
        TextView tvDuration= (TextView) holder.getView(R.id.tv_item_duration);
        LinearLayout view1 =  holder.getView(R.id.lv_item_view);

        TextView tennis_tv_max_speed= (TextView) holder.getView(R.id.tv_max_speedtitle);

        tvTime.setText(t.getPlayTime());

        // Unlike DaysAdapter there is no default case. A status other than "W", "L" or "T" leaves
        // the icon as the view already had it.
        switch (t.getStatus()){
            case "W"://胜利
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_win));
                break;
            case "L"://simple_failure
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_lose));
                break;
            case "T"://练习
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_practice));
                break;
        }
        tvDuration.setText(t.getSwing()+"");
        // The product type is read from a static field at bind time, so changing it affects only
        // rows bound afterwards. Any other type leaves both the chart and the speed text unset.
        if (MyApplication.SELECT_YTPE==ProductType.BADMINTON){
            barChart.setData(t.getSwingList());
            tvMaxSpeed.setText(t.getMaxSpeed()+"");
        }else  if (MyApplication.SELECT_YTPE==ProductType.TENNIS){
            // Tennis replaces the speed title with a string resource and shows getMaxHSpeed rather
            // than getMaxSpeed.
            tennis_tv_max_speed.setText(R.string.str_fast_hit);
            barChart.setData(t.getSwingList());
            tvMaxSpeed.setText(t.getMaxHSpeed()+"");
        }
    }

}
