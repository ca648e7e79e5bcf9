/*
 * Request model filled entirely at construction. The caller passes the current and stale tokens,
 * and the OS is the fixed "ANDROID". The OS version, model and manufacturer come from
 * android.os.Build, and the app version comes from Utility.getAppVersionName.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.content.Context;
import android.os.Build;
import com.pelvinex.android.common.utils.Utility;

/**
 * The device registration sent at start-up, with its push token.
 */
public class AppDevice {

    private String token;
    private String os;
    private String staleToken;
    private String osVersion;
    private String model;
    private String appVersion;
    private String manufacturer;

    public AppDevice(Context context, String token, String staleToken) {
        this.token = token;
        this.os = "ANDROID";
        this.staleToken = staleToken;
        this.osVersion = Build.VERSION.RELEASE;
        this.model = Build.MODEL;
        this.appVersion = Utility.getAppVersionName();
        this.manufacturer = Build.MANUFACTURER;
    }
}
