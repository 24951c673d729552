/*
 * Binds system notice rows. Each row shows the app icon, the fixed system sender name and the
 * friendly time, and only the content line varies, chosen from the notice type. No click handling
 * is set here.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.SystemMsg;
import com.solnonia.usense.utils.ImageLoaderUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 *系统消息列表
 */
public class MessageNoticeAdapter extends BAdapter<SystemMsg> {

	DisplayImageOptions optionsHeader;

	public MessageNoticeAdapter(Activity act) {
		super(act);
		int sex = 0;
		if ("F".equals(mApp.user.getGender())) {
			sex = R.mipmap.draw_head_female_small;
		} else {
			sex = R.mipmap.draw_head_male_small;
		}
		optionsHeader = ImageLoaderUtils.getImageOptions(sex, sex);

	}

	/**
	 * When the list passes back a recycled row, the holder stored in its tag is reused instead of
	 * looking the views up again.
	 */
	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder t;

		if (view == null) {
			view = mInflater.inflate(R.layout.item_chat, null);
			t = new ViewHolder();
			t.mHeader = (CircleImageView) view
					.findViewById(R.id.messagechat_civ_header);
			t.mName = (TextView) view.findViewById(R.id.messagechat_name);
			t.mTime = (TextView) view.findViewById(R.id.messagechat_time);
			t.mContent = (TextView) view
					.findViewById(R.id.messagechat_content);
			view.setTag(t);
		} else {
			t = (ViewHolder) view.getTag();
		}
		SystemMsg model = mListData.get(position);

		// Header and name are the same for every row, so they are set on each bind rather than
		// read from the model.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) mAct.getResources().getDrawable(R.mipmap.app_icon);
		t.mHeader.setImageDrawable(bitmapDrawable);
		t.mTime.setText(model.getFriendlyTime());
		t.mName.setText(mAct.getResources().getString(
				R.string.str_notice_system_name));
		// Type 4 shows the title, falling back to the ranking string only when the title is null.
		// Types 21 to 24 show fixed resource strings, and 30, 31 and 32 show the model's content.
		// Any other type sets empty text, so a recycled row does not keep old content.
		switch (model.getType()) {
		case 4:
			if (model.getTitle() == null) {
				t.mContent.setText(mAct.getResources().getString(
						R.string.str_notice_system_ranking));
			} else {
				t.mContent.setText(model.getTitle());
			}
			break;

		case 21:
			t.mContent.setText(mAct.getResources().getString(
					R.string.str_notice_system_activity));
			break;
		case 22:
			t.mContent.setText(mAct.getResources().getString(
					R.string.str_notice_system_report));
			break;
		case 23:
			t.mContent.setText(mAct.getResources().getString(
					R.string.str_notice_system_delete));
			break;
		case 24:
			t.mContent.setText(mAct.getResources().getString(
					R.string.str_notice_system_toreply));
			break;
		case 30:
			t.mContent.setText(model.getContent());
			break;
		case 31:
			t.mContent.setText(model.getContent());
			break;

		case 32:
			t.mContent.setText(model.getContent());
			break;
		default:
			t.mContent.setText("");
			break;
		}

		return view;
	}

	class ViewHolder {
		CircleImageView mHeader;
		TextView mName;
		TextView mTime;
		TextView mContent;
	}
}
