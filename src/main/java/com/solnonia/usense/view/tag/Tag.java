package com.solnonia.usense.view.tag;

import java.io.Serializable;

/**
 * One tag shown in a tag list: its id, its name and the post (or user) it came with.
 */
public class Tag implements Serializable {
	private int id;
	private String tagName;
	private int tweetId;

	public Tag() {
	}

	public Tag(int id, String tagName) {
		this.id = id;
		this.tagName = tagName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public int getTweetId() {
		return tweetId;
	}

	public void setTweetId(int tweetId) {
		this.tweetId = tweetId;
	}
}
