/*
 * Puts fixed Android build properties and a caller-given device id into fields that only init
 * sets; until init runs, every field is null.
 */
package com.pelvinex.cbp.external.common;

import android.content.Context;
import android.os.Build;

/**
 * The device as described to the server at enrolment, filled from what Android reports.
 */
public class DeviceInfo {
    private String osType;
    private String osVersion;
    private String osBuildID;
    private String deviceManufacturer;
    private String deviceBrand;
    private String deviceModel;
    private String hostDeviceID;

    public void init(Context context, String deviceId) {
        osType = "ANDROID";
        osVersion = Build.VERSION.RELEASE;
        osBuildID = Build.DISPLAY;
        deviceManufacturer = Build.MANUFACTURER;
        deviceBrand = Build.BRAND;
        deviceModel = Build.MODEL;
        // The id is stored exactly as passed, so a null deviceId leaves hostDeviceID null.
        hostDeviceID = deviceId;
    }
}
