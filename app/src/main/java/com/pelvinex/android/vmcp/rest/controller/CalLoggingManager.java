/*
 * Builds plain-text diagnostic reports and sends them to the crash report service as
 * CalReportRequest objects, each tagged with a type string. Each public report method formats its
 * own fields and passes them to sendCrashReport. That method puts a device block (user guid, build
 * type, app version, screen path) ahead of the text, wraps the whole between the Begin and End
 * banners, and posts it without waiting for a result.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.text.TextUtils;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.crashreport.CalReportRequest;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.FireAndForgetCallbacks;

/**
 * A static-only utility; the private constructor prevents instances.
 */
public final class CalLoggingManager {
    private static final String EXT_APP_ID = BuildConstants.EXTERNAL_APP_ID;
    private static final String V_APP_ID = BuildConstants.VAPPID;
    private static final String START = "\n----------------Begin Info----------------\n";
    private static final String END = "\n----------------End Info----------------\n";
    private static final String EXCEPTION_TYPE = "EXCEPTION_INFO";
    private static final String CRASH_TYPE = "CRASH_INFO";
    private static final String DDID_TYPE = "DYNAMIC_DEVICE_ID_ERROR";
    private static final String MISSING_ERROR_CODE_TYPE = "MISSING_ERROR_CODE";
    private static final String INVALID_RESPONSE_TYPE = "INVALID_RESPONSE";
    private static final String INVALID_STATE_TYPE = "INVALID_STATE";
    private static final String TAP_PAYMENT_SUCCESS = "TAP_PAYMENT_SUCCESS";

    private CalLoggingManager() {
    }

    /**
     * throwable must be non-null. The data starts empty and gains the message, then the
     * stack-trace block, each only when non-empty. If both are empty, the report is still sent
     * with only the device block.
     */
    public static void reportException(Throwable throwable) {
        String exceptionMessage = throwable.getLocalizedMessage();
        String stackTrace = Log.getStackTraceString(throwable);
        String data = "";
        if (!TextUtils.isEmpty(exceptionMessage)) {
            data += exceptionMessage(exceptionMessage);
        }

        if (!TextUtils.isEmpty(stackTrace)) {
            data += "\n" + getStackTraceCrashInfo(stackTrace);
        }
        sendCrashReport(EXCEPTION_TYPE, data);
    }

    /**
     * A null or empty trace sends nothing, whereas reportException always sends.
     */
    public static void reportStackTrace(String trace) {
        if (!TextUtils.isEmpty(trace)) {
            sendCrashReport(CRASH_TYPE, getStackTraceCrashInfo(trace));
        }
    }

    public static void reportDynamicDeviceIdError(String lludhn, String nonce, String monotonicCount, String ddid) {
        // The field order in the report differs from the parameter order: NONCE is written before
        // LLUDHN.
        sendCrashReport(DDID_TYPE, dynamicDeviceIdDetails(lludhn, nonce, monotonicCount, ddid));
    }

    public static void reportMissingErrorCode(String missingCode) {
        sendCrashReport(MISSING_ERROR_CODE_TYPE, missingErrorCodeDetails(missingCode));
    }

    public static void reportInvalidServerResponse(String errorDescription, String endpoint) {
        sendCrashReport(INVALID_RESPONSE_TYPE, invalidResponseDetails(errorDescription, endpoint));
    }

    public static void reportInvalidState(String errorDescription) {
        sendCrashReport(INVALID_STATE_TYPE, invalidStateDetails(errorDescription));
    }

    /**
     * Reports a successful tap payment
     */
    public static void reportTapPaymentSuccess() {
        // The data passed in is itself the device block, and sendCrashReport adds another, so this
        // report holds that block twice.
        sendCrashReport(TAP_PAYMENT_SUCCESS, buildDeviceInfo());
    }

    private static String exceptionMessage(String exceptionMessage) {
        return "EXCEPTION_MESSAGE: " + exceptionMessage;
    }

    /**
     * The text starts with a newline, so after formatBeginEndInfo the EXTAPPID field begins on its
     * own line instead of following the SCREEN_PATH value.
     */
    public static String getStackTraceCrashInfo(String trace) {
        return "\nEXTAPPID: " + EXT_APP_ID +
                "\nVAPPID: " + V_APP_ID +
                "\nCORRELATION_ID: " + getCorrelationId2() +
                "\nSTACK_TRACE: \n" + trace;
    }

    private static String dynamicDeviceIdDetails(String lludhn, String nonce, String counter, String ddid) {
        return "\nNONCE: " + nonce +
                "\nLLUDHN: " + lludhn +
                "\nMONOTONIC_COUNTER: " + counter +
                "\nDYNAMIC_DEVICE_ID: " + ddid;
    }

    private static String missingErrorCodeDetails(String missingCode) {
        return "MISSING_CODE: " + missingCode;
    }

    private static String invalidResponseDetails(String errorDescription, String endpoint) {
        return "ERROR_DESCRIPTION: " + errorDescription +
                "\nAPI_ENDPOINT: " + endpoint;
    }

    private static String invalidStateDetails(String errorDescription) {
        return "ERROR_DESCRIPTION: " + errorDescription;
    }

    private static String formatBeginEndInfo(String information) {
        // buildDeviceInfo ends without a newline, so the information text follows the SCREEN_PATH
        // value directly unless it begins with one.
        return START + buildDeviceInfo() + information + END;
    }

    private static String buildDeviceInfo() {
        // These values are read from the data store on every report, so the user guid and screen
        // path are those current at the moment of reporting.
        return "USER_GUID: " + VmcpAppData.getInstance().getUserOwnedData().getUserGuid() + "\n" +
                "BUILD_TYPE: release" + "\n" +
                "BUILD_FLAVOR:" + "\n" +
                "APP_VERSION:" + Utility.getGaVersionName() + "\n"
                + "SHELL_VERSION:56528cde1b33fc21784250bab1cf98e9cb75b78a" + "\n" +
                "SCREEN_PATH:" + VmcpAppData.getInstance().getUserSessionData().getScreenPath();
    }

    private static String getCorrelationId2() {
        return VmcpAppData.getInstance().getUserSessionData().getCorrelationId();
    }

    private static void sendCrashReport(String exceptionType, String data) {
        // Every report method goes through here, so the banners and device block are added for
        // each request; the empty fire-and-forget callback means no result is handled here.
        data = formatBeginEndInfo(data);
        API.crashReportService.reportCrashLogs(new CalReportRequest(exceptionType, data),
                new FireAndForgetCallbacks().empty());
    }
}
