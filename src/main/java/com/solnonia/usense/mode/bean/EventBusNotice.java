/*
 * Wraps one boolean flag chosen at construction. It is read through isNotice and replaced through
 * setIsNotice.
 */
package com.solnonia.usense.mode.bean;

public class EventBusNotice
{
    boolean isNotice;

    public EventBusNotice(boolean i)
    {
        isNotice = i;
    }

    public boolean isNotice()
    {
        return isNotice;
    }

    public void setIsNotice(boolean isNotice)
    {
        this.isNotice = isNotice;
    }
}
