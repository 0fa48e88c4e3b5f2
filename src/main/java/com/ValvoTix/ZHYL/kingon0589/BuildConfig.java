package com.ValvoTix.ZHYL.kingon0589;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ValvoTix.ZHYL.kingon0589";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30404;
  public static final String VERSION_NAME = "3.4.4";
}
