/*
 * Fills one nested row per ClubBean with its photo, club name and activity count. The class has
 * package access, so only code in this package, such as ClubListAdapter, can create it.
 */
package com.solnonia.usense.club.mode;

import android.app.Activity;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.ClubBean;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

 class ClubListChildAdapter extends CommonAdapter<ClubBean> {
    /**
     * Built once per adapter, with the app icon resource passed for both image options.
     */
    DisplayImageOptions options = ImageLoaderUtils.getImageOptions(R.mipmap.app_icon, R.mipmap.app_icon);
    public ClubListChildAdapter(Activity mAct, List<ClubBean> datas) {
        super(mAct, datas, R.layout.item_cb_clublist_child);
    }

    @Override
    public void convert(ViewHolder holder, ClubBean objects, int position) {
        CircleImageView civ_clublist_img = holder.getView(R.id.civ_clublist_img);

        TextView tv_clublist_clubname = holder.getView(R.id.tv_clublist_clubname);

        TextView tv_clublist_cvnum = holder.getView(R.id.tv_clublist_cvnum);

        ImageLoader.getInstance().displayImage(objects.getPhoto(), civ_clublist_img, options);
        tv_clublist_clubname.setText(objects.getClubName());
        // The count is joined with a space and the 活动 suffix, so a count of 3 shows "3 活动".
        tv_clublist_cvnum.setText(objects.getActivityNum() + " 活动");
    }
}
