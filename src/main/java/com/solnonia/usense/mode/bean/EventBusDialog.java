/*
 * Carries one boolean flag set by the constructor. The setter is named setIsShowDialog, while the
 * getter is isShowDialog.
 */
package com.solnonia.usense.mode.bean;

public class EventBusDialog
{
    boolean isShowDialog;

    public EventBusDialog(boolean is)
    {
        isShowDialog = is;
    }

    public boolean isShowDialog()
    {
        return isShowDialog;
    }

    public void setIsShowDialog(boolean isShowDialog)
    {
        this.isShowDialog = isShowDialog;
    }
}
