/*
 * Builds a "Fingerprint Sign In" analytics event with action "Error" and label "screen: error",
 * for example "Login: Too many attempts".
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A fingerprint sign-in that failed.
 */
public class FingerprintSignInErrorEventBuilder extends HitBuilders.EventBuilder {

    public FingerprintSignInErrorEventBuilder(String fingerPrintError, String screenName) {
        setCategory("Fingerprint Sign In");
        setAction("Error");
        setLabel(screenName + ": " + fingerPrintError);
    }
}
