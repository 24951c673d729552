package com.solnonia.usense.data.bean;

import java.io.Serializable;

/**
 * 未读消息数, passed on in an Intent extra.
 */
public class UnReadMsgCount implements Serializable {
    private int unReadAttentionNum;
    private int unReadNoticeNum;
    private int unReadReplyNum;
    private int unReadStarNum;

    public int getUnReadAttentionNum() {
        return unReadAttentionNum;
    }

    public int getUnReadNoticeNum() {
        return unReadNoticeNum;
    }

    public int getUnReadReplyNum() {
        return unReadReplyNum;
    }

    public int getUnReadStarNum() {
        return unReadStarNum;
    }
}
