package com.file.manager.expert;

public final class BuildConfig {
  /**
   * This is a compile-time false, so code guarded by it is folded away.
   */
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.file.manager.expert";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "last";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.2";
  public static final String CLIENT_KEY = "YOUR_CLIENT_KEY";
}
