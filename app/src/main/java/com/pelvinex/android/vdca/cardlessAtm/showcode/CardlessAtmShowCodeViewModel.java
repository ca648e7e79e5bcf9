/*
 * Backs the cardless ATM show-code screen: it fetches or generates a one-time code for a card,
 * shows it with a countdown to its expiry, and can delete it. Commands such as startRetrieval or
 * onCancelCodeClicked put the card's panGuid into a trigger LiveData. switchMap turns that into a
 * repository request, and a MediatorLiveData hands the result to a handler that updates the code,
 * loading, error and navigation outputs. startRetrieval must run first, because panGuid and
 * flowName are shared by every later action and by the analytics calls. The CountDownTimer lives
 * in a single field, so starting a new one cancels the one before.
 */
package com.pelvinex.android.vdca.cardlessAtm.showcode;

import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.utils.SingleLiveEvent;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.utils.livedata.Event;
import com.pelvinex.android.network.services.cardlessatm.CardlessAtmResponse;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmDestination;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmRepository;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vmcp.R;

import javax.inject.Inject;

/**
 * ViewModel for Cardless ATM's Show Code Page
 */
public class CardlessAtmShowCodeViewModel extends ViewModel {
    public static final String TAG = CardlessAtmShowCodeViewModel.class.getSimpleName();

    /**
     * Pattern used to parse the response's expiry date-time string into epoch milliseconds for the
     * countdown.
     */
    private static final String DATE_TIME_PATTEN = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * Filled by field injection after the constructor returns, so the constructor must not call
     * it. The switchMap lambdas only reach it once a trigger is set.
     */
    @Inject
    CardlessAtmRepository cardlessAtmRepository;

    //Output
    private MutableLiveData<Event<String>> errorLiveData = new MutableLiveData<>();
    /**
     * Carries the code from both fetch and generate responses. onFinish sets it to an empty string
     * when the code expires.
     */
    MediatorLiveData<String> otpLiveData = new MediatorLiveData<>();
    private MediatorLiveData<Resource.Status> deleteLiveData = new MediatorLiveData<>();

    /**
     * Setting a panGuid here starts one repository fetch. switchMap drops the previous request's
     * LiveData whenever a new value arrives.
     */
    private MutableLiveData<String> triggerAtmAccessCodeRetrievalLiveData = new MutableLiveData<>();
    private MutableLiveData<String> triggerAtmAccessCodeGenerateLiveData = new MutableLiveData<>();
    private MutableLiveData<String> triggerAtmAccessCodeDeleteLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> loadingStateLiveData = new MutableLiveData<>();

    /**
     * Stays null until createTimerLiveData is called. onTick writes to it without a check, so the
     * view must create it before a timer ticks.
     */
    MutableLiveData<String> timerLiveData;

    MutableLiveData<String> timerAnnounceAccessibilityLiveData = new MutableLiveData<>();
    private SingleLiveEvent<CardlessAtmDestination> destinationSingleLiveEvent = new SingleLiveEvent<>();

    MutableLiveData<Boolean> showCodeExpiredDialog = new MutableLiveData<>();

    ResourceProvider resourceProvider;

    /**
     * Saved by startRetrieval and reused by generate and delete, so those actions act on the same
     * card.
     */
    private String panGuid;
    private CountDownTimer timer;

    /**
     * Drives getScreenName, so it must be set by startRetrieval before any analytics call.
     */
    private FlowName flowName;

    @Inject
    CardlessAtmShowCodeViewModel(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        // Lambdas built with the viewModel alias run later, when a trigger fires, and never inside
        // this constructor.
        CardlessAtmShowCodeViewModel viewModel = this;

        LiveData<Resource<CardlessAtmResponse>> fetchOtpLiveData = Transformations.switchMap(triggerAtmAccessCodeRetrievalLiveData, panGuid -> viewModel.fetchAtmAccessCode(panGuid));
        LiveData<Resource<CardlessAtmResponse>> generateOtpLiveData = Transformations.switchMap(triggerAtmAccessCodeGenerateLiveData, panGuid -> viewModel.generateAtmAccessCode(panGuid));

        // Both code sources share one handler, so a freshly generated code replaces the displayed
        // one exactly as a fetched code does. These sources only deliver while otpLiveData has an
        // active observer.
        otpLiveData.addSource(fetchOtpLiveData, cardlessAtmResourceResponse -> viewModel.handleOtpResponse(cardlessAtmResourceResponse));
        otpLiveData.addSource(generateOtpLiveData, cardlessAtmResourceResponse -> viewModel.handleOtpResponse(cardlessAtmResourceResponse));

        LiveData<Resource<Void>> deleteOtpLiveData = Transformations.switchMap(triggerAtmAccessCodeDeleteLiveData, panGuid -> viewModel.deleteAtmAccessCode(panGuid));
        deleteLiveData.addSource(deleteOtpLiveData, cardlessAtmDeleteResponse -> viewModel.handleDeleteResponse(cardlessAtmDeleteResponse));
    }

    private LiveData<Resource<CardlessAtmResponse>> fetchAtmAccessCode(String panGuid) {
        return cardlessAtmRepository.getAtmAccessCode(panGuid);
    }

    private LiveData<Resource<CardlessAtmResponse>> generateAtmAccessCode(String panGuid) {
        return cardlessAtmRepository.generateAtmAccessCode(panGuid);
    }

    private LiveData<Resource<Void>> deleteAtmAccessCode(String panGuid) {
        return cardlessAtmRepository.deleteAtmAccessCode(panGuid);
    }

    /**
     * A null flowName falls back to the get-code flow, so getScreenName never switches on null
     * once this has run. Setting the trigger starts the fetch.
     */
    void startRetrieval(String panGuid, FlowName flowName) {
        this.panGuid = panGuid;
        this.flowName = flowName == null ? FlowName.CARDLESS_ATM_CODE_GET_CODE : flowName;
        loadingStateLiveData.setValue(true);
        triggerAtmAccessCodeRetrievalLiveData.setValue(panGuid);
    }

    LiveData<String> getOtpLiveData() {
        return otpLiveData;
    }

    LiveData<Boolean> getLoadingStateLiveData() {
        return loadingStateLiveData;
    }

    LiveData<Event<String>> getErrorLiveData() {
        return errorLiveData;
    }

    /**
     * Reuses the panGuid from startRetrieval. The result reaches handleOtpResponse through the
     * generate source.
     */
    void onGenerateNewCodeClicked() {
        Analytics.log(buildLinkTapEvent(LinkLabel.GET_NEW_CODE, flowName));
        loadingStateLiveData.setValue(true);
        triggerAtmAccessCodeGenerateLiveData.setValue(panGuid);
    }

    /**
     * Picks the return target by asking the repository whether the user is first-time.
     */
    void onGoBackClicked() {
        Analytics.log(buildLinkTapEvent(LinkLabel.GO_BACK, flowName));
        //Navigate back to ATM access code page
        if (cardlessAtmRepository.isFirstTimeUser()) {
            destinationSingleLiveEvent.setValue(CardlessAtmDestination.FIRST_TIME_USER);
        } else {
            destinationSingleLiveEvent.setValue(CardlessAtmDestination.GET_ACCESS_CODE);
        }
    }

    void trackScreenLoad() {
        ScreenLoadParams event = new ScreenLoadParams.Builder()
                .screenName(getScreenName())
                .build();

        ScreenLoadEvent screenLoadEvent = new ScreenLoadEvent(event);
        Analytics.log(screenLoadEvent);
    }

    /**
     * Only a non-null response whose data has ACTIVE status starts the timer and shows the code. A
     * null response, a response with null data or any other status routes to SHOW_ERROR and leaves
     * the loading flag as it was.
     */
    private void handleOtpResponse(Resource<CardlessAtmResponse> response) {
        if (response != null && response.data != null && response.data.getOtpStatusEnum() == CardlessAtmResponse.OtpStatusEnum.ACTIVE) {
            // The timer starts before the code is published, so the countdown is running by the
            // time the code appears.
            startExpiryTimer(Utility.convertDateTimeToTimeLong(DATE_TIME_PATTEN, response.data.getOtpExpiryDateTime()));
            otpLiveData.setValue(response.data.getOtp());
            loadingStateLiveData.setValue(false);
        } else {
            destinationSingleLiveEvent.setValue(CardlessAtmDestination.SHOW_ERROR);
        }
    }

    /**
     * Each call replaces the field with a new instance, so a LiveData returned by an earlier call
     * stops receiving updates.
     */
    LiveData<String> createTimerLiveData() {
        timerLiveData = new MutableLiveData<>();
        return timerLiveData;
    }

    LiveData<String> getTimerAnnounceAccessibilityLiveData() {
        return timerAnnounceAccessibilityLiveData;
    }

    /**
     * Clamps to zero, so an expiry already in the past gives a zero duration instead of a negative
     * one.
     */
    long getMillisUntilExpiry(long expiryTime) {
        long timeToExpire = expiryTime - System.currentTimeMillis();
        return timeToExpire > 0 ? timeToExpire : 0;
    }

    /**
     * Any running timer is cancelled first so two countdowns never write to the same outputs.
     */
    void startExpiryTimer(long expiryTime) {

        if (timer != null) {
            timer.cancel();
        }

        timer = new CountDownTimer(getMillisUntilExpiry(expiryTime), 1000) {
            private int tickCount = 0;
            private final CardlessAtmShowCodeViewModel viewModel = CardlessAtmShowCodeViewModel.this;

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125400 ms left gives 125 seconds, which is 2 minutes and 5 seconds,
                // shown as "02:05".
                long seconds = millisUntilFinished / 1000;
                long minutes = seconds / 60;
                long leftOverSeconds = seconds % 60;
                String timeString = String.format("%02d:%02d", minutes, leftOverSeconds);
                viewModel.timerLiveData.setValue(timeString);
                tickCount++;

                // Counts ticks rather than reading the clock, so the spoken text updates on every
                // 30th tick, roughly every 30 seconds at the 1000 ms interval.
                if (tickCount % 30 == 0) {   // Every 30s, update accessibility text
                    String accessibilityText = minutes + resourceProvider.getString(R.string.cardless_atm_timer_minutes)
                            + leftOverSeconds + resourceProvider.getString(R.string.cardless_atm_timer_seconds);

                    viewModel.timerAnnounceAccessibilityLiveData.setValue(accessibilityText);
                }
            }

            // On expiry it shows the expired dialog, blanks the code and clears the timer field so
            // a later cancelTimer call does nothing.
            @Override
            public void onFinish() {
                viewModel.timerLiveData.setValue("0:00");
                showCodeExpiredDialog.setValue(true);
                viewModel.otpLiveData.setValue("");
                viewModel.cancelTimer();
            }
        };
        timer.start();
    }

    /**
     * A null response counts as a failure and yields a one-shot error event. Success stops the
     * countdown and publishes SUCCESS, but leaves the loading flag set.
     */
    private void handleDeleteResponse(Resource<Void> deleteResponse) {

        if (deleteResponse != null && deleteResponse.status == Resource.Status.SUCCESS) {
            cancelTimer();
            deleteLiveData.setValue(deleteResponse.status);
        } else {
            errorLiveData.setValue(new Event<>(resourceProvider.getString(R.string.cardless_atm_delete_error)));
            loadingStateLiveData.setValue(false);
        }
    }

    void onFindNearbyAtmClicked() {
        Analytics.log(buildLinkTapEvent(LinkLabel.FIND_NEARBY_ATM, flowName));
        destinationSingleLiveEvent.setValue(CardlessAtmDestination.FIND_NEARBY_ATM);
    }

    void trackExpiredCodeModal() {
        ModalLoadParams event = new ModalLoadParams.Builder()
                .eventLabel(EventLabel.CARDLESS_EXPIRED_CODE_MODAL)
                .screenName(getScreenName())
                .build();

        ModalLoadEvent modalLoadEvent = new ModalLoadEvent(event);
        Analytics.log(modalLoadEvent);
    }

    SingleLiveEvent<CardlessAtmDestination> getDestinationEvent() {
        return destinationSingleLiveEvent;
    }

    /**
     * Throws NullPointerException if flowName is still null, that is, before startRetrieval. Flows
     * without a case map to UNDEFINED.
     */
    ScreenName getScreenName() {
        switch (flowName) {
            case CARDLESS_ATM_CODE_GET_CODE:
                return ScreenName.CARDLESS_ATM_CODE_GET_CODE;
            case CARDLESS_ATM_CODE_EXISTS_ALREADY:
                return ScreenName.CARDLESS_ATM_CODE_ALREADY_EXISTS;
            case CARDLESS_ATM:
                return ScreenName.CARDLESS_ATM;
            case CARDLESS_ATM_CODE_QUICK_ACCESS:
                return ScreenName.CARDLESS_ATM_CODE_QUICK_ACCESS;
            default:
                return ScreenName.UNDEFINED;
        }
    }

    LiveData<Resource.Status> getDeleteStatusLiveData() {
        return deleteLiveData;
    }

    /**
     * Loading is shown before the delete request. It is cleared only on failure, in
     * handleDeleteResponse.
     */
    void onCancelCodeClicked() {
        loadingStateLiveData.setValue(true);
        Analytics.log(buildLinkTapEvent(LinkLabel.CANCEL_CODE, flowName));
        triggerAtmAccessCodeDeleteLiveData.setValue(panGuid);
    }

    /**
     * Nulling the field after cancel lets startExpiryTimer and onFinish call this safely more than
     * once.
     */
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The screen name comes from the field flowName, while the flowName parameter goes into the
     * event as given.
     */
    LinkTapEvent buildLinkTapEvent(LinkLabel linkLabel, FlowName flowName) {
        LinkTapParams event = new LinkTapParams.Builder()
                .linkLabel(linkLabel)
                .screenName(getScreenName())
                .flowName(flowName)
                .build();

        return new LinkTapEvent(event);
    }

    LiveData<Boolean> getShowCodeExpiredDialog() {
        return showCodeExpiredDialog;
    }
}
