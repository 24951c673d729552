/*
 * Shows tweet image thumbnails as rounded square tiles sized from the screen width. The
 * constructor reads the display width once and builds display options with a pic_news stub, memory
 * and disc caching, and a corner radius of 20. getView sizes each tile from the list size, and
 * setData loads getThumbUrl through ImageLoaderUtils.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.utils.ImageLoaderUtils;

public class DynamicHNewAdapter extends BAdapter<FindTweetByCreateTime.ImagesEntity> {
    /**
     * Field initializers run after super(act), so mAct is read only once the base constructor has
     * finished.
     */
    WindowManager wm = (WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE);
    int width = 0;
    
    DisplayImageOptions options;
    
    public DynamicHNewAdapter(Activity act) {
        super(act);
        width = wm.getDefaultDisplay().getWidth();
        options = new DisplayImageOptions.Builder().showStubImage(R.mipmap.pic_news)
                                                   .cacheInMemory(true)
                                                   .cacheOnDisc(true)
                                                   .displayer(new RoundedBitmapDisplayer(20))
                                                   .build();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_img, null);
            holder = new T();
            holder.riv_image = (ImageView) convertView.findViewById(R.id.riv_image);
            convertView.setTag(holder);
        } else {
            holder = (T) convertView.getTag();
        }
        // With several images each tile is a square of width/5*4, dividing first: a 1080 px width
        // gives 216*4 = 864. A single image gets width minus 30, i.e. 1050 at that width.
        if (mListData.size() > 1) {
            holder.riv_image.setLayoutParams(new LinearLayout.LayoutParams(width / 5 * 4,
                    width / 5 * 4));
        } else if (mListData.size() == 1) {
            holder.riv_image.setLayoutParams(new LinearLayout.LayoutParams(width - 30, width - 30));
        }
        setData(holder, position);
        return convertView;
    }
    

    public void setData(T holder, int position) {
        // CENTER_INSIDE scales the image down to fit the square without cropping it.
        holder.riv_image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoaderUtils.setImg(mListData.get(position).getThumbUrl(), holder.riv_image, options);
        
    }
    
    class T {
        
        ImageView riv_image;
    }
}
