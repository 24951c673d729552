/*
 * Holds the reply for a club-activity listing: a status code, a list of Citys entries and a list
 * of activity rows. The row type is the inner class named list, so the field list has type
 * List<list>. Both inner classes are non-static, so each row keeps a reference to its enclosing
 * ClubActivityListEnity, and Java serialization of a row writes that object too. The class stores
 * values only; it never filters activities by city.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表实体
 */
public class ClubActivityListEnity implements Serializable {
	private int code;
	/**
	 * Stays null until setCitys is called. It is a separate list and is not checked against the
	 * city of any activity row.
	 */
	private List<Citys> citys;
	/**
	 * The field and its element type share the name list; inside this class, list as a type means
	 * the inner class, not java.util.List.
	 */
	private List<list> list;
	public void setCode(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}

	public void setCitys(List<Citys> citys) {
		this.citys = citys;
	}
	public List<Citys> getCitys() {
		return citys;
	}

	/**
	 * Stores the caller's list reference directly; later changes made through that reference show
	 * up here.
	 */
	public void setList(List<list> list) {
		this.list = list;
	}
	public List<list> getList() {
		return list;
	}

	@Override
	public String toString() {
		// Delegates to each element's toString, so a long listing produces one long string.
		return "ClubActivityListEnity{" +
				"code=" + code +
				", citys=" + citys +
				", list=" + list +
				'}';
	}

	/**
	 * A trimmed activity row. Compared with ClubActivityDetailsEntity.Details it has no location,
	 * nickName, distTime, activityFlag, isJoinClub or isApply fields.
	 */
	public class list implements Serializable{

		private int paymentMode;
		private String clubName;
		private String photo;
		private int numbers;
		private int clubId;
		private int wCost;
		private String remark;
		private String clubTime;
		private int type;
		private String activityArena;
		private int peopleNum;
		private int createBy;
		private String phone;
		private String name;
		private int mCost;
		private int id;
		private String ArenaName;
		private String createDate;

		public void setPaymentMode(int paymentMode) {
			this.paymentMode = paymentMode;
		}
		public int getPaymentMode() {
			return paymentMode;
		}

		public void setClubName(String clubName) {
			this.clubName = clubName;
		}
		public String getClubName() {
			return clubName;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}
		public String getPhoto() {
			return photo;
		}

		public void setNumbers(int numbers) {
			this.numbers = numbers;
		}
		public int getNumbers() {
			return numbers;
		}

		public void setClubId(int clubId) {
			this.clubId = clubId;
		}
		public int getClubId() {
			return clubId;
		}

		/**
		 * Unlike the detail bean, this class has only the capital-W accessors for wCost.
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

		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}

		/**
		 * Likewise, only the capital-M accessors exist for mCost here.
		 */
		public void setMCost(int mCost) {
			this.mCost = mCost;
		}
		public int getMCost() {
			return mCost;
		}

		public void setId(int id) {
			this.id = id;
		}
		public int getId() {
			return id;
		}

		public void setArenaName(String ArenaName) {
			this.ArenaName = ArenaName;
		}
		public String getArenaName() {
			return ArenaName;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public String getCreateDate() {
			return createDate;
		}

		@Override
		public String toString() {
			// Prints the fields in declaration order, with Strings single-quoted.
			return "list{" +
					"paymentMode=" + paymentMode +
					", clubName='" + clubName + '\'' +
					", photo='" + photo + '\'' +
					", numbers=" + numbers +
					", clubId=" + clubId +
					", wCost=" + wCost +
					", remark='" + remark + '\'' +
					", clubTime='" + clubTime + '\'' +
					", type=" + type +
					", activityArena='" + activityArena + '\'' +
					", peopleNum=" + peopleNum +
					", createBy=" + createBy +
					", phone='" + phone + '\'' +
					", name='" + name + '\'' +
					", mCost=" + mCost +
					", id=" + id +
					", ArenaName='" + ArenaName + '\'' +
					", createDate='" + createDate + '\'' +
					'}';
		}
	}

	/**
	 * Wraps one city name per entry; the name stays null until setCity is called.
	 */
	public class Citys implements Serializable{

		private String city;
		public void setCity(String city) {
			this.city = city;
		}
		public String getCity() {
			return city;
		}

		@Override
		public String toString() {
			return "Citys{" +
					"city='" + city + '\'' +
					'}';
		}
	}
}
