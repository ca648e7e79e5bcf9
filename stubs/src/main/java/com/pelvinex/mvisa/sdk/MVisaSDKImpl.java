// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.MVisaSDKImpl: checks what a payment
// starts with and opens the SDK's screen for it.
package com.pelvinex.mvisa.sdk;

import android.content.Context;

import com.pelvinex.mvisa.sdk.activities.BasePayFriendActivity;
import com.pelvinex.mvisa.sdk.activities.BasePayMerchantActivity;
import com.pelvinex.mvisa.sdk.callback.AliasValidationHandler;
import com.pelvinex.mvisa.sdk.callback.ResponseCallback;
import com.pelvinex.mvisa.sdk.exceptions.InputInvalidException;
import com.pelvinex.mvisa.sdk.models.facade.CardDetails;
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig;
import com.pelvinex.mvisa.sdk.models.facade.MVisaErrorObject;
import com.pelvinex.mvisa.sdk.models.facade.PayFriendRequest;
import com.pelvinex.mvisa.sdk.models.facade.PayFriendResponse;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantAliasData;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantRequest;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantResponse;

import java.util.List;

public final class MVisaSDKImpl implements MVisaSDK {

    private final Context context;
    private MVisaConfig config;

    private MVisaSDKImpl(Context context) {
        this.context = context;
    }

    /** The SDK for the given context, which opens the SDK's screens. */
    public static MVisaSDKImpl getInstance(Context context) {
        return new MVisaSDKImpl(context);
    }

    @Override
    public void setConfiguration(MVisaConfig config) {
        this.config = config;
    }

    @Override
    public void payMerchant(PayMerchantRequest request,
                            ResponseCallback<PayMerchantResponse, MVisaErrorObject, BasePayMerchantActivity> callback,
                            AliasValidationHandler<PayMerchantAliasData, BasePayMerchantActivity> aliasValidationHandler)
            throws InputInvalidException {
        if (request == null || callback == null) {
            throw new InputInvalidException("request and callback are required");
        }
        checkPayer(request.getCurrencyCode(), request.getCardDetails(), request.getDefaultCardIndex());
        BasePayMerchantActivity.start(context, config, request, callback, aliasValidationHandler);
    }

    @Override
    public void payFriend(PayFriendRequest request,
                          ResponseCallback<PayFriendResponse, MVisaErrorObject, BasePayFriendActivity> callback)
            throws InputInvalidException {
        if (request == null || callback == null) {
            throw new InputInvalidException("request and callback are required");
        }
        checkPayer(request.getCurrencyCode(), request.getCardDetails(), request.getDefaultSenderCardIndex());
        if (request.getPaymentType() == PayFriendRequest.AliasPayType.Alias
                ? request.getRecipientMobileNo() == null || !request.getRecipientMobileNo().matches("\\+\\d{6,15}")
                : request.getRecipientPan() == null || request.getRecipientPan().isEmpty()) {
            throw new InputInvalidException("recipient is missing or wrong");
        }
        BasePayFriendActivity.start(context, config, request, callback);
    }

    private static void checkPayer(String currencyCode, List<CardDetails> cards, int defaultIndex)
            throws InputInvalidException {
        if (currencyCode == null || !currencyCode.matches("\\d{3}")) {
            throw new InputInvalidException("currency code must be a three-digit ISO 4217 code");
        }
        if (cards == null || cards.isEmpty()) {
            throw new InputInvalidException("at least one card is required");
        }
        if (defaultIndex < 0 || defaultIndex >= cards.size()) {
            throw new InputInvalidException("default card index out of range");
        }
    }
}
