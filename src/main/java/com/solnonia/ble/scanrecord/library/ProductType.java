/*
 * Maps a scan-data tag to a product type, or to UNKNOWN when no constant carries it.
 */
package com.solnonia.ble.scanrecord.library;

/**
 * @des 产品类型
 */

public enum  ProductType
{
    UNKNOWN(-1),
    BADMINTON(0xCB),
    TENNIS(0xCA),
    TABLE_TENNIS(0XC9);

    private int mTag;
    ProductType(int tag)
    {
        mTag = tag;
    }
    public int toInteger()
    {
        return mTag;
    }
    public static ProductType valueOf(int tag){
        ProductType e = ProductType.UNKNOWN;
        for(ProductType _e:ProductType.values())
        {
            if(_e.toInteger()== tag)
            {
                e = _e;
                break;
            }
        }
        return e;
    }

    /**
     * Masking with 0xFF reads the byte as unsigned: byte 0xCB is -53 in Java, masks to 203 and
     * matches BADMINTON.
     */
    public static ProductType valueOf(byte tag){
        return valueOf(tag & 0XFF);
    }
}
