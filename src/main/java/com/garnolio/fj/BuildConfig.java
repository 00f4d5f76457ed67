package com.garnolio.fj;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String AD_PLATFORM = "taku";

  public static final String API_BASE_URL = "https://comic.app-backend.example/api/comic/";

  public static final String APPLICATION_ID = "com.example.comicreader";

  public static final String BUILD_TYPE = "release";

  public static final String H5_API_URL = "https://sdk-h5.app-backend.example/prod-api";

  public static final String H5_ONLINE_URL = "https://sdk-h5.app-frontend.example/#/";

  public static final String FLAVOR = "taku";

  public static final int VERSION_CODE = 2340;

  public static final String VERSION_NAME = "2.3.40";
}
