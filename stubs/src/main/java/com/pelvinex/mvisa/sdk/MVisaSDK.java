// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.MVisaSDK: starts the SDK's payment
// screens.
package com.pelvinex.mvisa.sdk;

import com.pelvinex.mvisa.sdk.activities.BasePayFriendActivity;
import com.pelvinex.mvisa.sdk.activities.BasePayMerchantActivity;
import com.pelvinex.mvisa.sdk.callback.AliasValidationHandler;
import com.pelvinex.mvisa.sdk.callback.ResponseCallback;
import com.pelvinex.mvisa.sdk.exceptions.InputInvalidException;
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig;
import com.pelvinex.mvisa.sdk.models.facade.MVisaErrorObject;
import com.pelvinex.mvisa.sdk.models.facade.PayFriendRequest;
import com.pelvinex.mvisa.sdk.models.facade.PayFriendResponse;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantAliasData;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantRequest;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantResponse;

public interface MVisaSDK {

    void setConfiguration(MVisaConfig config);

    void payMerchant(PayMerchantRequest request,
                     ResponseCallback<PayMerchantResponse, MVisaErrorObject, BasePayMerchantActivity> callback,
                     AliasValidationHandler<PayMerchantAliasData, BasePayMerchantActivity> aliasValidationHandler)
            throws InputInvalidException;

    void payFriend(PayFriendRequest request,
                   ResponseCallback<PayFriendResponse, MVisaErrorObject, BasePayFriendActivity> callback)
            throws InputInvalidException;
}
