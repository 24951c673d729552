/*
 * Shows a circular header picture with a small job icon laid over it, both taken from the inflated
 * header layout. Callers load the picture through ImageLoaderUtils, a Uri or a drawable resource.
 * They can resize either child in dip and show or hide the icon.
 */
package com.solnonia.usense.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StorageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class JobIconHeaderView extends RelativeLayout {
    public Context mContext;
    public CircleImageView mCirCleCIv;
    public ImageView mIconIv;

    public JobIconHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Inflating with attach set to true adds the layout's children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_header_img, this, true);
        this.mContext = context;
        this.mCirCleCIv = (CircleImageView) findViewById(R.id.civ_myother_header);
        this.mIconIv = (ImageView) findViewById(R.id.iv_jobicon);
    }

    public void setHeaderImg(String url, DisplayImageOptions options) {
        ImageLoaderUtils.setImg(url, this.mCirCleCIv, options);
    }

    public void setIconSize(int dipw, int diph) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(StorageUtil.dip2px(this.mContext, (float) dipw), StorageUtil.dip2px(this.mContext, (float) diph));
        // Rule 12 is ALIGN_PARENT_BOTTOM and 11 is ALIGN_PARENT_RIGHT, with -1 meaning true, which
        // pins the icon to the bottom-right corner of this layout.
        lp.addRule(12, -1);
        lp.addRule(11, -1);
        this.mIconIv.setLayoutParams(lp);
    }

    public void setHeaderSize(int dipw, int diph) {
        // The new params carry no rules, so any positioning rules the header had in the layout
        // stop applying after this call.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(StorageUtil.dip2px(this.mContext, (float) dipw), StorageUtil.dip2px(this.mContext, (float) diph));
        this.mCirCleCIv.setLayoutParams(lp);
    }

    public void setHeaderImgUrl(Uri url) {
        this.mCirCleCIv.setImageURI(url);
    }

    public void setHeaderDrawable(int resid) {
        this.mCirCleCIv.setImageDrawable(this.mContext.getResources().getDrawable(resid));
    }

    /**
     * Makes the icon visible again in case setIconGone hid it.
     */
    public void setIconJobImg(int id) {
        this.mIconIv.setVisibility(View.VISIBLE);
        this.mIconIv.setImageResource(id);
    }

    public void setIconGone() {
        this.mIconIv.setVisibility(View.GONE);
    }
}
