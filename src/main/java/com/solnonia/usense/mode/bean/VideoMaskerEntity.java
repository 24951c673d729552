/*
 * Pairs a FileMasker string with a list of VideoEntity items. Both start null and are set through
 * accessors.
 */
package com.solnonia.usense.mode.bean;

import java.util.List;

public class VideoMaskerEntity
{
    String FileMasker;
    List<VideoEntity> mListData;

    public String getFileMasker()
    {
        return FileMasker;
    }

    public void setFileMasker(String fileMasker)
    {
        FileMasker = fileMasker;
    }

    public List<VideoEntity> getmListData()
    {
        return mListData;
    }

    /**
     * Stores the caller's list itself, so changes made through either reference are shared.
     */
    public void setmListData(List<VideoEntity> mListData)
    {
        this.mListData = mListData;
    }

    /**
     * Prints the list through its own toString, which includes each element.
     */
    @Override
    public String toString()
    {
        return "VideoMaskerEntity{" +
                "FileMasker='" + FileMasker + '\'' +
                ", mListData=" + mListData +
                '}';
    }
}
