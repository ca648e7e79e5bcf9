/*
 * Serves balances for one account, with isCard choosing both the card or debit cache slot and the
 * matching endpoint. A cached value in the user-owned data store is returned at once as SUCCESS
 * unless isForceRefresh is set. Otherwise the service's LiveData is switch-mapped, so each
 * resource it emits is written back to the cache and re-emitted unchanged in a fresh LiveData. The
 * same isCard flag drives both the cache read and the write, so a card fetch updates the card
 * cache and a debit fetch updates the debit cache.
 */
package com.pelvinex.android.vdca.Balances.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import javax.inject.Inject;

public class AccountsBalanceRepository extends BaseRepository {

    public static String TAG = AccountsBalanceRepository.class.getSimpleName();

    @Inject
    public AccountsBalanceRepository(INetworkManager manager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(manager, apiParams, sessionKeyManager);
    }

    public LiveData<Resource<PaymentInstrumentAccountBalances>> getAccountsBalances(boolean isCard, String accountId, boolean isForceRefresh) {
        return loadAccountsBalances(isCard, accountId, isForceRefresh);
    }

    /**
     * Never forces a refresh, so a cached balance is returned whenever one exists.
     */
    public LiveData<Resource<PaymentInstrumentAccountBalances>> getAccountsBalances(boolean isCard, String accountId) {
        return loadAccountsBalances(isCard, accountId, false);
    }

    private LiveData<Resource<PaymentInstrumentAccountBalances>> loadAccountsBalances(boolean isCard, String accountId, boolean isForceRefresh) {

        PaymentInstrumentAccountBalances accountBalances = null;
        if (isCard) {
            accountBalances = VmcpAppData.getInstance().getUserOwnedData().getCardsAccountBalances(accountId);
        } else {
            accountBalances = VmcpAppData.getInstance().getUserOwnedData().getAccountDetailsForDebit(accountId);
        }

        // On a cache hit without a forced refresh, no network call is made. The value is set
        // synchronously with setValue, which must run on the main thread.
        if (accountBalances != null && !isForceRefresh) {
            MutableLiveData<Resource<PaymentInstrumentAccountBalances>> mediatorLiveData = new MutableLiveData<>();
            mediatorLiveData.setValue(Resource.success(accountBalances));

            return mediatorLiveData;
        }

        // When the service emits again, switchMap drops the LiveData built for the previous
        // emission, so observers only get the value republished from the latest resource.
        if (isCard) {
            return Transformations.switchMap(
                    getNetworkManager().getBalancesService().getCardBalances(accountId),
                    (cardBalancesResource) -> onCardBalancesFetched(isCard, accountId, cardBalancesResource));

        } else {
            return Transformations.switchMap(
                    getNetworkManager().getBalancesService().getAccountDetailsForDebit(accountId),
                    (accountBalancesResource) -> onDebitBalancesFetched(isCard, accountId, accountBalancesResource));
        }
    }

    private LiveData onCardBalancesFetched(boolean isCard, String accountId, Resource cardBalancesResource) {
        return storeBalancesAndPublish(cardBalancesResource, isCard, accountId);
    }

    private LiveData onDebitBalancesFetched(boolean isCard, String accountId, Resource accountBalancesResource) {
        return storeBalancesAndPublish(accountBalancesResource, isCard, accountId);
    }

    /**
     * Writes the resource's data into the cache slot chosen by isCard, then publishes the same
     * resource object. Because setValue is synchronous, the returned LiveData already holds its
     * value when switchMap attaches it.
     */
    private LiveData<Resource<PaymentInstrumentAccountBalances>> storeBalancesAndPublish(Resource<PaymentInstrumentAccountBalances> accountBalancesResource, boolean isCard, String accountId) {
        MutableLiveData<Resource<PaymentInstrumentAccountBalances>> mediatorLiveData = new MutableLiveData<>();
        if (isCard) {
            VmcpAppData.getInstance().getUserOwnedData().setCardsAccountBalances(accountId, accountBalancesResource.data);
        } else {
            VmcpAppData.getInstance().getUserOwnedData().setAccountDetailsForDebit(accountId, accountBalancesResource.data);
        }
        mediatorLiveData.setValue(accountBalancesResource);
        return mediatorLiveData;
    }
}
