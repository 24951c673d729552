/*
 * Callback that delivers one parsed ball record of any BallBean subtype together with its product
 * type.
 */
package com.solnonia.usense.sensor;

import com.solnonia.ble.scanrecord.library.ProductType;
import com.solnonia.usense.data.bean.BallBean;

public interface OnBallDataListening<T extends BallBean> {
    void result(ProductType productType, T ballBean);
}
