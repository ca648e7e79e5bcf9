// Stand-in for Google Analytics' com.google.android.gms.analytics.Tracker: keeps the fields set on it
// and adds them to every hit it sends to its GoogleAnalytics.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics analytics;
    private final Map<String, String> fields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        fields.put("trackingId", trackingId);
    }

    public void set(String key, String value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(fields);
        all.putAll(hit);
        analytics.queue(all);
    }

    /**
     * Only records the flag, whereas the real tracker also sends a screen view by itself for each
     * activity that starts.
     */
    public void enableAutoActivityTracking(boolean enabled) {
        set("autoActivityTracking", String.valueOf(enabled));
    }

    public void setScreenName(String screenName) {
        set("screenName", screenName);
    }

    public void setAppName(String appName) {
        set("appName", appName);
    }

    public void setAppVersion(String appVersion) {
        set("appVersion", appVersion);
    }

    public void setAppInstallerId(String appInstallerId) {
        set("appInstallerId", appInstallerId);
    }

    public void setAppId(String appId) {
        set("appId", appId);
    }

    public void setLanguage(String language) {
        set("language", language);
    }

    public void setUseSecure(boolean useSecure) {
        set("useSecure", String.valueOf(useSecure));
    }

    public void setSessionTimeout(long sessionTimeout) {
        set("sessionTimeout", String.valueOf(sessionTimeout));
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("anonymizeIp", String.valueOf(anonymize));
    }
}
