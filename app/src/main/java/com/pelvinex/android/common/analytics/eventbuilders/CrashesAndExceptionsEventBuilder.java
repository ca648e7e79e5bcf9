/*
 * Builds a "Crashes And Exceptions" analytics event carrying only the class name as its action;
 * unlike the other builders, it sets no label.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * An exception, named by the class that caught it.
 */
public class CrashesAndExceptionsEventBuilder extends HitBuilders.EventBuilder {

    public CrashesAndExceptionsEventBuilder(String className) {
        setCategory("Crashes And Exceptions");
        setAction(className);
    }
}
