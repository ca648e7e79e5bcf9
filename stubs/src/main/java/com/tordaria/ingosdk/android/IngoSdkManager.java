// Stand-in for the Ingo check-deposit SDK's com.tordaria.ingosdk.android.IngoSdkManager, the entry of a
// whole check-deposit engine (its capture screens and its server are not rebuilt). It registers the
// app's helpers, tells whether this device can take check pictures, reports the system available
// when the SDK is set up and the device is online, and opens a deposit session for a customer.
package com.tordaria.ingosdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tordaria.ingosdk.android.callback.IsSystemAvailableCallback;
import com.tordaria.ingosdk.android.manager.GoogleAnalyticsHelper;
import com.tordaria.ingosdk.android.manager.IngoAsyncTaskUtils;
import com.tordaria.ingosdk.android.manager.IngoBuildConfigs;
import com.tordaria.ingosdk.android.manager.InstanceManager;
import com.tordaria.ingosdk.android.manager.IovationHelper;
import com.tordaria.ingosdk.android.manager.JsonDeserializer;
import com.tordaria.ingosdk.android.manager.JsonSerializer;
import com.tordaria.ingosdk.android.manager.UserSession;
import com.tordaria.ingosdk.android.util.Logger;
import com.tordaria.ingosdk.android.util.NetworkUtil;

public final class IngoSdkManager {

    private static final Logger logger = new Logger(IngoSdkManager.class);
    private static final IngoSdkManager INSTANCE = new IngoSdkManager();

    private static Context appContext;

    private IngoSdkManager() {
    }

    public static IngoSdkManager getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the app's helpers for the SDK's use; without build configs the SDK has no server.
     * Returns whether this device can run the SDK, which needs a camera for the check pictures.
     */
    public static synchronized boolean initIngoSdk(Context context, JsonSerializer serializer,
                                                   JsonDeserializer deserializer, GoogleAnalyticsHelper analyticsHelper,
                                                   IovationHelper iovationHelper, IngoBuildConfigs buildConfigs) {
        InstanceManager instances = InstanceManager.getInstance();
        instances.registerInstance(JsonSerializer.class, serializer);
        instances.registerInstance(JsonDeserializer.class, deserializer);
        instances.registerInstance(GoogleAnalyticsHelper.class, analyticsHelper);
        instances.registerInstance(IovationHelper.class, iovationHelper);
        instances.registerInstance(IngoBuildConfigs.class, buildConfigs != null ? buildConfigs : new IngoBuildConfigs(""));
        instances.registerInstance(IngoAsyncTaskUtils.class, new IngoAsyncTaskUtils());
        instances.registerInstance(UserSession.class, new UserSession());
        boolean canRun = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        appContext = canRun ? context.getApplicationContext() : null;
        logger.debug("SDK initialized, device can run it: " + canRun);
        return canRun;
    }

    public static void checkIngoSystemStatus(final IsSystemAvailableCallback callback) {
        final boolean available = appContext != null && NetworkUtil.isConnected(appContext);
        new Handler(Looper.getMainLooper()).post(() -> callback.onIngoSystemAvailableDetermined(available));
    }

    /**
     * Opens the deposit session of the customer with the device blackbox. Signing in to the deposit
     * server with the single sign-on token, which would give the session its id, is not rebuilt.
     */
    public void begin(Activity activity, String customerId, String ssoToken) {
        InstanceManager instances = InstanceManager.getInstance();
        UserSession session = (UserSession) instances.retrieveInstance(UserSession.class);
        if (session == null) {
            logger.error("begin called before initIngoSdk");
            return;
        }
        IovationHelper iovation = (IovationHelper) instances.retrieveInstance(IovationHelper.class);
        if (iovation != null) {
            session.setIovationBlackBox(iovation.generateIovationBlackbox(activity));
        }
        logger.debug("Deposit session begun for customer " + customerId);
    }

    /** The SDK asks for the camera itself; the stand-in has no capture screen to hand the answer to. */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        logger.debug("Permission result for request " + requestCode);
    }
}
