/*
 * Lists shot kinds with their integer codes and turns a code back into a constant, falling back to
 * 未知.
 */
package com.solnonia.usense.ble.bean;

/**
 * 球的类型
 */
public enum BallType {

    未知(-1), 发球(1), 杀球(2), 高远球(6), 挑球(4), 平抽(5);


    int ballType = -1;

    BallType(int ballType) {
        this.ballType = ballType;
    }

    public int getBallType() {
        return ballType;
    }

    public int toInteger() {
        return ballType;
    }

    /**
     * Scans values() in order; a code that matches no constant, such as 3, gives 未知.
     */
    public static BallType valueOf(int i) {
        BallType e = 未知;
        for (BallType _e : BallType.values()) {
            if (_e.toInteger() == i) {
                e = _e;
                break;
            }
        }
        return e;
    }


}
