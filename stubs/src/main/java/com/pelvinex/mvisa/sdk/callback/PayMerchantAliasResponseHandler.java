// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.callback.PayMerchantAliasResponseHandler:
// takes the app's answer to an alias lookup back to the SDK.
package com.pelvinex.mvisa.sdk.callback;

import com.pelvinex.mvisa.sdk.models.facade.MVisaErrorObject;

public interface PayMerchantAliasResponseHandler<T> {

    void onSuccess(T response);

    void onFailure(MVisaErrorObject error);
}
