package com.quatelin.amble;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quatelin.amble.qa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qa";
  public static final String ENVIRONMENT = "qa";
  public static final int VERSION_CODE = 96;
  public static final String VERSION_NAME = "1.0.80";
  public static final boolean DEMO = false;
  public static final boolean MULTI_TENANCY_APP = true;
}
