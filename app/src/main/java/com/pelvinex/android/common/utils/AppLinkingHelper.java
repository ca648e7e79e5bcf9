package com.pelvinex.android.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens other apps, the Play Store, or a browser. Each method reports whether an activity was
 * started.
 */
public class AppLinkingHelper {
    private static final String PREFIX_PLAY_STORE_WEB = "https://play.google.com/store/apps/details?id=";
    private static final String PREFIX_PLAY_STORE_APP = "market://details?id=";
    private static final String TAG = AppLinkingHelper.class.getSimpleName();

    /**
     * Checks whether an app is installed on the device.
     *
     * @param context     the context
     * @param packageName the app package name
     * @return true if the app is installed; false -otherwise
     */
    public static boolean checkIfAppIsInstalled(Context context, String packageName) {
        // A null launch intent also covers apps installed without a launcher activity, so those
        // count as not installed.
        Intent issuerApp = context.getPackageManager().getLaunchIntentForPackage(packageName);

        return issuerApp != null;
    }

    /**
     * Launches an Issuer app on the device using its launcher intent.
     *
     * @param context     the context
     * @param packageName the app package name
     * @return true if the app was launched successfully; false- otherwise
     */
    public static boolean launchIssuerApp(Context context, String packageName) {
        boolean successful = false;
        Intent issuerApp = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (issuerApp == null) {
            return false;
        }
        // Required because the context may not be an Activity.
        issuerApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            context.startActivity(issuerApp);
            successful = true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException while trying to launch Play Store: "
                    + Log.getStackTraceString(e));
        }

        return successful;
    }

    /**
     * Launches the Play Store app or the web Play Store URL if the app is not available
     *
     * @param context     - the context
     * @param packageName - the app package name
     * @return - true if it was able to navigate to the Play Store; otherwise false
     */
    public static boolean launchPlayStoreOrWebUrl(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse(PREFIX_PLAY_STORE_APP + packageName));
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException while trying to launch Play Store: "
                    + Log.getStackTraceString(e));
            // With no handler for market: links, falls back to the https Play Store page. The
            // result is whatever the browser launch returns.
            return launchWebLink(context, PREFIX_PLAY_STORE_WEB + packageName);
        }
    }

    /**
     * Opens the web link with a view intent.
     *
     * @param context the context
     * @param webLink the weblink
     * @return true if the browser was launched successfully; false - otherwise
     */
    public static boolean launchWebLink(Context context, String webLink) {
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        // Required because the context may not be an Activity.
        webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            webIntent.setData(Uri.parse(webLink));
            context.startActivity(webIntent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "ActivityNotFoundException while trying to launch Web Browser: "
                    + Log.getStackTraceString(e));
        }

        // Reached only when no activity can handle the link.
        return false;
    }
}
