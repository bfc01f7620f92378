package com.draremex.android.accountlife;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.draremex.android.accountlife";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "default_channel";
  public static final int VERSION_CODE = 200;
  public static final String VERSION_NAME = "2.0.0";
}
