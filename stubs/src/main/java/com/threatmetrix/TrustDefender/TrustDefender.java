// Stand-in for ThreatMetrix's com.threatmetrix.TrustDefender.TrustDefender (device profiling sent to a
// fingerprint server): profiles this device from what Android reports, on a background thread,
// and ends through the notifier. No fingerprint server can be reached here, so the profile is only
// written to the log under its session id.
package com.threatmetrix.TrustDefender;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class TrustDefender {

    private static final String TAG = "TrustDefender";
    private static final TrustDefender INSTANCE = new TrustDefender();

    private volatile Config config;

    private TrustDefender() {
    }

    public static TrustDefender getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
        this.config = config;
    }

    public void doProfileRequest(final ProfilingOptions options, final EndNotifier notifier) {
        final Config current = config;
        new Thread(() -> {
            if (current == null || current.context == null) {
                notifier.complete(new Profile.Result(options.sessionId, THMStatusCode.THM_NotYet));
                return;
            }
            Profile.Result result;
            try {
                Map<String, String> profile = profile(current.context);
                profile.put("org_id", String.valueOf(current.orgId));
                for (int i = 0; i < options.customAttributes.size(); i++) {
                    profile.put("custom_" + i, options.customAttributes.get(i));
                }
                Log.d(TAG, "profile " + options.sessionId + " " + profile);
                result = new Profile.Result(options.sessionId, THMStatusCode.THM_OK);
            } catch (RuntimeException e) {
                Log.e(TAG, "profiling failed", e);
                result = new Profile.Result(options.sessionId, THMStatusCode.THM_Internal_Error);
            }
            notifier.complete(result);
        }, "TrustDefender").start();
    }

    private static Map<String, String> profile(Context context) {
        Map<String, String> profile = new TreeMap<>();
        profile.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        profile.put("manufacturer", Build.MANUFACTURER);
        profile.put("model", Build.MODEL);
        profile.put("device", Build.DEVICE);
        profile.put("fingerprint", Build.FINGERPRINT);
        profile.put("os_version", Build.VERSION.RELEASE);
        profile.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        profile.put("locale", Locale.getDefault().toString());
        profile.put("timezone", TimeZone.getDefault().getID());
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        profile.put("screen", metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi);
        profile.put("package", context.getPackageName());
        return profile;
    }
}
