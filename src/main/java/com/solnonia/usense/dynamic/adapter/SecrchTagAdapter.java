/*
 * Shows each map entry's "tagName" value as the text of one tag row, reusing inflated rows through
 * a holder kept in the view's tag.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.usense.R;

import java.util.Map;

public class SecrchTagAdapter extends BAdapter<Map<String, Object>> {
    public SecrchTagAdapter(Activity act) {
        super(act);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagItemHolder t;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_add_tag, null);
            t = new TagItemHolder();
            t.tvTag = (TextView) convertView.findViewById(R.id.tv_tag_text);
            convertView.setTag(t);
        } else {
            t = (TagItemHolder) convertView.getTag();
        }
        // The cast assumes "tagName" holds a String: a missing key gives null, which TextView
        // shows as empty text, and any other value type throws ClassCastException.
        t.tvTag.setText((String) mListData.get(position).get("tagName"));

        return convertView;
    }

    class TagItemHolder {
        TextView tvTag;
    }
}
