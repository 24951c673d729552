/*
 * Renders a list of recommended users, each row with an avatar carrying a job badge, the nickname,
 * a follow button and a grid of image thumbnails filled by the nested GridViewAdapter. The follow
 * button's label, colour and icon come from the user's attention value. This adapter does not act
 * on clicks: taps on the follow button and on the whole row send messages to handler with what 0
 * and 2 and the row position in arg1. The receiver can then call setFocuseState with that position
 * to store the new attention value and redraw.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.RecommendUser;
import com.solnonia.usense.utils.ImageLoaderUtils;
import com.solnonia.usense.view.JobIconHeaderView;

public class SecrchUserAdapter extends BAdapter<RecommendUser> {
    // 图片加载封装类
    DisplayImageOptions options;
    /**
     * Overwritten on every getView call, so it refers only to the grid adapter of the row bound
     * last.
     */
    GridViewAdapter mAdapter;
    public SecrchUserAdapter(Activity act) {
        super(act);
        // The placeholder avatar follows the current user's gender: "F" picks the female image and
        // any other value, including null, picks the male one. The same image is passed as both
        // arguments of getImageOptions.
        int img = "F".equals(mApp.user.getGender()) ? R.mipmap.draw_head_female_small
                : R.mipmap.draw_head_male_small;
        options = ImageLoaderUtils.getImageOptions(img, img);
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        UserItemHolder t;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_user_recommend, null);
            t = new UserItemHolder();
            t.item_praise_ciheader = (JobIconHeaderView) view.findViewById(R.id.item_praise_ciheader);
            t.item_praise_name = (TextView) view.findViewById(R.id.item_praise_name);
            t.item_praise_focus = (TextView) view.findViewById(R.id.item_praise_focus);
            t.item_praise_grid = (GridView) view.findViewById(R.id.item_praise_grid);
            view.setTag(t);
        } else {
            t = (UserItemHolder) view.getTag();
        }
        RecommendUser mUser = mListData.get(position);
        // A new grid adapter is created and attached on every bind, recycled rows included, so the
        // grid shows only the current user's thumbnails.
        mAdapter= new GridViewAdapter(mAct);
        t.item_praise_grid.setAdapter(mAdapter);
        t.item_praise_ciheader.setHeaderImg(mUser.getPhoto(), options);
        t.item_praise_ciheader.setHeaderSize(45, 45);
        t.item_praise_ciheader.setIconSize(15, 15);
        // A null or empty code and "0" both hide the badge, and "1" to "6" each select a badge
        // image. Any other code makes no badge call.
        if(TextUtils.isEmpty(mUser.getJobIcon())){
            t.item_praise_ciheader.setIconGone();
        }else{
            switch (mUser.getJobIcon()){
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
            }
        }
        t.item_praise_name.setText(mUser.getNickName());
        // Null or empty image lists hide the grid. Otherwise the fresh adapter receives the list.
        if(mUser.getImages()==null||mUser.getImages().size()==0){
            t.item_praise_grid.setVisibility(View.GONE);
        }else{
            t.item_praise_grid.setVisibility(View.VISIBLE);
            mAdapter.setListData(mUser.getImages());
        }
        // An attention value of 0 shows the follow label in the theme colour, 1 shows the
        // str_focus_one state, and any other value shows str_focus_two. Each branch sets the
        // drawable's bounds because setCompoundDrawables draws with the bounds already on the
        // drawable.
        if(mUser.getIsAttention()==0){
            t.item_praise_focus.setText(mAct.getResources().getString(R.string.str_focus));
            t.item_praise_focus.setTextColor(mAct.getResources().getColor(R.color.color_body_theme));
            Drawable draw = mAct.getResources().getDrawable(R.mipmap.draw_add_to_fave);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            t.item_praise_focus.setCompoundDrawables(draw, null, null, null);
        }else if(mUser.getIsAttention()==1){
            t.item_praise_focus.setTextColor(mAct.getResources().getColor(R.color.color_dynamic_titlebg));
            t.item_praise_focus.setText(mAct.getResources().getString(R.string.str_focus_one));
            Drawable draw = mAct.getResources().getDrawable(R.mipmap.add_to_fave_faved);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            t.item_praise_focus.setCompoundDrawables(draw, null, null, null);

        }else{
            t.item_praise_focus.setTextColor(mAct.getResources().getColor(R.color.color_dynamic_titlebg));
            t.item_praise_focus.setText(mAct.getResources().getString(R.string.str_focus_two));
            Drawable draw = mAct.getResources().getDrawable(R.mipmap.add_to_fave_friend);
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            t.item_praise_focus.setCompoundDrawables(draw, null, null, null);
        }
        // Listeners are attached again on every bind so that they capture this bind's position and
        // not the position the recycled view first held.
        setOnClick(t, position, view);
        return view;
    }

    public void setOnClick(UserItemHolder t, final int position, final View view) {

        t.item_praise_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // what 0 marks a tap on the follow button, and arg1 carries the row position.
                msg.what = 0;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                // what 2 marks a tap on the row itself.
                msg.what = 2;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * p is a row position and type is the new attention value, read by getView as 0, 1 or other.
     * notifyDataSetChanged rebinds the rows so the button shows the new state.
     */
    public void setFocuseState(int p, int type) {
        getItem(p).setIsAttention(type);
        notifyDataSetChanged();
    }

    class UserItemHolder {
        TextView item_praise_name;
        TextView item_praise_focus;
        GridView item_praise_grid;
        JobIconHeaderView item_praise_ciheader;
    }
    class GridViewAdapter extends BAdapter<RecommendUser.ImagesEntity> {
        /**
         * Thumbnails load with round options, using pic_news as both images passed to
         * getRoundImageOptions.
         */
        DisplayImageOptions options = ImageLoaderUtils.getRoundImageOptions(R.mipmap.pic_news, R.mipmap.pic_news);

        public GridViewAdapter(Activity act) {
            super(act);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            GridImageHolder h;
            if (view == null) {
                view = mInflater.inflate(R.layout.item_focus_img, null);
                h = new GridImageHolder();
                h.img = (ImageView) view.findViewById(R.id.img_item_focus);
                view.setTag(h);
            } else {
                h = (GridImageHolder) view.getTag();
            }
            RecommendUser.ImagesEntity entity = mListData.get(position);
            // Each cell loads the entity's thumbnail URL into its ImageView.
            ImageLoaderUtils.setImg(entity.getThumbUrl(), h.img, options);
            return view;
        }
    }
    class GridImageHolder {
        ImageView img;
    }
}
