/*
 * Builds a "Runtime Permission" analytics event whose action is the permission's display string
 * and whose label is "screen: outcome". One constructor takes the outcome from
 * RuntimePermissionActionType: screen Home, LOCATOR and DENY give action "Locator" and label
 * "Home: Deny". The other constructor takes any label text.
 */
package com.pelvinex.android.common.analytics.eventbuilders;

import com.google.android.gms.analytics.HitBuilders;

/**
 * A runtime permission answered, or its explainer continued.
 */
public class RuntimePermissionEventBuilder extends HitBuilders.EventBuilder {

    public RuntimePermissionEventBuilder(String screenName, RuntimePermissionActionType actionType, RuntimePermissionType permissionType) {
        setCategory("Runtime Permission");
        setAction(permissionType.getValue());
        setLabel(screenName + ": " + actionType.getValue());
    }

    /**
     * Same category and action as the constructor above, but the text after "screen: " is the
     * caller's string instead of an action type.
     */
    public RuntimePermissionEventBuilder(String screenName, RuntimePermissionType permissionType, String label) {
        setCategory("Runtime Permission");
        setAction(permissionType.getValue());
        setLabel(screenName + ": " + label);
    }

    /**
     * Display strings sent as the event action.
     */
    public enum RuntimePermissionType {
        DEVICE_DETAILS("Device Details"),
        LOCATOR("Locator"),
        RDC("RDC"),
        PERSON_TO_PERSON("Person To Person");

        private final String value;

        RuntimePermissionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Display strings appended to the label after "screen: ".
     */
    public enum RuntimePermissionActionType {
        ALLOW("Allow"),
        DENY("Deny"),
        DENY_NEVER_ASK_AGAIN("Deny Never Ask Again");

        private final String value;

        RuntimePermissionActionType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
