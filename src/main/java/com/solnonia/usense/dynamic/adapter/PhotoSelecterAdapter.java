/*
 * Binds an image grid in which tapping a tile toggles its selection, with at most 8 images
 * selected. The count and the selected paths live on mApp as selectTotal and map, not in this
 * adapter. Each change is reported both to the optional TextCallback, with the new count, and to
 * the Handler as a message. getView draws the check mark from each item's isSelected flag, while
 * the click listener updates the flag, the mark, the count and the map in place. setHandler must
 * be called before the first tap.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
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
import com.solnonia.usense.mode.bean.NewImageItem;
import com.solnonia.usense.utils.ImageLoaderUtils;

public class PhotoSelecterAdapter extends BAdapter<NewImageItem> {

    private Handler mHandler;

    // 宽度
    int w = 0;

    public TextCallback textcallback = null;
    // 图片加载选项
    DisplayImageOptions options;

    public interface TextCallback {
        public void onListen(int count);
    }

    public void setTextCallback(TextCallback listener) {
        textcallback = listener;
    }

    public PhotoSelecterAdapter(Activity act) {
        super(act);
        // 得到屏幕信息
        WindowManager wm = (WindowManager) act
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // This gives the same tile size as MyListPhotoAdapter. For a 720-pixel width, w is (720 -
        // 15) / 4 = 176 after integer division.
        w = (width - 15) / 4;

        options = ImageLoaderUtils.getRoundImageOptions(R.mipmap.pic_news,
                R.mipmap.pic_news);
    }

    /**
     * 设置Handler
     */
    @Override
    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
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

            view.setTag(t);
        } else {
            t = (ViewHolder) view.getTag();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        t.item_photo.setLayoutParams(params);

        final NewImageItem item = mListData.get(position);
        String imagePath = item.imagePath;
        ImageLoader.getInstance().displayImage("file://" + imagePath,
                t.item_photo, options);

        // The mark is redrawn from the model on every bind, so a recycled view never keeps another
        // item's mark.
        if (item.isSelected) {
            t.item_select_pic.setImageResource(R.mipmap.drawable_select_pic);
        } else {
            t.item_select_pic.setImageDrawable(null);
        }

        setOnSelected(t, item);
        return view;
    }

    class ViewHolder {
        ImageView item_photo, item_select_pic;
    }

    public void setOnSelected(final ViewHolder t, final NewImageItem item) {

        t.item_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final String path = item.imagePath;

                // Below the limit, a tap flips the flag. Selecting adds one to selectTotal, puts
                // the path in map and sends what 0 with the path in obj, while deselecting undoes
                // both and sends what 1. For example, at 7, selecting an eighth image raises the
                // count to 8, and the callback receives 8.
                if (mApp.selectTotal < 8) {

                    item.isSelected = !item.isSelected;

                    if (item.isSelected) {
                        t.item_select_pic
                                .setImageResource(R.mipmap.drawable_select_pic);

                        mApp.selectTotal++;

                        if (textcallback != null) {
                            textcallback.onListen(mApp.selectTotal);
                        }

                        mApp.map.put(path, path);

                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = path;
                        mHandler.sendMessage(msg);

                    } else if (!item.isSelected) {
                        t.item_select_pic.setImageDrawable(null);
                        mApp.selectTotal--;
                        if (textcallback != null) {
                            textcallback.onListen(mApp.selectTotal);
                        }
                        mApp.map.remove(path);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = path;
                        mHandler.sendMessage(msg);

                    }

                } else if (mApp.selectTotal >= 8) {

                    if (item.isSelected) {
                        item.isSelected = !item.isSelected;

                        t.item_select_pic.setImageDrawable(null);
                        mApp.selectTotal--;
                        if (textcallback != null) {
                            textcallback.onListen(mApp.selectTotal);
                        }
                        mApp.map.remove(path);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = path;
                        mHandler.sendMessage(msg);
                    } else if (!item.isSelected) {

                        // Message.obtain with the Handler sets it as the target, so sendToTarget
                        // delivers to mHandler.
                        Message message = Message.obtain(mHandler, 2);
                        message.sendToTarget();

                    }

                }

            }
        });
    }
}
