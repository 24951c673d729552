package com.solnonia.usense;

import com.solnonia.ble.scanrecord.library.ProductType;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String HEAD_PHOTO_DIR = "image";
  public static final boolean IS_EN_INFORMATION = false;
  public static final Boolean IS_3D_ENABLED = true;
  public static final ProductType APP_PRODUCT_TYPE = com.solnonia.ble.scanrecord.library.ProductType.TENNIS;
  public static final boolean IS_UBCC = false;
  public static final boolean IS_TENNIS = true;
  public static final double[] TENNIS_VELOCITY_POTENTIAL = {1.6, 1.5, 1.4, 1.3, 1.25, 1.2, 1.15, 1.1, 1.05, 1, 0.95, 0.9, 0.85, 0.8, 0.75, 0.7, 0.65};
  public static final String FLAVOR = "tennisUsense";
  public static final int VERSION_CODE = 47;
  public static final String VERSION_NAME = "1.1";
  public static final String APPLICATION_ID = "com.solnonia.tennis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_type = "tennis";
  public static final String FLAVOR_version = "usense";
  public static final String NAMESPACE = "usense";
  public static final int[] IS_MAIN_BUTTON_TITLE = {0, 1, 4, 6};
  public static final int IS_MAIN_SHOW_DEFAULT_INDEX = 0;
  public static final boolean IS_SHOW_WELLCOME = true;
  public static final boolean IS_SHOW_HOW_TO_BUY = true;
  public static final boolean IS_SHOW_NEW_FOUND = true;
  public static final boolean IS_SHOW_MINE_DYNAME = true;
  public static final boolean IS_SHOW_DT = true;
  public static final boolean IS_SHOW_TAG = true;
  public static final boolean IS_SHOW_INTERNATIONAL = false;
  public static final boolean IS_SHOW_TO_MASSAGE_NOTICE = true;
  public static final boolean IS_SHOW_RATE_US = true;
  public static final boolean IS_SHOW_MINE_INTEGRAL = true;
  public static final boolean IS_SHOW_INTEGRAL = true;
  public static final boolean IS_SHOW_OTHER_LOGIN = true;
  public static final boolean IS_SHOW_TO_LANGUAGE = false;
  public static final boolean IS_SHOW_MAIN_FANS_COIN_ATTATION = true;
  public static final boolean IS_SHOW_SHARE = true;
  public static final boolean IS_SHOW_UB = true;
  public static final boolean IS_SHOW_BADMINTON = false;
  public static final String[] IS_SHOW_BRAND = {"11101", "11100"};
  public static final String[] IS_SHOW_PRODUCT_TYPE = {"11001010"};
  public static final Boolean IS_ALI_MEDIA_SERVICE_ENABLED = Boolean.parseBoolean("true");
  public static final Boolean IS_PUSH_ENABLED = Boolean.parseBoolean("true");
}
