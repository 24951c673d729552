/*
 * Feeds a list view with scanned sensors, one row each showing the sensor's name and a
 * signal-strength icon, plus brand and product type when the app runs in debug mode. It holds the
 * caller's list by reference and reads it on every call. getView builds a row and its holder once,
 * stores the holder in the view's tag, and refills the cached views each time a row is recycled.
 */
package com.solnonia.usense.sensor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velbetia.android.base.JGApplicationContext;
import cn.velbetia.android.ble.code.SensorManager;

import com.solnonia.usense.sensor.R;

import java.util.List;

public class SensorListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<SensorManager> sensors;

    public SensorListAdapter(Context context, List<SensorManager> sensors) {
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
        // Ids are positions, so they identify a slot in the list, not a sensor.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SensorHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_sensor, null);
            holder = new SensorHolder();
            holder.rssiIcon = (ImageView) convertView.findViewById(R.id.iv_bluetooth_rssi_value);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_bluetooth_name);
            holder.brandText = (TextView) convertView.findViewById(R.id.tv_brand);
            holder.productTypeText = (TextView) convertView.findViewById(R.id.tv_product_type);
            convertView.setTag(holder);
        } else {
            // Reusing the tagged holder skips the four findViewById lookups for recycled rows.
            holder = (SensorHolder) convertView.getTag();
        }
        SensorManager bean = getSensor(position);
        holder.nameText.setText(bean.getName());
//        根据信号强度(RSSI)选择信号图片，信号越强格数越多
        if (bean.getRssi() >= -60) {
            // The five bands are contiguous, so every RSSI value gets exactly one icon. For
            // example, -65 fails the first test and lands in [-70, -60), giving draw_signal4,
            // while -95 falls below -90 and gets draw_signal1.
            holder.rssiIcon.setImageResource(R.mipmap.draw_signal5);
        } else if (bean.getRssi() < -60 && bean.getRssi() >= -70) {
            holder.rssiIcon.setImageResource(R.mipmap.draw_signal4);
        } else if (bean.getRssi() < -70 && bean.getRssi() >= -80) {
            holder.rssiIcon.setImageResource(R.mipmap.draw_signal3);
        } else if (bean.getRssi() < -80 && bean.getRssi() >= -90) {
            holder.rssiIcon.setImageResource(R.mipmap.draw_signal2);
        } else if (bean.getRssi() < -90) {
            holder.rssiIcon.setImageResource(R.mipmap.draw_signal1);
        }
        // Only in debug mode are the brand and product type views made visible and filled; outside
        // it they keep whatever state the layout gives them.
        if (JGApplicationContext.isDebug) {
            holder.brandText.setVisibility(View.VISIBLE);
            holder.productTypeText.setVisibility(View.VISIBLE);
            holder.brandText.setText(bean.getSensorBrandInfo().getBrand().toString());
            holder.productTypeText.setText(bean.getSensorBrandInfo().getProductType().toString());
        }
        return convertView;
    }

    static class SensorHolder {
        ImageView rssiIcon;
        TextView nameText;
        TextView brandText;
        TextView productTypeText;
    }
}
