// Stand-in for iovation's com.iovation.mobile.android.DevicePrint: a device "blackbox", the device's
// own data packed into one Base64 string for a fraud check server to read.
package com.iovation.mobile.android;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;

public final class DevicePrint {

    private DevicePrint() {
    }

    public static String ioBegin(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        String data = "id=" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + ";make=" + Build.MANUFACTURER
                + ";model=" + Build.MODEL
                + ";os=" + Build.VERSION.RELEASE
                + ";sdk=" + Build.VERSION.SDK_INT
                + ";app=" + context.getPackageName()
                + ";locale=" + Locale.getDefault()
                + ";tz=" + TimeZone.getDefault().getID()
                + ";screen=" + metrics.widthPixels + "x" + metrics.heightPixels
                + ";time=" + System.currentTimeMillis();
        // This is only Base64 of readable text; iovation's blackbox is encrypted.
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
