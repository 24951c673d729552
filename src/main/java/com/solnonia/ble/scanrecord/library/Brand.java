/*
 * Maps a tag read from scan data to a brand constant, yielding UNKNOWN when no constant carries
 * that tag.
 */
package com.solnonia.ble.scanrecord.library;

/**
 * @des 品牌
 */

public enum  Brand
{
    UNKNOWN(-1),
    USENSE(0x1D),
    UBCC(0x1C);

    private int mTag;
    Brand(int tag)
    {
        mTag = tag;
    }
    public int toInteger()
    {
        return mTag;
    }
    /**
     * Linear search over all constants; an unmatched tag keeps the UNKNOWN default.
     */
    public static Brand valueOf(int tag){
        Brand e = Brand.UNKNOWN;
        for(Brand _e:Brand.values())
        {
            if(_e.toInteger()== tag)
            {
                e = _e;
                break;
            }
        }
        return e;
    }

    public static Brand valueOf(byte tag){
        return valueOf(tag & 0XFF);
    }
}
