/*
 * Plain BaseAdapter over PlaysModel items, each row showing a rounded image, a title and a group
 * name. getView reuses recycled rows through an ItemHolder stored as the view's tag, so view
 * lookups happen only when a row is first inflated.
 */
package com.solnonia.usense.mode.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solnonia.usense.R;
import com.solnonia.usense.mode.bean.PlaysModel;
import com.solnonia.usense.utils.ImageLoaderUtils;

import java.util.List;

public class PlayerAdapter extends BaseAdapter {

    private List<PlaysModel> list;
    LayoutInflater inflater ;
    DisplayImageOptions options;
    public PlayerAdapter(Context mAct, List<PlaysModel> list) {
        this.inflater =LayoutInflater.from(mAct) ;
        this.list=list;
        options = ImageLoaderUtils.getRoundImageOptions(R.mipmap.pic_news,R.mipmap.pic_news);
    }

    @Override
    public int getCount() {
        // The list is not checked for null, so a null list makes this call throw.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * Typed form of getItem that spares callers a cast.
     */
    public PlaysModel getModel(int position){
        return list.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder t;
        // A null view means no recycled row is available, so a row is inflated and its views are
        // looked up once. Otherwise the holder stored in the tag gives the same views without
        // searching again.
        if (view==null){
            view = inflater.inflate(R.layout.include_ball_advice, null);
            t=new ItemHolder();
            t.mRlPlay= (ImageView) view.findViewById(R.id.rl_play);
            t.mImgPlay= (ImageView) view.findViewById(R.id.img_play);
            t.mTvTitlePlay= (TextView) view.findViewById(R.id.tv_title_play);
            t.mTvCommentPlay= (TextView) view.findViewById(R.id.tv_comment_play);
            view.setTag(t);
        }else{
            t= (ItemHolder) view.getTag();
        }
        // The data is rebound on every call, because a recycled view still shows the previous
        // item's content.
        PlaysModel model=list.get(position);
        ImageLoaderUtils.setImg(model.getImage(),t.mRlPlay,options);
        t.mTvTitlePlay.setText(model.getTitle());
        t.mTvCommentPlay.setText(model.getGroupName());
        return view;
    }

    class ItemHolder{
        ImageView mRlPlay;
        ImageView mImgPlay;
        TextView mTvTitlePlay;
        TextView mTvCommentPlay;
    }
}
