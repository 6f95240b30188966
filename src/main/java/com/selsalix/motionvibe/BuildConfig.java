package com.selsalix.motionvibe;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "com.motionvibe.fitnessformula";

  public static final String FLAVOR = "fitnessformula";

  public static final int VERSION_CODE = 317;

  public static final String VERSION_NAME = "4.10.17";

  public static final String API_URL = "https://ws.api-host.example/";

  public static final boolean HAS_NEW_NAVIGATION = true;

  public static final boolean HAS_NEW_LOGIN_PAGE = false;

  public static final boolean HAS_SIGNUP = true;

  public static final boolean HAS_APP_BANNERS = true;

  public static final boolean HAS_PROMOTIONS = true;

  public static final boolean HAS_CHECKIN = true;

  public static final boolean HAS_NEW_CHECKIN = true;

  public static final boolean HAS_ACCOUNT_INFO_FRAGMENT = true;

  public static final boolean HAS_NEW_CLUBS_LOCATIONS_WITH_MAP = true;

  public static final boolean HAS_NEW_LOCATION_INFO_FRAGMENT = true;

  public static final boolean HAS_NEW_NOTIFICATIONS = false;

  public static final boolean HAS_SCHEDULE_PAGE = false;

  public static final boolean HAS_SUBNAV_BUTTONS = false;

  public static final boolean HAS_NOTIFICATION_PAGE = true;

  public static final boolean HAS_NEW_HOME_PAGE = false;

  public static final boolean HAS_LOCATION_INFO_AT_THE_TOP = true;

  public static final boolean LOCATION_INFO_AT_THE_TOP_NEW_DESIGN = true;

  public static final boolean LOCATION_INFO_AT_THE_TOP_OLD_DESIGN = false;

  public static final String HTTP_LOGGING_LEVEL = "NONE";

  public static final Integer NETWORK_ID = 879;

  public static final boolean DO_NOT_CHECK_LOCATION_DIFFERENCE_IN_CHECKIN = false;
}
