/*
 * Generic BaseAdapter over an item list and one row layout id: getView obtains a row holder from
 * ViewHolder.get and hands it, with the item and position, to the subclass's convert. The list is
 * replaced, appended or cleared through the list methods, each ending in notifyDataSetChanged so
 * the attached list redraws.
 */
package com.solnonia.usense.mode.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: subclasses only bind an item to its row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Activity mAct;
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    protected final int mItemLayoutId;
    protected Handler handler;

    public CommonAdapter(Activity act, List<T> datas, int itemLayoutId) {
        mAct = act;
        mContext = act;
        mInflater = LayoutInflater.from(act);
        // A null list becomes an empty one, so getCount and the add and clear methods never meet
        // null.
        mDatas = datas != null ? datas : new ArrayList<T>();
        mItemLayoutId = itemLayoutId;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setListData(List<T> list) {
        // Replacing with null gives an empty list rather than null, for the same reason.
        mDatas = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addListData(List<T> list) {
        if (list != null) {
            // addAll goes into whatever list is held, which may be the caller's own list passed in
            // earlier, so that list grows as well.
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearListData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
