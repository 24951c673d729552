package com.solnonia.usense.ble.bean;

/**
 * 球数据
 */
public class BallBean {
}
