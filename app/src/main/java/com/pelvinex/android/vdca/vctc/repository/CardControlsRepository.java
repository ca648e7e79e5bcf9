/*
 * Serves card status and per-card transaction controls as LiveData of Resource, combining a cache
 * kept in VmcpAppData's user-owned data with calls to the VCTC service and a balance repository. A
 * status lookup tries the cached card status, then cached account balances, then the balance
 * repository. It caches what it finds, then passes it through an eligibility check: for an
 * eligible card it fetches controls, and if the first global control is enabled with decline-all
 * set, the status becomes suspended. A controls lookup returns cached controls when the stored
 * document id allows it and fetches them otherwise. Updating controls clears the cached controls
 * and the cached card status so later reads refetch. Network results are chained with
 * Transformations.switchMap, so the caching callbacks run only while the returned LiveData is
 * observed.
 */
package com.pelvinex.android.vdca.vctc.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.gson.JsonElement;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.addcard.UpdateCardStatusRequest;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.enums.CardStatusType;
import com.pelvinex.android.common.rest.model.vctc.controls.GlobalControl;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.common.security.ISessionKeyManager;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.INetworkManager;
import com.pelvinex.android.network.core.APIParams;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.Balances.repository.AccountsBalanceRepository;
import com.pelvinex.android.vdca.base.BaseRepository;

import java.util.List;

import javax.inject.Inject;

public class CardControlsRepository extends BaseRepository {

    /**
     * Singleton captured at construction; some methods use this field while others call
     * VmcpAppData.getInstance() again.
     */
    protected VmcpAppData vmcpAppData;
    /**
     * Field-injected, so it is still null inside the constructor and is set only after the factory
     * runs the members injector; loadCardStatusFromAccounts relies on it.
     */
    @Inject
    AccountsBalanceRepository accountsBalanceRepository;
    private static final String TAG = CardControlsRepository.class.getSimpleName();

    @Inject
    public CardControlsRepository(INetworkManager networkManager, APIParams apiParams, ISessionKeyManager sessionKeyManager) {
        super(networkManager, apiParams, sessionKeyManager);
        vmcpAppData = VmcpAppData.getInstance();
    }

    public LiveData<Resource<JsonElement>> updateCardStatus(String cardId, boolean suspendCard) {
        // suspendCard true sends CARD_SUSPEND; false sends CARD_RESUME.
        UpdateCardStatusRequest updateCardStatusRequest =
                new UpdateCardStatusRequest(suspendCard ? CardStatusType.CARD_SUSPEND : CardStatusType.CARD_RESUME);
        LiveData<Resource<JsonElement>> responseLiveData =
                getNetworkManager().getVctcService().updateCardStatus(cardId, updateCardStatusRequest);
        return Transformations.switchMap(responseLiveData, resource -> postCardStatusUpdate(cardId, suspendCard, resource));
    }

    /**
     * Static, so it reads the cache through getInstance(). Each resource that arrives is emitted
     * unchanged. The cached status is updated only when the resource has data and a status for
     * this card is already cached, so a response without data leaves the cache as it was.
     */
    private static LiveData postCardStatusUpdate(String cardId, boolean suspendCard, Resource<JsonElement> resource) {
        MutableLiveData response = new MutableLiveData();
        response.setValue(resource);
        if (resource.data != null) {
            CardStatus cardStatus = VmcpAppData.getInstance().getUserOwnedData().getCardStatusDetails(cardId);
            if (cardStatus != null) {
                cardStatus.setCardStatusType(suspendCard ? CardStatusType.CARD_SUSPEND : CardStatusType.CARD_RESUME);
            }
        }
        return response;
    }

    /**
     * Lookup order is the cached status, then cached debit account balances, then a balance fetch.
     * Each path ends in applyTransactionControlsToStatus, so even a cache hit can start a controls
     * request.
     */
    public LiveData<Resource<CardStatus>> getCardStatus(String cardId){
        // check for card status in cache
        if(vmcpAppData.getUserOwnedData().getCardStatusDetails(cardId) != null){
            return applyTransactionControlsToStatus(cardId, VmcpAppData.getInstance().getUserOwnedData().getCardStatusDetails(cardId));
        }

        // check for account balance information in cache
        PaymentInstrumentAccountBalances paymentInstrumentAccountBalances = VmcpAppData.getInstance().getUserOwnedData().getAccountDetailsForDebit(cardId);

        if(paymentInstrumentAccountBalances != null ) {
            // The status taken from the cached balances is stored as the card's status before
            // controls are applied.
            return cacheCardStatus(cardId, paymentInstrumentAccountBalances);
        }else{
            //check for card status from account balance service
            return loadCardStatusFromAccounts(cardId);
        }
    }


    private LiveData<Resource<CardStatus>> loadCardStatusFromAccounts(String cardId){
        LiveData<Resource<PaymentInstrumentAccountBalances>> accountBalance = accountsBalanceRepository.getAccountsBalances(false, cardId);
        return Transformations.switchMap(accountBalance,
                resource -> onAccountBalancesLoaded(cardId, resource));
    }

    private LiveData onAccountBalancesLoaded(String cardId, Resource<PaymentInstrumentAccountBalances> resource){
        // Only resource.data is used. When it is null, a null status is cached and passed on.
        return cacheCardStatus(cardId, resource.data);
    }

    private LiveData<Resource<CardStatus>> cacheCardStatus(String cardId, PaymentInstrumentAccountBalances paymentInstrumentAccountBalances) {
        CardStatus cardStatus = paymentInstrumentAccountBalances != null? paymentInstrumentAccountBalances.getCardStatus():null;
        // Writes even a null status, replacing any earlier entry for this card.
        VmcpAppData.getInstance().getUserOwnedData().setCardStatusDetails(cardId, cardStatus);
        return applyTransactionControlsToStatus(cardId, cardStatus);
    }

    public LiveData<Resource<TransactionControlDetails>> getGranularCardTransactionControls(String cardId){
        Log.i(TAG, "Get Granular Card controls for " + cardId);
        TransactionControlDetails advancedCardControls = vmcpAppData.getUserOwnedData().getAdvancedCardControls(cardId);
        // Cached controls are used when present and their document id is empty or anything except
        // NOT_ENROLLED (case-insensitive). For example, a cached id "NOT_ENROLLED" or no cache
        // entry at all leads to getCardTransactionControls.
        boolean documentExists = advancedCardControls != null && (TextUtils.isEmpty(advancedCardControls.getDocumentId()) || !"NOT_ENROLLED".equalsIgnoreCase(advancedCardControls.getDocumentId()));
        if ( documentExists ){
            MutableLiveData response = new MutableLiveData();
            // The value is set before return, so an observer gets the cached controls as soon as
            // it starts observing.
            response.setValue(Resource.success(advancedCardControls));
            return response;
        }
        return getCardTransactionControls(cardId);
    }

    public LiveData<Resource<TransactionControlDetails>> updateGranularCardTransactionControls(String cardId, TransactionControlDetails transactionControlUpdateRequest){
        TransactionControlDetails cardControls = VmcpAppData.getInstance().getUserOwnedData().getAdvancedCardControls(cardId);
        // The cached document id is copied onto the request only when it is non-empty and not
        // NOT_ENROLLED.
        boolean documentExists = cardControls != null && !(TextUtils.isEmpty(cardControls.getDocumentId()) || "NOT_ENROLLED".equalsIgnoreCase(cardControls.getDocumentId()));
        if ( documentExists ){
            transactionControlUpdateRequest.setDocumentId(cardControls.getDocumentId());
        }
        // Both cached controls and cached status are cleared before the request, so the next reads
        // refetch whatever the update's result. clearCardStatus takes no card id.
        VmcpAppData.getInstance().getUserOwnedData().clearAdvancedCardControl(cardId);
        VmcpAppData.getInstance().getUserOwnedData().clearCardStatus();
        // The update response is returned as-is and not cached; getTransactionControlsPostUpdate
        // refetches and caches the controls.
        return getNetworkManager().getVctcService().updateGranularCardTransactionControls(cardId, transactionControlUpdateRequest);
    }

    /**
     * Clears the cached controls, then refetches them. The cache is refilled only when the
     * response has data, so a response with no data leaves the entry cleared.
     */
    public LiveData<Resource<TransactionControlDetails>> getTransactionControlsPostUpdate(String cardId) {
        VmcpAppData.getInstance().getUserOwnedData().clearAdvancedCardControl(cardId);
        LiveData<Resource<TransactionControlDetails>> responseLiveData = getNetworkManager().getVctcService().getGranularCardTransactionControls(cardId);
        return Transformations.switchMap(responseLiveData, resource -> onTransactionControlsUpdated(cardId, resource));
    }

    private LiveData onTransactionControlsUpdated(String cardId, Resource<TransactionControlDetails> resource) {
        TransactionControlDetails transactionControlDetails = resource.data;
        if (transactionControlDetails != null) {
            Log.i(TAG, "Get Granular Card controls post update successful for " + cardId);
            vmcpAppData.getUserOwnedData().setAdvancedCardControls(cardId, transactionControlDetails);
        }
        MutableLiveData response = new MutableLiveData();
        response.setValue(resource);
        return response;
    }

    public LiveData<Resource<TransactionControlDetails>> getCardTransactionControls(String cardId) {
        vmcpAppData.getUserOwnedData().clearAdvancedCardControl(cardId);
        LiveData<Resource<TransactionControlDetails>> responseLiveData = getNetworkManager().getVctcService().getGranularCardTransactionControls(cardId);
        return Transformations.switchMap(responseLiveData, resource -> onTransactionControlsLoaded(cardId, resource));
    }

    private LiveData onTransactionControlsLoaded(String cardId, Resource<TransactionControlDetails> resource) {
        TransactionControlDetails transactionControlDetails = resource.data;
        // documentExists is only logged here; the result is cached whatever its value.
        boolean documentExists = transactionControlDetails != null && !(TextUtils.isEmpty(transactionControlDetails.getDocumentId()) || "NOT_ENROLLED".equalsIgnoreCase(transactionControlDetails.getDocumentId()));
        Log.i(TAG, "Get Granular Card controls successful for " + cardId + ", documentExists:" + documentExists);
        // Caches even null data, so a response without data leaves a null entry for the card.
        vmcpAppData.getUserOwnedData().setAdvancedCardControls(cardId, transactionControlDetails);
        MutableLiveData response = new MutableLiveData();
        response.setValue(resource);
        return response;
    }

    private LiveData<Resource<CardStatus>> applyTransactionControlsToStatus(String cardId, final CardStatus cardStatus) {
        MutableLiveData<Resource<CardStatus>> response = new MutableLiveData<>();
        // An ineligible card returns its status unchanged, with no controls request.
        if (!isCardEligibleForVctc(cardStatus, cardId)) {
            response.setValue(Resource.success(cardStatus));
            return response;
        }
        LiveData<Resource<TransactionControlDetails>> controlsLiveData = getCardTransactionControls(cardId);
        // The same response object is reused for every emission of the controls LiveData.
        return Transformations.switchMap(controlsLiveData, (Resource<TransactionControlDetails> loadControlsResponse) -> {
            // On failure only the exception is emitted; the card status is not included.
            if (loadControlsResponse.exception != null)
                response.setValue(Resource.error(loadControlsResponse.exception));
            else {
                TransactionControlDetails controls = loadControlsResponse.data;
                if (controls != null && Utility.isListValid(controls.getGlobalControls())) {
                    List<GlobalControl> controlList = controls.getGlobalControls();
                    //limit to one entry
                    GlobalControl globalControl = controlList.get(0);
                    // Both Booleans must be non-null and true. Example: enabled=true and
                    // declineAll=true gives CARD_SUSPEND. Enabled false, or either value null,
                    // keeps the current type, or CARD_RESUME when that type is null.
                    boolean shouldDeclineAll = globalControl.getControlEnabled() != null && globalControl.getControlEnabled() && (globalControl.getShouldDeclineAll() != null && globalControl.getShouldDeclineAll());
                    // The status object is changed in place, so any other holder of this object
                    // also sees the new type.
                    if (cardStatus != null) {
                        cardStatus.setCardStatusType(
                                shouldDeclineAll ? CardStatusType.CARD_SUSPEND : (cardStatus.getCardStatusType() != null ? cardStatus.getCardStatusType() : CardStatusType.CARD_RESUME));
                    }
                }
                // Also runs when the controls have no global controls, returning the status
                // unchanged.
                response.setValue(Resource.success(cardStatus));
            }
            return response;
        });
    }

    /**
     * Eligible only when all four hold: the card supports the VCTC feature; the debit balances are
     * missing or neither fraud-blocked nor deceased; the instrument is missing or not expired; and
     * the status type is not CARD_EXPIRED. Missing data passes its check, and a null status passes
     * the last one.
     */
    public static boolean isCardEligibleForVctc(final CardStatus cardStatus, String cardId) {
        PaymentInstrument paymentInstrument = VmcpAppData.getInstance().getUserOwnedData().getCard(cardId);
        PaymentInstrumentAccountBalances paymentInstrumentAccountBalances = VmcpAppData.getInstance().getUserOwnedData().getAccountDetailsForDebit(cardId);
        CardStatusType cardStatusType = cardStatus == null ? null : cardStatus.getCardStatusType();
        return FeaturesUtil.isCardFeatureSupported(cardId, AppFeatures.VCTC)
                && (paymentInstrumentAccountBalances == null || (!paymentInstrumentAccountBalances.isFraudBlocked() && !paymentInstrumentAccountBalances.isDeceased()))
                && (paymentInstrument == null || !paymentInstrument.isExpired())
                && (cardStatusType != CardStatusType.CARD_EXPIRED);
    }

}
