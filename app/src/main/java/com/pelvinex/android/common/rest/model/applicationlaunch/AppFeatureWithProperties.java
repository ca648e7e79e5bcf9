/*
 * Names the three feature keys that carry properties and binds them to the FeatureProperties
 * annotation.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppFeatureWithProperties {
    public static final String MANUAL_PAYMENTS = "MANUAL_PAYMENTS";
    public static final String PASSCODE = "PASSCODE";
    public static final String AUTOPAY_WITH_ODV = "AUTOPAY_WITH_ODV";

    /**
     * With source retention, the check runs only in lint and the IDE. Strings annotated with
     * FeatureProperties are limited to these three constants.
     */
    @StringDef({ MANUAL_PAYMENTS, PASSCODE, AUTOPAY_WITH_ODV })
    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureProperties {
    }
}
