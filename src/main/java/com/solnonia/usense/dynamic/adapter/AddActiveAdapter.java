/*
 * Turns each map of the adapter's list into a row of item_add_active that shows its "name" value,
 * reusing the row views the list hands back.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;

import java.util.Map;

/**
 * Lists the activities a post can be linked to, one name per row from each map's "name" entry.
 */
public class AddActiveAdapter extends BAdapter<Map<String, Object>> {
    public AddActiveAdapter(Activity act) {
        super(act);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ActiveItemHolder t;
        // A recycled row already carries its holder in the tag, so inflating and the view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_add_active, null);
            t = new ActiveItemHolder();
            t.tvName = (TextView) convertView.findViewById(R.id.tv_active_name);
            convertView.setTag(t);
        } else {
            t = (ActiveItemHolder) convertView.getTag();
        }
        // The value must be a String or null; any other type fails the cast.
        t.tvName.setText((String) mListData.get(position).get("name"));
        return convertView;
    }

    class ActiveItemHolder {
        TextView tvName;
    }
}
