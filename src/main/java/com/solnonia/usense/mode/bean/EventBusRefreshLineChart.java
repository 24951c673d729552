/*
 * Bundles a list of PlayTrendView entries with an int index for the current item.
 */
package com.solnonia.usense.mode.bean;

import com.solnonia.usense.data.bean.PlayTrendView;

import java.util.List;

public class EventBusRefreshLineChart
{
    private List<PlayTrendView> mInfoList;
    private int currentItem;

    /**
     * Leaves mInfoList null and currentItem 0 until the setters run, so readers must handle a null
     * list.
     */
    public EventBusRefreshLineChart()
    {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getmInfoList.
     */
    public EventBusRefreshLineChart(List<PlayTrendView> info, int currentItem)
    {
        this.mInfoList = info;
        this.currentItem = currentItem;
    }


    public List<PlayTrendView> getmInfoList()
    {
        return mInfoList;
    }

    public void setmInfoList(List<PlayTrendView> mInfoList)
    {
        this.mInfoList = mInfoList;
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    public void setCurrentItem(int currentItem)
    {
        this.currentItem = currentItem;
    }


}
