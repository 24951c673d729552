/*
 * Holds two lists side by side, one of EMConversation objects and one of EMConverBean objects,
 * through plain getters and setters, and toString prints both. The setters store the given list
 * reference, and nothing here keeps the two lists in step.
 */
package com.easemob.easeui.model;

import com.easemob.chat.EMConversation;

import java.util.List;

public class EMChatModel {

    List<EMConversation> mListEMConversation;

    public List<EMConversation> getmListEMConversation() {
        return mListEMConversation;
    }


    public void setmListEMConversation(List<EMConversation> mListEMConversation) {
        this.mListEMConversation = mListEMConversation;
    }


    public List<EMConverBean> getmListEMConverBean() {
        return mListEMConverBean;
    }

    public void setmListEMConverBean(List<EMConverBean> mListEMConverBean) {
        this.mListEMConverBean = mListEMConverBean;
    }

    /**
     * Declared after its accessors, but field order has no effect on behavior.
     */
    List<EMConverBean> mListEMConverBean;

    @Override
    public String toString() {
        return "EMChatModel{" +
                "mListEMConversation=" + mListEMConversation +
                ", mListEMConverBean=" + mListEMConverBean +
                '}';
    }
}
