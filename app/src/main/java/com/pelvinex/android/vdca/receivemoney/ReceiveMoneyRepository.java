/*
 * Gives callers alias operations over the network and access to the user's stored cards. The three
 * alias methods each delegate to the receive-money service of the base repository's network
 * manager. They return that service's LiveData of Resource unchanged, so loading and error states
 * come from the service. Card lookups read userOwnedData inherited from BaseRepository, and the
 * visited flag is written to the shared preferences obtained from CommonModuleManager.
 */
package com.pelvinex.android.vdca.receivemoney;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.receivemoney.CreateAliasRequest;
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import java.util.Collection;

import javax.inject.Inject;

public class ReceiveMoneyRepository extends BaseRepository {

    @Inject
    public ReceiveMoneyRepository(INetworkManager manager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(manager, apiParams, sessionKeyManager);
    }

    public LiveData<Resource<GetAliasResponse>> getAlias(String panGuid) {
        return getNetworkManager().getReceiveMoneyService().resolveAlias(panGuid);
    }

    /**
     * The result carries Resource<Void>, so callers learn only the outcome state, with no response
     * body.
     */
    public LiveData<Resource<Void>> createAlias(CreateAliasRequest createAliasRequest, String panGuid) {
        return getNetworkManager().getReceiveMoneyService().createAlias(createAliasRequest, panGuid);
    }

    public LiveData<Resource<Void>> deleteAlias(String panGuid) {
        return getNetworkManager().getReceiveMoneyService().deleteAlias(panGuid);
    }

    public Collection<PaymentInstrument> getCardList() {
        return userOwnedData.getCards();
    }

    /**
     * Writes under a fixed key; this class writes the flag but never reads it back.
     */
    public void setUserVisitedStatus(boolean status) {
        CommonModuleManager.getNormalSharedPreferences().putBoolean("SHARED_PREF_KEY_RECEIVE_MONEY_FIRST_TIME_USER",
                status);
    }

    public PaymentInstrument getCard(String paymentInstrumentIdentifier) {
        return userOwnedData.getCard(paymentInstrumentIdentifier);
    }
}
