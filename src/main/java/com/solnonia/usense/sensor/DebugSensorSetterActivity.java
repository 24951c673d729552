/*
 * Debug screen with checkboxes that choose which sensor brands and product types are shown. Views
 * are looked up in initView, which has to run before initCheckedState, since that method
 * dereferences the checkbox fields. onCreate first checks the boxes whose integer codes
 * SensorParams currently stores and only then attaches listeners. This order means the initial
 * setChecked calls do not write back. After that, any box change rebuilds both stored sets from
 * the state of every box.
 */
package com.solnonia.usense.sensor;

import android.os.Bundle;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.solnonia.ble.scanrecord.library.Brand;
import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.theme.SimpleTitleActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DebugSensorSetterActivity extends SimpleTitleActivity implements CompoundButton.OnCheckedChangeListener {

    CheckBox cbBrandUnknown;
    CheckBox cbBrandUsense;
    CheckBox cbBrandUbcc;

    CheckBox cbProductTypeUnknown;
    CheckBox cbProductTypeBadminton;
    CheckBox cbProductTypeTennis;
    CheckBox cbProductTypeTableTennis;

    @Override
    public int setContentView() {
        return R.layout.activity_debug_sensor_setter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCheckedState();
        bindListeners();
    }

    private void initCheckedState() {
        {
            // Stored brand codes are mapped back to Brand values, and only codes with a matching
            // case tick a box. Boxes are only ever checked here, never cleared.
            int[] brands = SensorParams.getShowBrand(this);
            for (int b : brands) {
                Brand brand = Brand.valueOf(b);
                switch (brand) {
                    case UNKNOWN:
                        cbBrandUnknown.setChecked(true);
                        break;
                    case USENSE:
                        cbBrandUsense.setChecked(true);
                        break;
                    case UBCC:
                        cbBrandUbcc.setChecked(true);
                        break;
                }
            }
        }

        {
            int[] productTypes = SensorParams.getShowProductType(this);
            // Logs both the raw integer codes and, inside the loop, each decoded ProductType, to
            // help trace mismatches between stored codes and enum values.
            Log.d("DebugSensorSetter", "productTypes=[" + Arrays.toString(productTypes) + "]");
            for (int i : productTypes) {
                ProductType productType = ProductType.valueOf(i);
                Log.d("DebugSensorSetter", "productTypes=[" + productType.toString() + "]");
                switch (productType) {
                    case BADMINTON:
                        cbProductTypeBadminton.setChecked(true);
                        break;
                    case TENNIS:
                        cbProductTypeTennis.setChecked(true);
                        break;
                    case TABLE_TENNIS:
                        cbProductTypeTableTennis.setChecked(true);
                        break;
                    case UNKNOWN:
                        cbProductTypeUnknown.setChecked(true);
                        break;
                }
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle("Debug传感器设置页面");

        cbBrandUnknown = (CheckBox) findViewById(R.id.cb_brand_unknown);
        cbBrandUsense = (CheckBox) findViewById(R.id.cb_brand_usense);
        cbBrandUbcc = (CheckBox) findViewById(R.id.cb_brand_ubcc);

        cbProductTypeUnknown = (CheckBox) findViewById(R.id.cb_product_type_unknown);
        cbProductTypeBadminton = (CheckBox) findViewById(R.id.cb_product_type_badminton);
        cbProductTypeTennis = (CheckBox) findViewById(R.id.cb_product_type_tennis);
        cbProductTypeTableTennis = (CheckBox) findViewById(R.id.cb_product_type_table_tennis);
    }

    /**
     * Runs after initCheckedState, so programmatic checking at startup does not trigger
     * onCheckedChanged and rewrite the preferences.
     */
    private void bindListeners() {
        cbBrandUnknown.setOnCheckedChangeListener(this);
        cbBrandUsense.setOnCheckedChangeListener(this);
        cbBrandUbcc.setOnCheckedChangeListener(this);

        cbProductTypeUnknown.setOnCheckedChangeListener(this);
        cbProductTypeBadminton.setOnCheckedChangeListener(this);
        cbProductTypeTableTennis.setOnCheckedChangeListener(this);
        cbProductTypeTennis.setOnCheckedChangeListener(this);
    }

    /**
     * Ignores which button changed and rewrites both sets from every box. If no box in a group is
     * checked, an empty set is passed on for that group.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        {
            // Values are the enum integer codes turned into strings, e.g. Brand.USENSE becomes
            // String.valueOf(Brand.USENSE.toInteger()). The HashSet holds each code at most once.
            Set<String> s = new HashSet<>();
            if (cbBrandUnknown.isChecked()) {
                s.add(String.valueOf(Brand.UNKNOWN.toInteger()));
            }
            if (cbBrandUsense.isChecked()) {
                s.add(String.valueOf(Brand.USENSE.toInteger()));
            }
            if (cbBrandUbcc.isChecked()) {
                s.add(String.valueOf(Brand.UBCC.toInteger()));
            }
            SensorParams.setShowBrand(this, s);
        }

        {
            // Product types are written the same way as brands, independently of them, so both
            // sets are stored on every change.
            Set<String> s = new HashSet<>();
            if (cbProductTypeUnknown.isChecked()) {
                s.add(String.valueOf(ProductType.UNKNOWN.toInteger()));
            }
            if (cbProductTypeBadminton.isChecked()) {
                s.add(String.valueOf(ProductType.BADMINTON.toInteger()));
            }
            if (cbProductTypeTableTennis.isChecked()) {
                s.add(String.valueOf(ProductType.TABLE_TENNIS.toInteger()));
            }
            if (cbProductTypeTennis.isChecked()) {
                s.add(String.valueOf(ProductType.TENNIS.toInteger()));
            }
            SensorParams.setShowProductType(this, s);
        }
    }
}
