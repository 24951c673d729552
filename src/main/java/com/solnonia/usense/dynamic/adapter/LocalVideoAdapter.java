/*
 * Turns VideoEntity items into cells, each showing a thumbnail loaded from the file path and the
 * duration formatted as time text.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.easemob.util.DateUtils;
import com.solnonia.usense.mode.bean.VideoEntity;
import com.solnonia.usense.utils.ImageResizer;
import com.solnonia.usense.view.SingleView;

public class LocalVideoAdapter extends BAdapter<VideoEntity> {

    private ImageResizer mImageResizer;

    public LocalVideoAdapter(Activity act) {
        super(act);
        mImageResizer = new ImageResizer(act, 0);
        // Field initializers run before this body, so wm is ready here and the initial 0 of white
        // is overwritten. For example, a display 1080 pixels wide gives 270.
        white = wm.getDefaultDisplay().getWidth() / 4;
    }

    private int white = 0;
    WindowManager wm = (WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoEntity entity = mListData.get(position);
        // A new SingleView is built on every call, and convertView is not reused.
        SingleView view = new SingleView(mAct);
        mImageResizer.loadImage(entity.filePath, view.getImageView());
        view.setTextTime(DateUtils.toTime(entity.duration));

        return view;
    }
}
