/*
 * Mutable bean for one suggested video with an id, title, group name, image and link, each null or
 * 0 until its setter is called.
 */
package com.solnonia.usense.mode.bean;

/**
 * 建议视频
 */
public class PlaysModel
{
    private int id;
    private String title;
    private String groupName;
    /**
     * image and link are stored as given, with no format check on the text.
     */
    private String image;
    private String link;

    public void setId(int id)
    {
        this.id = id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public String getImage()
    {
        return image;
    }

    public void setImage(String image)
    {
        this.image = image;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }
}
