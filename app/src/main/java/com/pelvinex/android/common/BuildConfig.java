package com.pelvinex.android.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  @Deprecated
  public static final String APPLICATION_ID = "com.pelvinex.android.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2020121417;
  public static final String VERSION_NAME = "1.0.2";
  public static final boolean ENABLE_ANALYTICS_REPORTING = Boolean.parseBoolean("true");
  public static final String KEY_BASE_URL_CRASH_REPORT = "https://secure.checkout.example/";
  public static final String VCO_BASE_URL = "https://secure.checkout.example/resources/html/vdca/index.html";
  public static final String ARM_BASE_URL = "https://www.cards-portal.example/";
  public static final String LIBRARY_PACKAGE_NAME = "com.pelvinex.android.common";
  public static final String GA_TRACKER_ID = "YOUR_GA_TRACKER_ID";
  public static final boolean KEY_GTM_ENABLED = Boolean.parseBoolean("true");
  public static final String KEY_GTM_CONTAINER_ID = "YOUR_GTM_CONTAINER_ID";
  public static final String NON_PROD_ENVIRONMENT = "Production";
  public static final boolean KEY_IS_3DS_AUTHENTICATOR = Boolean.parseBoolean("true");
  public static final String KEY_AUTHENTICITY_KTY = "EC";
  public static final String KEY_AUTHENTICITY_USE = "sig";
  public static final String KEY_AUTHENTICITY_CRV = "P-256";
  public static final String KEY_AUTHENTICITY_KID = "2888ad26";
  public static final String KEY_AUTHENTICITY_X = "gHNNu6P2ts3D_vye2at7HN_bDk5CzCsZE-yF3NbZLU0";
  public static final String KEY_AUTHENTICITY_Y = "rwimrwPls5Z0SJQ4JmIEQv74AxRGchKUzoZZ-QqkIB4";
  public static final String KEY_AGREEMENT_KTY = "EC";
  public static final String KEY_AGREEMENT_USE = "enc";
  public static final String KEY_AGREEMENT_KID = "a9a5d97a";
  public static final String KEY_AGREEMENT_CRV = "P-256";
  public static final String KEY_AGREEMENT_X = "hqisvg5xpG1Wjy50tU16MgYiR8YQMTU2oFNhtsVd8Lk";
  public static final String KEY_AGREEMENT_Y = "YcbIL8FPNXWzkD88Uoy42uXz7DxEXIVdLyxwxiDisFo";
  public static final String KEY_AUTHENTICITY_JSON = "{\"kty\":\"EC\",\"use\":\"sig\",\"crv\":\"P-256\",\"kid\":\"2888ad26\",\"x\":\"gHNNu6P2ts3D_vye2at7HN_bDk5CzCsZE-yF3NbZLU0\",\"y\":\"rwimrwPls5Z0SJQ4JmIEQv74AxRGchKUzoZZ-QqkIB4\"}";
  public static final String KEY_AGREEMENT_JSON = "{\"kty\":\"EC\",\"use\":\"enc\",\"crv\":\"P-256\",\"kid\":\"a9a5d97a\",\"x\":\"hqisvg5xpG1Wjy50tU16MgYiR8YQMTU2oFNhtsVd8Lk\",\"y\":\"YcbIL8FPNXWzkD88Uoy42uXz7DxEXIVdLyxwxiDisFo\"}";
  public static final boolean KEY_MVVM_ENABLED = Boolean.parseBoolean("false");
  public static final boolean KEY_MVVM_LOGIN_ENABLED = Boolean.parseBoolean("true");
  public static final boolean KEY_MVVM_CBP_ENABLED = Boolean.parseBoolean("true");
  public static final String KEY_APP_BRANCH = "release-20.06.03.01";
  public static final String KEY_APP_INSTALLATION_HASH_ID = "56528cde1b33fc21784250bab1cf98e9cb75b78a";
  public static final String KEY_APP_GIT_HASH = "56528cde1b";
  public static final String KEY_INTERNAL_APP_VERSION = "20.06.31";
  public static final String KEY_ISSUER_HASH = "0af84aa6";
  public static final String EXT_APP_ID = "YOUR_EXT_APP_ID";
  public static final String V_APP_ID = "YOUR_V_APP_ID";
  public static final String THM_ORG_ID = "YOUR_THM_ORG_ID";
  public static final String INTEGRITY_VCERTID = "0b7f91ec";
  public static final String CONFIDENTIALITY_VCERTID = "0536bf3f";
}
