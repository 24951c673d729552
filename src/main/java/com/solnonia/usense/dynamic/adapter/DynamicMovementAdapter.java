/*
 * Binds one PlayStatisticsOf record per list row, filling a sport label, two titles and five
 * number views. The global MyApplication.SELECT_YTPE picks the label text, its left icon and the
 * two title strings, while every number comes straight from the model. Rows are recycled, and each
 * row's child views are cached in a ViewHolder2 kept in its tag.
 */
package com.solnonia.usense.dynamic.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.MyApplication;
import com.solnonia.usense.R;
import com.solnonia.usense.data.bean.PlayStatisticsOf;
import com.solnonia.usense.utils.DateTimeUtils;
import com.solnonia.usense.view.widget.UnitNumView;

public class DynamicMovementAdapter extends BAdapter<PlayStatisticsOf> {

	public DynamicMovementAdapter(Activity act) {
		super(act);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 t;

		// A null convertView means there is no row to recycle, so one is inflated, its views are
		// looked up once and the holder is stored in the tag. Passing null as the parent means the
		// root's XML layout params are not applied.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_dynamicmovement, null);
			t = new ViewHolder2();
			t.dynamic_move_type = (TextView) convertView
					.findViewById(R.id.dynamic_move_type);
			t.unitnv_dynamic_max_numeric = (UnitNumView) convertView
					.findViewById(R.id.unitnv_dynamic_max_numeric);
			t.unitnv_dynamic_time_numeric = (UnitNumView) convertView
					.findViewById(R.id.unitnv_dynamic_time_numeric);
			t.unitnv_dynamic_average_numeric = (UnitNumView) convertView
					.findViewById(R.id.unitnv_dynamic_average_numeric);
			t.unitnv_dynamic_expend_numicer = (UnitNumView) convertView
					.findViewById(R.id.unitnv_dynamic_expend_numicer);
			t.unitnv_dynamic_consume_unit = (UnitNumView) convertView
					.findViewById(R.id.unitnv_dynamic_consume_unit);
			t.tv_dynamic_max_title = (TextView) convertView
					.findViewById(R.id.tv_dynamic_max_title);
			t.tv_average_title = (TextView) convertView
					.findViewById(R.id.tv_average_title);
			convertView.setTag(t);
		} else {
			t = (ViewHolder2) convertView.getTag();
		}
		PlayStatisticsOf model = mListData.get(position);
		// The model's name is set first, and the badminton and tennis branches below replace it.
		// For any other product type the name stays, and the icon and titles stay as the reused
		// row left them.
		t.dynamic_move_type.setText(model.getName());
		if (MyApplication.SELECT_YTPE == ProductType.BADMINTON) {
			t.dynamic_move_type.setText(R.string.str_app_type_badminton);
			Drawable drawable = mAct.getResources().getDrawable(
					R.mipmap.drawable_me_badminton);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// here to its minimum width and height.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			t.dynamic_move_type.setCompoundDrawables(drawable, null, null, null);
			t.tv_dynamic_max_title.setText(R.string.str_max_sudu);
			t.tv_average_title.setText(R.string.str_center_num_use);
		} else if (MyApplication.SELECT_YTPE == ProductType.TENNIS) {
			t.dynamic_move_type.setText(R.string.str_app_type_tennis);
			Drawable drawable = mAct.getResources().getDrawable(
					R.mipmap.draw_tennis_icon);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			t.dynamic_move_type.setCompoundDrawables(drawable, null, null, null);
			t.tv_dynamic_max_title.setText(R.string.str_fast_hit);
			t.tv_average_title.setText(R.string.str_num_hit);
		}
		// Appending "" turns the number into the String that setValueNum takes.
		t.unitnv_dynamic_max_numeric.setValueNum(model.getMaxSpeed() + "");
		t.unitnv_dynamic_average_numeric.setValueNum(DateTimeUtils
				.formatW(model.getSwing())
				+ "");
		t.unitnv_dynamic_expend_numicer.setValueNum(DateTimeUtils
				.formatW(model.getCalorie())
				+ "");
		t.unitnv_dynamic_consume_unit.setValueNum(model.getPlayDays() + "");

		// The interval is split into a number and a unit label by two separate calls on the same
		// getPlayInterval value, so the value and the unit stay paired.
		String value = DateTimeUtils.getDataValue(model.getPlayInterval());
		String string = DateTimeUtils.getDataUnit(model.getPlayInterval());
		t.unitnv_dynamic_time_numeric.setValueNum(value);
		t.unitnv_dynamic_time_numeric.setUnitString(string);
		return convertView;
	}

	/**
	 * Caches the eight child views of one item_dynamicmovement row so that rebinding skips
	 * findViewById.
	 */
	class ViewHolder2 {
		TextView dynamic_move_type;
		UnitNumView unitnv_dynamic_max_numeric;
		UnitNumView unitnv_dynamic_time_numeric;
		UnitNumView unitnv_dynamic_average_numeric;
		UnitNumView unitnv_dynamic_expend_numicer;
		UnitNumView unitnv_dynamic_consume_unit;
		TextView tv_dynamic_max_title;
		TextView tv_average_title;
	}
}
