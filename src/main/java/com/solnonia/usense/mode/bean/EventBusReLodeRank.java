/*
 * Carries one flag. The false initializer never survives, because the only constructor always
 * overwrites it with its argument.
 */
package com.solnonia.usense.mode.bean;

public class EventBusReLodeRank
{
    private boolean isRelodeRank = false;//是否让排行重新拉取

    public EventBusReLodeRank(boolean isRelodeRank)
    {
        this.isRelodeRank = isRelodeRank;
    }

    public boolean isRelodeRank()
    {
        return isRelodeRank;
    }

    public void setIsRelodeRank(boolean isRelodeRank)
    {
        this.isRelodeRank = isRelodeRank;
    }
}
