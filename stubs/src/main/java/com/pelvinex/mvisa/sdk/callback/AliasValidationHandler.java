// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.callback.AliasValidationHandler: the
// app's lookup of the merchant behind an alias read from a QR code.
package com.pelvinex.mvisa.sdk.callback;

import com.pelvinex.mvisa.sdk.models.facade.AliasResponse;

public interface AliasValidationHandler<D, A> {

    void doAliasValidation(D aliasData, A activity, PayMerchantAliasResponseHandler<AliasResponse> responseHandler);
}
