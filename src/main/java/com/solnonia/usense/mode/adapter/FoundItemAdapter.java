/*
 * Binds column entries into rows with an image loaded by URL, a title, and a marker shown only for
 * hot entries.
 */
package com.solnonia.usense.mode.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.FoundDataEntity;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;
import com.solnonia.usense.utils.ImageLoaderUtils;

import java.util.List;

public class FoundItemAdapter extends CommonAdapter<FoundDataEntity.ColumnListEntity> {

    /**
     * pic_news is used both while loading and on failure, so a row never shows an empty image
     * slot.
     */
    DisplayImageOptions options = ImageLoaderUtils.getImageOptions(R.mipmap.pic_news,R.mipmap.pic_news);
    public FoundItemAdapter(Activity mAct, List<FoundDataEntity.ColumnListEntity> datas) {
        super(mAct, datas, R.layout.item_found_icom);
    }

    @Override
    public void convert(ViewHolder holder, FoundDataEntity.ColumnListEntity data, int position) {
        ImageView iv_iten_fount_icon=holder.getView(R.id.iv_iten_fount_icon);
        TextView tv_iten_fount_title=holder.getView(R.id.tv_iten_fount_title);
        ImageView iv_iten_fount_hot=holder.getView(R.id.iv_iten_fount_hot);
        ImageLoaderUtils.setImg(data.getPhoto(),iv_iten_fount_icon,options);
        tv_iten_fount_title.setText(data.getName());
        // Only a hot value of exactly 1 shows the marker; every other value uses GONE, so it takes
        // no space in the row.
        iv_iten_fount_hot.setVisibility(data.getHot()==1?View.VISIBLE:View.GONE);
    }

}
