// Stand-in for the EaseUI kit (Easemob UI module): a chat user, known by user name.
package com.easemob.easeui.domain;

public class EaseUser {
	protected String username;

	public EaseUser(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}
}
