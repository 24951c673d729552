/*
 * Describes one image: an id, thumbnail and full paths, a selection flag, a modification time,
 * size text and time text. All are public fields; only lastModified also has accessors.
 */
package com.solnonia.usense.mode.bean;

import java.io.Serializable;

//照片对象
public class NewImageItem implements Serializable
{
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    /**
     * Starts false, so a new item counts as unselected until code sets it.
     */
    public boolean isSelected = false;
    /**
     * Boxed Long that stays null until assigned, so getLastModified can return null.
     */
    public Long lastModified;
    public String size;

    public Long getLastModified()
    {
        return lastModified;
    }

    public void setLastModified(Long lastModified)
    {
        this.lastModified = lastModified;
    }

    //照片的时间
    public String time;

    /**
     * Single-quotes the string fields, so a null one prints as 'null' inside quotes.
     */
    @Override
    public String toString()
    {
        return "NewImageItem{" +
                "imageId='" + imageId + '\'' +
                ", thumbnailPath='" + thumbnailPath + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", isSelected=" + isSelected +
                ", lastModified=" + lastModified +
                ", size='" + size + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
