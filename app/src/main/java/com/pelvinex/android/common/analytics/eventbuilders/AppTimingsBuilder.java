/*
 * Builds an analytics timing hit. The category is a TimingType display string, the variable is the
 * name and the value is the duration. The label is the date's toString() and stays unset when the
 * date is null.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

import java.util.Date;

/**
 * A measured duration in a timing category.
 */
public class AppTimingsBuilder extends HitBuilders.TimingBuilder {

    public AppTimingsBuilder(TimingType category, String name, long value, Date label) {
        setCategory(category.getValue());
        setVariable(name);
        setValue(value);
        if (label != null) {
            setLabel(label.toString());
        }
    }

    /**
     * Display strings sent as timing categories; changing one changes the reported category name.
     */
    public enum TimingType {
        APP_LAUNCH("App Launch"),
        API("API"),
        PAYMENT("Payment");

        private final String value;

        TimingType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
