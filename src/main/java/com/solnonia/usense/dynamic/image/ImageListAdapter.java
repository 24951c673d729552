/*
 * Adapter over local image file paths that shows a rounded thumbnail for each path and marks the
 * selected row with a background. Views are recycled through ImageItemHolder. setSelection moves
 * the highlight and redraws the list.
 */
package com.solnonia.usense.dynamic.image;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnonia.usense.R;
import com.solnonia.usense.dynamic.adapter.BAdapter;
import com.solnonia.usense.utils.ImageLoaderUtils;

public class ImageListAdapter extends BAdapter<String> {
    /**
     * Starts at 0, so the first image is highlighted before any tap.
     */
    int Selectindex = 0;

    public ImageListAdapter(Activity act) {
        super(act);
    }

    public void setSelection(int index) {
        this.Selectindex = index;
        notifyDataSetChanged();
    }
    DisplayImageOptions options = ImageLoaderUtils.getImageOptions();

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ImageItemHolder holder;
        // A new row is inflated only when there is no recycled view. The holder stored as the tag
        // saves repeating the findViewById lookups.
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_listimg, null);
            holder = new ImageItemHolder();
            holder.mImgBg = (ImageView) view.findViewById(R.id.img_adapter_iv_bg);
            holder.mImg = (RoundedImageView) view.findViewById(R.id.img_adapter_iv);
            view.setTag(holder);
        } else {
            holder = (ImageItemHolder) view.getTag();
        }
        // A recycled view may still show the highlight from another position, so each unselected
        // row hides it explicitly. INVISIBLE keeps the background's layout space.
        if(position ==Selectindex){
            holder.mImgBg.setVisibility(View.VISIBLE);
            holder.mImgBg.setBackground(mAct.getResources().getDrawable(R.drawable.draw_img_bg_pressed));
        }else{
            holder.mImgBg.setVisibility(View.INVISIBLE);
        }
        ImageLoader.getInstance().displayImage("file://"+mListData.get(position),holder.mImg,options);
        return view;
    }

    class ImageItemHolder {
        RoundedImageView mImg;
        ImageView mImgBg;

    }
}
