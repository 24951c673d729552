/*
 * Subclass of EaseUser that passes the username straight to the parent constructor and adds
 * nothing.
 */
package com.solnonia.usense.mode.bean;

import com.easemob.easeui.domain.EaseUser;

/**
 * Robot用户
 *
 */
public class RobotUser extends EaseUser {
	public RobotUser(String username) {
		super(username);
	}

}
