/*
 * Shows full tweet images, each as wide as the screen minus 60 px, with a height that follows the
 * image's aspect ratio once it has loaded. getView reuses a holder and calls setImageSize. That
 * method first sets a square fallback, then loads getUrl with pic_news placeholders and resizes
 * the view in the load listener. Any tap on an image posts a message with what 0 to handler.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.utils.ImageLoaderUtils;

public class DynamicImgAdapter extends BAdapter<FindTweetByCreateTime.ImagesEntity> {

	
	 WindowManager wm = (WindowManager) mAct
             .getSystemService(Context.WINDOW_SERVICE);
	 int width=0;
	
	DisplayImageOptions options;

	public DynamicImgAdapter(Activity act) {
		super(act);
		width = wm.getDefaultDisplay().getWidth();
		options = ImageLoaderUtils.getImageOptions(-1, -1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		T holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_dynamic_img, null);
			holder = new T();
			holder.img = (ImageView) convertView.findViewById(R.id.img_dynamic);
			convertView.setTag(holder);
		} else {
			holder = (T) convertView.getTag();
		}
		setImageSize(holder, position);
		return convertView;
	}

	public void setImageSize(final T holder, int position) {
		
			try {

			
				// displayImage shows the picture with pic_news placeholders and, once it has
				// loaded, sizes the view from it; until then the view keeps the square fallback.
				holder.img.setLayoutParams(new LinearLayout.LayoutParams(width-60,width-60));
				holder.img.setScaleType(ImageView.ScaleType.CENTER);
				// The options passed here are built on each call, with pic_news for both
				// placeholder arguments.
				ImageLoader
				.getInstance()
				.displayImage(
						mListData.get(position).getUrl(),holder.img,     ImageLoaderUtils.getImageOptions(R.mipmap.pic_news, R.mipmap.pic_news),
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								try {
				
				
				
				// 第一步取得已加载的图片
				Bitmap bitmap = loadedImage;
				// 获取对应图片的长宽
				int h = bitmap.getHeight();
				int w = bitmap.getWidth();
				int newWidth = width-60;
				
				// Integer math keeps the ratio. At width 1080 the view is 1020 wide, and an 800 by
				// 600 bitmap gives 1020*600/800 = 765 high. A zero-width bitmap would throw here
				// and be caught below, leaving the square.
				int newHeight = (newWidth * h)/w;
				holder.img.setLayoutParams(new LinearLayout.LayoutParams(newWidth,newHeight));
				// FIT_XY does not distort the image here, because the view now has the bitmap's
				// own aspect ratio.
				holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				
				
			} catch (Exception e) {
				e.printStackTrace();
				 // If starting the load throws, the view falls back to the same square layout it
				 // was given before.
				 holder.img.setLayoutParams(new LinearLayout.LayoutParams(width-60,width-60));
				holder.img.setScaleType(ImageView.ScaleType.CENTER);
			}

		holder.img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				// No position is sent, so the message alone does not say which image was tapped.
				msg.what = 0;
				handler.sendMessage(msg);
			}
		});

	}

	class T {
		ImageView img;
	}

}
