package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * An exception, as a non-fatal exception hit.
 */
public class CrashesAndExceptionsEventBuilder extends HitBuilders.ExceptionBuilder {

    public CrashesAndExceptionsEventBuilder(String className) {
        setDescription(className);
        setFatal(false);
    }
}
