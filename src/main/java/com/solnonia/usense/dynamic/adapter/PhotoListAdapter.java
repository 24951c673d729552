/*
 * Binds an album list: each row shows a bucket's first image as its cover, the bucket name, and
 * its image count followed by a count suffix string.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnonia.usense.R;
import com.solnonia.usense.mode.bean.NewImageBucket;
import com.solnonia.usense.utils.ImageLoaderUtils;

public class PhotoListAdapter extends BAdapter<NewImageBucket> {

	// 图片加载选项
	DisplayImageOptions options;

	public PhotoListAdapter(Activity act) {
		super(act);
		options = ImageLoaderUtils.getRoundImageOptions(R.mipmap.pic_news,
				R.mipmap.pic_news);
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		T t;

		if (view == null) {
			view = mInflater.inflate(R.layout.item_photolist, null);
			t = new T();

			t.mRivPhotoHeader = (ImageView) view
					.findViewById(R.id.riv_photo_header);

			t.mTvPhotoName = (TextView) view.findViewById(R.id.tv_photo_name);

			t.mTvPhotoNum = (TextView) view.findViewById(R.id.tv_photo_num);
			view.setTag(t);
		} else {
			t = (T) view.getTag();
		}

		NewImageBucket model = mListData.get(position);

		ImageLoader.getInstance().displayImage(
				"file://" + model.imageList.get(0).imagePath,
				t.mRivPhotoHeader, options);
		t.mTvPhotoName.setText(model.bucketName);
		t.mTvPhotoNum.setText(model.imageList.size()
				+ mAct.getString(R.string.str_num_pic));

		return view;
	}

	/**
	 * This holder is cached in each row's tag so recycled rows skip findViewById.
	 */
	public class T {
		ImageView mRivPhotoHeader;
		TextView mTvPhotoName;
		TextView mTvPhotoNum;
	}
}
