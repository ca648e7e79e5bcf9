// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability: this build
// carries its own stand-ins of the Play services host, so the services are always present.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error of the stand-in host can be fixed by the user. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage(GooglePlayServicesUtil.getErrorString(errorCode))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public void showErrorNotification(Context context, int errorCode) {
        // Only logs a warning, whereas the real method posts a notification the user can tap to
        // fix the error.
        Log.w("GoogleApiAvailability", GooglePlayServicesUtil.getErrorString(errorCode));
    }
}
