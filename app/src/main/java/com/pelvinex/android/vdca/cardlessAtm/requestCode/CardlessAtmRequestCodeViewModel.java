/*
 * Runs the cardless ATM get-code flow behind both screens. A get-code tap logs analytics, sets
 * loading and pushes the card identifier into one trigger. A switchMap turns that value into a
 * card-controls request, and its result either routes to the allow-ATM screen when ATM withdrawals
 * are blocked, or feeds the identifier into a second trigger that requests an access code. That
 * second result yields SHOW_ACCESS_CODE or an error event. Every destination, including
 * find-nearby-ATM, goes through one MediatorLiveData, so init must run before any trigger fires,
 * and results only flow while observeDestination has an active observer.
 */
package com.pelvinex.android.vdca.cardlessAtm.requestCode;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControl;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.common.utils.livedata.Event;
import com.pelvinex.android.network.services.cardlessatm.CardlessAtmResponse;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.base.BaseViewModel;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmDestination;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmRepository;
import com.pelvinex.android.vdca.vctc.repository.CardControlsRepository;

import java.util.List;

import javax.inject.Inject;

public class CardlessAtmRequestCodeViewModel extends BaseViewModel {

    public static final String TAG = CardlessAtmRequestCodeViewModel.class.getSimpleName();

    @Inject
    CardlessAtmRepository cardlessAtmRepository;

    @Inject
    CardControlsRepository cardControlsRepository;

    /**
     * Read when get-code is tapped and again when the control check passes, so both requests use
     * the same identifier unless setPanGuid changes it in between.
     */
    private String panGuid;

    private ScreenName screenName;

    /**
     * Each new value starts a fresh request through switchMap; switchMap stops following the
     * previous request, so only the latest one's result is handled.
     */
    private MutableLiveData<String> triggerGenerateCodeLiveData = new MutableLiveData<>();
    private MutableLiveData<String> triggerAtmBlockRequestLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingStateLiveData = new MutableLiveData<>();

    private MutableLiveData<CardlessAtmDestination> destination;
    private MediatorLiveData<CardlessAtmDestination> destinationMediatorLiveData = new MediatorLiveData<>();

    /**
     * Errors reach observers wrapped in Event objects.
     */
    private MutableLiveData<Event<ErrorType>> errorStateLiveData = new MutableLiveData<>();

    @Inject
    CardlessAtmRequestCodeViewModel() {

    }

    public void init() {
        // Whenever the trigger changes, generateAccessCode is called with the new identifier and
        // its LiveData becomes the source; the mediator then hands each result to
        // handleGenerateCodeResult.
        LiveData<Resource<CardlessAtmResponse>> generateCodeWatcher = Transformations.switchMap(triggerGenerateCodeLiveData, this::generateAccessCode);
        destinationMediatorLiveData.addSource(generateCodeWatcher, this::handleGenerateCodeResult);
        LiveData<Resource<TransactionControlDetails>> atmBlockCodeWatcher = Transformations.switchMap(triggerAtmBlockRequestLiveData, this::getTransactionControls);
        // The same wiring for the card-controls check, whose results go to
        // handleTransactionControlsResult.
        destinationMediatorLiveData.addSource(atmBlockCodeWatcher, this::handleTransactionControlsResult);
        // Starts out not loading, so a fresh observer sees false rather than no value.
        loadingStateLiveData.setValue(false);
    }

    private LiveData<Resource<CardlessAtmResponse>> generateAccessCode(String panGuid) {
        return cardlessAtmRepository.generateAtmAccessCode(panGuid);
    }

    private LiveData<Resource<TransactionControlDetails>> getTransactionControls(String panGuid) {
        return cardControlsRepository.getCardTransactionControls(panGuid);
    }

    public void setPanGuid(String panGuid) {
        this.panGuid = panGuid;
    }

    public LiveData<CardlessAtmDestination> observeDestination() {
        return destinationMediatorLiveData;
    }

    /**
     * Carries GENERATE_CODE events from handleGenerateCodeResult; failures of the card-controls
     * request go through handleErrorInResponse instead.
     */
    public LiveData<Event<ErrorType>> observeErrorState() {
        return errorStateLiveData;
    }

    public void onGetCodeClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.GET_CODE)
                .screenName(screenName)
                .build();
        Analytics.log(new ButtonTapEvent(params));

        // Loading is set before the request starts. Each handler branch clears it, except the one
        // that starts code generation, where it stays true until the code result arrives.
        loadingStateLiveData.setValue(true);
        // The card-controls check always runs first; an access code is requested only after it
        // succeeds without an ATM block.
        triggerAtmBlockRequestLiveData.setValue(panGuid);
    }

    public void onScreenLoaded() {
        ScreenLoadParams params = new ScreenLoadParams.Builder()
                .screenName(screenName)
                .build();
        Analytics.log(new ScreenLoadEvent(params));
    }

    private void handleTransactionControlsResult(Resource<TransactionControlDetails> response) {
        // Any status other than SUCCESS is treated as an error, and loading is cleared.
        if (response.status == Resource.Status.SUCCESS) {
            if (hasAtmWithdrawBlock(response)) {
                // Loading is cleared here because no code request will follow.
                destinationMediatorLiveData.setValue(CardlessAtmDestination.SHOW_ALLOW_ATM_OPTION);
                loadingStateLiveData.setValue(false);
            } else {
                // postValue queues the value for the main thread, so the code request starts after
                // this callback has returned rather than inside it.
                triggerGenerateCodeLiveData.postValue(panGuid);
            }
        } else {
            handleErrorInResponse(response.exception);
            loadingStateLiveData.setValue(false);
        }
    }

    /**
     * Example: controls [TCT_ATM_WITHDRAW enabled, not decline-all; TCT_ATM_WITHDRAW enabled,
     * decline-all] return false, because the loop returns on the first match. Null data or an
     * empty or null list also returns false, which lets code generation proceed.
     */
    private boolean hasAtmWithdrawBlock(Resource<TransactionControlDetails> response) {
        TransactionControlDetails data = response.data;
        if (data == null) {
            return false;
        }

        List<TransactionControl> controls = data.getTransactionControls();
        if (controls == null || controls.isEmpty()) {
            return false;
        }

        // Only the first ATM withdrawal control is considered
        for (TransactionControl control: controls) {
            // The match ignores case, so a lower-case control type counts as well.
            if (control.getControlType().equalsIgnoreCase("TCT_ATM_WITHDRAW")) {
                // Blocking needs both flags; an enabled control that does not decline all lets the
                // flow go on to code generation.
                return control.getControlEnabled() && control.getShouldDeclineAll();
            }
        }

        return false;
    }

    public void onFindNearbyAtmClicked() {
        LinkTapParams params = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.FIND_NEARBY_ATM)
                .screenName(screenName)
                .build();
        Analytics.log(new LinkTapEvent(params));

        // Navigation happens directly, without touching any request or the loading state.
        destinationMediatorLiveData.setValue(CardlessAtmDestination.FIND_NEARBY_ATM);
    }

    public LiveData<Boolean> getLoadingStateData() {
        return loadingStateLiveData;
    }

    private void handleGenerateCodeResult(@Nullable Resource<CardlessAtmResponse> response) {
        // Success requires a non-null response, non-null data, SUCCESS status and an ACTIVE OTP
        // status; failing any one of these produces a GENERATE_CODE error instead.
        if (response != null &&
                response.data != null &&
                response.status == Resource.Status.SUCCESS &&
                response.data.getOtpStatusEnum() != null &&
                response.data.getOtpStatusEnum() == CardlessAtmResponse.OtpStatusEnum.ACTIVE) {
            // The feature is recorded as viewed only when an active code was actually produced.
            cardlessAtmRepository.setUserViewedCardlessFeature(true);
            destinationMediatorLiveData.setValue(CardlessAtmDestination.SHOW_ACCESS_CODE);
        } else {
            errorStateLiveData.setValue(new Event<>(ErrorType.GENERATE_CODE));
        }
        // Loading is cleared on both outcomes, ending the spinner started by onGetCodeClicked.
        loadingStateLiveData.setValue(false);
    }

    /**
     * Kinds of failure carried in the events from observeErrorState.
     */
    public enum ErrorType {
        TRANSACTION_CONTROL, GENERATE_CODE
    }

    public void setScreenName(ScreenName screenName) {
        // Every analytics event from this view model is tagged with this value, so it has to be
        // set before the screen loads or any tap.
        this.screenName = screenName;
    }
}
