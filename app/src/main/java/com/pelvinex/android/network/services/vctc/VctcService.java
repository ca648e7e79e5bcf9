/*
 * Declares the vctc card operations: reading and updating transaction controls for a panId and
 * changing that card's status, each returning LiveData wrapped in Resource so callers observe
 * asynchronous results.
 */
package com.pelvinex.android.network.services.vctc;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.rest.model.addcard.UpdateCardStatusRequest;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.network.utils.Resource;

public interface VctcService {
    LiveData<Resource<TransactionControlDetails>> getGranularCardTransactionControls(String panId);
    LiveData<Resource<TransactionControlDetails>> updateGranularCardTransactionControls(String panId,TransactionControlDetails cardControlDetails);
    LiveData<Resource<JsonElement>> updateCardStatus(String panId, UpdateCardStatusRequest cardStatusRequest);
}
