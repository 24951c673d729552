/*
 * Shows a strip of small avatars for the users who starred a tweet. The first nine items show
 * their own photos and the tenth shows a fixed "more" image. Every cell gets a job badge from its
 * own item's jobIcon.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.FindTweetByCreateTime;
import com.solnonia.usense.view.JobIconHeaderView;

public class DynamicUpAdapter extends BAdapter<FindTweetByCreateTime.StarsEntity> {

    /**
     * This is built while the object is constructed, right after super(act) returns, so mApp.user
     * must already be set by then. pic_news shows while an image downloads. An empty URI or a
     * failed load falls back to the placeholder for the signed-in user's gender. Images are cached
     * in memory and on disk.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showStubImage(R.mipmap.pic_news) // 设置图片在下载期间显示的图片
            .showImageForEmptyUri("F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small)// 设置图片Uri为空或是错误的时候显示的图片
            .showImageOnFail("F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small : R.mipmap.draw_head_male_small)// 设置图片加载或解码过程中发生错误显示的图片
            .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
            .cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
            .build();

    public DynamicUpAdapter(Activity act) {
        super(act);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder2 t;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_dynamicup, null);
            t = new ViewHolder2();
            t.civ_img = (JobIconHeaderView) convertView.findViewById(R.id.civ_img);
            convertView.setTag(t);
        } else {
            t = (ViewHolder2) convertView.getTag();
        }

        // Positions 0 to 8 load the item's photo, and position 9 shows draw_more_faves instead.
        // From position 10 on no header image is set, so the cell keeps what its reused view or
        // the layout had.
        if (position >= 9) {
            if (position == 9) {
                t.civ_img.setHeaderDrawable(R.mipmap.draw_more_faves);
            }
        } else {
            t.civ_img.setHeaderImg(mListData.get(position).getPhoto(), options);
        }
        // The avatar is 30 by 30 and the badge is 8 by 8. These are applied on every bind,
        // whatever the position.
        t.civ_img.setHeaderSize(30, 30);
        t.civ_img.setIconSize(8, 8);

        // The badge always comes from the item at this position, including position 9, whose photo
        // is replaced by the "more" image. Null, empty and "0" hide it, "1" to "6" pick an image,
        // and other values leave it unchanged.
        if (TextUtils.isEmpty(mListData.get(position).getJobIcon())) {
            t.civ_img.setIconGone();
        } else {
            switch (mListData.get(position).getJobIcon()) {
                // 0表示普通用户,1代表V,2为体育老师,3为会员,4为明星,5为高管 6为球员
                case "0":
                    t.civ_img.setIconGone();
                    break;
                case "1":
                    t.civ_img.setIconJobImg(R.mipmap.job_type_v_1);
                    break;
                case "2":
                    t.civ_img.setIconJobImg(R.mipmap.job_type_sport_2);
                    break;
                case "3":
                    t.civ_img.setIconJobImg(R.mipmap.job_type_member_3);
                    break;
                case "4":
                    t.civ_img.setIconJobImg(R.mipmap.job_type_star_4);
                    break;
                case "5":
                    t.civ_img.setIconJobImg(R.mipmap.job_type_coact_5);
                    break;
                case "6":
                    t.civ_img.setIconJobImg(R.mipmap.job_type_ball_6);
                    break;

                default:
                    break;
            }
        }

        return convertView;
    }

    class ViewHolder2 {
        JobIconHeaderView civ_img;
    }
}
