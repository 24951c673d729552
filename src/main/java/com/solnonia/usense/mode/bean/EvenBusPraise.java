/*
 * Mutable event filled through setters: the dynamic id, the like state, and the id, nickname and
 * photo of the user who acted.
 */
package com.solnonia.usense.mode.bean;

/**
 * 点赞/取消点赞消息. isStar 1 liked, 0 unliked.
 */
public class EvenBusPraise
{
    /**
     * Id of the dynamic the like applies to; stays 0 until setDynamicid is called.
     */
    private int dynamicid;
    /**
     * Kept as an int rather than a boolean; this class does not check that it is 1 or 0.
     */
    private int isStar;
    private int userId;
    private String nickName;
    private String photo;

    public int getDynamicid()
    {
        return dynamicid;
    }

    public void setDynamicid(int dynamicid)
    {
        this.dynamicid = dynamicid;
    }

    public int getIsStar()
    {
        return isStar;
    }

    public void setIsStar(int isStar)
    {
        this.isStar = isStar;
    }

    public int getUserId()
    {
        return userId;
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getPhoto()
    {
        return photo;
    }

    public void setPhoto(String photo)
    {
        this.photo = photo;
    }
}
