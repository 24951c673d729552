/*
 * Shows each String of the list as one text row of the item_time layout.
 */
package com.solnonia.usense.club.mode;

import android.app.Activity;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.mode.common.CommonAdapter;
import com.solnonia.usense.mode.common.ViewHolder;

import java.util.List;

public class PopupListAdapter extends CommonAdapter<String> {
    public PopupListAdapter(Activity mAct, List<String> datas) {
        super(mAct, datas, R.layout.item_time);
    }

    @Override
    public void convert(ViewHolder holder, String s, int position) {
        TextView mTime = holder.getView(R.id.item_time_tv);
        // Concatenating with "" makes a null element show as the text null instead of leaving the
        // view empty.
        mTime.setText(""+s);
    }
}
