/*
 * Builds a "Session" analytics event with the fixed action and label "New Session"; it takes no
 * input.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A new session started.
 */
public class SessionEventBuilder extends HitBuilders.EventBuilder {

    public SessionEventBuilder() {
        setCategory("Session");
        setAction("New Session");
        setLabel("New Session");
    }
}
