/*
 * Builds a "Screen Load" analytics event that uses the screen name as both action and label.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A screen shown.
 */
public class ScreenLoadEventBuilder extends HitBuilders.EventBuilder {

    public ScreenLoadEventBuilder(String screenName) {
        setCategory("Screen Load");
        setAction(screenName);
        setLabel(screenName);
    }
}
