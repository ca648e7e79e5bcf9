/*
 * Names the screens from which the alerts flow can start, as string constants grouped under an
 * annotation for compile-time checks.
 */
package com.pelvinex.android.common.utils;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AlertsFlow {

    /**
     * Source retention keeps the annotation out of compiled classes; lint uses StringDef to flag
     * values outside these five constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            PREPAID_CARD,
            NONPREPAID_CARD,
            QUICK_ALERTS,
            UNUSUAL_ACTIVITY,
            PROFILE
    })
    public @interface OriginScreenDef {}
    // Origin screens of the alerts flow
    public static final String PREPAID_CARD = "PREPAID_CARD";
    public static final String NONPREPAID_CARD = "NONPREPAID_CARD";
    public static final String QUICK_ALERTS = "QUICK_ALERTS";
    public static final String UNUSUAL_ACTIVITY = "UNUSUAL_ACTIVITY";
    public static final String PROFILE = "PROFILE";
}
