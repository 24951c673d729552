/*
 * Immutable event naming one picture path and its selection type; the type code is not validated
 * here.
 */
package com.solnonia.usense.mode.bean;

/**
 * 图片选中(0)/取消(1)
 */
public class EventBusPic
{
    private String path;
    private int type;

    public EventBusPic(String path, int type)
    {
        this.path = path;
        this.type = type;
    }

    public String getPath()
    {
        return path;
    }

    public int getType()
    {
        return type;
    }
}
