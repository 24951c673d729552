/*
 * Collects the values for signing up to a club activity (activity, client, cost, payment mode,
 * number, club) in one Serializable object. The fields have no access modifier, so classes in this
 * package can read or change them directly, bypassing the setters.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;

public class ClubEmtryInfo implements Serializable {
	int activityId;
	int clientId;
	/**
	 * A double, while the cost fields in the activity beans are ints, so copying a cost across
	 * means a widening conversion.
	 */
	double cost;//收费
	int paymentMode;
	int number;
	/**
	 * A String here, while the isJoinClub field in ClubActivityDetailsEntity.Details is an int, so
	 * moving the value between them needs a conversion.
	 */
	String isJoinClub;
	int clubId;

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public int getClientId() {
		return clientId;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public double getCost() {
		return cost;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public int getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(int paymentMode) {
		this.paymentMode = paymentMode;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public String getIsJoinClub() {
		return isJoinClub;
	}

	public void setIsJoinClub(String isJoinClub) {
		this.isJoinClub = isJoinClub;
	}

	public int getClubId() {
		return clubId;
	}

	public void setClubId(int clubId) {
		this.clubId = clubId;
	}

	@Override
	public String toString() {
		return "ClubEmtryInfo{" +
				"activityId=" + activityId +
				", clientId=" + clientId +
				", cost=" + cost +
				", paymentMode=" + paymentMode +
				", number=" + number +
				", isJoinClub='" + isJoinClub + '\'' +
				", clubId=" + clubId +
				'}';
	}
}
