/*
 * Carries a single boolean stored in a field named Type. There is no no-argument constructor, so
 * every instance states the flag at creation, and toString prints it.
 */
package com.solnonia.usense.mode.bean;

/**
 * 身高消息事件处理
 */
public class EventBusHeight
{
    boolean Type;

    public EventBusHeight(boolean msg)
    {
        this.Type = msg;
    }

    public boolean isType()
    {
        return Type;
    }

    public void setType(boolean type)
    {
        Type = type;
    }

    @Override
    public String toString()
    {
        return "EventBusHeight{" +
                "Type=" + Type +
                '}';
    }
}
