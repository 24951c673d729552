/*
 * Carries one boolean and implements Serializable, so it can be written with standard Java
 * serialization.
 */
package com.solnonia.usense.mode.bean;

import java.io.Serializable;

public class EventBusWebShow implements Serializable
{
    /**
     * The false initializer is always replaced, because the only constructor assigns the argument.
     * The field's value therefore depends entirely on the caller.
     */
    boolean WebisShowShare = false;

    public EventBusWebShow(boolean WebisShowShare)
    {
        this.WebisShowShare = WebisShowShare;
    }

    public boolean isWebisShowShare()
    {
        return WebisShowShare;
    }

    public void setWebisShowShare(boolean webisShowShare)
    {
        WebisShowShare = webisShowShare;
    }

    @Override
    public String toString()
    {
        return "EventBusWebShow{" +
                "WebisShowShare=" + WebisShowShare +
                '}';
    }
}
