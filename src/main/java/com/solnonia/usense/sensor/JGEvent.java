/*
 * Immutable carrier for a request code, result code and Intent, shaped like an activity result.
 * SENSOR is a request-code value. The no-argument constructor leaves the codes at 0 and data null.
 */
package com.solnonia.usense.sensor;

import android.content.Intent;

public class JGEvent {
    private int requestCode;
    private int resultCode;
    private Intent data;

    public static final int SENSOR = 0x01;

    JGEvent() {

    }

    JGEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
