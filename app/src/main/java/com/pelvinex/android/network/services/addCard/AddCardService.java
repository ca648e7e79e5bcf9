/*
 * Declares three card operations that each return a LiveData of Resource at once, so callers
 * observe the outcome instead of blocking; card adds take a BaseEncDataModel, and prefix
 * validation takes the card number string.
 */
package com.pelvinex.android.network.services.addCard;

import androidx.lifecycle.LiveData;

import com.pelvinex.android.common.rest.model.addcard.AddPaymentInstrumentResponse;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

public interface AddCardService {

    LiveData<Resource<AddPaymentInstrumentResponse>> addCard(BaseEncDataModel encData);

    LiveData<Resource<AddPaymentInstrumentResponse>> addPartnerCard(BaseEncDataModel encData);

    LiveData<Resource<Void>> validateCardPrefix(String cardNumber);

}
