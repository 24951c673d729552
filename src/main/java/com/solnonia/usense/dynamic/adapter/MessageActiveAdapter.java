/*
 * Binds a message list in which each row shows an avatar with an optional job badge, a thumbnail,
 * a friendly time and a nickname, and forwards row clicks to a Handler. The constructor builds two
 * image option sets once, and getView reuses them for every row. Rows follow the view holder
 * pattern, so each bind must reset every view it changes. The click listener is replaced on each
 * bind, so a recycled row reports its current position. setHandler must be called before the first
 * click.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.StarAndReplyList;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.utils.StorageUtil;
import com.solnonia.usense.view.JobIconHeaderView;

/**
 * 点赞和回复的消息列表
 */
public class MessageActiveAdapter extends BAdapter<StarAndReplyList.ListEntity> {

	// 图片加载选项
	DisplayImageOptions options;
	DisplayImageOptions optionsHeader;

	/**
	 * The avatar placeholder follows the logged-in user's gender: only "F" picks the female
	 * drawable, and any other value, null included, picks the male one, because "F".equals(...)
	 * does not throw on null. The same drawable is passed as both arguments of getImageOptions.
	 */
	public MessageActiveAdapter(Activity act) {
		super(act);

		int sex = 0;
		if ("F".equals(mApp.user.getGender())) {
			sex = R.mipmap.draw_head_female_small;
		} else {
			sex = R.mipmap.draw_head_male_small;
		}

		optionsHeader = ImageLoaderUtils.getImageOptions(sex, sex);
		options = ImageLoaderUtils.getRoundImageOptions(R.mipmap.pic_news,
				R.mipmap.pic_news);

	}

	Handler handler;

	@Override
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder t;

		if (view == null) {
			view = mInflater.inflate(R.layout.item_active, null);
			t = new ViewHolder();
			t.mMsgHeader = (JobIconHeaderView) view
					.findViewById(R.id.message_civ_header);
			t.mMsgName = (TextView) view.findViewById(R.id.msg_name);
			t.mMsgReply = (TextView) view.findViewById(R.id.msg_reply);
			t.mMsgContent = (TextView) view.findViewById(R.id.msg_content);
			t.mMsgTime = (TextView) view.findViewById(R.id.msg_time);
			t.mMsgUrl = (ImageView) view.findViewById(R.id.round_url);
			view.setTag(t);
		} else {
			t = (ViewHolder) view.getTag();
		}

		StarAndReplyList.ListEntity model = mListData.get(position);
		t.mMsgHeader.setHeaderImg(model.getPhoto(), optionsHeader);
		t.mMsgHeader.setHeaderSize(45, 45);
		t.mMsgHeader.setIconSize(15, 15);

		// The emptiness check keeps null out of the string switch, which would throw on null.
		// Empty and "0" both hide the badge, while a code outside "0" to "6" leaves the badge as
		// the recycled row last had it.
		if (TextUtils.isEmpty(model.getJobIcon())) {
			t.mMsgHeader.setIconGone();
		} else {
			switch (model.getJobIcon()) {
			case "0":
				t.mMsgHeader.setIconGone();
				break;
			case "1":
				t.mMsgHeader.setIconJobImg(R.mipmap.job_type_v_1);
				break;
			case "2":
				t.mMsgHeader.setIconJobImg(R.mipmap.job_type_sport_2);
				break;
			case "3":
				t.mMsgHeader.setIconJobImg(R.mipmap.job_type_member_3);
				break;
			case "4":
				t.mMsgHeader.setIconJobImg(R.mipmap.job_type_star_4);
				break;
			case "5":
				t.mMsgHeader.setIconJobImg(R.mipmap.job_type_coact_5);
				break;
			case "6":
				t.mMsgHeader.setIconJobImg(R.mipmap.job_type_ball_6);
				break;

			default:
				break;
			}
		}

		ImageLoaderUtils.setImg(model.getThumbUrl(), t.mMsgUrl, options);
		t.mMsgTime.setText(model.getFriendlyTime());
		// Type 1 shortens names longer than 9 bytes in the default charset (UTF-8 on Android), so
		// "abcdefghij" at 10 bytes is cut while three CJK characters at 9 bytes stay whole. It
		// also shows the reply view and hides the content view. Type 2 allows up to 15 bytes and
		// swaps the two views. Any other type leaves the name and both views untouched.
		if (model.getType() == 1) {
			if (!(model.getNickName() == null)
					&& !TextUtils.isEmpty(model.getNickName())
					&& model.getNickName().getBytes().length > 9) {
				t.mMsgName.setText(StorageUtil.substring(model.getNickName(), 8)
						+ "...");
			} else {
				t.mMsgName.setText(model.getNickName());
			}
			t.mMsgReply.setVisibility(View.VISIBLE);
			t.mMsgContent.setVisibility(View.GONE);
		} else if (model.getType() == 2) {
			if (!(model.getNickName() == null)
					&& !TextUtils.isEmpty(model.getNickName())
					&& model.getNickName().getBytes().length > 15) {
				t.mMsgName
						.setText(StorageUtil.substring(model.getNickName(), 14)
								+ "...");
			} else {
				t.mMsgName.setText(model.getNickName());
			}

			t.mMsgReply.setVisibility(View.GONE);
			t.mMsgContent.setVisibility(View.VISIBLE);
		}

		setOnClick(view, position);
		return view;
	}

	class ViewHolder {
		JobIconHeaderView mMsgHeader;
		TextView mMsgName;
		TextView mMsgReply;
		TextView mMsgContent;
		TextView mMsgTime;
		ImageView mMsgUrl;
	}

	/**
	 * Sends what 0 through the Handler given to setHandler, with the row position in arg1.
	 */
	public void setOnClick(View view, final int p) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 0;
				msg.arg1 = p;
				handler.sendMessage(msg);
			}
		});
	}
}
