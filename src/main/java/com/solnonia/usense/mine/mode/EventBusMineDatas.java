/*
 * Holds a tag and an optional second int, both -1 unless set. The one-argument constructor leaves
 * cotinueSign at -1, which lets a receiver tell the two forms apart.
 */
package com.solnonia.usense.mine.mode;

public class EventBusMineDatas {
    private int tag=-1;
    public EventBusMineDatas(int tag){
        this.tag=tag;
    }

    private int cotinueSign=-1;

    public EventBusMineDatas(int tag,int cotinueSign){
        this.tag=tag;
        this.cotinueSign=cotinueSign;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getCotinueSign() {
        return cotinueSign;
    }

    public void setCotinueSign(int cotinueSign) {
        this.cotinueSign = cotinueSign;
    }

}
