/*
 * Classifies failures of the partner sign-in call. getErrorDetail turns every status into an
 * ErrorDetail of type FINISH_ACTIVITY_ON_ERROR, with a string keyed by the ErrorCode text. Two
 * separate checks let callers test an error code string: shouldShowGsmErrorMessage looks it up in
 * one static list and shouldLaunchLogin in a second. Both lists are filled once in the static
 * initializer and are only read afterwards. Both checks lowercase their input before matching.
 */
package com.pelvinex.android.vmcp.rest.errorhandler.signin;

import android.text.TextUtils;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.ApiError;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorCode;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorDetail;
import com.pelvinex.android.vmcp.rest.errorhandler.ErrorType;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;

import java.util.ArrayList;

import retrofit.RetrofitError;

public class PartnerSignInApiError implements ApiError {
    private static final String TAG = "PartnerSignInApiError";

    /**
     * Codes matched by shouldShowGsmErrorMessage. Every value in this group is lowercase, which
     * matters because the input is lowercased before it is compared.
     */
    private static final String INVALID_REQUEST_OBJECT = "invalid_request_object";
    private static final String INVALID_REQUEST_URI = "invalid_request_uri";
    private static final String REGISTRATION_NOT_SUPPORTED = "registration_not_supported";
    private static final String REQUEST_NOT_SUPPORTED = "registration_not_supported";
    private static final String REQUEST_URI_NOT_SUPPORTED = "request_uri_not_supported";
    private static final String ACCESS_DENIED = "access_denied";
    private static final String INVALID_CLIENT = "invalid_client";
    private static final String INVALID_GRANT = "invalid_grant";
    private static final String INVALID_REQUEST = "invalid_request";
    private static final String INVALID_SCOPE = "invalid_scope";
    private static final String SERVER_ERROR = "server_error";
    private static final String TEMPORARY_UNAVAILABLE = "temporarily_unavailable";
    private static final String UNAUTHORIZED_CLIENT = "unauthorized_client";
    private static final String UNSUPPORTED_GRANT_TYPE = "unsupported_grant_type";
    private static final String UNSUPPORTED_RESPONSE_TYPE = "unsupported_response_type";
    private static final String UNSUPPORTED_RESPONSE_MODE = "unsupported_response_mode";
    private static final String UNSUPPORTED_EXT_AUTH_TYPE = "unsupported_ext_auth_type";

    /**
     * Codes matched by shouldLaunchLogin, also lowercase for the same comparison.
     */
    private static final String CONSENT_REQUIRED = "consent_required";
    private static final String INTERACTION_REQUIRED = "interaction_required";
    private static final String ACCOUNT_SELECTION_REQUIRED = "account_selection_required";
    private static final String LOGIN_REQUIRED = "login_required";

    /**
     * None of these constants is added to either list, so neither check returns true for them.
     */
    private static final String LOGIN_CANCELLED = "Login_Cancelled";
    private static final String INVALID_BROKER_LDEVICEDISABLED = "invalid_broker_devicedisabled";
    private static final String INVALID_BROKER_LOGINDEVICELOCKOUT = "invalid_broker_devicelockout";
    private static final String INVALID_GRANT_TNC_UNACCEPTED = "Invalid_grant_tnc_unaccepted";
    private static final String INVALID_GRANT_LOGINDISABLED = "invalid_grant_logindisabled";
    private static final String INVALID_GRANT_LOGINLOCKOUT = "invalid_grant_loginlockout";

    /**
     * Lookup lists for the two checks. ArrayList.contains compares with equals, so a match must be
     * exact after lowercasing: "ACCESS_DENIED" matches, but "access_denied " with a trailing space
     * does not.
     */
    private static ArrayList<String> gsmErrorStringList = new ArrayList<>();
    private static ArrayList<String> loginUserErrorList = new ArrayList<>();

    static {
        // Runs once when the class loads. Order has no effect, because the lists are only searched
        // with contains.
        gsmErrorStringList.add(INVALID_REQUEST_OBJECT);
        gsmErrorStringList.add(INVALID_REQUEST_URI);
        gsmErrorStringList.add(REGISTRATION_NOT_SUPPORTED);
        gsmErrorStringList.add(REQUEST_NOT_SUPPORTED);
        gsmErrorStringList.add(REQUEST_URI_NOT_SUPPORTED);
        gsmErrorStringList.add(ACCESS_DENIED);
        gsmErrorStringList.add(INVALID_CLIENT);
        gsmErrorStringList.add(INVALID_GRANT);
        gsmErrorStringList.add(INVALID_REQUEST);
        gsmErrorStringList.add(INVALID_SCOPE);
        gsmErrorStringList.add(SERVER_ERROR);
        gsmErrorStringList.add(TEMPORARY_UNAVAILABLE);
        gsmErrorStringList.add(UNAUTHORIZED_CLIENT);
        gsmErrorStringList.add(UNSUPPORTED_GRANT_TYPE);
        gsmErrorStringList.add(UNSUPPORTED_RESPONSE_TYPE);
        gsmErrorStringList.add(UNSUPPORTED_RESPONSE_MODE);
        gsmErrorStringList.add(UNSUPPORTED_EXT_AUTH_TYPE);

        // This second list is separate from the first, so a code can trigger one check without the
        // other.
        loginUserErrorList.add(CONSENT_REQUIRED);
        loginUserErrorList.add(INTERACTION_REQUIRED);
        loginUserErrorList.add(ACCOUNT_SELECTION_REQUIRED);
        loginUserErrorList.add(LOGIN_REQUIRED);
    }

    @Override
    public ErrorDetail getErrorDetail(int statusCode, RetrofitError error) {
        ErrorCode errorCode = ErrorCode.getCode(statusCode);
        VmcpApplication.getRemoteErrorHandler();
        // The status only picks the message. The type is FINISH_ACTIVITY_ON_ERROR whatever the
        // status, so callers decide any finer handling with the two checks below.
        return new ErrorDetail(statusCode,
                RemoteErrorHandler.getErrorString(String.valueOf(errorCode)),
                ErrorType.FINISH_ACTIVITY_ON_ERROR, error);
    }

    /**
     * Returns true only when the lowercased code is in gsmErrorStringList. A null or empty code is
     * logged and gives false. For example, "Invalid_Grant" becomes "invalid_grant" and returns
     * true.
     */
    public boolean shouldShowGsmErrorMessage(String errorcode) {
        boolean retValue = false;
        if (TextUtils.isEmpty(errorcode)) {
            Log.e(TAG, "Error code is empty");
        } else if (gsmErrorStringList != null
                && gsmErrorStringList.contains(errorcode.toLowerCase())) {
            retValue = true;
        }
        return retValue;
    }

    /**
     * Applies the same rule to loginUserErrorList. "LOGIN_REQUIRED" returns true here, while
     * "invalid_grant" returns false here even though it returns true from
     * shouldShowGsmErrorMessage.
     */
    public boolean shouldLaunchLogin(String errorcode) {
        boolean retValue = false;
        if (TextUtils.isEmpty(errorcode)) {
            Log.e(TAG, "Error code is empty");
        } else if (loginUserErrorList != null
                && loginUserErrorList.contains(errorcode.toLowerCase())) {
            retValue = true;
        }
        return retValue;
    }
}
