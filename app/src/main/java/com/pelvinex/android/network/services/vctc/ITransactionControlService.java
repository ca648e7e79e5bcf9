/*
 * Declares the card transaction-control operations keyed by panId; each returns LiveData carrying
 * a Resource, so callers observe the outcome of asynchronous work instead of blocking.
 */
package com.pelvinex.android.network.services.vctc;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.network.utils.Resource;

public interface ITransactionControlService {
    public LiveData<Resource<TransactionControlDetails>> getTransactionControls(String panId);
    public LiveData<Resource<TransactionControlDetails>> updateTransactionControls(String panId,TransactionControlDetails cardControlDetails);
}
