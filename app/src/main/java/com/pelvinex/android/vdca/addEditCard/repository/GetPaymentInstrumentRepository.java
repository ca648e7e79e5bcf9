/*
 * Fetches encrypted card data through GetCardService, decrypts it into response models and keeps
 * the user-owned card cache in VmcpAppData in step with what comes back. A single-card refresh
 * maps each decrypted result and hands it to updateCacheFromResponse. The card-list fetch observes
 * the user's cards once, and for non-consumers it then observes the partner cards once, before
 * emitting into a new MutableLiveData. Both list paths write into the one
 * PaymentInstrumentResponse held by the repository, so every list success from any call refers to
 * the same mutable object.
 */
package com.pelvinex.android.vdca.addEditCard.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.google.gson.reflect.TypeToken;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.GetPaymentInstrumentResponse;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrumentResponse;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.livedata.LiveDataUtils;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.services.getCard.GetCardService;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseRepository;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;

public class GetPaymentInstrumentRepository extends BaseRepository {

    private GetCardService getCardService;
    private VmcpAppData vmcpAppData;
    /**
     * Shared across all getPaymentInstruments calls. Each success overwrites its type and
     * instruments instead of creating a new object, so a value emitted earlier changes when a
     * later call completes.
     */
    private PaymentInstrumentResponse paymentInstrumentResponse;

    @Inject
    public GetPaymentInstrumentRepository(INetworkManager manager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(manager, apiParams, sessionKeyManager);
        this.getCardService = manager.getCardService();
        this.vmcpAppData = VmcpAppData.getInstance();
        this.paymentInstrumentResponse = new PaymentInstrumentResponse();
    }

    public LiveData<Resource<GetPaymentInstrumentResponse>> getUpdatedPaymentInstrument(String piid) {
        LiveData<Resource<BaseEncDataModel>> getPISource = getCardService.getCardFeatures(piid);
        LiveData<Resource<GetPaymentInstrumentResponse>> result =
                Transformations.map(getPISource, resource -> decryptPaymentInstrumentResponse(resource));
        // updateCacheFromResponse is passed as the interceptor for the mapped values, so a
        // consumer's cache can follow the refreshed card.
        return LiveDataUtils.interceptLiveData(result, resource -> updateCacheFromResponse(resource));
    }


    /**
     * A failed resource keeps its own error. Any decrypt or parse exception is logged and turned
     * into an error Resource, so the mapping function never throws.
     */
    private Resource decryptPaymentInstrumentResponse(Resource<BaseEncDataModel> resource) {
        if (resource.status != Resource.Status.SUCCESS) {
            return resource;
        }
        try {
            return Resource.success(decryptPayloadIntoObject(resource.data, GetPaymentInstrumentResponse.class));
        } catch (Exception e) {
            Log.v("GetCardRepository", "handleEncryptedPayload error " + e.getMessage());
            return Resource.error(e);
        }
    }

    /**
     * Fetches the user's cards. Consumers get them directly; otherwise the partner cards are
     * fetched as well and the partner instruments are emitted when the first of them is not
     * already among the user's cards.
     */
    public LiveData<Resource<PaymentInstrumentResponse>> getPaymentInstruments() {
        // A new LiveData is made for each call, so each caller gets its own stream, and the
        // handlers set at most one value on it.
        final MutableLiveData<Resource<PaymentInstrumentResponse>> liveData = new MutableLiveData<>();
        LiveData<Resource<Map<String, PaymentInstrument[]>>> cards = Transformations.map(getCardService.getCards(), resource -> decryptCardsResponse(resource));
        // observeForever needs no lifecycle owner and also starts the lazy map. The observer
        // removes itself after the first value, so later emissions from the source are ignored.
        cards.observeForever(
                new Observer<Resource<Map<String, PaymentInstrument[]>>>() {
                    @Override
                    public void onChanged(Resource<Map<String, PaymentInstrument[]>> result) {
                        handleCardsResult(result, liveData);
                        cards.removeObserver(this);
                    }
                }
        );
        return liveData;
    }

    @SuppressWarnings("unchecked")
    private Resource<Map<String, PaymentInstrument[]>> decryptCardsResponse(Resource<BaseEncDataModel> resource) {
        // A failed resource keeps its own error.
        if (resource.status != Resource.Status.SUCCESS) {
            // The double cast reuses the same Resource object under the new type parameter. This
            // works because generics are erased at runtime.
            return (Resource<Map<String, PaymentInstrument[]>>) (Resource<?>) resource;
        }
        try {
            // The anonymous TypeToken subclass captures the full generic type, so the decoder
            // receives Map<String, PaymentInstrument[]> instead of a raw Map class.
            Type type = new TypeToken<Map<String, PaymentInstrument[]>>() {
            }.getType();

            return Resource.success(decryptPayloadIntoObject(resource.data, type));
        } catch (Exception e) {
            Log.v("GetPaymentInstrumentRepository", "handleEncryptedPayload error " + e.getMessage());
            return Resource.error(e);
        }
    }

    private void handleCardsResult(Resource<Map<String, PaymentInstrument[]>> result, MutableLiveData<Resource<PaymentInstrumentResponse>> liveData) {
        // SUCCESS with null data means the user has no cards of their own. Consumers get the cache
        // cleared and success(null). Others go on to the partner lookup with null as the fallback
        // list.
        if (result.status == Resource.Status.SUCCESS && result.data == null) {
            if (RememberedData.isConsumer()) {
                vmcpAppData.getUserOwnedData().clearCards();
                liveData.setValue(Resource.success(null));
                return;
            }
            LiveData<Resource<Map<String, PaymentInstrument[]>>> partnerCard = Transformations.map(getCardService.getPartnerCards(), resource -> decryptCardsResponse(resource));
            partnerCard.observeForever(
                    new Observer<Resource<Map<String, PaymentInstrument[]>>>() {
                        @Override
                        public void onChanged(Resource<Map<String, PaymentInstrument[]>> result) {
                            handlePartnerCardsResult(result, liveData, null);
                            partnerCard.removeObserver(this);
                        }
                    }
            );
            return;
        }

        if (result.status == Resource.Status.SUCCESS) {
            Map<String, PaymentInstrument[]> paymentInstruments = result.data;
            PaymentInstrument[] cardsInfo = paymentInstruments.get("paymentInstruments");
            // When the map has no "paymentInstruments" entry, nothing is emitted on liveData.
            if (cardsInfo != null) {
                // Consumers stop here: the cards are cached and emitted as PI without any partner
                // lookup.
                if (RememberedData.isConsumer()) {
                    vmcpAppData.getUserOwnedData().addCards(cardsInfo);
                    paymentInstrumentResponse.setResponseType(PaymentInstrumentResponse.ResponseType.PI);
                    paymentInstrumentResponse.setPaymentInstruments(cardsInfo);
                    liveData.setValue(Resource.success(paymentInstrumentResponse));
                    return;
                }
                // cardsInfo is passed on so the partner handler can fall back to the user's own
                // cards.
                LiveData<Resource<Map<String, PaymentInstrument[]>>> partnerCard = Transformations.map(getCardService.getPartnerCards(), resource -> decryptCardsResponse(resource));
                partnerCard.observeForever(
                        new Observer<Resource<Map<String, PaymentInstrument[]>>>() {
                            @Override
                            public void onChanged(Resource<Map<String, PaymentInstrument[]>> result) {
                                handlePartnerCardsResult(result, liveData, cardsInfo);
                                partnerCard.removeObserver(this);
                            }
                        }
                );
            }
        } else if (result.status == Resource.Status.ERROR) {
                // Only the exception is forwarded. Any other status leaves liveData without a
                // value.
                liveData.setValue(Resource.error(result.exception));
        }
    }
    /**
     * Chooses between the partner list and the user's own cards. cardsInfo is null when the first
     * fetch returned no data.
     */
    private void handlePartnerCardsResult(Resource<Map<String, PaymentInstrument[]>> result, MutableLiveData<Resource<PaymentInstrumentResponse>> liveData, PaymentInstrument[] cardsInfo) {
        if (result.status == Resource.Status.SUCCESS && result.data == null) {
            // When the user has own cards they are cached and emitted as PI. Otherwise the cache
            // is cleared and success(null) is emitted.
            if (cardsInfo != null) {
                vmcpAppData.getUserOwnedData().addCards(cardsInfo);
                paymentInstrumentResponse.setResponseType(PaymentInstrumentResponse.ResponseType.PI);
                paymentInstrumentResponse.setPaymentInstruments(cardsInfo);
                liveData.setValue(Resource.success(paymentInstrumentResponse));
                return;
            }
            vmcpAppData.getUserOwnedData().clearCards();
            liveData.setValue(Resource.success(null));
            return;
        }
        if (result.status == Resource.Status.SUCCESS) {
            Map<String, PaymentInstrument[]> paymentInstruments = result.data;
            PaymentInstrument[] partnerInstrument = paymentInstruments.get("paymentInstruments");
            if (partnerInstrument != null) {
                    // The user's own cards are cached whichever list ends up being emitted.
                    vmcpAppData.getUserOwnedData().addCards(cardsInfo);
                    // Only the first partner element is checked. For partners [p0, p1] where
                    // p0.isCardExists() is false, PARTNER_PI is emitted with both partners. If p0
                    // exists, or the array is empty, PI is emitted with cardsInfo instead.
                    if (partnerInstrument.length > 0 && !partnerInstrument[0].isCardExists()) {
                        paymentInstrumentResponse.setResponseType(PaymentInstrumentResponse.ResponseType.PARTNER_PI);
                        paymentInstrumentResponse.setPaymentInstruments(partnerInstrument);
                    } else {
                        paymentInstrumentResponse.setResponseType(PaymentInstrumentResponse.ResponseType.PI);
                        paymentInstrumentResponse.setPaymentInstruments(cardsInfo);
                    }
                    liveData.setValue(Resource.success(paymentInstrumentResponse));
            }
        } else if (result.status == Resource.Status.ERROR) {
            liveData.setValue(Resource.error(result.exception));
        }
    }

    /**
     * Reads userOwnedData inherited from BaseRepository rather than going through vmcpAppData.
     */
    public int getNumberOfCards() {
        return userOwnedData.getCards().size();
    }


    /**
     * Only a consumer's cache is touched. Success with null data clears the cards, and success
     * carrying a payment instrument passes it to updateCacheWithLatestPaymentInstrument. Errors,
     * and every non-consumer result, leave the cache as is. The return is always null, because the
     * Void result exists only for the side effect.
     */
    private Void updateCacheFromResponse(Resource<GetPaymentInstrumentResponse> resource) {
        if (resource.status == Resource.Status.SUCCESS && resource.data == null) {
            if (RememberedData.isConsumer()) {
                vmcpAppData.getUserOwnedData().clearCards();
            }
        } else if (resource.status == Resource.Status.SUCCESS && resource.data.getPaymentInstrument() != null && RememberedData.isConsumer()) {
            vmcpAppData.getUserOwnedData().updateCacheWithLatestPaymentInstrument(resource.data.getPaymentInstrument());
        }
        return null;
    }
}
