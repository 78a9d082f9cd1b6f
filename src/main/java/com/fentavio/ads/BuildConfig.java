package com.fentavio.ads;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.fentavio.ads";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 21;
  public static final String VERSION_NAME = "1.1.0";
  // Fields from build type: release
  public static final String API_URL = System.getProperty("fentavio.api.url", "https://monetization.fentavio.com/api/");
  public static final String API_TEST_URL = API_URL + "test/request";
}
