/*
 * Shows each report model's name in a row and marks one chosen row with the state image; setState
 * moves that mark and redraws the list.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.ReportModel;

public class ReportAdapter extends BAdapter<ReportModel> {
    public ReportAdapter(Activity act) {
        super(act);
    }

    /**
     * Position of the marked row; it starts at 0, so the first row is marked until setState is
     * called, and a value outside the list's positions marks no row.
     */
    int index;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ReportItemHolder t;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_report, null);
            t = new ReportItemHolder();
            t.mItemReportTv = (TextView) view.findViewById(R.id.item_report_tv);
            t.mItemReportIv = (ImageView) view.findViewById(R.id.item_report_state);
            view.setTag(t);
        } else {
            t = (ReportItemHolder) view.getTag();
        }
        ReportModel model = mListData.get(position);
        if (index == position) {//当前样式
            t.mItemReportIv.setVisibility(View.VISIBLE);
        } else {
            t.mItemReportIv.setVisibility(View.GONE);

        }
        t.mItemReportTv.setText(model.getName());
        return view;
    }

    public void setState(int i) {
        index=i;
        notifyDataSetChanged();
    }

    class ReportItemHolder {
        TextView mItemReportTv;
        ImageView mItemReportIv;
    }
}
