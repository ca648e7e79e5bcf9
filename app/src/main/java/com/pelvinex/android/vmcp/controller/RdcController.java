package com.pelvinex.android.vmcp.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tordaria.ingosdk.android.IngoSdkManager;
import com.pelvinex.android.vmcp.activities.IngoSplashActivity;
import com.pelvinex.android.vmcp.analytics.eventbuilders.IngoGoogleAnalyticsHelper;
import com.pelvinex.android.vmcp.analytics.eventbuilders.IngoIovationHelper;

/**
 * This class is responsible for initializing Ingo Sdk and checking whether it is initialized successfully or not
 * which indicates whether device can run Ingo Sdk or not.
 * This also is responsible for invoking Ingo Splash Activity.
 */
public class RdcController {

    /**
     * All state is static and shared by every caller of getInstance.
     */
    private static RdcController instance;
    private static boolean sdkInitialized;
    private static boolean canDeviceRunIngoSdk;

    private RdcController() {
    }

    /**
     * Creates the singleton lazily and retries SDK init on every call until one succeeds. The
     * class lock keeps both checks and the init atomic.
     */
    public static RdcController getInstance(Context context) {
        synchronized (RdcController.class) {
            if (instance == null) {
                instance = new RdcController();
            }
            // sdkInitialized becomes true only when initIngoSdk returns true. On a device that
            // cannot run the SDK, init is attempted again on every call.
            if (!sdkInitialized) {
                initSdk(context);
            }
            return instance;
        }
    }

    /**
     * Initialize Ingo Sdk; retried on the next getInstance call if it fails
     */
    @SuppressWarnings("ConstantConditions")
    private static void initSdk(Context context) {
        // A null context skips init and leaves both flags unchanged, so a later call retries.
        if (context != null) {
            // Both flags take the same result, so they are always equal.
            sdkInitialized = canDeviceRunIngoSdk = IngoSdkManager.initIngoSdk(context, new IngoJsonSerializer(), new IngoJsonDeserializer(),
                    new IngoGoogleAnalyticsHelper(), new IngoIovationHelper(), null);
        }
    }

    /**
     * Invoke Ingo Splash Activity
     */
    public void invokeIngoSplashActivity(Activity fromActivity, String panGUid) {
        final Intent intent = new Intent(fromActivity, IngoSplashActivity.class);
        // The receiving activity must read the same extra key.
        intent.putExtra("KEY_PAN_GUID", panGUid);
        fromActivity.startActivity(intent);
    }

    /**
     * Can Device Run Ingo Sdk
     */
    public boolean canDeviceRunIngoSdk() {
        // False until an init has succeeded. The flag is read without the class lock.
        return canDeviceRunIngoSdk;
    }

}
