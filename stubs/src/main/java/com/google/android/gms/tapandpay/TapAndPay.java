// Stand-in for Google Pay's com.google.android.gms.tapandpay.TapAndPay (the device wallet in the Play
// services host): a wallet kept in this app's SharedPreferences. It has one stable id, keeps each card
// pushed into it as an active token, and tells its listeners when a card is added.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TapAndPay {

    public static final Api TAP_AND_PAY_API = new Api("TapAndPay.API");
    public static final TapAndPay TapAndPay = new TapAndPay();

    public static final int TOKEN_PROVIDER_VISA = 4;
    public static final int TOKEN_STATE_ACTIVE = 5;
    /** Status code of a lookup of a token the wallet doesn't hold. */
    public static final int TAP_AND_PAY_TOKEN_NOT_FOUND = 15003;
    public static final String EXTRA_ISSUER_TOKEN_ID = "extra_issuer_token_id";

    private static final String PREFS = "com.google.android.gms.tapandpay.wallet";
    private static final String KEY_WALLET_ID = "walletId";
    private static final String KEY_CARD = "card.";

    public interface DataChangedListener {
        void onDataChanged();
    }

    public static final class GetActiveWalletIdResult {

        private final Status status;
        private final String activeWalletId;

        GetActiveWalletIdResult(Status status, String activeWalletId) {
            this.status = status;
            this.activeWalletId = activeWalletId;
        }

        public Status getStatus() {
            return status;
        }

        public String getActiveWalletId() {
            return activeWalletId;
        }
    }

    public static final class GetTokenStatusResult {

        private final Status status;
        private final TokenStatus tokenStatus;

        GetTokenStatusResult(Status status, TokenStatus tokenStatus) {
            this.status = status;
            this.tokenStatus = tokenStatus;
        }

        public Status getStatus() {
            return status;
        }

        public TokenStatus getTokenStatus() {
            return tokenStatus;
        }
    }

    private final List<DataChangedListener> listeners = new ArrayList<>();

    private TapAndPay() {
    }

    private static SharedPreferences wallet(GoogleApiClient client) {
        // The wallet lives in this app's own preferences, so clearing its data empties it and no
        // other app sees it, unlike the device-wide Google Pay wallet.
        return client.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * This never fails: a random id is made and kept on the first call, where Google Pay reports
     * an error status when the device has no active wallet.
     */
    public PendingResult<GetActiveWalletIdResult> getActiveWalletId(GoogleApiClient client) {
        SharedPreferences wallet = wallet(client);
        String walletId = wallet.getString(KEY_WALLET_ID, null);
        if (walletId == null) {
            walletId = UUID.randomUUID().toString();
            wallet.edit().putString(KEY_WALLET_ID, walletId).apply();
        }
        return new PendingResult<>(new GetActiveWalletIdResult(new Status(Status.SUCCESS), walletId));
    }

    /** A token the wallet holds for that provider is active; any other is not found. */
    public PendingResult<GetTokenStatusResult> getTokenStatus(GoogleApiClient client, int tokenServiceProvider,
                                                              String issuerTokenId) {
        String card = wallet(client).getString(KEY_CARD + issuerTokenId, null);
        GetTokenStatusResult result = card != null && card.startsWith(tokenServiceProvider + ":")
                ? new GetTokenStatusResult(new Status(Status.SUCCESS), new TokenStatus(TOKEN_STATE_ACTIVE))
                : new GetTokenStatusResult(new Status(TAP_AND_PAY_TOKEN_NOT_FOUND), null);
        return new PendingResult<>(result);
    }

    /**
     * The client is ignored, and a listener is never dropped because this stub has no
     * removeDataChangedListener.
     */
    public void registerDataChangedListener(GoogleApiClient client, DataChangedListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Adds the card to the wallet under a new issuer token id and answers the activity's request code
     * with it; a request without a card is cancelled.
     */
    public void pushTokenize(GoogleApiClient client, Activity activity, PushTokenizeRequest request, int requestCode) {
        Intent data = new Intent();
        int resultCode = Activity.RESULT_CANCELED;
        // The card is stored at once, with no user step; Google Pay would show its own tokenize
        // screens first.
        if (request != null && request.getOpaquePaymentCard() != null && request.getOpaquePaymentCard().length > 0) {
            String issuerTokenId = UUID.randomUUID().toString();
            wallet(client).edit().putString(KEY_CARD + issuerTokenId, request.getTokenServiceProvider() + ":"
                    + request.getNetwork() + ":" + request.getLastDigits() + ":" + request.getDisplayName()).apply();
            data.putExtra(EXTRA_ISSUER_TOKEN_ID, issuerTokenId);
            resultCode = Activity.RESULT_OK;
            notifyDataChanged();
        }
        PendingIntent result = activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT);
        try {
            result.send(resultCode);
        } catch (PendingIntent.CanceledException e) {
            Log.w("TapAndPay", "activity gone before the tokenize result", e);
        }
    }

    private void notifyDataChanged() {
        final List<DataChangedListener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DataChangedListener listener : copy) {
                listener.onDataChanged();
            }
        });
    }
}
