package com.solnonia.usense.mode.bean;

/**
 * 积分(U币)改变, the profile is fetched again.
 */
public class EventBusU
{
    private boolean refresh;

    public EventBusU(boolean refresh)
    {
        this.refresh = refresh;
    }
}
