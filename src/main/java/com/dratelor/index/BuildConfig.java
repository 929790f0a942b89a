package com.dratelor.index;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dratelor.mix";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dratelor";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "1.0.0.0";
}
