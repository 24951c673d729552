/*
 * Holds one int code fixed at construction; with no setter it cannot change afterward.
 */
package com.solnonia.usense.mode.bean;

/**
 * 消息事件处理
 */
public class EventBusType
{
    private int Type;

    public EventBusType(int msg)
    {
        this.Type = msg;
    }

    public int getType()
    {
        return Type;
    }
}
