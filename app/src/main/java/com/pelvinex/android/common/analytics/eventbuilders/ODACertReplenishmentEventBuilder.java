/*
 * Builds an "ODA Cert Replenishment" analytics event with the screen as its label. String.valueOf
 * turns the Boolean into the action "true", "false", or "null" when it is null.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * An ODA certificate replenishment, and whether the device signed in.
 */
public class ODACertReplenishmentEventBuilder extends HitBuilders.EventBuilder {

    public ODACertReplenishmentEventBuilder(Boolean signInWithDeviceState, String screenName) {
        setCategory("ODA Cert Replenishment");
        setAction(String.valueOf(signInWithDeviceState));
        setLabel(screenName);
    }
}
