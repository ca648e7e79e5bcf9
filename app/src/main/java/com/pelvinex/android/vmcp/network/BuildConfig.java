package com.pelvinex.android.vmcp.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "com.pelvinex.android.vmcp.network";
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvinex.android.vmcp.network";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2020121417;
  public static final String VERSION_NAME = "1.0.2";
  public static final String ARM_BASE_URL = "https://arm.example/";
  public static final String VCO_BASE_URL = "https://checkout.example/resources/html/vdca/index.html";
  public static final String EXT_APP_ID = "EXT_APP_ID_PLACEHOLDER";
  public static final String V_APP_ID = "V_APP_ID_PLACEHOLDER";
}
