package com.synotia.lemon;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7856;
}
