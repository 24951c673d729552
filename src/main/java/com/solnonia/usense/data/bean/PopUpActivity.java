/*
 * Holds ten values for one pop-up entry, three ints and seven strings for times, name, image, url
 * and popUpImage, read and written through getters and setters. It implements Parcelable so
 * instances can move between Android components. writeToParcel emits the fields in one fixed order
 * and the protected Parcel constructor reads them back in that same order. CREATOR connects that
 * constructor to the framework, while the public no-argument constructor lets callers start from
 * defaults and fill fields with setters.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PopUpActivity implements Parcelable {

 private int joinPersonNum;
 /**
  * startTime, createTime and endTime are raw strings; nothing here parses them, so comparing or
  * formatting times is left to callers.
  */
 private String startTime;
 private int id;
 private String createTime;
 /**
  * isDel is a plain int; no constant or check here limits which values it may hold.
  */
 private int isDel;
 private String name;
 private String image;
 private String endTime;
 private String url;
 private String popUpImage;

 public void setJoinPersonNum(int joinPersonNum) {
  this.joinPersonNum = joinPersonNum;
 }

 public void setStartTime(String startTime) {
  this.startTime = startTime;
 }

 public void setId(int id) {
  this.id = id;
 }

 public void setCreateTime(String createTime) {
  this.createTime = createTime;
 }

 public void setIsDel(int isDel) {
  this.isDel = isDel;
 }

 public void setName(String name) {
  this.name = name;
 }

 public void setImage(String image) {
  this.image = image;
 }

 public void setEndTime(String endTime) {
  this.endTime = endTime;
 }

 public void setUrl(String url) {
  this.url = url;
 }

 public int getJoinPersonNum() {
  return joinPersonNum;
 }

 public String getStartTime() {
  return startTime;
 }

 public int getId() {
  return id;
 }

 public String getCreateTime() {
  return createTime;
 }

 public int getIsDel() {
  return isDel;
 }

 public String getName() {
  return name;
 }

 public String getImage() {
  return image;
 }

 public String getEndTime() {
  return endTime;
 }

 public String getUrl() {
  return url;
 }

 @Override
 public String toString() {
  return "PopUpActivity{" +
          "joinPersonNum=" + joinPersonNum +
          ", startTime='" + startTime + '\'' +
          ", id=" + id +
          ", createTime='" + createTime + '\'' +
          ", isDel=" + isDel +
          ", name='" + name + '\'' +
          ", image='" + image + '\'' +
          ", endTime='" + endTime + '\'' +
          ", url='" + url + '\'' +
          ", popUpImage='" + popUpImage + '\'' +
          '}';
 }

 public void setPopUpImage(String popUpImage) {
  this.popUpImage = popUpImage;
 }

 public String getPopUpImage() {
  return popUpImage;
 }

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public void writeToParcel(Parcel dest, int flags) {
  // Order is joinPersonNum, startTime, id, createTime, isDel, name, image, endTime, url,
  // popUpImage; ints and strings interleave, so swapping lines on only one side makes later reads
  // land in the wrong fields.
  dest.writeInt(this.joinPersonNum);
  dest.writeString(this.startTime);
  dest.writeInt(this.id);
  dest.writeString(this.createTime);
  dest.writeInt(this.isDel);
  dest.writeString(this.name);
  dest.writeString(this.image);
  dest.writeString(this.endTime);
  dest.writeString(this.url);
  // popUpImage is written last, so it must also stay the last value read in the Parcel
  // constructor.
  dest.writeString(this.popUpImage);
 }

 /**
  * Leaves the ints at 0 and all seven strings null until setters fill them.
  */
 public PopUpActivity() {
 }

 protected PopUpActivity(Parcel in) {
  this.joinPersonNum = in.readInt();
  this.startTime = in.readString();
  this.id = in.readInt();
  this.createTime = in.readString();
  this.isDel = in.readInt();
  this.name = in.readString();
  this.image = in.readString();
  this.endTime = in.readString();
  this.url = in.readString();
  // Reading in the same order as writeToParcel keeps each int and string aligned with its field.
  this.popUpImage = in.readString();
 }

 /**
  * Android looks up this field by name to rebuild instances; newArray only allocates and leaves
  * each slot null.
  */
 public static final Parcelable.Creator<PopUpActivity> CREATOR = new Parcelable.Creator<PopUpActivity>() {
  @Override
  public PopUpActivity createFromParcel(Parcel source) {
   return new PopUpActivity(source);
  }

  @Override
  public PopUpActivity[] newArray(int size) {
   return new PopUpActivity[size];
  }
 };
}
