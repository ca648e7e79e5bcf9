/*
 * Builds an analytics event with category API for one call. The action is the call's URL, and the
 * label joins screen, status code and reason code, so screen Home, status 500 and reason E1 give
 * "Home: 500 E1".
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

import com.pelvinex.android.common.analytics.models.ApiDetails;

/**
 * An API call and its result.
 */
public class ApiEventBuilder extends HitBuilders.EventBuilder {

    public ApiEventBuilder(String screenName, ApiDetails details) {
        setCategory("API");
        setAction(details.getUrl());
        setLabel(screenName + ": " + details.getStatusCode() + " " + details.getReasonCode());
    }
}
