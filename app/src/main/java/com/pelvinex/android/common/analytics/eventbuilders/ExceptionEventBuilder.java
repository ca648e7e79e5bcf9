/*
 * Builds an "Exception" analytics event. The action is the class name and the label is "screen:
 * data", for example "Home: timeout".
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * An exception caught in a class, with its details.
 */
public class ExceptionEventBuilder extends HitBuilders.EventBuilder {

    public ExceptionEventBuilder(String screenName, String className, String data) {
        setCategory("Exception");
        setAction(className);
        setLabel(screenName + ": " + data);
    }
}
