/*
 * Forwards card transaction-control reads and updates to CardControlsRepository and adds no logic
 * of its own. The repository field is package-private and is set after construction by
 * TransactionControlViewModel_MembersInjector in the same package. Until that runs, every method
 * throws NullPointerException.
 */
package com.pelvinex.android.vdca.vctc.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;

import javax.inject.Inject;

public class TransactionControlViewModel extends ViewModel {
    @Inject
    public TransactionControlViewModel(){}
    @Inject
    CardControlsRepository cardControlsRepository;

    /**
     * The given control details are sent unchanged for the card identified by panGuid.
     */
    public LiveData<Resource<TransactionControlDetails>> updateGranularCardTransactionControls(String panGuid,TransactionControlDetails transactionControlDetails) {
        return cardControlsRepository.updateGranularCardTransactionControls(panGuid,transactionControlDetails);
    }

    /**
     * Maps to the repository's getCardTransactionControls, not a method with the granular name.
     */
    public LiveData<Resource<TransactionControlDetails>> getGranularCardTransactionControls(String cardGuid) {
        return cardControlsRepository.getCardTransactionControls(cardGuid);
    }

    /**
     * A separate repository call used after an update, kept apart from the plain read above.
     */
    public LiveData<Resource<TransactionControlDetails>> getTransactionControlsPostUpdate(String cardGuid) {
        return cardControlsRepository.getTransactionControlsPostUpdate(cardGuid);
    }

}
