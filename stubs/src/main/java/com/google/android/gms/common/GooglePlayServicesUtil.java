// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil: answers as
// GoogleApiAvailability does.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    public static String getErrorString(int errorCode) {
        // Names only SUCCESS, where the real method names each known code.
        return errorCode == ConnectionResult.SUCCESS ? "SUCCESS" : "UNKNOWN_ERROR_CODE(" + errorCode + ")";
    }
}
