package ru.mt.mobilecabinet;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.mt.mobilecabinet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 22143724;
  public static final String VERSION_NAME = "2.27.5";
  public static final String API_URL = "https://portal.example/";
  public static final String AUTH_PUSH_SSID = "MT_FREE,_P_metro,_P_spbmetro,_P_nbn,_P_cppk,_P_mcc";
  public static final String CONNECTION_BUTTON_SSID = "MT,MT_FREE,_P_metro,_P_spbmetro,SUNRISE2,AndroidWifi";
  public static final String HOTSPOT_SSID = "MT";
  public static final String WIDGET_REDIRECT_URL = "http://redirect.example";
}
