/*
 * Holds the reply for one club activity: a status code, one Details object describing the
 * activity, a list of ApplyUserList entries for the people who signed up, and an applyNum count.
 * Every field is filled and read through its own setter and getter. Nothing is derived, so
 * applyNum is stored on its own and is not kept equal to applyUserList.size() by this class.
 * Details and ApplyUserList are non-static inner classes, so each instance holds a reference to an
 * enclosing ClubActivityDetailsEntity. Java serialization of either one therefore also writes that
 * enclosing object.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情实体
 */
public class ClubActivityDetailsEntity implements Serializable {

	/**
	 * Stays null, not empty, until setApplyUserList is called; callers iterating it must check for
	 * null.
	 */
	private List<ApplyUserList> applyUserList;
	private int code;
	private Details details;
	/**
	 * Independent of applyUserList; updating one does not touch the other.
	 */
	private int applyNum;

	public void setApplyUserList(List<ApplyUserList> applyUserList) {
		this.applyUserList = applyUserList;
	}

	public List<ApplyUserList> getApplyUserList() {
		return applyUserList;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setDetails(Details details) {
		this.details = details;
	}

	public Details getDetails() {
		return details;
	}

	public void setApplyNum(int applyNum) {
		this.applyNum = applyNum;
	}

	public int getApplyNum() {
		return applyNum;
	}

	/**
	 * String concatenation calls the nested toString of details and of each list element, so the
	 * output grows with the applicant count. A null field prints as "null".
	 */
	@Override
	public String toString() {
		return "ClubActivityDetailsEntity{" +
				"applyUserList=" + applyUserList +
				", code=" + code +
				", details=" + details +
				", applyNum=" + applyNum +
				'}';
	}

	/**
	 * Activity fields arrive as plain values. latitude and longitude are kept as Strings, so any
	 * distance or map code must parse them itself.
	 */
	public class Details implements Serializable{

		private String country;
		private String city;
		private String clubName;
		private String latitude;
		private int numbers;
		/**
		 * Both setWCost/getWCost and setwCost/getwCost read and write this single field, so either
		 * accessor spelling sees the same value.
		 */
		private int wCost;
		private String remark;
		private String clubTime;
		private int type;
		private String province;
		private int id;
		private String createDate;
		private String longitude;
		private int paymentMode;
		private String nickName;
		private int clubId;
		private String addres;
		private String activityArena;
		private int peopleNum;
		private int createBy;
		private String phone;
		private int distTime;
		private String name;
		private int mCost;
		private String  ArenaName;
		private String photo;
		private int activityFlag;
		private int isJoinClub;
		/**
		 * The explicit 0 matches the int default; an object built without setIsApply reports 0.
		 */
		private int isApply =0;


		public void setCountry(String country) {
			this.country = country;
		}

		public String getCountry() {
			return country;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getCity() {
			return city;
		}

		public void setClubName(String clubName) {
			this.clubName = clubName;
		}

		public String getClubName() {
			return clubName;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setNumbers(int numbers) {
			this.numbers = numbers;
		}

		public int getNumbers() {
			return numbers;
		}

		/**
		 * Same field as setwCost; the last call of either one wins.
		 */
		public void setWCost(int wCost) {
			this.wCost = wCost;
		}

		public int getWCost() {
			return wCost;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getRemark() {
			return remark;
		}

		public void setClubTime(String clubTime) {
			this.clubTime = clubTime;
		}

		public String getClubTime() {
			return clubTime;
		}

		public void setType(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getProvince() {
			return province;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}

		public String getCreateDate() {
			return createDate;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setPaymentMode(int paymentMode) {
			this.paymentMode = paymentMode;
		}

		public int getPaymentMode() {
			return paymentMode;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getNickName() {
			return nickName;
		}

		public void setClubId(int clubId) {
			this.clubId = clubId;
		}

		public int getClubId() {
			return clubId;
		}

		public void setAddres(String addres) {
			this.addres = addres;
		}

		public String getAddres() {
			return addres;
		}

		public void setActivityArena(String activityArena) {
			this.activityArena = activityArena;
		}

		public String getActivityArena() {
			return activityArena;
		}

		public void setPeopleNum(int peopleNum) {
			this.peopleNum = peopleNum;
		}

		public int getPeopleNum() {
			return peopleNum;
		}

		public void setCreateBy(int createBy) {
			this.createBy = createBy;
		}

		public int getCreateBy() {
			return createBy;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public String getPhone() {
			return phone;
		}

		public void setDistTime(int distTime) {
			this.distTime = distTime;
		}

		public int getDistTime() {
			return distTime;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}

		/**
		 * Same field as setmCost and getmCost.
		 */
		public void setMCost(int mCost) {
			this.mCost = mCost;
		}

		public int getMCost() {
			return mCost;
		}

		public void setArenaName(String ArenaName) {
			this.ArenaName = ArenaName;
		}

		public String getArenaName() {
			return ArenaName;
		}

		/**
		 * Duplicate spelling of getWCost, returning the same field.
		 */
		public int getwCost() {
			return wCost;
		}

		public void setwCost(int wCost) {
			this.wCost = wCost;
		}

		public String getPhoto() {
			return photo;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public int getActivityFlag() {
			return activityFlag;
		}

		public void setActivityFlag(int activityFlag) {
			this.activityFlag = activityFlag;
		}

		public int getIsJoinClub() {
			return isJoinClub;
		}

		public void setIsJoinClub(int isJoinClub) {
			this.isJoinClub = isJoinClub;
		}

		/**
		 * Duplicate spelling of getMCost, returning the same field.
		 */
		public int getmCost() {
			return mCost;
		}

		public void setmCost(int mCost) {
			this.mCost = mCost;
		}

		public int getIsApply() {
			return isApply;
		}

		public void setIsApply(int isApply) {
			this.isApply = isApply;
		}

		/**
		 * Lists every field in declaration order. Strings are wrapped in single quotes and ints
		 * are bare, so a null String shows as 'null'.
		 */
		@Override
		public String toString() {
			return "Details{" +
					"country='" + country + '\'' +
					", city='" + city + '\'' +
					", clubName='" + clubName + '\'' +
					", latitude='" + latitude + '\'' +
					", numbers=" + numbers +
					", wCost=" + wCost +
					", remark='" + remark + '\'' +
					", clubTime='" + clubTime + '\'' +
					", type=" + type +
					", province='" + province + '\'' +
					", id=" + id +
					", createDate='" + createDate + '\'' +
					", longitude='" + longitude + '\'' +
					", paymentMode=" + paymentMode +
					", nickName='" + nickName + '\'' +
					", clubId=" + clubId +
					", addres='" + addres + '\'' +
					", activityArena='" + activityArena + '\'' +
					", peopleNum=" + peopleNum +
					", createBy=" + createBy +
					", phone='" + phone + '\'' +
					", distTime=" + distTime +
					", name='" + name + '\'' +
					", mCost=" + mCost +
					", ArenaName='" + ArenaName + '\'' +
					", photo='" + photo + '\'' +
					", activityFlag=" + activityFlag +
					", isJoinClub=" + isJoinClub +
					", isApply=" + isApply +
					'}';
		}
	}

	/**
	 * One applicant row: who applied (userId, nickName, photo), to which activity (activityId),
	 * with what number and paymentMode. It is an inner class, so it is created through an
	 * enclosing instance, as in outer.new ApplyUserList().
	 */
	public class ApplyUserList implements Serializable{

		private int activityId;
		private int number;
		private int paymentMode;
		private String nickName;
		private String photo;
		private int id;
		private int userId;

		public void setActivityId(int activityId) {
			this.activityId = activityId;
		}

		public int getActivityId() {
			return activityId;
		}

		public void setNumber(int number) {
			this.number = number;
		}

		public int getNumber() {
			return number;
		}

		public void setPaymentMode(int paymentMode) {
			this.paymentMode = paymentMode;
		}

		public int getPaymentMode() {
			return paymentMode;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getNickName() {
			return nickName;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getPhoto() {
			return photo;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public int getUserId() {
			return userId;
		}

		/**
		 * Prints the seven fields in declaration order.
		 */
		@Override
		public String toString() {
			return "ApplyUserList{" +
					"activityId=" + activityId +
					", number=" + number +
					", paymentMode=" + paymentMode +
					", nickName='" + nickName + '\'' +
					", photo='" + photo + '\'' +
					", id=" + id +
					", userId=" + userId +
					'}';
		}
	}
}
