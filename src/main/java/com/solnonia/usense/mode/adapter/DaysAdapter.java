/*
 * Binds per-match statistics rows inside a swipe layout with drag panels on both edges. Each row
 * shows the play time, a result icon, a swing chart, the max speed and the swing count. Four
 * buttons in the panels report the row position to the Handler given through setHandler, using
 * what codes 0 (win), 1 (lose), 2 (practice) and 3 (delete). The first three also redraw the icon
 * at once, before the receiver acts.
 */
package com.solnonia.usense.mode.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayStaOfDay;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.view.ChartRoundZhuView;

import java.util.List;

public class DaysAdapter extends CommonAdapter<PlayStaOfDay.MatchListEntity> {

    /**
     * Must be set before any panel button is tapped, because every listener below sends to it
     * directly.
     */
    Handler handler;
    public DaysAdapter(Activity context, List<PlayStaOfDay.MatchListEntity> goodsTypetList) {
        super(context, goodsTypetList, R.layout.item_statistics_view);
    }
    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    @Override
    public void convert(ViewHolder holder, PlayStaOfDay.MatchListEntity t, final int position) {
        // Drags are registered on every bind, so a recycled row may register the same child views
        // again.
        final SwipeLayout slView = holder.getView(R.id.lv_swiap);
        slView.addDrag(SwipeLayout.DragEdge.Left, slView.findViewById(R.id.button_left));
        slView.addDrag(SwipeLayout.DragEdge.Right, slView.findViewById(R.id.button_right));
        TextView tvWin = (TextView) slView.findViewById(R.id.item_tv_win);
        TextView tvLose = (TextView) slView.findViewById(R.id.item_tv_lose);
        TextView tvPractice = (TextView) slView.findViewById(R.id.item_tv_practice);
        TextView tvDelete = (TextView) slView.findViewById(R.id.item_tv_delete);
        TextView tvTime= (TextView) slView.findViewById(R.id.item_tv_time);
        final ImageView ivImageType= (ImageView) slView.findViewById(R.id.item_tv__type);
        TextView tvMaxSpeed= (TextView) slView.findViewById(R.id.tv_max_speed);
        TextView tvDuration= (TextView) slView.findViewById(R.id.tv_item_duration);
        ChartRoundZhuView barChart= (ChartRoundZhuView) slView.findViewById(R.id.lv_roundview);
        tvTime.setText(t.getPlayTime());

        // "W" and "L" pick the win and lose icons, and every other status, including an unknown
        // one, falls back to the practice icon.
        switch (t.getStatus()){
            case "W"://胜利
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_win));
                break;
            case "L"://simple_failure
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_lose));
                break;
            default://练习
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_practice));
                break;
        }
        barChart.setData(t.getSwingList());
        // Concatenating with "" turns the number into a String. Passing an int to setText would be
        // taken as a resource id instead.
        tvMaxSpeed.setText(t.getMaxSpeed()+"");
        tvDuration.setText(t.getSwing()+"");
        // The swipe closes first so the panel hides before the message goes out. The icon is
        // updated locally so the row reflects the choice without waiting for a rebind.
        tvWin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slView.close();
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_win));
                Message msg=new Message();
                msg.what=0;
                msg.arg1=position;
                handler.sendMessage(msg);
            }
        });
        tvLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slView.close();
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_lose));
                Message msg=new Message();
                msg.what=1;
                msg.arg1=position;
                handler.sendMessage(msg);
            }
        });
        tvPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The order differs from the other buttons (icon before close), but both steps run
                // before the message is sent.
                ivImageType.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.draw_statistics_practice));
                slView.close();
                Message msg=new Message();
                msg.what=2;
                msg.arg1=position;
                handler.sendMessage(msg);
            }
        });

        // Delete only closes the panel and reports what 3. Removing the row is left to whoever
        // handles the message.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slView.close();
                Message msg=new Message();
                msg.what=3;
                msg.arg1=position;
                handler.sendMessage(msg);
            }
        });

    }

}
