/*
 * OTP validation callback: success carries no data, and failure passes the RetrofitError.
 */
package com.pelvinex.android.vmcp.interfaces;

import retrofit.RetrofitError;

public interface OtpValidationListener {
    void onSuccess();
    void onFailure(RetrofitError error);
}
