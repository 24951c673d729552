/*
 * Immutable event pairing a user id with a follow state type, both fixed at construction and
 * without setters.
 */
package com.solnonia.usense.mode.bean;

/**
 * 关注状态改变: userid and its new follow state.
 */
public class EventBusAttention
{
    private int userid;
    private int type;

    public EventBusAttention(int userid, int type)
    {
        this.userid = userid;
        this.type = type;
    }

    public int getUserid()
    {
        return userid;
    }

    public int getType()
    {
        return type;
    }
}
