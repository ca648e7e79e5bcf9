// Stand-in for Samsung Pay's com.samsung.android.sdk.samsungpay.v2.SamsungPay: the wallet's status and
// its ids. The stand-in wallet is always set up, so it is ready; its ids are made on first use and
// kept.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import java.util.List;
import java.util.UUID;

public class SamsungPay extends SpaySdk {

    public SamsungPay(Context context, PartnerInfo partnerInfo) {
        super(context, partnerInfo);
    }

    public void getSamsungPayStatus(StatusListener listener) {
        Bundle error = partnerError();
        if (error != null) {
            listener.onFail(ERROR_PARTNER_INFO_INVALID, error);
            return;
        }
        // This stub reports SPAY_READY whenever a service id is set and never sends
        // SPAY_NOT_READY, unlike Samsung Pay, whose status depends on whether its wallet app is
        // installed and set up on the device.
        listener.onSuccess(SPAY_READY, new Bundle());
    }

    /** Answers each asked key that the wallet knows: walletDMId, deviceId and walletUserId. */
    public void getWalletInfo(List<String> keys, StatusListener listener) {
        Bundle error = partnerError();
        if (error != null) {
            listener.onFail(ERROR_PARTNER_INFO_INVALID, error);
            return;
        }
        if (keys == null || keys.isEmpty()) {
            listener.onFail(ERROR_INVALID_INPUT, error(ERROR_INVALID_INPUT, "no wallet keys asked"));
            return;
        }
        Bundle info = new Bundle();
        for (String key : keys) {
            String value = walletValue(key);
            if (value != null) {
                info.putString(key, value);
            }
        }
        listener.onSuccess(ERROR_NONE, info);
    }

    private String walletValue(String key) {
        switch (key) {
            case "deviceId":
                return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            case "walletDMId":
            case "walletUserId":
                SharedPreferences wallet = wallet();
                String value = wallet.getString(key, null);
                if (value == null) {
                    value = UUID.randomUUID().toString().replace("-", "");
                    wallet.edit().putString(key, value).apply();
                }
                return value;
            default:
                return null;
        }
    }
}
