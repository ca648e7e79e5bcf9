// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.util.DeviceUtils: whether the
// app runs on an emulator, from what the build reports.
package com.tordaria.ingosdk.android.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }
}
