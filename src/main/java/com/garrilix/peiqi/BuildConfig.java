package com.garrilix.peiqi;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.garrilix.pqhz";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 16;
  public static final String VERSION_NAME = "1.0.0";
  // Field from default config.
  public static final boolean LOG_DEBUG = false;
}
