/*
 * Fetches push-payment transaction history and turns the encrypted response into a typed result.
 * getPushPaymentsTransactionHistory asks the network manager's push-payments service for LiveData
 * of encrypted resources. It maps each emission through decryptTransactionHistory, which relies on
 * the base repository's decryptPayloadIntoObject. The network manager, API parameters and session
 * key manager all go to the base class.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.pelvinex.android.common.rest.model.pushpayments.DirectTransactionHistoryResponse;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import javax.inject.Inject;

public class TransactionsRepository extends BaseRepository {

    @Inject
    public TransactionsRepository(INetworkManager networkManager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(networkManager, apiParams, sessionKeyManager);
    }
    /**
     * The map runs once for every value the service emits, so observers see each status change,
     * with only successful payloads decrypted.
     */
    public LiveData<Resource<DirectTransactionHistoryResponse>> getPushPaymentsTransactionHistory(String startDate) {

        return Transformations.map(getNetworkManager().getPushPaymentsService().getPushPaymentsTransactionHistory(startDate),
                transactionHistoryResource -> TransactionsRepository.this.decryptTransactionHistory(transactionHistoryResource));
    }

    @SuppressWarnings("unchecked")
    private Resource<DirectTransactionHistoryResponse> decryptTransactionHistory(Resource<BaseEncDataModel> resource) {
        // A null resource skips this branch; reading its data below then throws, and the catch
        // returns that exception as an error resource.
        if (resource != null && resource.status != Resource.Status.SUCCESS) {
            // A loading or failed resource carries no payload and keeps its own status and error.
            return (Resource<DirectTransactionHistoryResponse>) (Resource<?>) resource;
        }
        try {
            DirectTransactionHistoryResponse data = decryptPayloadIntoObject(resource.data, DirectTransactionHistoryResponse.class);
            return Resource.success(data);
        } catch (Exception e) {
            Log.v("PushPaymentsRepository", "handleEncryptedPayload error " + e.getMessage());
            return Resource.error(e);
        }
    }
}
