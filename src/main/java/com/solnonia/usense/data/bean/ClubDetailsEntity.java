/*
 * Holds the reply for one club's page: a status code, a ClubDetails summary and a list of
 * ActivityDetails entries for that club's activities. Values go in through setters and come out
 * through getters, with no checks or derivation. In particular, activityNum in ClubDetails is not
 * computed from activityDetails.size(). Both inner classes are non-static, so each keeps a
 * reference to its enclosing ClubDetailsEntity, and Java serialization of one also writes that
 * enclosing object.
 */
package com.solnonia.usense.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 俱乐部详情实体
 */
public class ClubDetailsEntity implements Serializable {

	private int code;
	/**
	 * Stays null until setClubDetails is called; toString then prints "null".
	 */
	private ClubDetails clubDetails;
	/**
	 * Stays null until set. activityNum is held on its own inside ClubDetails.
	 */
	private List<ActivityDetails> activityDetails;
	public void setCode(int code) {
		this.code = code;
	}
	public int getCode() {
		return code;
	}
	public void setClubDetails(ClubDetails clubDetails) {
		this.clubDetails = clubDetails;
	}
	public ClubDetails getClubDetails() {
		return clubDetails;
	}
	public void setActivityDetails(List<ActivityDetails> activityDetails) {
		this.activityDetails = activityDetails;
	}
	public List<ActivityDetails> getActivityDetails() {
		return activityDetails;
	}

	@Override
	public String toString() {
		// Calls the nested toString of clubDetails and of every activity, so the output grows with
		// the activity count.
		return "ClubDetailsEntity{" +
				"code=" + code +
				", clubDetails=" + clubDetails +
				", activityDetails=" + activityDetails +
				'}';
	}

	/**
	 * 俱乐部详情
	 */
	public class ClubDetails implements Serializable{
		/**
		 * Stored as given and never compared with the size of activityDetails.
		 */
		private int activityNum;
        private String clubName;
		private String photo;
		private int id;
		/**
		 * Spelled menberNum, and the accessors use the same spelling; any code or mapping that
		 * reads this field must use that exact name.
		 */
		private int menberNum;
		/**
		 * Added after the other accessors, but read and written the same way.
		 */
		private int userStatus;

        public void setActivityNum(int activityNum) {
            this.activityNum = activityNum;
        }
        public int getActivityNum() {
            return activityNum;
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

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        public void setMenberNum(int menberNum) {
            this.menberNum = menberNum;
        }
        public int getMenberNum() {
            return menberNum;
        }

		public int getUserStatus() {
			return userStatus;
		}

		public void setUserStatus(int userStatus) {
			this.userStatus = userStatus;
		}

		@Override
		public String toString() {
			// Prints all six fields in declaration order.
			return "ClubDetails{" +
					"activityNum=" + activityNum +
					", clubName='" + clubName + '\'' +
					", photo='" + photo + '\'' +
					", id=" + id +
					", menberNum=" + menberNum +
					", userStatus=" + userStatus +
					'}';
		}
	}

	/**
	 * 俱乐部活动
	 */
	public class ActivityDetails implements Serializable{
		/**
		 * One activity of the club. Compared with the activity bean in ClubActivityListEnity, this
		 * type adds clubStatus and isApply.
		 */
		private String activityArena;
		private int paymentMode;
        private String phone;
        private  String remark;
        private   int peopleNum;
        private  String ArenaName;
        private  int type;
		private String photo;
        private int createBy;
        private int mCost;
        private int wCost;
        private int id;
        private int clubStatus;
        private int clubId;
        private int numbers;
		private String name;
		private String clubTime;
		private String clubName;
		private String createDate;
		/**
		 * Explicit 0 equals the int default, so an entry never given setIsApply reads as 0.
		 */
		private int isApply =0;

		public void setActivityArena(String activityArena) {
			this.activityArena = activityArena;
		}
		public String getActivityArena() {
			return activityArena;
		}

        public void setPaymentMode(int paymentMode) {
            this.paymentMode = paymentMode;
        }
        public int getPaymentMode() {
            return paymentMode;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
        public String getPhone() {
            return phone;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
        public String getRemark() {
            return remark;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }
        public int getPeopleNum() {
            return peopleNum;
        }

        public void setArenaName(String ArenaName) {
            this.ArenaName = ArenaName;
        }
        public String getArenaName() {
            return ArenaName;
        }

        public void setType(int type) {
            this.type = type;
        }
        public int getType() {
            return type;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
        public String getPhoto() {
            return photo;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }
        public int getCreateBy() {
            return createBy;
        }

        /**
         * Only the capital-M accessor pair exists for mCost in this class.
         */
        public void setMCost(int mCost) {
            this.mCost = mCost;
        }
        public int getMCost() {
            return mCost;
        }

        /**
         * Only the capital-W accessor pair exists for wCost in this class.
         */
        public void setWCost(int wCost) {
            this.wCost = wCost;
        }
        public int getWCost() {
            return wCost;
        }

        public void setId(int id) {
            this.id = id;
        }
        public int getId() {
            return id;
        }

        /**
         * Stored without checks; no allowed range is enforced here.
         */
        public void setClubStatus(int clubStatus) {
            this.clubStatus = clubStatus;
        }
        public int getClubStatus() {
            return clubStatus;
        }

        public void setClubId(int clubId) {
            this.clubId = clubId;
        }
        public int getClubId() {
            return clubId;
        }

        public void setNumbers(int numbers) {
            this.numbers = numbers;
        }
        public int getNumbers() {
            return numbers;
        }

		public void setName(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}

		public void setClubTime(String clubTime) {
			this.clubTime = clubTime;
		}
		public String getClubTime() {
			return clubTime;
		}

		public void setClubName(String clubName) {
			this.clubName = clubName;
		}
		public String getClubName() {
			return clubName;
		}

		public void setCreateDate(String createDate) {
			this.createDate = createDate;
		}
		public String getCreateDate() {
			return createDate;
		}

		public int getIsApply() {
			return isApply;
		}

		public void setIsApply(int isApply) {
			this.isApply = isApply;
		}

		@Override
		public String toString() {
			// Unlike the other toString methods, this one does not follow declaration order:
			// isApply is printed third, right after paymentMode.
			return "ActivityDetails{" +
					"activityArena='" + activityArena + '\'' +
					", paymentMode=" + paymentMode +
					", isApply=" + isApply +
					", phone='" + phone + '\'' +
					", remark='" + remark + '\'' +
					", peopleNum=" + peopleNum +
					", ArenaName='" + ArenaName + '\'' +
					", type=" + type +
					", photo='" + photo + '\'' +
					", createBy=" + createBy +
					", mCost=" + mCost +
					", wCost=" + wCost +
					", id=" + id +
					", clubStatus=" + clubStatus +
					", clubId=" + clubId +
					", numbers=" + numbers +
					", name='" + name + '\'' +
					", clubTime='" + clubTime + '\'' +
					", clubName='" + clubName + '\'' +
					", createDate='" + createDate + '\'' +
					'}';
		}
	}

}
