/*
 * Turns each card call into an asynchronous Retrofit request on IAddCardServiceAPI and exposes its
 * result through a LiveData. Each method creates a new MutableLiveData and reads what it needs
 * from APIParams at call time. It then enqueues the request with a ResponseCallback bound to that
 * LiveData and returns the LiveData before the request completes. Calls share no state beyond the
 * two injected collaborators.
 */
package com.pelvinex.android.network.services.addCard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelvinex.android.common.rest.model.addcard.AddPaymentInstrumentResponse;
import com.pelvinex.android.common.rest.model.addcard.ValidateCardEligibilityRequest;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.core.ResponseCallback;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class AddCardServiceImpl implements AddCardService {

    private IAddCardServiceAPI addCardServices;

    private APIParams apiParams;

    @Inject
    public AddCardServiceImpl(IAddCardServiceAPI addCardServices, APIParams apiParams) {
        this.addCardServices = addCardServices;
        this.apiParams = apiParams;
    }

    @Override
    public LiveData<Resource<AddPaymentInstrumentResponse>> addCard(BaseEncDataModel encData) {
        final MutableLiveData<Resource<AddPaymentInstrumentResponse>> response = new MutableLiveData<>();
        // The APIParams getters are read on each call, so the token, app id and user guid sent are
        // whatever APIParams holds at that moment; the app id and user guid fill the endpoint's
        // path placeholders.
        addCardServices.addCard(apiParams.getAccessToken(), encData, apiParams.getExternalAppId(), apiParams.getUserGuid()).enqueue(new ResponseCallback<>(response));
        return response;
    }

    @Override
    public LiveData<Resource<AddPaymentInstrumentResponse>> addPartnerCard(BaseEncDataModel encData) {
        final MutableLiveData<Resource<AddPaymentInstrumentResponse>> response = new MutableLiveData<>();
        addCardServices.addPartnerCard(apiParams.getAccessToken(), encData, apiParams.getExternalAppId(), apiParams.getUserGuid()).enqueue(new ResponseCallback<>(response));
        return response;
    }

    @Override
    public LiveData<Resource<Void>> validateCardPrefix(String cardNumber) {
        final MutableLiveData<Resource<Void>> response = new MutableLiveData<>();
        // Unlike the add calls, validation sends no access token or user id; only the app id goes
        // into the path, and the card number is wrapped in a request body.
        addCardServices.validateCardPrefix(apiParams.getExternalAppId(), new ValidateCardEligibilityRequest(cardNumber)).enqueue(new ResponseCallback<>(response));
        return response;
    }

}
