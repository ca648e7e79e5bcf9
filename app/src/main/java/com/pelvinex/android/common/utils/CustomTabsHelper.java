/*
 * Opens web pages in a Custom Tab styled with the module's colours, and can keep a bound Custom
 * Tabs service to warm up the browser and preload URLs. bindCustomTabService finds a browser
 * package that offers the service and binds to it. ServiceConnection then stores the client, and
 * getCustomTabsSession lazily creates from it the session shared by launchTab and mayLaunchUrl.
 * Until that callback runs, mClient is null, so mayLaunchUrl returns false and launchTab builds
 * its intent without a session; unbindCustomTabService clears client, session and connection
 * together.
 */
package com.pelvinex.android.common.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CustomTabsHelper {
    static final String TAG = CustomTabsHelper.class.getSimpleName();

    /**
     * A browser package is kept as a candidate only if a service for this action resolves inside
     * it.
     */
    private static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";
    private static final String STABLE_PACKAGE = "com.android.chrome";
    private static final String BETA_PACKAGE = "com.chrome.beta";
    private static final String DEV_PACKAGE = "com.chrome.dev";
    private static final String LOCAL_PACKAGE = "com.google.android.apps.chrome";

    /**
     * Static, so the choice is shared by every instance and is not cleared by
     * unbindCustomTabService; a later bind that finds none of the four packages still binds to the
     * earlier one.
     */
    private static String sPackageNameToUse;

    /**
     * Created lazily by getCustomTabsSession and cleared together with mClient, so it only exists
     * while a client is connected.
     */
    private CustomTabsSession mCustomTabsSession;
    /**
     * Set only by ServiceConnection once the service connects; null before that and after a
     * disconnect or unbind.
     */
    private CustomTabsClient mClient;
    private CustomTabsServiceConnection mCustomTabsServiceConnection;

    public void launchTab(Activity activity, String uri) {
        Uri parsedUri = Uri.parse(uri);
        // The session is null when no client is connected, and the tab then opens without one.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(getCustomTabsSession());
        builder.setToolbarColor(ContextCompat.getColor(CommonModuleManager.getContext(), R.color.default_primary));
        builder.setSecondaryToolbarColor(ContextCompat.getColor
                (CommonModuleManager.getContext(), R.color.default_secondary));
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(CommonModuleManager.getContext().getResources(),
                R.drawable.abc_ic_ab_back_material));
        CustomTabsIntent intent = builder.build();
        // With FLAG_ACTIVITY_NO_HISTORY the tab is finished once the user leaves it, instead of
        // staying on the back stack.
        intent.intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.launchUrl(activity, parsedUri);
    }

    /**
     * Returns false when no client is bound yet; otherwise returns the session's answer to the
     * preload hint.
     */
    public boolean mayLaunchUrl(String uri) {
        if (mClient == null) {
            Log.v(TAG, "Launch URL :" + uri);
            return false;
        }
        Uri parsedUri = Uri.parse(uri);
        CustomTabsSession session = getCustomTabsSession();
        return session != null && session.mayLaunchUrl(parsedUri, null, null);
    }

    public void bindCustomTabService(Activity activity) {
        if (mClient != null) {
            return;
        }
        List<String> packages = new ArrayList<>();
        PackageManager pm = activity.getPackageManager();
        // Any http URL serves here; the query only lists installed activities that can view web
        // pages.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.host.example"));
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        // Keeps only the browser packages that also expose a service for
        // ACTION_CUSTOM_TABS_CONNECTION.
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction(ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            if (pm.resolveService(serviceIntent, 0) != null) {
                packages.add(info.activityInfo.packageName);
            }
        }
        // Fixed preference order is stable, beta, dev, then local; for example, if only the beta
        // and dev packages qualify, beta is chosen.
        if (packages.contains(STABLE_PACKAGE)) {
            sPackageNameToUse = STABLE_PACKAGE;
        } else if (packages.contains(BETA_PACKAGE)) {
            sPackageNameToUse = BETA_PACKAGE;
        } else if (packages.contains(DEV_PACKAGE)) {
            sPackageNameToUse = DEV_PACKAGE;
        } else if (packages.contains(LOCAL_PACKAGE)) {
            sPackageNameToUse = LOCAL_PACKAGE;
        }

        // If no package was ever chosen, nothing is bound and mClient stays null, so launchTab
        // still works but mayLaunchUrl returns false.
        if (TextUtils.isEmpty(sPackageNameToUse)) {
            return;
        }
        // The client arrives later, asynchronously, in onCustomTabsServiceConnected.
        mCustomTabsServiceConnection = new ServiceConnection(this);
        CustomTabsClient.bindCustomTabsService(activity, sPackageNameToUse, mCustomTabsServiceConnection);
    }

    /**
     * Returns early when no connection exists, so a second call, or a call after no package was
     * found, does nothing.
     */
    public void unbindCustomTabService(Activity activity) {
        if (mCustomTabsServiceConnection == null) {
            return;
        }
        activity.unbindService(mCustomTabsServiceConnection);
        // Resetting all three fields lets a later bindCustomTabService bind anew, because it only
        // checks mClient.
        mClient = null;
        mCustomTabsSession = null;
        mCustomTabsServiceConnection = null;
        Log.d(TAG, "unbindCustomTabService");
    }

    /**
     * Holds the helper weakly so the binding does not keep it alive; if the helper has been
     * collected, both callbacks do nothing.
     */
    static class ServiceConnection extends CustomTabsServiceConnection {

        private WeakReference<CustomTabsHelper> mCustomTabsHelper;

        ServiceConnection(CustomTabsHelper customTabsHelper) {
            mCustomTabsHelper = new WeakReference<>(customTabsHelper);
        }

        @Override
        public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
            CustomTabsHelper helper = mCustomTabsHelper.get();
            if (helper != null) {
                helper.mClient = client;
                // warmup asks the browser to start ahead of the first launch; 0L is the flags
                // value.
                helper.mClient.warmup(0L);
                Log.d(TAG, "onCustomTabsServiceConnected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CustomTabsHelper helper = mCustomTabsHelper.get();
            if (helper != null) {
                helper.mClient = null;
                helper.mCustomTabsSession = null;
                Log.d(TAG, "onServiceDisconnected");
            }
        }
    }

    /**
     * Returns null whenever no client is connected, dropping any stale session; otherwise it
     * reuses the cached session or creates it once.
     */
    private CustomTabsSession getCustomTabsSession() {
        if (mClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            mCustomTabsSession = mClient.newSession(new CustomTabsCallback() {
                @Override
                public void onNavigationEvent(int navigationEvent, Bundle extras) {
                    // The callback only logs navigation events, with an extra line for
                    // NAVIGATION_FAILED.
                    Log.d(TAG, String.valueOf(navigationEvent));
                    if (navigationEvent == CustomTabsCallback.NAVIGATION_FAILED) {
                        Log.d(TAG, "Navigation failed");
                    }
                }
            });
        }
        return mCustomTabsSession;
    }
}
