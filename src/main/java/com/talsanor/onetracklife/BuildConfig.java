package com.talsanor.onetracklife;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talsanor.onetracklife";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "onetrack";
  public static final int VERSION_CODE = 3700;
  public static final String VERSION_NAME = "6.0.4";
  // Fields from the variant
  public static final boolean CAN_GET_BRACELET_FROM_SERVER = true;
}
