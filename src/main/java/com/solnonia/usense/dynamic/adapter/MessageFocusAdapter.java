/*
 * Binds a list of users with a follow-state button. Each row shows an avatar with a job badge, a
 * shortened nickname and a friendly time, and the button's text, colour and icon depend on the
 * item's attention value. Row taps and button taps go to the Handler inherited from BAdapter as
 * two distinct message codes. setFocuseState lets the owner write a new attention value back into
 * the data and redraw. Views are recycled through a view holder, so each attention branch sets
 * text, colour and icon together.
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
import com.solnonia.usense.data.bean.MsgAttentionList;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.JobIconHeaderView;

/**
 * 关注列表
 */
public class MessageFocusAdapter extends BAdapter<MsgAttentionList.ListEntity> {

	DisplayImageOptions optionsHeader;

	/**
	 * Picks the avatar placeholder by the current user's gender. "F" gives the female drawable and
	 * any other value gives the male one, and the same drawable is passed as both arguments of
	 * getImageOptions.
	 */
	public MessageFocusAdapter(Activity act) {
		super(act);
		int sex = 0;
		if ("F".equals(mApp.user.getGender())) {
			sex = R.mipmap.draw_head_female_small;
		} else {
			sex = R.mipmap.draw_head_male_small;
		}
		optionsHeader = ImageLoaderUtils.getImageOptions(sex, sex);

	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder t;

		if (view == null) {
			view = mInflater.inflate(R.layout.item_focus, null);
			t = new ViewHolder();
			t.mFocusHeader = (JobIconHeaderView) view
					.findViewById(R.id.messagefocus_civ_header);
			t.mFocusName = (TextView) view.findViewById(R.id.focus_name);
			t.mFocusTime = (TextView) view.findViewById(R.id.focus_time);
			t.mFocusAttention = (TextView) view
					.findViewById(R.id.focus_attention);
			view.setTag(t);
		} else {
			t = (ViewHolder) view.getTag();
		}

		MsgAttentionList.ListEntity model = mListData.get(position);
		t.mFocusHeader.setHeaderImg(model.getPhoto(), optionsHeader);
		t.mFocusHeader.setHeaderSize(45, 45);
		t.mFocusHeader.setIconSize(15, 15);

		// The emptiness check keeps null out of the string switch. A code outside "0" to "6"
		// leaves the badge unchanged from the recycled row.
		if (TextUtils.isEmpty(model.getJobIcon())) {
			t.mFocusHeader.setIconGone();
		} else {
			switch (model.getJobIcon()) {
			case "0":
				t.mFocusHeader.setIconGone();
				break;
			case "1":
				t.mFocusHeader.setIconJobImg(R.mipmap.job_type_v_1);
				break;
			case "2":
				t.mFocusHeader.setIconJobImg(R.mipmap.job_type_sport_2);
				break;
			case "3":
				t.mFocusHeader.setIconJobImg(R.mipmap.job_type_member_3);
				break;
			case "4":
				t.mFocusHeader.setIconJobImg(R.mipmap.job_type_star_4);
				break;
			case "5":
				t.mFocusHeader.setIconJobImg(R.mipmap.job_type_coact_5);
				break;
			case "6":
				t.mFocusHeader.setIconJobImg(R.mipmap.job_type_ball_6);
				break;

			default:
				break;
			}
		}

		// Names over 9 bytes in the default charset are passed to StorageUtil.substring with 8,
		// and an ellipsis is appended. A 12-byte name is shortened, while a 9-byte one is shown
		// whole.
		if (!(model.getNickName() == null) && !TextUtils.isEmpty(model.getNickName())
				&& model.getNickName().getBytes().length > 9) {
			t.mFocusName.setText(StorageUtil.substring(model.getNickName(), 8)
					+ "...");
		} else {
			t.mFocusName.setText(model.getNickName());
		}
		t.mFocusTime.setText(model.getFriendlyTime());

		// 0 未关注 1已关注 2 互相关注
		if (model.getIsAttention() == 0) {
			t.mFocusAttention.setText(mAct.getResources().getString(
					R.string.str_focus));
			t.mFocusAttention.setTextColor(mAct.getResources().getColor(
					R.color.color_body_theme));
			// setCompoundDrawables draws with the drawable's own bounds, which start empty.
			// Setting them to the minimum width and height is what makes the icon show at its
			// natural size.
			Drawable addFaved = mAct.getResources().getDrawable(
					R.mipmap.draw_add_to_fave);
			addFaved.setBounds(0, 0, addFaved.getMinimumWidth(),
					addFaved.getMinimumHeight());
			t.mFocusAttention.setCompoundDrawables(addFaved, null, null, null);
		} else if (model.getIsAttention() == 1) {
			t.mFocusAttention.setTextColor(mAct.getResources().getColor(
					R.color.color_calender));
			t.mFocusAttention.setText(mAct.getResources().getString(
					R.string.str_focus_one));
			Drawable faved = mAct.getResources().getDrawable(
					R.mipmap.add_to_fave_faved);
			faved.setBounds(0, 0, faved.getMinimumWidth(),
					faved.getMinimumHeight());
			t.mFocusAttention.setCompoundDrawables(faved, null, null, null);
		} else {
			t.mFocusAttention.setTextColor(mAct.getResources().getColor(
					R.color.color_calender));
			t.mFocusAttention.setText(mAct.getResources().getString(
					R.string.str_focus_two));
			Drawable friend = mAct.getResources().getDrawable(
					R.mipmap.add_to_fave_friend);
			friend.setBounds(0, 0, friend.getMinimumWidth(),
					friend.getMinimumHeight());
			t.mFocusAttention.setCompoundDrawables(friend, null, null, null);
		}

		setOnClick(view, position, t);

		return view;
	}

	class ViewHolder {
		JobIconHeaderView mFocusHeader;
		TextView mFocusName;
		TextView mFocusTime;
		TextView mFocusAttention;
	}

	// 修改关注状态
	public void setFocuseState(int p, int type) {
		getItem(p).setIsAttention(type);
		notifyDataSetChanged();
	}

	/**
	 * Both listeners are replaced on every bind, so a recycled row reports its current position p.
	 * The row sends what 0 and the follow button sends what 1, each with p in arg1. The holder is
	 * passed in only to reach the follow button.
	 */
	public void setOnClick(View view, final int p, final ViewHolder t) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = p;
				handler.sendMessage(msg);
			}
		});

		t.mFocusAttention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1;
				msg.arg1 = p;
				handler.sendMessage(msg);

			}
		});
	}
}
