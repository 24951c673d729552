/*
 * Match outcomes; toString returns each constant's one-letter code, W, L or T.
 */
package com.solnonia.usense.http;

/***
 * 对战状态
 *
 */
public enum MatchStatus {

    胜("W"),
    负("L"),
    练习("T");

    private String type;

    MatchStatus(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return this.type;
    }

}
