/*
 * Immutable event with one flag, set by the constructor and read through isRefresh.
 */
package com.solnonia.usense.mode.bean;

/**
 * 刷新我的资料
 */
public class EventBusRefreshMineInfo
{
    private boolean refresh;

    public EventBusRefreshMineInfo(boolean refresh)
    {
        this.refresh = refresh;
    }

    public boolean isRefresh()
    {
        return refresh;
    }
}
