/*
 * Lazily created shared instance that keeps at most one popup list on screen: both public show
 * methods build an adapter and go through show, which closes any popup still open before making a
 * new focusable one as wide as the anchor. The popupWindow field refers to the popup currently
 * shown, or is null.
 */
package com.solnonia.usense.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.solnonia.usense.R;
import com.solnonia.usense.club.mode.PopupListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 下拉选择框: a list in a popup just below the view tapped, as wide as it. The caller's item
 * listener gets the choice and closes the popup with dismissPopupWindow.
 */
public class MyPopupWindowUtil {
    /**
     * Not synchronized; created on the first getInstences call.
     */
    private static MyPopupWindowUtil instences;
    private PopupWindow popupWindow;

    public static MyPopupWindowUtil getInstences() {
        if (instences == null) {
            instences = new MyPopupWindowUtil();
        }
        return instences;
    }

    /**
     * 选择城市 (or any list of texts)
     */
    public void shouSelectCity(View anchor, Activity act, List<String> list, AdapterView.OnItemClickListener listener) {
        show(anchor, act, new PopupListAdapter(act, list), listener);
    }

    /**
     * 问题类型: each map's "name" is shown.
     */
    public void shouProblemListType(View anchor, Activity act, ArrayList<Map<String, Object>> list, AdapterView.OnItemClickListener listener) {
        show(anchor, act, new SimpleAdapter(act, list, android.R.layout.simple_list_item_1,
                new String[]{"name"}, new int[]{android.R.id.text1}), listener);
    }

    private void show(View anchor, Activity act, ListAdapter adapter, AdapterView.OnItemClickListener listener) {
        // Closing the previous popup first keeps a second tap from stacking a new popup over the
        // old one.
        dismissPopupWindow();
        ListView listView = new ListView(act);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        // The true focus flag lets the list take key input and lets Back close it; the width is
        // read now, so an anchor not yet laid out gives width 0.
        popupWindow = new PopupWindow(listView, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(act.getResources().getColor(R.color.dialog_bg)));
        popupWindow.setOutsideTouchable(true);
        // Captures this popup so its dismiss listener can tell whether the field still refers to
        // it.
        final PopupWindow shown = popupWindow;
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A dismiss that arrives after a newer popup was stored leaves the field alone, so
                // dismissPopupWindow can still reach the newer one.
                if (popupWindow == shown) {
                    popupWindow = null;
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was already hidden, so the next show starts from null.
        popupWindow = null;
    }
}
