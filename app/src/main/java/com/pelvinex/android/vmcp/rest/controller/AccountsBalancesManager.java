package com.pelvinex.android.vmcp.rest.controller;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches card or debit-account balances per panGuid. It serves them from the user-owned data
 * cache unless a refresh is asked for, and writes every network result back into that same cache.
 */
public class AccountsBalancesManager {

    public static String TAG = AccountsBalancesManager.class.getSimpleName();

    /**
     * Interface for accounts balances listener
     */
    public interface AccountsBalancesListener {
        /**
         * Success callback
         *
         * @param paymentInstrumentAccountBalances Account balances object,
         * containing details of account such as bank name, balances etc.
         */
        void onComplete(PaymentInstrumentAccountBalances paymentInstrumentAccountBalances);

        /**
         * Failure callback
         *
         * @param error Server response error
         */
        void onFailure(RetrofitError error);
    }

    /**
     * Gets account balances.
     *
     * @param isCard  flag for fetching account for credit/debit card
     * @param panGuid pan for fetching account for accounts having shown on UI
     * @param refreshBalance skips the cached balances when true
     * @param listener callback
     */
    public static void getAccountsBalances(boolean isCard, final String panGuid,
                                           boolean refreshBalance, final AccountsBalancesListener listener) {
        loadAccountsBalances(isCard, panGuid, refreshBalance, listener);
    }

    /**
     * Gets account balances.
     *
     * @param isCard   flag for fetching account for credit/debit card
     * @param panGuid  pan for fetching account for accounts having shown on UI
     * @param listener callback
     */
    public static void getAccountsBalances(boolean isCard, final String panGuid,
                                           final AccountsBalancesListener listener) {
        // This overload never forces a refresh, so an existing cache entry is returned without a
        // network call.
        loadAccountsBalances(isCard, panGuid, false, listener);
    }

    /**
     * Loading the account balances
     *
     * @param isCard   flag for fetching account for credit/debit card
     * @param panGuid  pan for fetching account for accounts having shown on UI
     * @param refreshBalance skips the cached balances when true
     * @param listener callback
     */
    private static void loadAccountsBalances(boolean isCard, final String panGuid,
                                             boolean refreshBalance,
                                             final AccountsBalancesListener listener) {
        PaymentInstrumentAccountBalances accountBalances;
        if (isCard) {
            accountBalances = VmcpAppData.getInstance().getUserOwnedData().getCardsAccountBalances(panGuid);
        } else {
            accountBalances = VmcpAppData.getInstance().getUserOwnedData().getAccountDetailsForDebit(panGuid);
        }

        // A cache hit calls the listener before this method returns. A miss or a refresh reports
        // later through the Retrofit callback, so callers must cope with both timings.
        if (accountBalances != null && !refreshBalance) {
            if (listener != null) {
                listener.onComplete(accountBalances);
            }
            return;
        }

        if (isCard) {
            // The request is still made when listener is null, so the cache gets filled even with
            // nobody listening.
            API.appServiceAuth.getCardBalances(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid,
                    createBalancesCallback(isCard, panGuid, listener));
        } else {
            API.appServiceAuth.getAccountDetailsForDebit(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid,
                    createBalancesCallback(isCard, panGuid, listener));
        }
    }

    /**
     * Creates the callback that caches the fetched balances and notifies the listener.
     *
     * @return the balances callback
     */
    private static Callback<PaymentInstrumentAccountBalances> createBalancesCallback(
            final boolean isCard, final String panGuid, final AccountsBalancesListener alertsAccountsBalancesListener) {
        return new ApiCallback<PaymentInstrumentAccountBalances>() {

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.d(TAG, "Get Account Balance Details Failed - " + error.getMessage());
                if (isCard) {
                    // On failure the entry for this panGuid is cleared, so the next non-refresh
                    // call goes to the network instead of returning old balances.
                    VmcpAppData.getInstance().getUserOwnedData().setCardsAccountBalances(panGuid, null);
                } else {
                    VmcpAppData.getInstance().getUserOwnedData().setAccountDetailsForDebit(panGuid, null);
                }
                if (alertsAccountsBalancesListener != null) {
                    alertsAccountsBalancesListener.onFailure(error);
                }
            }

            @Override
            public void success(PaymentInstrumentAccountBalances paymentInstrumentAccountBalances, Response response) {
                super.success(paymentInstrumentAccountBalances, response);
                Log.d(TAG, "Get Account Balance Details Success for PanGUID " + "" + panGuid);
                if (isCard) {
                    // The body is stored as received. A null body leaves a null entry, which the
                    // next lookup treats as a miss.
                    VmcpAppData.getInstance().getUserOwnedData().setCardsAccountBalances(panGuid, paymentInstrumentAccountBalances);
                } else {
                    VmcpAppData.getInstance().getUserOwnedData().setAccountDetailsForDebit(panGuid, paymentInstrumentAccountBalances);
                }
                if (alertsAccountsBalancesListener != null) {
                    alertsAccountsBalancesListener.onComplete(paymentInstrumentAccountBalances);

                }
            }


        };
    }


}
