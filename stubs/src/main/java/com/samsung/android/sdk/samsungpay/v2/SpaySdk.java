// Stand-in for Samsung Pay's com.samsung.android.sdk.samsungpay.v2.SpaySdk (the device wallet in the
// Samsung Pay app): the wallet's codes and its storage, kept in this app's SharedPreferences. A call
// needs partner info with a service id; without one it fails.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public abstract class SpaySdk {

    public enum ServiceType {
        INAPP_PAYMENT, APP2APP, WEB_PAYMENT, MOBILE_CHECKOUT
    }

    public static final int SPAY_NOT_READY = 1;
    public static final int SPAY_READY = 2;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_INVALID_INPUT = -2;
    public static final int ERROR_PARTNER_INFO_INVALID = -99;
    public static final String EXTRA_ERROR_REASON = "errorReason";
    public static final String EXTRA_ERROR_REASON_MESSAGE = "errorReasonMessage";

    private static final String PREFS = "com.samsung.android.sdk.samsungpay.wallet";

    protected final Context context;
    protected final PartnerInfo partnerInfo;

    protected SpaySdk(Context context, PartnerInfo partnerInfo) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.partnerInfo = partnerInfo;
    }

    protected SharedPreferences wallet() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null when the partner info holds a service id; otherwise the error data of the failure. */
    protected Bundle partnerError() {
        if (partnerInfo != null && partnerInfo.getServiceId() != null && !partnerInfo.getServiceId().isEmpty()) {
            return null;
        }
        return error(ERROR_PARTNER_INFO_INVALID, "partner service id missing");
    }

    protected static Bundle error(int reason, String message) {
        Bundle data = new Bundle();
        data.putInt(EXTRA_ERROR_REASON, reason);
        data.putString(EXTRA_ERROR_REASON_MESSAGE, message);
        return data;
    }
}
