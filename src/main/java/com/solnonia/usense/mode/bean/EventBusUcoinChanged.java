package com.solnonia.usense.mode.bean;

/**
 * 积分(U币)改变, the profile is fetched again.
 */
public class EventBusUcoinChanged
{
    private boolean refresh;

    public EventBusUcoinChanged(boolean refresh)
    {
        this.refresh = refresh;
    }
}
