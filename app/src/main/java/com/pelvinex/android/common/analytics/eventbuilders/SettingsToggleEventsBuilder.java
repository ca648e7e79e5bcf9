/*
 * Builds a "Settings Toggle" analytics event. The setting key is the action and the label is
 * "screen: mode", for example "Settings: On".
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A setting switched on or off.
 */
public class SettingsToggleEventsBuilder extends HitBuilders.EventBuilder {

    public SettingsToggleEventsBuilder(String toggleMode, String settingKey, String screenName) {
        setCategory("Settings Toggle");
        setAction(settingKey);
        setLabel(screenName + ": " + toggleMode);
    }

    /**
     * Display strings a caller can pass as settingKey through getValue; the constructor itself
     * takes a plain String.
     */
    public enum UserSettings {
        REMEMBER_ME("Remember Me"),
        QUICK_ACCESS("Quick Access"),
        QUICK_PAY("Quick Pay");

        private final String value;

        UserSettings(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
