/*
 * Declares the card alias operations (look up, create, delete), each keyed by a PAN reference and
 * returning LiveData that carries a Resource result.
 */
package com.pelvinex.android.network.services.receivemoney;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.receivemoney.CreateAliasRequest;
import com.pelvinex.android.common.rest.model.receivemoney.GetAliasResponse;
import com.pelvinex.android.network.utils.Resource;

public interface ReceiveMoneyAPIService {

    LiveData<Resource<GetAliasResponse>> resolveAlias(String panReference);

    /**
     * Void means only the outcome is reported, with no response body.
     */
    LiveData<Resource<Void>> createAlias(CreateAliasRequest request, String panReference);

    LiveData<Resource<Void>> deleteAlias(String panReference);
}
