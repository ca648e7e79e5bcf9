/*
 * Loads the SMS terms for one card and publishes their decoded bytes. `initData` stores the card
 * id, and `start` asks the repository for the terms and attaches the result to `mediator`. When a
 * successful reply has content, the first content item is Base64-decoded and posted to
 * `termsLiveData`, and its MIME type is kept for `getContentType`. The view must observe
 * `observeMediator` for the reply handler to run.
 */
package com.pelvinex.android.vdca.cbp.viewmodel;

import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.services.cbp.models.Content;
import com.pelvinex.android.network.services.cbp.models.GetTermsResponse;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository;

import javax.inject.Inject;

public class TermsViewModel extends ViewModel {
    public static final String TAG = TermsViewModel.class.getSimpleName();
    /**
     * Only a first content item with exactly this content type is decoded; any other type yields
     * an empty array.
     */
    private static final String TERMS_CONTENT_TYPE = "termsAndConditions";

    public PaymentRepository paymentRepository;

    private MediatorLiveData<Void> mediator = new MediatorLiveData<>();
    private MutableLiveData<byte[]> termsLiveData = new MutableLiveData<>();
    /**
     * Stays null until a decode succeeds, so `getContentType` is meaningful only after terms data
     * has arrived.
     */
    private String contentType;

    private String panGuid;

    @Inject
    TermsViewModel(PaymentRepository paymentRepository) {
        this.paymentRepository = paymentRepository;
    }

    public MediatorLiveData<Void> observeMediator() {
        return mediator;
    }

    public LiveData<byte[]> observeTermsData() {
        return termsLiveData;
    }

    public void initData(String panGuid) {
        this.panGuid = panGuid;
    }

    public void start() {
        loadTerms(panGuid);
    }

    /**
     * The source is never removed, so every emission goes through `handleTermsResponse`, and each
     * `start` attaches another source.
     */
    private void loadTerms(String panGuid) {
        final LiveData<Resource<GetTermsResponse>> responseLiveData = paymentRepository.getSMSTerms(panGuid);
        mediator.addSource(responseLiveData, this::handleTermsResponse);
    }

    private void handleTermsResponse(Resource<GetTermsResponse> getTermsResponseResource) {
        // Non-success results and replies with null content are ignored without logging, so the
        // terms LiveData keeps its previous value.
        if (getTermsResponseResource != null && getTermsResponseResource.status == Resource.Status.SUCCESS) {
            if (getTermsResponseResource.data != null && getTermsResponseResource.data.getContent() != null) {
                termsLiveData.setValue(decodeTerms(getTermsResponseResource.data.getContent()));
            }
        }
    }

    /**
     * Only the first element is examined, and a null or empty array returns an empty array, which
     * is still published. The first item's content type must be non-null, and malformed Base64
     * makes `Base64.decode` throw an `IllegalArgumentException`, which is not caught here.
     */
    private byte[] decodeTerms(Content[] contentList) {
        byte[] decodedTerms = {};
        if (contentList != null && contentList.length > 0) {
            Content content = contentList[0];
            if (content != null && content.getContentType().equals(TERMS_CONTENT_TYPE)
                    && content.getEncodedData() != null) {
                decodedTerms = Base64.decode(content.getEncodedData(), Base64.DEFAULT);
                if (decodedTerms != null) {
                    contentType = content.getMimeType();
                } else {
                    Log.d(TAG, "TermsAndConditions not available in GetTermsResponse");
                }
            } else {
                Log.d(TAG, "No Content is available in GetTermsResponse");
            }
        }
        return decodedTerms;
    }

    /**
     * Returns the MIME type of the last successfully decoded terms, or null if none has been
     * decoded.
     */
    public String getContentType() {
        return contentType;
    }
}
