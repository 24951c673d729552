/*
 * Shows one photo from the "photopath" argument with a set of filter chips. InitView closes the
 * progress dialog, finds the views, reads the path and calls InitData. InitData sizes both the
 * drawable overlay and the GPUImageView to the screen width in each dimension, loads the photo by
 * file URI, and adds one chip per EffectService filter. Arguments must be set before the
 * fragment's view is created.
 */
package com.solnonia.usense.dynamic.image;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;

import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.dynamic.image.bean.FilterEffect;
import com.solnonia.usense.dynamic.image.view.GPUImageView;
import com.solnonia.usense.dynamic.image.view.MyImageViewDrawableOverlay;
import com.solnonia.usense.fragment.BaseFragment;

import java.io.File;

/**
 * Shows one photo as a screen-width square, with a drawable overlay added to the drawing
 * container, and the filters of EffectService to apply to it.
 */
public class ImageProcessFragment extends BaseFragment {
    View view;
    private GPUImageView mGPUImageView;
    private MyImageViewDrawableOverlay mImageView;
    private String mPhotoPath;
    private Uri currentUri;
    ViewGroup drawArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_imageprogress, null);
        InitView(view);
        return view;
    }

    public void InitView(View view) {
        // Closes the progress dialog that ImageprocessingActivity.InitData opened before adding
        // the first fragment.
        JGFloatingDialog.showUploading.close();
        mGPUImageView = (GPUImageView) view.findViewById(R.id.img_image);
        drawArea=(ViewGroup) view.findViewById(R.id.drawing_view_container);
        // getArguments is null unless the fragment was given a Bundle before being added. In that
        // case this line throws NullPointerException.
        mPhotoPath =getArguments().getString("photopath");
        InitData();
    }

    public void InitData(){
            View mOverlay= LayoutInflater.from(mAct).inflate(R.layout.view_drawable_overlay,null);
            mImageView=(MyImageViewDrawableOverlay) mOverlay.findViewById(R.id.drawable_overlay);
            // The screen width is used for both width and height, so the overlay is square. For
            // example, a 1080-pixel-wide screen gives 1080 by 1080.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(MyApplication.getApp().getScreenWidth(), MyApplication.getApp().getScreenWidth());
            mImageView.setLayoutParams(params);
            mOverlay.setLayoutParams(params);
            RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(MyApplication.getApp().getScreenWidth(), MyApplication.getApp().getScreenWidth());
            drawArea.addView(mOverlay);
            mGPUImageView.setLayoutParams(rparams);
            // The path becomes a file URI for GPUImageView.setImage.
            currentUri =Uri.fromFile(new File(mPhotoPath));
            mGPUImageView.setImage(currentUri);
            // 滤镜: one chip per filter of EffectService; a tap shows the photo through it.
            LinearLayout filters = (LinearLayout) view.findViewById(R.id.ll_filter_list);
            // Each chip captures its own effect, so a tap applies that chip's filter type to the
            // photo.
            for (final FilterEffect effect : EffectService.getInst().getLocalFilters()) {
                // Inflating with the container but attachToRoot false gives the chip the
                // container's layout params. addView then attaches it.
                TextView chip = (TextView) LayoutInflater.from(mAct).inflate(R.layout.item_filter, filters, false);
                chip.setText(effect.getTitle());
                chip.setOnClickListener(v -> mGPUImageView.setFilter(effect.getType()));
                filters.addView(chip);
            }

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
        }
    }
}
