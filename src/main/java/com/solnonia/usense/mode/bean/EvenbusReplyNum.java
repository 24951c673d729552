/*
 * Pairs an int id with a reply count. Both come from the only constructor, and the setters can
 * change either later.
 */
package com.solnonia.usense.mode.bean;

/**
 * 刷新评论数量消息处理
 */
public class EvenbusReplyNum
{
    int dynamicId;
    int replynum;

    /**
     * Argument order matters: the first int becomes dynamicId and the second becomes replynum.
     */
    public EvenbusReplyNum(int dynamic, int replyNum)
    {
        this.dynamicId = dynamic;
        this.replynum = replyNum;
    }

    public int getDynamicId()
    {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId)
    {
        this.dynamicId = dynamicId;
    }

    public int getReplynum()
    {
        return replynum;
    }

    public void setReplynum(int replynum)
    {
        this.replynum = replynum;
    }
}
