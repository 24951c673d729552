/*
 * Immutable event holding one tab index, set in the constructor and only read afterwards.
 */
package com.solnonia.usense.mode.bean;

/**
 * 消息页切换到第几个标签
 */
public class EvenBusNoticeType
{
    private int position;

    public EvenBusNoticeType(int position)
    {
        this.position = position;
    }

    public int getPosition()
    {
        return position;
    }
}
