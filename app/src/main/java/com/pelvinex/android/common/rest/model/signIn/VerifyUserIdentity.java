/*
 * Request body that checks an identity code. It carries the locale, the code, the event type, the
 * contact guid, a risk context and a scope. The constructor sets every field at once, and the
 * class has no setters or getters.
 */
package com.pelvinex.android.common.rest.model.signIn;

public class VerifyUserIdentity {

    private String locale;
    private String otvc;
    private String eventType;
    private String contactGuid;
    private RequestContext requestContext;
    private String scope;

    public VerifyUserIdentity(String locale, String otvc, String eventType, String contactGuid, RequestContext requestContext, String scope) {
        this.locale = locale;
        this.otvc = otvc;
        this.eventType = eventType;
        this.contactGuid = contactGuid;
        this.requestContext = requestContext;
        this.scope = scope;
    }
}
