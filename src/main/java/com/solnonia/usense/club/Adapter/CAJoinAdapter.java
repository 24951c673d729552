/*
 * Fills item_cajoin rows for the user's club activities. One layout serves two lists, chosen by
 * the status passed to the constructor: 0 for ongoing and 1 for ended. The status is fixed for the
 * adapter's life, so every row in one list takes the same branch, while each entry's payment mode
 * picks the labels inside the ongoing branch. The location drawable is prepared once in the
 * constructor and shared by all rows.
 */
package com.solnonia.usense.club.Adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.ClubMyActivityEntity;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CAJoinAdapter extends CommonAdapter<ClubMyActivityEntity> {
    Drawable draw_pay, draw_location;
    /**
     * 0 shows ongoing rows with the payment strip and 1 shows ended rows without it; any other
     * value leaves the time, title and status views untouched.
     */
    private int status;

    DisplayImageOptions options;

    public CAJoinAdapter(Activity mAct, List<ClubMyActivityEntity> datas, int status) {
        super(mAct, datas, R.layout.item_cajoin);
        this.status = status;
        options = ImageLoaderUtils.getImageOptions(R.mipmap.draw_head_male_small, R.mipmap.draw_head_male_small);
        // 位置图标
        draw_location = mAct.getResources().getDrawable(R.mipmap.cadynamic_location);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set once
        // here to its minimum size.
        draw_location.setBounds(0, 0, draw_location.getMinimumWidth(), draw_location.getMinimumHeight());
    }

    @Override
    public void convert(ViewHolder holder, ClubMyActivityEntity object, int position) {
        CircleImageView mJoinCivHeader = holder.getView(R.id.civ_cajoin_header);
        TextView mJoinTitle = holder.getView(R.id.tv_cajoin_title);
        TextView mJoinClub = holder.getView(R.id.tv_cajoin_club);
        TextView mJoinName = holder.getView(R.id.tv_cajoin_name);
        TextView mJoinTime = holder.getView(R.id.tv_join_time);
        TextView mJoinStatue = holder.getView(R.id.tv_join_statue);
        TextView mJoinPayment = holder.getView(R.id.tv_join_payment);
        RelativeLayout mJoinRela = holder.getView(R.id.rl_join_payment);

        ImageLoaderUtils.setImg(object.getPhoto(),mJoinCivHeader,options);
        mJoinClub.setText(object.getClubName());
        mJoinName.setText(object.getActivityArena());

        String time = object.getClubTime();
        // Keeps the text after the first 年, or the whole string when there is no 年, since indexOf
        // then gives -1; getClubTime must not return null.
        time = time.substring(time.indexOf("年") + 1, time.length());
        switch (status) {
            case 0:// 进行中
                mJoinTime.setText(time);
                mJoinTitle.setText(object.getName());
                mJoinRela.setVisibility(View.VISIBLE);
                // Modes 1 and 2 both put the location drawable below the payment text; any other
                // mode sets neither label.
                switch (object.getPaymentMode()) {
                    case 1:
                        mJoinStatue.setText("代付款");
                        mJoinPayment.setText("立即支付");
                        mJoinPayment.setCompoundDrawables(null, null, null, draw_location);
                        break;
                    case 2:
                        mJoinStatue.setText("已报名");
                        mJoinPayment.setText("去这里");
                        mJoinPayment.setCompoundDrawables(null, null, null, draw_location);
                        break;
                }
                break;
            case 1:// 已结束

                // Ended rows swap the roles of the two views: the name and headcount go in the
                // time view, so name A with numbers 12 gives A:12人, and the trimmed time goes in
                // the title view.
                mJoinTime.setText(object.getName() + ":" + object.getNumbers() + "人");
                mJoinTitle.setText(time);
                mJoinStatue.setText("已结束");
                mJoinRela.setVisibility(View.GONE);
                break;
        }
    }


}
