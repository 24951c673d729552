/*
 * Pairs a title string with a list of ClubBean entries and, unlike the other beans in this
 * package, does not implement Serializable.
 */
package com.solnonia.usense.data.bean;

import java.util.List;

/**
 * 俱乐部列表实体
 */
public class ClubListEntity {

	private String clubTitle;
	private List<ClubBean> clubList;

	public String getClubTitle() {
		return clubTitle;
	}

	public void setClubTitle(String clubTitle) {
		this.clubTitle = clubTitle;
	}

	public List<ClubBean> getClubList() {
		return clubList;
	}

	/**
	 * Keeps the caller's list reference as it is, with no copy and no null check.
	 */
	public void setClubList(List<ClubBean> clubList) {
		this.clubList = clubList;
	}

	@Override
	public String toString() {
		return "ClubListEntity{" +
				"clubTitle='" + clubTitle + '\'' +
				", clubList=" + clubList +
				'}';
	}
}
