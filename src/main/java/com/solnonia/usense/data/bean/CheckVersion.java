/*
 * Carries one app-version record (text, ids, version number and name, download link, force-update
 * flag) as a Parcelable, so it can travel between Android components inside a Parcel.
 * writeToParcel and the protected Parcel constructor are a matched pair: the first writes the
 * eight fields in a fixed order and the second reads them back in that same order. The framework
 * reaches that constructor through CREATOR.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckVersion implements Parcelable{

	private String content; 
	private int id; 
	private String createTime;
	private int system;
	private int versionCode;
	private String downloadUrl;
	private int forceUpdate;
	private String versionName;
	public void setContent(String content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setSystem(int system) {
		this.system = system;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}


	public void setForceUpdate(int forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}
	public String getCreateTime() {
		return createTime;
	}

	public int getSystem() {
		return system;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public int getForceUpdate() {
		return forceUpdate;
	}

	public String getVersionName() {
		return versionName;
	}

	/**
	 * Leaves every String null and every int 0 until the setters run.
	 */
	public CheckVersion() {
	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is
		// never set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.content);
		dest.writeInt(this.id);
		dest.writeString(this.createTime);
		dest.writeInt(this.system);
		dest.writeInt(this.versionCode);
		dest.writeString(this.downloadUrl);
		dest.writeInt(this.forceUpdate);
		dest.writeString(this.versionName);
	}

	/**
	 * Reads in exactly the order writeToParcel writes: String, int, String, int, int, String, int,
	 * String.
	 */
	protected CheckVersion(Parcel in) {
		this.content = in.readString();
		this.id = in.readInt();
		this.createTime = in.readString();
		this.system = in.readInt();
		this.versionCode = in.readInt();
		this.downloadUrl = in.readString();
		this.forceUpdate = in.readInt();
		this.versionName = in.readString();
	}

	/**
	 * Android looks this field up by the name CREATOR, and it must be public static final, or
	 * unparcelling a CheckVersion fails.
	 */
	public static final Creator<CheckVersion> CREATOR = new Creator<CheckVersion>() {
		@Override
		public CheckVersion createFromParcel(Parcel source) {
			return new CheckVersion(source);
		}

		@Override
		public CheckVersion[] newArray(int size) {
			return new CheckVersion[size];
		}
	};
}
