/*
 * Wraps one int id, set at construction and replaceable through the setter. toString prints it by
 * field name.
 */
package com.solnonia.usense.mode.bean;

public class EventBusDeleteByID
{
    private int DynameId;

    public EventBusDeleteByID(int ID)
    {
        this.DynameId = ID;
    }

    public int getDynameId()
    {
        return DynameId;
    }

    public void setDynameId(int dynameId)
    {
        DynameId = dynameId;
    }

    @Override
    public String toString()
    {
        return "EventBusDeleteByID{" +
                "DynameId=" + DynameId +
                '}';
    }
}
