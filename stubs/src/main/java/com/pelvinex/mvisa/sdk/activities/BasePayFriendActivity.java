// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.activities.BasePayFriendActivity: the
// send-money screen. It shows the recipient, takes the amount from the payer and hands the payment to
// the app's callback, which makes the REST calls and closes the screen.
package com.pelvinex.mvisa.sdk.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.pelvinex.mvisa.sdk.callback.ResponseCallback;
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig;
import com.pelvinex.mvisa.sdk.models.facade.MVisaErrorObject;
import com.pelvinex.mvisa.sdk.models.facade.PayFriendRequest;
import com.pelvinex.mvisa.sdk.models.facade.PayFriendResponse;

public class BasePayFriendActivity extends Activity {

    private static MVisaConfig pendingConfig;
    private static PayFriendRequest pendingRequest;
    private static ResponseCallback<PayFriendResponse, MVisaErrorObject, BasePayFriendActivity> pendingCallback;

    private PayFriendRequest request;
    private ResponseCallback<PayFriendResponse, MVisaErrorObject, BasePayFriendActivity> callback;
    private PaymentScreen screen;
    private EditText amountField;

    /** Opens the screen for one payment; a later start replaces a payment not yet opened. */
    public static synchronized void start(Context context, MVisaConfig config, PayFriendRequest request,
                                          ResponseCallback<PayFriendResponse, MVisaErrorObject, BasePayFriendActivity> callback) {
        pendingConfig = config;
        pendingRequest = request;
        pendingCallback = callback;
        Intent intent = new Intent(context, BasePayFriendActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (BasePayFriendActivity.class) {
            request = pendingRequest;
            callback = pendingCallback;
            pendingRequest = null;
            pendingCallback = null;
        }
        if (callback == null || request == null) {
            finish();
            return;
        }
        String recipient = request.getNameOnContactList() != null ? request.getNameOnContactList() : request.getRecipientName();
        String to = request.getPaymentType() == PayFriendRequest.AliasPayType.Alias
                ? request.getRecipientMobileNo() : "card ending " + request.getRecipientPan();
        screen = new PaymentScreen(this, pendingConfig, "Send money to " + recipient + " (" + to + ")");
        amountField = screen.addField(this, "Amount", true);
        screen.finish();
        screen.pay.setOnClickListener(v -> pay());
    }

    private void pay() {
        String amount = PaymentScreen.amount(amountField.getText().toString());
        if (amount == null) {
            screen.showError("Enter an amount");
            return;
        }
        callback.onSuccess(this, new PayFriendResponse(request.getRecipientName(), amount));
    }
}
