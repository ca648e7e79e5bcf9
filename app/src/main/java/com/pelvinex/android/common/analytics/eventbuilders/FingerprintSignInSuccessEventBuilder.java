/*
 * Builds a "Fingerprint Sign In" analytics event with action "Success", the screen as its label,
 * and the activeUser int as the event's numeric value.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A fingerprint sign-in that passed.
 */
public class FingerprintSignInSuccessEventBuilder extends HitBuilders.EventBuilder {

    public FingerprintSignInSuccessEventBuilder(int activeUser, String screenName) {
        setCategory("Fingerprint Sign In");
        setAction("Success");
        setLabel(screenName);
        setValue(activeUser);
    }
}
