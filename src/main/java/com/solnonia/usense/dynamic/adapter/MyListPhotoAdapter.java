/*
 * Shows the photos chosen for a new post as square tiles. An entry whose path is "1" is drawn as
 * the add-photo tile, and the other entries are local files loaded through ImageLoader. The tile
 * side is computed once from the screen width. Tapping a tile's item_select_pic icon removes that
 * entry from the list and reports the change to the Handler, which must be set first. The click
 * path itself does not call notifyDataSetChanged.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnonia.usense.R;
import com.solnonia.usense.mode.bean.NewPicPhotoModel;
import com.solnonia.usense.utils.ImageLoaderUtils;

/**
 * 发动态已选图片的list
 */
public class MyListPhotoAdapter extends BAdapter<NewPicPhotoModel> {

    Handler handler;
    // 宽度
    int w = 0;
    DisplayImageOptions options;

    public MyListPhotoAdapter(Activity act) {
        super(act);
        // 得到屏幕信息
        WindowManager wm = (WindowManager) act
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Integer division: on a 1080-pixel-wide screen, w is (1080 - 15) / 4 = 266.
        w = (width - 15) / 4;

        options = ImageLoaderUtils.getRoundImageOptions(R.mipmap.pic_news,
                R.mipmap.pic_news);
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder t;

        if (view == null) {
            view = mInflater.inflate(R.layout.item_photoselecter, null);
            t = new ViewHolder();

            t.item_photo = (ImageView) view.findViewById(R.id.item_photo);
            t.item_select_pic = (ImageView) view
                    .findViewById(R.id.item_select_pic);
            // The layout's own background and scale type are captured once per inflated view. This
            // lets a recycled view that last showed the add tile be restored when it shows a
            // photo.
            t.photoBackground = t.item_photo.getBackground();
            t.photoScaleType = t.item_photo.getScaleType();

            view.setTag(t);
        } else {
            t = (ViewHolder) view.getTag();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        t.item_photo.setLayoutParams(params);

        // mDeleteType 1 shows the delete icon; any other value clears it.
        if (mListData.get(position).getmDeleteType() == 1) {
            t.item_select_pic.setImageResource(R.mipmap.draw_delete_pic);
        } else {
            t.item_select_pic.setImageDrawable(null);
        }

        if (mListData.get(position).getmPhotopath().equals("1")) {
            t.item_photo.setBackgroundColor(mAct.getResources().getColor(
                    R.color.color_dynamic_titlebg));
            t.item_photo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            t.item_photo.setImageResource(R.mipmap.draw_add_pic);
        } else {
            t.item_photo.setBackgroundDrawable(t.photoBackground);
            t.item_photo.setScaleType(t.photoScaleType);
            ImageLoader.getInstance().displayImage(
                    "file://" + mListData.get(position).getmPhotopath(),
                    t.item_photo, options);
        }

        setOnClick(t, position);
        return view;
    }

    class ViewHolder {
        ImageView item_photo, item_select_pic;
        Drawable photoBackground;
        ImageView.ScaleType photoScaleType;
    }

    public void setOnClick(ViewHolder t, final int position) {
        t.item_select_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // When the list holds exactly 8 entries and the last is not a type 2 add tile, an
                // add tile is appended before the removal and reported as what 1 with the tile in
                // obj. For example, with 8 photos and index 3 deleted, the list grows to 9 and
                // then drops index 3, leaving 7 photos with the add tile last.
                if (mListData.size() == 8) {
                    if (mListData.get(mListData.size() - 1).getmDeleteType() != 2) {

                        NewPicPhotoModel m = new NewPicPhotoModel();

                        m.setmDeleteType(2);
                        m.setmPhotopath("1");

                        mListData.add(m);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = m;
                        handler.sendMessage(msg);
                    }
                }

                // The removal runs after any append, so position still indexes the tapped entry.
                // What 0 then reports the removed position in arg1.
                mListData.remove(position);

                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
    }
}
