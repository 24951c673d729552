/*
 * Adapts a list of Strings to rows holding one rounded image. Each row's ViewHolder2 is reused
 * through its tag.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solnonia.usense.R;

public class HorizontalHeaderAdapter extends BAdapter<String> {

	public HorizontalHeaderAdapter(Activity act) {
		super(act);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 t;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_horizontalheader, null);
			t = new ViewHolder2();
			t.mRivHeader = (RoundedImageView) convertView.findViewById(R.id.item_riv_header);
			convertView.setTag(t);
		} else {
			t = (ViewHolder2) convertView.getTag();
		}
		// The String at this position is never read, so every row looks exactly as it was
		// inflated.
		return convertView;
	}

	class ViewHolder2 {
		RoundedImageView mRivHeader;
	}
}
