/*
 * Builds the payload for one-time verification code calls, either to ask for a code on a contact
 * or to check a code the user typed. The public constructors take the code type and event from the
 * caller. The static factories go through create, which always sets the type to LONG. On both
 * paths a null otvc means a code is being requested, and a non-null one means it is being checked.
 * The enums are turned into their string values when the object is built, and the locale is always
 * English.
 */
package com.pelvinex.android.common.rest.model.otvc;

import com.pelvinex.android.common.rest.model.common.AppLocale;
import com.pelvinex.android.common.rest.model.common.ContactType;
import com.pelvinex.android.common.rest.model.common.EventType;
import com.pelvinex.android.common.rest.model.common.OTVCEventType;
import com.pelvinex.android.common.rest.model.common.OTVCType;

public class OtvcRequest {

    private String guid;
    private ContactType contactType;
    private String eventType;
    private String otvcType;
    private String otvc;
    private String locale;

    /**
     * Only create uses this empty constructor, and create fills every field itself.
     */
    private OtvcRequest() {
    }

    /** Asks for a code on the contact with the given guid. */
    public OtvcRequest(String guid, OTVCType otvcType, EventType eventType, ContactType contactType) {
        // Passing a null otvc turns the checking constructor into a request for a new code.
        this(null, guid, otvcType, eventType, contactType);
    }

    /** Checks the code the user entered for the contact with the given guid. */
    public OtvcRequest(String otvc, String guid, OTVCType otvcType, EventType eventType, ContactType contactType) {
        this.otvc = otvc;
        this.guid = guid;
        // Both enums are dereferenced here, so a null otvcType or eventType throws
        // NullPointerException.
        this.otvcType = otvcType.value();
        this.eventType = eventType.getEventType();
        this.contactType = contactType;
        this.locale = AppLocale.English.value();
    }

    /**
     * Unlike the constructors, this path takes an OTVCEventType and always sends the LONG code
     * type.
     */
    private static OtvcRequest create(String guid, ContactType contactType, OTVCEventType eventType, String otvc) {
        OtvcRequest request = new OtvcRequest();
        request.guid = guid;
        request.contactType = contactType;
        request.eventType = eventType.getEventType();
        request.otvcType = OTVCType.LONG.value();
        request.otvc = otvc;
        request.locale = AppLocale.English.value();
        return request;
    }

    /** Asks for a code on the given contact to verify the user's identity. */
    public static OtvcRequest getOtvcPayloadForIdentityVerification(String guid, ContactType contactType) {
        return create(guid, contactType, OTVCEventType.IDENTITY_VERIFICATION, null);
    }

    /** Asks for a code sent to the given phone. */
    public static OtvcRequest getOtvcPayloadForSendOTP(String phoneGuid) {
        return create(phoneGuid, ContactType.PHONE_NUMBER, OTVCEventType.MOBILE_VERIFICATION, null);
    }

    /** Checks the code the card owner entered for the given phone. */
    public static OtvcRequest getOtvcPayloadForCardOwnerVerification(String otvc, String phoneGuid) {
        // The contact and event are the same as in getOtvcPayloadForSendOTP; only the non-null
        // otvc changes the call from sending a code to checking one.
        return create(phoneGuid, ContactType.PHONE_NUMBER, OTVCEventType.MOBILE_VERIFICATION, otvc);
    }
}
