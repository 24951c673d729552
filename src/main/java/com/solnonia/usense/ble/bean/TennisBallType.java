/*
 * Names tennis shot kinds by their numeric shot-type code, with 未知 (-1) as the fallback.
 */
package com.solnonia.usense.ble.bean;

public enum TennisBallType {
    未知(-1),
    高压(1),            //非引导时：高压
    平击发球(2),
    上旋发球(3),
    侧旋发球(4),
    截击(5),
    平击(6),            //非引导时：平击
    上旋(7),            //非引导时：上旋
    切削(8);            //非引导时：切削

    int ballType = -1;

    TennisBallType(int ballType) {
        this.ballType = ballType;
    }

    public int getBallType() {
        return ballType;
    }

    public int toInteger() {
        return this.ballType;
    }

    /**
     * Scans values() for a matching code; an unlisted code such as 0 or 9 yields 未知. This
     * overloads, and does not replace, the enum's built-in valueOf(String).
     */
    public static TennisBallType valueOf(int ballType) {
        TennisBallType resBallType = TennisBallType.未知;
        for (TennisBallType item : TennisBallType.values()) {
            if (item.toInteger() == ballType) {
                resBallType = item;
                break;
            }
        }
        return resBallType;
    }
}
