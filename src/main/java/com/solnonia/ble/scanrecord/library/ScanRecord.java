/*
 * Finds the manufacturer data entry in a raw BLE advertisement and reads brand and product type
 * from it; parsing errors are logged, not thrown.
 */
package com.solnonia.ble.scanrecord.library;

import cn.velbetia.android.util.JGLog;

import java.util.Arrays;

/**
 * @des 扫描数据处理类
 */

public class ScanRecord {
    private final static String TAG = "ScanRecord";

    private byte[] mScanRecord;

    public ScanRecord(byte[] scanRecord){
        mScanRecord = scanRecord;
    }

    public SensorBrandInfo parse()
    {
        SensorBrandInfo sensorBrandInfo = new SensorBrandInfo();
        try {
            byte[] adata = null;//制造商数据
            int index = 0;
            // Entries are a length byte, then a type byte and data; entries whose type is not 0xFF
            // are skipped by jumping length+1 bytes.
            while (index<mScanRecord.length && index < mScanRecord.length) {
                int length = mScanRecord[index];
                if(mScanRecord[index+1]>=mScanRecord.length){
                    return sensorBrandInfo;
                }
                if(mScanRecord[index+1] != -1){
                    index = index + length + 1;
                }else{
                    // Length+1 includes the length byte, so adata[0] is length, adata[1] type,
                    // adata[2] brand and adata[3] product type.
                    adata = new byte[length + 1];
                    break;
                }
            }
            if(adata == null){
                return sensorBrandInfo;
            }

            for(int i = 0;i < adata.length;i++){//制造商数据
                adata[i] = mScanRecord[index+i];
            }

            sensorBrandInfo.setBrand(Brand.valueOf(adata[2]));
            sensorBrandInfo.setProductType(ProductType.valueOf(adata[3]));

        }catch(Exception e){
            JGLog.d(TAG,"解析出错=[" + Arrays.toString(mScanRecord) + "]");
            JGLog.e(TAG,e.getMessage());
        }
        return sensorBrandInfo;
    }
}
