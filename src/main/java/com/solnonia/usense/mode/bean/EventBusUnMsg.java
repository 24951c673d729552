/*
 * Wraps one int user id, set by the constructor and replaceable through setUserid.
 */
package com.solnonia.usense.mode.bean;

public class EventBusUnMsg
{
    int userid;

    public EventBusUnMsg(int u)
    {
        this.userid = u;
    }

    public int getUserid()
    {
        return userid;
    }

    public void setUserid(int userid)
    {
        this.userid = userid;
    }
}
