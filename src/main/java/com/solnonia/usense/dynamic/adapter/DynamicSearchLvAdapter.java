/*
 * Lists the users found by a name search, reusing the item_praise row layout. Each row shows an
 * avatar with a job badge, a nickname, the last login time, a location and a follow button. The
 * follow button's text, color and icon follow the item's isAttention value. Clicks go to the
 * inherited handler as Messages, with what 1 for the follow button and what 2 for the row, and
 * arg1 holds the position. The owner writes a new follow state back through setFocuseState.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.FindUserByName;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.view.JobIconHeaderView;

public class DynamicSearchLvAdapter extends BAdapter<FindUserByName> {

	DisplayImageOptions options;

	/**
	 * The placeholder is chosen once per adapter. Only a gender of exactly "F" gives the female
	 * image, and null or any other value gives the male one. Putting the literal first keeps a
	 * null gender from throwing.
	 */
	public DynamicSearchLvAdapter(Activity act) {
		super(act);
		int headIcon;
		if ("F".equals(mApp.user.getGender())) {
			headIcon = R.mipmap.draw_head_female_small;
		} else {
			headIcon = R.mipmap.draw_head_male_small;
		}
		options = ImageLoaderUtils.getImageOptions(headIcon, headIcon);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder2 t;
		// The row is inflated and its views are looked up only when there is none to recycle. The
		// holder rides in the tag so that later binds reuse it.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_praise, null);
			t = new ViewHolder2();
			t.mItemPraiseFocus = (TextView) convertView
					.findViewById(R.id.item_praise_focus);
			t.item_praise_ciheader = (JobIconHeaderView) convertView
					.findViewById(R.id.item_praise_ciheader);
			t.item_praise_name = (TextView) convertView
					.findViewById(R.id.item_praise_name);
			t.item_praise_time = (TextView) convertView
					.findViewById(R.id.item_praise_time);
			t.item_praise_address = (TextView) convertView
					.findViewById(R.id.item_praise_address);
			convertView.setTag(t);
		} else {
			t = (ViewHolder2) convertView.getTag();
		}

		final FindUserByName model = mListData.get(position);
		// The photo is loaded with the options built in the constructor, and then the avatar is
		// sized to 45 by 45 and the badge to 15 by 15.
		t.item_praise_ciheader.setHeaderImg(model.getPhoto(), options);
		t.item_praise_ciheader.setHeaderSize(45, 45);
		t.item_praise_ciheader.setIconSize(15, 15);

		// The badge is hidden for a null or empty jobIcon and for "0". Values "1" through "6" each
		// set one image. An unlisted value leaves the badge as the recycled row had it.
		if (TextUtils.isEmpty(model.getJobIcon())) {
			t.item_praise_ciheader.setIconGone();
		} else {
			switch (model.getJobIcon()) {
			// 0表示普通用户,1代表V,2为体育老师,3为会员,4为明星,5为高管 6为球员
			case "0":
				t.item_praise_ciheader.setIconGone();
				break;
			case "1":
				t.item_praise_ciheader.setIconJobImg(R.mipmap.job_type_v_1);
				break;
			case "2":
				t.item_praise_ciheader.setIconJobImg(R.mipmap.job_type_sport_2);
				break;
			case "3":
				t.item_praise_ciheader.setIconJobImg(R.mipmap.job_type_member_3);
				break;
			case "4":
				t.item_praise_ciheader.setIconJobImg(R.mipmap.job_type_star_4);
				break;
			case "5":
				t.item_praise_ciheader.setIconJobImg(R.mipmap.job_type_coact_5);
				break;
			case "6":
				t.item_praise_ciheader.setIconJobImg(R.mipmap.job_type_ball_6);
				break;

			default:
				break;
			}
		}

		t.item_praise_name.setText(model.getNickName());
		// This row's time field shows the user's last login time.
		t.item_praise_time.setText(model.getLastLoginTime());
		t.item_praise_address.setText(model.getLocation());
		// isAttention chooses one of three looks. For example, 0 gives the follow prompt in the
		// theme color, 1 gives the followed label, and 2, or any value other than 0 and 1, gives
		// the friend label.
		if (model.getIsAttention() == 0) { // 未关注
			t.mItemPraiseFocus.setText(mAct.getResources().getString(
					R.string.str_focus));
			t.mItemPraiseFocus.setTextColor(mAct.getResources().getColor(
					R.color.color_body_theme));
			Drawable drawable = mAct.getResources().getDrawable(
					R.mipmap.draw_add_to_fave);
			// / 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			t.mItemPraiseFocus.setCompoundDrawables(drawable, null, null, null);
		} else if (model.getIsAttention() == 1) { // 已关注
			t.mItemPraiseFocus.setTextColor(mAct.getResources().getColor(
					R.color.color_dynamic_titlebg));
			t.mItemPraiseFocus.setText(mAct.getResources().getString(
					R.string.str_focus_one));
			Drawable drawable = mAct.getResources().getDrawable(
					R.mipmap.add_to_fave_faved);
			// / 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			t.mItemPraiseFocus.setCompoundDrawables(drawable, null, null, null);
		} else { // 已是好友
			t.mItemPraiseFocus.setTextColor(mAct.getResources().getColor(
					R.color.color_dynamic_titlebg));
			t.mItemPraiseFocus.setText(mAct.getResources().getString(
					R.string.str_focus_two));
			Drawable drawable = mAct.getResources().getDrawable(
					R.mipmap.add_to_fave_friend);
			// / 这一步必须要做,否则不会显示.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			t.mItemPraiseFocus.setCompoundDrawables(drawable, null, null, null);
		}

		// Rebinding the listeners on each call keeps the posted position matched to the item now
		// shown in this row.
		setOnClick(t, position, convertView);
		return convertView;
	}

	/**
	 * The position is final so the anonymous listeners can capture it. The follow button posts
	 * what 1 and the row posts what 2, each with the position in arg1.
	 */
	public void setOnClick(ViewHolder2 t, final int position, View view) {
		t.mItemPraiseFocus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 2;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});

	}
	
	/**
	 * Stores type as the item's isAttention and calls notifyDataSetChanged so visible rows redraw
	 * with the new button look. The position must index an existing item.
	 */
	public void setFocuseState(int position,int type){ //设置好友关注状态
		getItem(position).setIsAttention(type);
		notifyDataSetChanged();
	}

	/**
	 * Caches the five child views of a search row for reuse across binds.
	 */
	class ViewHolder2 {
		TextView mItemPraiseFocus; // 关注
		JobIconHeaderView item_praise_ciheader; // 头像带职位角标
		TextView item_praise_name; // 名称
		TextView item_praise_time;
		TextView item_praise_address; // 地址
	}
}
