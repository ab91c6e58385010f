package com.garrilix.network;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garrilix.network";
  public static final String BUILD_TYPE = "release";
  // Fields from build type: release
  public static final String BASE_H5 = "https://map.house-h5.example/#/";
  public static final String TEST_MAP = "http://203.0.113.20:8010/";
  public static final boolean LOG_DEBUG = false;
  public static final String DEFAULT_CITY_CODE = "3301";
  public static final String DEFAULT_CITY_NAME = "杭州市";
  public static final String DEFAULT_PROVINCE_NAME = "浙江省";
  public static final String SERVICE_AGREEMENT = "https://agreement.house-h5.example/#/protocol";
  public static final String USER_AGREEMENT = "https://agreement.house-h5.example/#/terms";
  public static final String TEST_API = "https://api.house-h5.example/house-gateway/";
}
