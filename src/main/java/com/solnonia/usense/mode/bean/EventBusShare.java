/*
 * Wraps one int id. The constructor sets it, the setter may replace it, and toString prints it as
 * dynamicID.
 */
package com.solnonia.usense.mode.bean;

public class EventBusShare
{
    int dynamicID;

    public EventBusShare(int id)
    {
        dynamicID = id;
    }

    public int getDynamicID()
    {
        return dynamicID;
    }

    public void setDynamicID(int dynamicID)
    {
        this.dynamicID = dynamicID;
    }

    @Override
    public String toString()
    {
        return "EventBusShare{" +
                "dynamicID=" + dynamicID +
                '}';
    }
}
