/*
 * Shows String items from BAdapter's list in single-label rows. The isSetGold flag, fixed at
 * construction, sets the label text size to 30 or 100.
 */
package com.solnonia.usense.mode.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.dynamic.adapter.BAdapter;

public class SettingGoldAdapter extends BAdapter<String> {
    public SettingGoldAdapter(Activity act,boolean isSet) {
        super(act);
        isSetGold=isSet;
    }
    /**
     * The initializer runs before the constructor's own statements despite appearing after it, so
     * the constructor argument always replaces true.
     */
    public boolean isSetGold=true;
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder t;
        if (view==null){
            view = mInflater.inflate(R.layout.item_setgold, null);
            t=new ItemHolder();
            t.mTv= (TextView) view.findViewById(R.id.gold_tv);
            view.setTag(t);
        }else{
            t= (ItemHolder) view.getTag();
        }
        // setTextSize with one argument uses scaled pixels, so true gives 30sp and false gives
        // 100sp.
        if (isSetGold){
            t.mTv.setTextSize(30);
        }else{
            t.mTv.setTextSize(100);
        }
        t.mTv.setText(mListData.get(position));
        return view;
    }

    class ItemHolder{
        TextView mTv;
    }
}
