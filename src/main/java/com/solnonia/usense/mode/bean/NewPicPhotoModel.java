/*
 * Holds a photo path and an int delete-type code as one Serializable object that can be passed
 * around whole.
 */
package com.solnonia.usense.mode.bean;

import java.io.Serializable;

/**
 * 图片预览参数
 */
public class NewPicPhotoModel implements Serializable
{

    String mPhotopath;
    /**
     * Defaults to 0 when never set, and no range is checked by the setter.
     */
    int mDeleteType;

    public String getmPhotopath()
    {
        return mPhotopath;
    }

    public void setmPhotopath(String mPhotopath)
    {
        this.mPhotopath = mPhotopath;
    }

    public int getmDeleteType()
    {
        return mDeleteType;
    }

    public void setmDeleteType(int mDeleteType)
    {
        this.mDeleteType = mDeleteType;
    }

    /**
     * Quotes the path and prints the code as a bare int.
     */
    @Override
    public String toString()
    {
        return "NewPicPhotoModel{" +
                "mPhotopath='" + mPhotopath + '\'' +
                ", mDeleteType=" + mDeleteType +
                '}';
    }
}
