/*
 * Holds six int values and a name string with plain getters and setters, and implements Parcelable
 * so an instance can be put into an Intent or Bundle. writeToParcel and the protected Parcel
 * constructor are a pair that must keep the same field order. CREATOR is the hook Android calls to
 * rebuild instances through that constructor.
 */
package com.solnonia.usense.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayStatisticsOf implements Parcelable {

 private int totalFigure;
 private int maxSpeed;
 private String name;
 private int playInterval;
 private int swing;
 private int calorie;
 private int playDays;

 public void setTotalFigure(int totalFigure) {
  this.totalFigure = totalFigure;
 }

 public int getTotalFigure() {
  return totalFigure;
 }

 public void setMaxSpeed(int maxSpeed) {
  this.maxSpeed = maxSpeed;
 }

 public int getMaxSpeed() {
  return maxSpeed;
 }

 public void setName(String name) {
  this.name = name;
 }

 public String getName() {
  return name;
 }

 public void setPlayInterval(int playInterval) {
  this.playInterval = playInterval;
 }

 public int getPlayInterval() {
  return playInterval;
 }

 public void setSwing(int swing) {
  this.swing = swing;
 }

 public int getSwing() {
  return swing;
 }

 public void setCalorie(int calorie) {
  this.calorie = calorie;
 }

 public int getCalorie() {
  return calorie;
 }

 public void setPlayDays(int playDays) {
  this.playDays = playDays;
 }

 public int getPlayDays() {
  return playDays;
 }

 @Override
 public String toString() {
  return "PlayStatisticsOf{" +
   "totalFigure=" + totalFigure +
   ", maxSpeed=" + maxSpeed +
   ", name='" + name + '\'' +
   ", playInterval=" + playInterval +
   ", swing=" + swing +
   ", calorie=" + calorie +
   ", playDays=" + playDays +
   '}';
 }

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public void writeToParcel(Parcel dest, int flags) {
  // Writes totalFigure, maxSpeed, name, playInterval, swing, calorie, playDays; the Parcel
  // constructor reads in this exact order, so moving one line on either side shifts every later
  // value into the wrong field.
  dest.writeInt(this.totalFigure);
  dest.writeInt(this.maxSpeed);
  dest.writeString(this.name);
  dest.writeInt(this.playInterval);
  dest.writeInt(this.swing);
  dest.writeInt(this.calorie);
  dest.writeInt(this.playDays);
 }

 /**
  * The only constructor, and protected, so code outside this package and its subclasses gets
  * instances from CREATOR rather than new.
  */
 protected PlayStatisticsOf(Parcel in) {
  this.totalFigure = in.readInt();
  this.maxSpeed = in.readInt();
  // readString gives back null when null was written, so a null name survives the round trip as
  // null rather than an empty string.
  this.name = in.readString();
  this.playInterval = in.readInt();
  this.swing = in.readInt();
  this.calorie = in.readInt();
  this.playDays = in.readInt();
 }

 /**
  * Creator resolves to Parcelable.Creator because the class implements Parcelable, whose nested
  * types are inherited without an import.
  */
 public static final Creator<PlayStatisticsOf> CREATOR = new Creator<PlayStatisticsOf>() {
  @Override
  public PlayStatisticsOf createFromParcel(Parcel source) {
   return new PlayStatisticsOf(source);
  }

  @Override
  public PlayStatisticsOf[] newArray(int size) {
   return new PlayStatisticsOf[size];
  }
 };
}
