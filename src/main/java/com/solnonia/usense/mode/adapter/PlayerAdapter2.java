/*
 * Same row layout and holder reuse as PlayerAdapter, but over an untyped list. Every element is
 * cast to the tennis AvgRoundVideosBean type when read. getCount returns 0 for a null list.
 * getModel and getView still cast, so the list must hold only that element type.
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
import com.solnonia.usense.data.bean.AdviceOfMatchSta_Tennis;
import com.solnonia.usense.utils.ImageLoaderUtils;

import java.util.List;

public class PlayerAdapter2 extends BaseAdapter {

    /**
     * Declared as List<?> so any list can be passed in. Reads rely on the casts below matching
     * what the caller supplied.
     */
    private List<?> list;
    LayoutInflater inflater ;
    DisplayImageOptions options;
    public PlayerAdapter2(Context mAct, List<?> list) {
        this.inflater =LayoutInflater.from(mAct) ;
        this.list=list;
        options = ImageLoaderUtils.getRoundImageOptions(R.mipmap.pic_news,R.mipmap.pic_news);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView never calls getView or getItem with it.
        return list!=null?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * A list element of any other type makes this cast throw ClassCastException.
     */
    public AdviceOfMatchSta_Tennis.VideosBean.AvgRoundVideosBean getModel(int position){
        return (AdviceOfMatchSta_Tennis.VideosBean.AvgRoundVideosBean) list.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder t;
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
        // Same cast as getModel, made for each row as it is bound.
        AdviceOfMatchSta_Tennis.VideosBean.AvgRoundVideosBean model= (AdviceOfMatchSta_Tennis.VideosBean.AvgRoundVideosBean) list.get(position);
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
