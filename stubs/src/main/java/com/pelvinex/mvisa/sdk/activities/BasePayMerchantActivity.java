// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.activities.BasePayMerchantActivity: the
// scan-to-pay screen. The camera scan is not rebuilt: the payer gives the merchant QR text in a field.
// The screen reads and checks it, asks the app for the merchant behind an alias when the code holds
// no account number, takes the amount from the code or from the payer, and hands the payment to the
// app's callback, which makes the REST calls and closes the screen.
package com.pelvinex.mvisa.sdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.pelvinex.mvisa.sdk.callback.AliasValidationHandler;
import com.pelvinex.mvisa.sdk.callback.PayMerchantAliasResponseHandler;
import com.pelvinex.mvisa.sdk.callback.ResponseCallback;
import com.pelvinex.mvisa.sdk.exceptions.InputInvalidException;
import com.pelvinex.mvisa.sdk.models.facade.AliasResponse;
import com.pelvinex.mvisa.sdk.models.facade.CardDetails;
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig;
import com.pelvinex.mvisa.sdk.models.facade.MVisaErrorObject;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantAliasData;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantRequest;
import com.pelvinex.mvisa.sdk.models.facade.PayMerchantResponse;

public class BasePayMerchantActivity extends Activity {

    private static MVisaConfig pendingConfig;
    private static PayMerchantRequest pendingRequest;
    private static ResponseCallback<PayMerchantResponse, MVisaErrorObject, BasePayMerchantActivity> pendingCallback;
    private static AliasValidationHandler<PayMerchantAliasData, BasePayMerchantActivity> pendingAliasHandler;

    private ResponseCallback<PayMerchantResponse, MVisaErrorObject, BasePayMerchantActivity> callback;
    private AliasValidationHandler<PayMerchantAliasData, BasePayMerchantActivity> aliasHandler;
    private PaymentScreen screen;
    private EditText qrField;
    private EditText amountField;

    /** Opens the screen for one payment; a later start replaces a payment not yet opened. */
    public static synchronized void start(Context context, MVisaConfig config, PayMerchantRequest request,
                                          ResponseCallback<PayMerchantResponse, MVisaErrorObject, BasePayMerchantActivity> callback,
                                          AliasValidationHandler<PayMerchantAliasData, BasePayMerchantActivity> aliasHandler) {
        pendingConfig = config;
        pendingRequest = request;
        pendingCallback = callback;
        pendingAliasHandler = aliasHandler;
        Intent intent = new Intent(context, BasePayMerchantActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayMerchantRequest request;
        MVisaConfig config;
        synchronized (BasePayMerchantActivity.class) {
            request = pendingRequest;
            config = pendingConfig;
            callback = pendingCallback;
            aliasHandler = pendingAliasHandler;
            pendingRequest = null;
            pendingCallback = null;
            pendingAliasHandler = null;
        }
        if (callback == null || request == null) {
            finish();
            return;
        }
        screen = new PaymentScreen(this, config, "Scan to pay with " + payerCard(request));
        qrField = screen.addField(this, "Merchant QR code", false);
        amountField = screen.addField(this, "Amount", true);
        screen.finish();
        screen.pay.setOnClickListener(v -> pay());
    }

    private static String payerCard(PayMerchantRequest request) {
        CardDetails card = request.getCardDetails().get(request.getDefaultCardIndex());
        return "card ending " + card.getCardNumberLastFour();
    }

    private void pay() {
        MerchantQrCode qr;
        try {
            qr = MerchantQrCode.parse(qrField.getText().toString().trim());
        } catch (InputInvalidException e) {
            screen.showError(e.getMessage());
            return;
        }
        String amount = PaymentScreen.amount(qr.amount != null ? qr.amount : amountField.getText().toString());
        if (amount == null) {
            screen.showError("Enter an amount");
            return;
        }
        final PayMerchantResponse response = new PayMerchantResponse();
        response.setmVisaMerchantPan(qr.merchantPan);
        response.setMerchantName(qr.merchantName);
        response.setCityName(qr.merchantCity);
        response.setCountryCode(qr.countryCode);
        response.setMerchantCategoryCode(qr.merchantCategoryCode);
        response.setCurrencyCode(qr.currencyCode);
        response.setTransactionAmount(amount);
        response.setAdditionalDataFieldTemplate(qr.additionalData);
        if (qr.merchantPan != null) {
            callback.onSuccess(this, response);
        } else if (qr.merchantAlias != null && aliasHandler != null) {
            aliasHandler.doAliasValidation(new PayMerchantAliasData(qr.merchantAlias), this,
                    new PayMerchantAliasResponseHandler<AliasResponse>() {
                        @Override
                        public void onSuccess(AliasResponse merchant) {
                            response.setmVisaMerchantPan(merchant.getRecipientPrimaryAccountNumber());
                            response.setMerchantName(merchant.getMerchantName());
                            response.setCityName(merchant.getMerchantCity());
                            response.setCountryCode(merchant.getCountry());
                            response.setMerchantCategoryCode(merchant.getMerchantCategoryCode());
                            callback.onSuccess(BasePayMerchantActivity.this, response);
                        }

                        @Override
                        public void onFailure(MVisaErrorObject error) {
                            screen.showError(error.getErrorMessage());
                            callback.onFailure(BasePayMerchantActivity.this, error);
                        }
                    });
        } else {
            screen.showError("The QR code names no merchant account");
        }
    }
}
