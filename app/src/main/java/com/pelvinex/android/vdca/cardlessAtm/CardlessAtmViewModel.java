/*
 * Drives the cardless ATM screen flow by emitting NavigationData through one MediatorLiveData,
 * with a separate boolean LiveData for loading. A merchant code is stored by setCodeRequest, then
 * retrieveAccessCode or retryAccessCode pushes it into a trigger LiveData, which switchMap turns
 * into a repository fetch whose result handleResponse maps to a destination and analytics flow
 * name. The navigationData field holds the step advanceDestination works from;
 * resolveInitialDestination, advanceDestination, setDestination and handleResponse update it,
 * while onActivityResult only emits. The repository field is filled after construction, so no
 * method that touches it may run before injection.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.services.cardlessatm.CardlessAtmResponse;
import com.pelvinex.android.network.utils.Resource;

import javax.inject.Inject;

public class CardlessAtmViewModel extends ViewModel {

    private static final String TAG = CardlessAtmViewModel.class.getSimpleName();

    /**
     * Only results with this request code and RESULT_OK are handled in onActivityResult.
     */
    private static final int REQUEST_CODE_ATM_ALLOWED = 100;

    @Inject
    CardlessAtmRepository repository;

    /**
     * Stays null until setCodeRequest is called, in which case the fetch is triggered with a null
     * merchant code.
     */
    private String pendingCode;
    /**
     * Only changes the flow name, and only when the result destination is SHOW_ACCESS_CODE.
     */
    private boolean quickAccess = false;
    private MutableLiveData<Boolean> isLoadingLiveData;
    private MutableLiveData<String> triggerRetrieveCodeLiveData;
    private MediatorLiveData<NavigationData> destinationMediatorLiveData;
    private NavigationData navigationData;

    @Inject
    CardlessAtmViewModel() {
        isLoadingLiveData = new MutableLiveData<>();
        triggerRetrieveCodeLiveData = new MutableLiveData<>();
        destinationMediatorLiveData = new MediatorLiveData<>();

        // Each new trigger value drops the previous repository LiveData and switches to a fresh
        // one, so a retry replaces the earlier request rather than adding to it.
        LiveData<Resource<CardlessAtmResponse>> accessCodeLiveData =
                Transformations.switchMap(triggerRetrieveCodeLiveData, (merchantCode) -> fetchAccessCode(merchantCode));

        // handleResponse runs on every emission of the fetch LiveData, but only while the mediator
        // has an active observer, since MediatorLiveData only observes its sources then.
        destinationMediatorLiveData.addSource(accessCodeLiveData, atmAccessCodeResponseResource -> handleResponse(atmAccessCodeResponseResource));
    }

    private LiveData fetchAccessCode(String merchantCode) {
        return repository.getAtmAccessCode(merchantCode);
    }

    /**
     * Only stores the request; nothing is fetched until retrieveAccessCode or retryAccessCode is
     * called.
     */
    void setCodeRequest(String merchantCode, boolean quickAccess) {
        this.pendingCode = merchantCode;
        this.quickAccess = quickAccess;
    }

    void retrieveAccessCode() {
        startRetrieval();
    }

    LiveData<Boolean> getIsLoadingLiveData() {
        return isLoadingLiveData;
    }

    LiveData<NavigationData> getDestinationMediatorLiveData() {
        return destinationMediatorLiveData;
    }

    /**
     * Loading is set before the trigger so observers see it ahead of any result. It is reset to
     * false in handleResponse, both for null data and at the end for non-null data. LiveData setValue must be called
     * on the main thread.
     */
    private void startRetrieval() {
        isLoadingLiveData.setValue(true);
        triggerRetrieveCodeLiveData.setValue(pendingCode);
    }

    void resolveInitialDestination() {
        // Sets navigationData as well as emitting, so a later advanceDestination starts from this
        // step.
        CardlessAtmDestination startingDestination =
                repository.isFirstTimeUser() ? CardlessAtmDestination.FIRST_TIME_USER : CardlessAtmDestination.GET_ACCESS_CODE;
        navigationData = new NavigationData(startingDestination);
        destinationMediatorLiveData.setValue(navigationData);
    }

    void retryAccessCode() {
        startRetrieval();
    }

    void advanceDestination() {

        // With no current step, advancing falls through to FINISH_ACTIVITY.
        if (navigationData == null) {
            navigationData = new NavigationData(CardlessAtmDestination.FINISH_ACTIVITY);
        }

        switch (navigationData.getDestination()) {
            case SHOW_ALLOW_ATM_OPTION:
                if (repository.isFirstTimeUser()) {
                    destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.FIRST_TIME_USER));
                } else {
                    destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.GET_ACCESS_CODE));
                }
                break;
            case FIRST_TIME_USER:
            case GET_ACCESS_CODE:
                // Marks the feature as viewed before leaving, so isFirstTimeUser may report false
                // on the next visit.
                repository.setUserViewedCardlessFeature(true);
                destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.FINISH_ACTIVITY));
                break;
            case SHOW_ACCESS_CODE:
                // For example, a first-time user who was shown a code goes on to FIRST_TIME_USER
                // and is marked as viewed; advancing from there then finishes.
                if (repository.isFirstTimeUser()) {
                    destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.FIRST_TIME_USER));
                    repository.setUserViewedCardlessFeature(true);
                } else {
                    destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.FINISH_ACTIVITY));
                }
                break;
            case SHOW_ERROR:
            case FINISH_ACTIVITY:
            default:
                destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.FINISH_ACTIVITY));
        }
        // setValue is synchronous on the main thread, so this reads back the value just emitted
        // and keeps the field in step with observers.
        this.navigationData = destinationMediatorLiveData.getValue();
    }

    void onActivityResult(int requestCode, int resultCode, Bundle bundle) {

        // getInt returns 0 for a missing key, so a bundle without either flag emits nothing; a
        // suspended card wins over the allowed flag.
        if (bundle != null && requestCode == REQUEST_CODE_ATM_ALLOWED && resultCode == Activity.RESULT_OK) {
            if (bundle.getInt("CARD_SUSPENDED") == 1) {
                destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.FINISH_ACTIVITY));
            } else if (bundle.getInt("ATM_IS_ALLOWED") == 1) {
                if (repository.isFirstTimeUser()) {
                    destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.FIRST_TIME_USER));
                } else {
                    destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.GET_ACCESS_CODE));
                }
            }
        }
    }

    /**
     * Only sets the step that advanceDestination will start from; no value is emitted.
     */
    void setDestination(CardlessAtmDestination destination) {
        navigationData = new NavigationData(destination);
    }

    private void handleResponse(Resource<CardlessAtmResponse> atmAccessCodeResponseResource) {
        CardlessAtmResponse responseData = atmAccessCodeResponseResource.data;
        CardlessAtmDestination destination;
        // With no response data, the error screen is shown and loading is cleared before
        // returning, skipping the status switch.
        if (responseData == null) {
            Log.e(TAG, "Atm Access Code response is null");
            destinationMediatorLiveData.setValue(new NavigationData(CardlessAtmDestination.SHOW_ERROR, FlowName.CARDLESS_ATM));
            isLoadingLiveData.setValue(false);
            return;
        }
        switch (responseData.getOtpStatusEnum()) {
            case ACTIVE:
                if (repository.isFirstTimeUser()) {
                    Log.d(TAG, "Received atm access code for first time user");
                }
                Log.d(TAG, "Received atm access code");
                destination = CardlessAtmDestination.SHOW_ACCESS_CODE;
                break;
            // Every non-active status sends the user to get a new code, or to the first-time
            // screen if they have not seen the feature.
            case EXPIRED:
            case VALIDATED:
            case BLOCKED:
            case DELETED:
            case NOT_EXISTS:
                if (repository.isFirstTimeUser()) {
                    Log.d(TAG, "Received response for Atm access code first time user: ");
                    destination = CardlessAtmDestination.FIRST_TIME_USER;
                } else {
                    Log.d(TAG, "Atm access code not exists");
                    destination = CardlessAtmDestination.GET_ACCESS_CODE;
                }
                break;
            default:
                Log.e(TAG, "Error getting access code, unknown status");
                destination = CardlessAtmDestination.SHOW_ERROR;
                break;
        }

        // For example, ACTIVE with quickAccess true gives CARDLESS_ATM_CODE_QUICK_ACCESS, ACTIVE
        // with false gives CARDLESS_ATM_CODE_EXISTS_ALREADY, and every other destination gives
        // CARDLESS_ATM.
        FlowName flowName = CardlessAtmDestination.SHOW_ACCESS_CODE == destination ? FlowName.CARDLESS_ATM_CODE_EXISTS_ALREADY : FlowName.CARDLESS_ATM;
        if (CardlessAtmDestination.SHOW_ACCESS_CODE == destination && quickAccess) {
            flowName = FlowName.CARDLESS_ATM_CODE_QUICK_ACCESS;
        }
        this.navigationData = new NavigationData(destination, flowName);
        destinationMediatorLiveData.setValue(navigationData);
        // Loading is cleared after the destination is emitted, so observers get the new screen
        // before the loading state ends.
        isLoadingLiveData.setValue(false);
    }
}
