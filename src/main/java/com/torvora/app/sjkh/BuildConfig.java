package com.torvora.app.sjkh;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.torvora.app.sjkh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kh";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String SDK_VERSION = "19073116";
}
