/*
 * Binds one ClubMoreBean.Lsit per row of the club selection list. The photo loads through the
 * ImageLoader singleton, followed by name, address, member count, venue and distance as text. The
 * adapter adds no click handling and keeps no state besides the image options.
 */
package com.solnonia.usense.club.mode;

import android.app.Activity;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.ClubMoreBean;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClubSelectListAdapter extends CommonAdapter<ClubMoreBean.Lsit> {
    /**
     * Created once per adapter and reused for every row's image.
     */
    DisplayImageOptions options = ImageLoaderUtils.getImageOptions(R.mipmap.app_icon, R.mipmap.app_icon);

    public ClubSelectListAdapter(Activity mAct, List<ClubMoreBean.Lsit> datas) {
        super(mAct, datas, R.layout.item_cb_select_club);
    }

    @Override
    public void convert(ViewHolder holder, ClubMoreBean.Lsit objects, int position) {
        // 头像
        CircleImageView civ_clublist_icon = holder.getView(R.id.civ_clublist_icon);

        // 俱乐部名字
        TextView tv_club_title = holder.getView(R.id.tv_club_title);

        //俱乐部 地址
        TextView tv_club_loction = holder.getView(R.id.tv_club_loction);
        //俱乐部 人数
        TextView tv_club_member = holder.getView(R.id.tv_club_member);
        // 俱乐部 场馆
        TextView tv_club_gymnasium_name = holder.getView(R.id.tv_club_gymnasium_name);
        // 俱乐部 距离
        TextView tv_club_far = holder.getView(R.id.tv_club_far);
        // The photo value goes to ImageLoader as it is; the options govern what is shown while it
        // loads or if it fails.
        ImageLoader.getInstance().displayImage(objects.getPhoto(),civ_clublist_icon,options);
        tv_club_title.setText(objects.getClubName());
        tv_club_loction.setText(objects.getAddres());
        // The member count is followed by 人, so 12 becomes "12人".
        tv_club_member.setText(objects.getMenberNum() + "人");
        tv_club_gymnasium_name.setText(objects.getArena());
        tv_club_far.setText(StringUtils.getFar(objects.getDistance()));
    }
}
