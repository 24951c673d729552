/*
 * Immutable post draft, built in one constructor call and read back through getters only; being
 * Serializable, the list passed as tags must be serializable too.
 */
package com.solnonia.usense.mode.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布页的草稿 (content, tags, activity id and name), carried in Intent extras.
 */
public class PublicBean implements Serializable
{
    private String content;
    /**
     * The caller's list is stored as is, so later changes to it show through getTags.
     */
    private List<String> tags;
    private String id;
    private String activel;

    public PublicBean(String content, List<String> tags, String id, String activel)
    {
        this.content = content;
        this.tags = tags;
        this.id = id;
        this.activel = activel;
    }

    public String getContent()
    {
        return content;
    }

    public List<String> getTags()
    {
        return tags;
    }

    public String getId()
    {
        return id;
    }

    public String getActivel()
    {
        return activel;
    }
}
