/*
 * Lists the app editions and maps a configured name to one of them, ignoring case.
 */
package com.solnonia.usense.http;

/**
 * 应用版本（渠道），对应meta-data USER_SOURCE
 */
public enum AppEdition {
    USENSE, INTERNATION, UBCC, TENNIS_USENSE, TENNIS_UBCC;

    /**
     * 未知的名字按USENSE处理
     */
    public static AppEdition of(String name) {
        // A null name matches no constant, so it also yields USENSE.
        for (AppEdition edition : values()) {
            if (edition.name().equalsIgnoreCase(name)) {
                return edition;
            }
        }
        return USENSE;
    }
}
