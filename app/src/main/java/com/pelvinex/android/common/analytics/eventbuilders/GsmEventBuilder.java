/*
 * Builds a "GSM" analytics event: the given analytics data becomes the action and the screen name
 * becomes the label.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A GSM message dismissed.
 */
public class GsmEventBuilder extends HitBuilders.EventBuilder {

    public GsmEventBuilder(String analyticsData, String screenName) {
        setCategory("GSM");
        setAction(analyticsData);
        setLabel(screenName);
    }
}
