/*
 * Declares no members; BadmintonBallBean extends it as its base.
 */
package com.solnonia.usense.data.bean;

public class BallBean {
}
