/*
 * Binds one ClubDetailsEntity.ActivityDetails per row. It shortens the time, derives the state
 * label and apply button from the status, formats both costs, loads the photo and shows people as
 * peopleNum/numbers. Clicks do not act directly: they post Messages to handler, so the handler's
 * owner performs the action. what distinguishes a button click from a row click.
 */
package com.solnonia.usense.club.mode;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.ClubDetailsEntity;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CAListAdapter extends CommonAdapter<ClubDetailsEntity.ActivityDetails> {
    /**
     * Built once per adapter. As field initializers, these run after the superclass constructor
     * returns, which is when mContext is read for sFormat.
     */
    DisplayImageOptions options = ImageLoaderUtils.getImageOptions(R.mipmap.app_icon, R.mipmap.app_icon);
    String sFormat = mContext.getResources().getString(R.string.str_sex_num);
    public CAListAdapter(Activity mAct, List<ClubDetailsEntity.ActivityDetails> datas) {
        super(mAct, datas, R.layout.item_ca_list_club);

    }


    @Override
    public void convert(ViewHolder holder, final ClubDetailsEntity.ActivityDetails objects, final int position) {
        //活动时间
        TextView tv_select_time = holder.getView(R.id.tv_select_time);
        //活动状态
        TextView tv_select_state = holder.getView(R.id.tv_select_state);
        //活动图标
        CircleImageView civ_clublist_icon = holder.getView(R.id.civ_clublist_icon);
        //俱乐部名称
        TextView tv_club_name = holder.getView(R.id.tv_club_name);
        //活动名称
        TextView tv_club_title = holder.getView(R.id.tv_club_title);
        //活动介绍
        TextView tv_club_describe = holder.getView(R.id.tv_club_describe);
        //活动男生费用
        TextView tv_club_man = holder.getView(R.id.tv_club_man);
        //活动女生费用
        TextView tv_club_girls = holder.getView(R.id.tv_club_girls);
        //活动场馆
        TextView tv_club_loction = holder.getView(R.id.tv_club_loction);
        //活动参与者
        TextView tv_club_member = holder.getView(R.id.tv_club_member);
        //活动按钮
        final Button btn_club_apply = holder.getView(R.id.btn_club_apply);
        //item项
        final LinearLayout lin_club_selecter = holder.getView(R.id.ll_selecter_item);

        //处理时间
        String time = objects.getClubTime();
        // Keeps only the text after the first 年, so "ab年cd" becomes "cd". With no 年, indexOf gives
        // -1, the start becomes 0, and the whole string is kept.
        time = time.substring(time.indexOf("年")+1,time.length());
        tv_select_time.setText(time);
        //设置状态
        btn_club_apply.setEnabled(true);

        // The button was enabled just above, so only status 2 leaves it disabled. Status 1 picks
        // the label by whether getIsApply is 0. Any other status sets neither the state text nor
        // the button label.
        switch (objects.getClubStatus()){
            case 1:
                tv_select_state.setText("进行中");
                if(objects.getIsApply() == 0){
                    btn_club_apply.setText("我要报名");
                }else{
                    btn_club_apply.setText("取消报名");
                }
                btn_club_apply.setEnabled(true);
                break;
            case 2:
                tv_select_state.setText("已结束");
                btn_club_apply.setText("已结束");
                btn_club_apply.setEnabled(false);
                break;
            default:
                break;
        }
        //设置名称
        tv_club_name.setText(objects.getClubName());
        //设置活动名称
        tv_club_title.setText(objects.getName());
        //设置活动描述
        tv_club_describe.setText(objects.getRemark());
        //设置活动价格
        tv_club_man.setText(String.format(sFormat, "男", String.valueOf(objects.getMCost())));
        // Same two-argument format as the men's line, with the women's label and getWCost
        // converted to a string.
        tv_club_girls.setText(String.format(sFormat, "女",String.valueOf(objects.getWCost())));
        //设置活动场馆
        tv_club_loction.setText(objects.getActivityArena());
        //设置活动图片
        ImageLoaderUtils.setImg(objects.getPhoto(),civ_clublist_icon,options);
        //设置活动人数
        tv_club_member.setText(String.valueOf(objects.getPeopleNum()) + "/" + String.valueOf(objects.getNumbers()));

        // Listeners are set on every bind, replacing any earlier ones on these views, so each
        // click carries this row's entity and position.
        setOnClick(position,btn_club_apply,lin_club_selecter,objects);

    }

    //添加Item点击事件
    public void setOnClick(final int position,final Button btn_club_apply,final LinearLayout lin_club_selecter,final ClubDetailsEntity.ActivityDetails objects){
        // A button click posts what 1 with the activity id in arg1, the getIsApply value in arg2
        // and the row position boxed as an Integer in obj.
        btn_club_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //里面的匿名类中用到的变量必须是final的类型
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = objects.getId(); //活动ID
                msg.arg2 = objects.getIsApply(); //是否已报名
                msg.obj = position;
                handler.sendMessage(msg);
            }
        });
        lin_club_selecter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // A row click posts what 0 with only the activity id, so the receiver tells the
                // two clicks apart by what.
                msg.what = 0;
                msg.arg1 = objects.getId(); //活动ID
                handler.sendMessage(msg);
            }
        });
    }

}
