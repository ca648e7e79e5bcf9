/*
 * Builds a "Switch Toggle" analytics event whose action is the switch name and whose label is the
 * screen.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A switch toggled.
 */
public class SwitchToggleEventBuilder extends HitBuilders.EventBuilder {

    public SwitchToggleEventBuilder(String switchName, String screenName) {
        setCategory("Switch Toggle");
        setAction(switchName);
        setLabel(screenName);
    }
}
