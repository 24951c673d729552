package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.solnonia.usense.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: keeps the rows in mListData and redraws the list on each change.
 * Subclasses write getView with mInflater.
 */
public abstract class BAdapter<T> extends BaseAdapter {
    protected Activity mAct;
    protected MyApplication mApp;
    protected LayoutInflater mInflater;
    protected List<T> mListData = new ArrayList<T>();
    protected Handler handler;

    public BAdapter(Activity act) {
        mAct = act;
        mApp = (MyApplication) act.getApplication();
        mInflater = LayoutInflater.from(act);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public List<T> getmListData() {
        return mListData;
    }

    /**
     * Shows the given list (kept, not copied) in place of the current rows.
     */
    public void setListData(List<T> list) {
        mListData = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addListData(List<T> list) {
        if (list != null) {
            mListData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeListData(int position) {
        mListData.remove(position);
        notifyDataSetChanged();
    }

    public void clearListData() {
        mListData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public T getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
