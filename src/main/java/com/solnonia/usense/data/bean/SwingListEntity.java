/*
 * Plain holder of three ints, speed, shotCategory and shotType, each 0 until set. It implements
 * neither Parcelable nor Serializable, so it cannot go into a Bundle directly.
 */
package com.solnonia.usense.data.bean;

public class SwingListEntity  {

 private int speed;
 private int shotCategory;
 private int shotType;

 public void setSpeed(int speed) {
  this.speed = speed;
 }

 public void setShotCategory(int shotCategory) {
  this.shotCategory = shotCategory;
 }

 public int getSpeed() {
  return speed;
 }

 public int getShotCategory() {
  return shotCategory;
 }

 @Override
 public String toString() {
  return "SwingListEntity{" +
   "speed=" + speed +
   ", shotCategory=" + shotCategory +
   ", shotType=" + shotType +
   '}';
 }

 public void setShotType(int shotType) {
  this.shotType = shotType;
 }

 public int getShotType() {
  return shotType;
 }
}
