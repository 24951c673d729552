/*
 * Carries an int type code, optionally with a user id and an icon string.
 */
package com.solnonia.usense.mode.bean;

/**
 * 跟新消息
 */
public class EventBusNotify
{
    private int Type;
    private int userId;
    private String newIcon;

    /**
     * Type-only form: userId stays 0 and newIcon stays null, so a reader must not assume an icon
     * is present.
     */
    public EventBusNotify(int msg)
    {
        this.Type = msg;
    }

    /**
     * Stores the three arguments as given. newIcon is not checked and may be null.
     */
    public EventBusNotify(int msg, int muserId, String newIcon)
    {
        this.Type = msg;
        this.userId = muserId;
        this.newIcon = newIcon;
    }

    public int getType()
    {
        return Type;
    }

    public void setType(int type)
    {
        Type = type;
    }


    public String getNewIcon()
    {
        return newIcon;
    }

    public void setNewIcon(String newIcon)
    {
        this.newIcon = newIcon;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }
}
