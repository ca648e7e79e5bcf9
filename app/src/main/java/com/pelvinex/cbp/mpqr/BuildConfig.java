package com.pelvinex.cbp.mpqr;

public final class BuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String BUILD_SUFFIX = "";
  public static final String FLAVOR_SUFFIX = "";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = 1;
  public static final boolean LOGGING_ENABLED = false;
}
