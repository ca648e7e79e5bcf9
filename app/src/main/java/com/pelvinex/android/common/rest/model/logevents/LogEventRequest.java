/*
 * Describes one event to log: its type, trigger, channel, delivery type, pan guid, correlation id,
 * device id and extra attributes. It is written only through setters, and fields left unset stay
 * null.
 */
package com.pelvinex.android.common.rest.model.logevents;

import java.util.ArrayList;

public class LogEventRequest {

    /**
     * Held as a String, so an EventType reaches it through value(), which returns the constant's
     * name; LOGIN_BIO gives "LOGIN_BIO".
     */
    private String eventType;
    /**
     * Unlike eventType, the trigger is stored as the enum itself.
     */
    private TriggerType triggerType;
    private String eventChannelType;
    private String msgDeliveryType;
    private String panGuid;
    private String correlationId;
    private String deviceId;
    private ArrayList<EventAttribute> eventAttributes;

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public void setEventChannelType(String eventChannelType) {
        this.eventChannelType = eventChannelType;
    }

    public void setMsgDeliveryType(String msgDeliveryType) {
        this.msgDeliveryType = msgDeliveryType;
    }

    public void setPanGuid(String panGuid) {
        this.panGuid = panGuid;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventAttributes(ArrayList<EventAttribute> eventAttributes) {
        this.eventAttributes = eventAttributes;
    }

    public enum EventType {
        LOGIN_SSO,
        LOGIN_BIO,
        PIPS_PAYMENT_TRANSACTION,
        VCO_CARD_PROVISIONING;

        public String value() {
            return name();
        }
    }

    public enum TriggerType {
        ON_DEMAND
    }
}
