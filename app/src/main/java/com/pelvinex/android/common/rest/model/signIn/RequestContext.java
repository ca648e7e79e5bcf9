/*
 * Risk context sent with sign-in calls. Each constructor fills only its own fields and leaves the
 * others null.
 */
package com.pelvinex.android.common.rest.model.signIn;

public class RequestContext {

    private String riskEventType;
    private String riskEventSubType;
    private String deviceId;

    public RequestContext() {
    }

    public RequestContext(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Stores the enum name, so LOGIN is sent as "LOGIN".
     */
    public RequestContext(RiskEventTypeEnum riskEventType) {
        this.riskEventType = riskEventType.name();
    }

    public RequestContext(RiskEventTypeEnum riskEventType, String riskEventSubType) {
        // Delegates so that the event type is set the same way before the subtype is added.
        this(riskEventType);
        this.riskEventSubType = riskEventSubType;
    }
}
