/*
 * Feeds a list view with one row per connected sensor, showing only its name. The adapter keeps
 * the caller's list by reference and reads it on every call, so rows follow that list's current
 * contents. getView inflates a row once, caches its name view in a holder stored as the view's
 * tag, and reuses that holder when a row is recycled.
 */
package com.solnonia.usense.sensor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velbetia.android.ble.code.SensorManager;

import com.solnonia.usense.sensor.R;

import java.util.List;

public class ConnectedSensorAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<SensorManager> sensors;

    public ConnectedSensorAdapter(Context context, List<SensorManager> sensors) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sensors = sensors;
    }

    @Override
    public int getCount() {
        return sensors.size();
    }

    @Override
    public Object getItem(int position) {
        return getSensor(position);
    }

    public SensorManager getSensor(int position) {
        return sensors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an id names a place in the list rather than a particular
        // sensor.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConnectedSensorHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_connected_sensor, null);
            holder = new ConnectedSensorHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_bluetooth_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, so the name view is not looked
            // up again.
            holder = (ConnectedSensorHolder) convertView.getTag();
        }
        SensorManager sensor = getSensor(position);
        holder.nameText.setText(sensor.getName());
        return convertView;
    }

    static class ConnectedSensorHolder {
        TextView nameText;
    }
}
