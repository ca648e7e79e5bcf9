/*
 * Builds log-event requests for the log events REST API and posts them asynchronously. Each public
 * method fills a LogEventRequest with the same ON_DEMAND trigger, ANDROID channel, ALERTS delivery
 * type and remembered device id. It then adds name/value attributes for its own event and passes
 * the result to one of two private senders. A single request goes through sendLogEvent, and a
 * batch wrapped in LogEventsListRequest goes through sendLogEventList. Both senders read the OAuth
 * access token from the current user session at send time, so a session with OAuth details must
 * exist when any public method runs.
 */
package com.pelvinex.android.vmcp.utils;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.logevents.EventAttribute;
import com.pelvinex.android.common.rest.model.logevents.LogEventRequest;
import com.pelvinex.android.common.rest.model.logevents.LogEventsListRequest;
import com.pelvinex.android.vmcp.rest.service.API;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Helper class for making calls to the log events REST api.
 */
public class LogEventHelper {

    /**
     * Attribute names for the two optional attributes that logCdcvm adds.
     */
    public static final String CBP_CD_CVM_METHOD = "cbpCdCvmMethod";
    public static final String CBP_TOKEN = "cbpToken";
    /**
     * Sent as eventChannelType on every request this class builds.
     */
    public static final String EVENT_CHANNEL_TYPE_ANDROID = "ANDROID";
    /**
     * Attribute names used by logLogins: LOGIN_APP is paired with LOGIN_APP_VERSION, and the other
     * three are paired with the matching android.os.Build fields.
     */
    public static final String LOGIN_APP = "APP_VERSION";
    public static final String LOGIN_BRAND = "MANUFACTURER";
    private static final String LOGIN_APP_VERSION = "20.06.31";
    public static final String LOGIN_MODEL = "MODEL";
    public static final String LOGIN_OS = "OS_VERSION";
    /**
     * Sent as msgDeliveryType on every request built here, whatever the event type.
     */
    public static final String MSG_DELIVERY_TYPE = "ALERTS";
    /**
     * Name of the single attribute added to each request in logCardProvisionVcoEvents.
     */
    public static final String VCO_CARD_PROVISIONING_ATTRIBUTE = "VCO_PROVISIONING";

    /**
     * Each constant carries a string equal to its own name; logCdcvm takes the method as a plain
     * String, so callers pass the text themselves.
     */
    public enum CdCvmMethod {

        CDCVM_METHOD_MANUAL("CDCVM_METHOD_MANUAL"),

        CDCVM_METHOD_ALWAYS_ON("CDCVM_METHOD_ALWAYS_ON");

        private String cdCvmMethod;

        CdCvmMethod(String cdCvmMethod) {
            this.cdCvmMethod = cdCvmMethod;
        }

    }

    /**
     * Send CDCVM log events
     *
     * @param panId           The PAN GUID of the card
     * @param cbpToken        The CBP Token, not sent when null or empty
     * @param cbpCdCvmMethod  The CDCVM method selected, not sent when null or empty
     */
    public static void logCdcvm(String panId, String cbpToken, String cbpCdCvmMethod) {
        LogEventRequest request = new LogEventRequest();
        request.setEventType(LogEventRequest.EventType.PIPS_PAYMENT_TRANSACTION.value());
        request.setTriggerType(LogEventRequest.TriggerType.ON_DEMAND);
        request.setEventChannelType(EVENT_CHANNEL_TYPE_ANDROID);
        request.setMsgDeliveryType(MSG_DELIVERY_TYPE);
        request.setPanGuid(panId);
        // The correlation id is attached only while the session is valid; otherwise the request
        // goes out without one.
        if (VmcpAppData.getInstance().getUserSessionData().isValidSession()) {
            request.setCorrelationId(VmcpAppData.getInstance().getUserSessionData().getCorrelationId());
        }
        request.setDeviceId(RememberedData.getDdtDeviceId());
        ArrayList<EventAttribute> eventAttributes = new ArrayList<EventAttribute>();
        // Attributes are optional and the list may end up empty. For example, logCdcvm(id, null,
        // "CDCVM_METHOD_MANUAL") sends only the cbpCdCvmMethod attribute, because a null or empty
        // value is skipped.
        if (!TextUtils.isEmpty(cbpToken)) {
            EventAttribute cbpTokenAttribute = new EventAttribute();
            cbpTokenAttribute.setName(CBP_TOKEN);
            cbpTokenAttribute.setValue(cbpToken);
            eventAttributes.add(cbpTokenAttribute);
        }
        if (!TextUtils.isEmpty(cbpCdCvmMethod)) {
            EventAttribute cdCvmAttr = new EventAttribute();
            cdCvmAttr.setName(CBP_CD_CVM_METHOD);
            cdCvmAttr.setValue(cbpCdCvmMethod);
            eventAttributes.add(cdCvmAttr);
        }
        request.setEventAttributes(eventAttributes);
        sendLogEvent(request);
    }

    private static void sendLogEvent(LogEventRequest logEventRequest) {

        // The call is made with a Retrofit callback, so it runs asynchronously and this method
        // returns before the server replies. Both callbacks are empty, so neither success nor
        // failure reaches the caller or triggers a retry.
        API.appServiceAuth.logEvent(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), logEventRequest, new Callback<JsonElement>() {
            @Override
            public void success(JsonElement jsonElement, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Follows the same pattern as sendLogEvent, but posts the whole batch in one logEventList
     * call.
     */
    private static void sendLogEventList(LogEventsListRequest logEventRequest) {
        API.appServiceAuth.logEventList(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), logEventRequest, new Callback<JsonElement>() {
            @Override
            public void success(JsonElement jsonElement, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Send VCO card provisioning log events to VMCP
     */
    public static void logCardProvisionVcoEvents (ArrayList<String> panGuidSet){

        ArrayList<LogEventRequest> logEventRequestList = new ArrayList<>();
        LogEventsListRequest logEventsListRequest = new LogEventsListRequest();

        // Builds one request per PAN GUID and sends them all in a single list call. An empty list
        // still sends a list request with no entries, and a null list throws NullPointerException
        // at this loop. For ["a","b"], two requests are built, and the first carries the attribute
        // value "Log events for VCO Provisioning of Panguid a".
        for (String panGuid: panGuidSet) {

            LogEventRequest request = new LogEventRequest();
            request.setEventType(LogEventRequest.EventType.VCO_CARD_PROVISIONING.value());
            request.setTriggerType(LogEventRequest.TriggerType.ON_DEMAND);
            request.setEventChannelType(EVENT_CHANNEL_TYPE_ANDROID);
            request.setMsgDeliveryType(MSG_DELIVERY_TYPE);
            request.setPanGuid(panGuid);
            // Session validity is checked again on each iteration, with the same rule as logCdcvm.
            if (VmcpAppData.getInstance().getUserSessionData().isValidSession()) {
                request.setCorrelationId(VmcpAppData.getInstance().getUserSessionData().getCorrelationId());
            }
            request.setDeviceId(RememberedData.getDdtDeviceId());

            ArrayList<EventAttribute> eventAttributes = new ArrayList<EventAttribute>();
            EventAttribute logVcoAttr = new EventAttribute();
            logVcoAttr.setName(VCO_CARD_PROVISIONING_ATTRIBUTE);
            logVcoAttr.setValue("Log events for VCO Provisioning of Panguid " + panGuid);
            eventAttributes.add(logVcoAttr);

            request.setEventAttributes(eventAttributes);
            logEventRequestList.add(request);
        }
        logEventsListRequest.setListLogEventRequest(logEventRequestList);
        sendLogEventList(logEventsListRequest);

    }

    /**
     * Function is used to log login events
     */
    public static void logLogins(String loginEventType) {
        LogEventRequest loginRequest = new LogEventRequest();
        // The event type comes from the caller as a raw string rather than from
        // LogEventRequest.EventType.
        loginRequest.setEventType(loginEventType);
        loginRequest.setTriggerType(LogEventRequest.TriggerType.ON_DEMAND);
        loginRequest.setEventChannelType(EVENT_CHANNEL_TYPE_ANDROID);
        loginRequest.setMsgDeliveryType(MSG_DELIVERY_TYPE);
        // Unlike the other builders, this sets the correlation id without checking isValidSession.
        loginRequest.setCorrelationId(VmcpAppData.getInstance().getUserSessionData().getCorrelationId());
        loginRequest.setDeviceId(RememberedData.getDdtDeviceId());

        ArrayList<EventAttribute> eventAttributes = new ArrayList<>();
        // Four fixed attributes describe the app and device: the constant app version, plus the
        // manufacturer, model and OS release read from android.os.Build.
        eventAttributes.add(new EventAttribute(LOGIN_APP,LOGIN_APP_VERSION));
        eventAttributes.add(new EventAttribute(LOGIN_BRAND,Build.MANUFACTURER));
        eventAttributes.add(new EventAttribute(LOGIN_MODEL,Build.MODEL));
        eventAttributes.add(new EventAttribute(LOGIN_OS,Build.VERSION.RELEASE));
        loginRequest.setEventAttributes(eventAttributes);
        sendLogEvent(loginRequest);
    }

}
