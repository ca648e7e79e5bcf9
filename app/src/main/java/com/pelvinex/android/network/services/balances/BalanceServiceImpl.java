/*
 * Turns the balances Retrofit interface into LiveData results for callers. Each method builds a
 * fresh MutableLiveData and takes the access token, external app id and user guid from the
 * injected APIParams. It then enqueues the request asynchronously with a ResponseCallback bound to
 * that LiveData and returns the LiveData straight away.
 */
package com.pelvinex.android.network.services.balances;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

/**
 * The access token, panId, app id and user guid are passed to the API here.
 */
public class BalanceServiceImpl implements BalanceService {

    private IBalancesServiceAPI balancesServiceAPI;
    private APIParams apiParams;

    @Inject
    public BalanceServiceImpl(IBalancesServiceAPI balancesServiceAPI, APIParams apiParams) {
        this.balancesServiceAPI = balancesServiceAPI;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<PaymentInstrumentAccountBalances>> getCardBalances(String panId) {
        // A new LiveData per call means each caller observes only its own request, and results are
        // not cached or shared between calls.
        MutableLiveData<Resource<PaymentInstrumentAccountBalances>> data = new MutableLiveData<>();
        // The argument order follows the interface: access token, panId, app id, user guid. The
        // APIParams values are read on every call rather than stored.
        balancesServiceAPI.getCardBalances(apiParams.getAccessToken(), panId,
                apiParams.getExternalAppId(), apiParams.getUserGuid()).enqueue(new ResponseCallback<>(data));
        return data;
    }

    /**
     * Returns before the request completes; observe the LiveData for the result or error.
     */
    @Override
    public LiveData<Resource<PaymentInstrumentAccountBalances>> getAccountDetailsForDebit(String panId) {
        MutableLiveData<Resource<PaymentInstrumentAccountBalances>> data = new MutableLiveData<>();
        // The parameter mapping is the same as in getCardBalances, but this hits the accounts
        // endpoint while still producing the same balances model.
        balancesServiceAPI.getAccountDetailsForDebit(apiParams.getAccessToken(), panId,
                apiParams.getExternalAppId(), apiParams.getUserGuid()).enqueue(new ResponseCallback<>(data));
        return data;
    }
}
