/*
 * Builds a "Link Click" analytics event. The action is the text of the linkLabel string resource
 * as resolved by Utility.getEnglishString, and the label is the screen.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

import com.pelvinex.android.common.utils.Utility;

/**
 * A link tapped; the label is a string resource.
 */
public class LinksClickEventBuilder extends HitBuilders.EventBuilder {

    public LinksClickEventBuilder(int linkLabel, String screenName) {
        setCategory("Link Click");
        setAction(Utility.getEnglishString(linkLabel));
        setLabel(screenName);
    }
}
