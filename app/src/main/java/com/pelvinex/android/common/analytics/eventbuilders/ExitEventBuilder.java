/*
 * Builds an "Exit" analytics event whose action is ExitAction's display string and whose label is
 * the screen. A null exitAction throws NullPointerException in the constructor.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * The user left the app: the screen and how.
 */
public class ExitEventBuilder extends HitBuilders.EventBuilder {

    public ExitEventBuilder(String screenName, ExitAction exitAction) {
        setCategory("Exit");
        setAction(exitAction.getValue());
        setLabel(screenName);
    }

    /**
     * Display strings sent as the event action, such as "Invalid Session".
     */
    public enum ExitAction {
        LOGOUT("Logout"),
        TIMEOUT("Timeout"),
        BACKGROUND("Background"),
        INVALID_SESSION("Invalid Session");

        private final String value;

        ExitAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
