/*
 * Push payload with an event type, a date string and event data carrying the vProvisionedTokenID,
 * panGuid and vNotificationID strings, all read through getters only.
 */
package com.pelvinex.android.common.rest.model.common;

public class UpdateTokenPush {
    private EventType eventType;
    private String eventDate;
    private EventData eventData;

    public EventType getEventType() {
        return eventType;
    }

    public String getEventDate() {
        return eventDate;
    }

    public EventData getEventData() {
        return eventData;
    }

    /**
     * Inner, non-static class, so every instance needs an enclosing UpdateTokenPush.
     */
    public class EventData {

        private String vProvisionedTokenID;
        private String panGuid;
        private String vNotificationID;

        public String getVProvisionedTokenID() {
            return vProvisionedTokenID;
        }

        public String getPanGuid() {
            return panGuid;
        }

        public String getVNotificationID() {
            return vNotificationID;
        }
    }

    /**
     * Inside this class, EventType means this nested enum, not the EventType enum of the same
     * package.
     */
    public enum EventType {
        TOKEN_STATUS_UPDATED("TOKEN_STATUS_UPDATED"),
        KEY_STATUS_UPDATED("KEY_STATUS_UPDATED"),
        TOKEN_REPERSO_ADVICE("TOKEN_REPERSO_ADVICE");

        public String eventType;

        EventType(String eventType){
            this.eventType=eventType;
        }
    }
}
