package com.pelvinex.android.common.analytics;

/**
 * This class contains utility method for analytics event sending
 */
public class AnalyticsUtils {

    public static String getSettingsDisplayLabel(boolean isEntryRequest, boolean isChecked) {
        // For example, (true, false) gives "Entry Value: Off".
        return (isEntryRequest ? "Entry Value: " : "Exit Value: ") + (isChecked ? "On" : "Off");
    }

}
