/*
 * Backs a card options screen: it holds the selected payment instrument, screen name and PIN
 * settings, and turns user actions into repository calls and navigation requests. Callers set the
 * payment instrument, and normally the screen name, before calling initialize or any click
 * handler, because those read its panGuid and pass the screen name to analytics. initialize works
 * out which options to show from card features, app features and the unified card state. It then
 * asks the repository for PIN settings and hands a ManageCardOptionsModel to the callback.
 * Asynchronous results reach callbacks held only through weak references, so a callback with no
 * other strong reference may be collected and its result silently dropped.
 */
package com.pelvinex.android.vdca.editcardoptions.viewmodel;

import android.app.Activity;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;
import com.pelvinex.android.common.utils.FeaturesUtil;
import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.editcardoptions.repository.ManageCardOptionsRepository;
import com.pelvinex.android.vdca.editcardoptions.repository.NoResponseApiCallback;
import com.pelvinex.android.vdca.editcardoptions.repository.ResponseApiCallback;
import com.pelvinex.android.vmcp.mainmenu.manager.CardStateRuleEngine;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

@PerActivity
public class DefaultManageCardOptionsViewModel implements ManageCardOptionsViewModel {

    /**
     * Injected once and used for every analytics event, instrument lookup and network call below.
     */
    private ManageCardOptionsRepository repository;
    private PaymentInstrument paymentInstrument;
    private ScreenName screenName;
    /**
     * Filled by setPinDetails, or by a successful initialize that gets non-null settings; stays
     * null until then.
     */
    private PinSettings pinDetails;

    @Inject
    DefaultManageCardOptionsViewModel(ManageCardOptionsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void setScreenName(ScreenName screenName) {
        this.screenName = screenName;
    }

    @Override
    public ScreenName getScreenName() {
        return screenName;
    }

    @Override
    public PaymentInstrument getPaymentInstrument() {
        return paymentInstrument;
    }

    @Override
    public void setPaymentInstrument(PaymentInstrument paymentInstrument) {
        this.paymentInstrument = paymentInstrument;
    }

    @Override
    public PinSettings getPinDetails() {
        return pinDetails;
    }

    @Override
    public void setPinDetails(PinSettings pinSettings) {
        pinDetails = pinSettings;
    }

    @Override
    public void onDeleteCardModalShown() {
        repository.fireAnalyticsForDeleteModalShown(screenName);
    }

    @Override
    public void onDeleteCardConfirmClick(Activity activity, UserOwnedData userOwnedData, Navigator navigator,
                                         UserSessionData userSessionData, final DeleteCardCallback callback) {
        // Holding the callback weakly lets its owner be collected while the delete request runs;
        // if that happens, the outcome is discarded without notice.
        final WeakReference<DeleteCardCallback> callbackRef = new WeakReference<>(callback);
        // Dereferences paymentInstrument, so setPaymentInstrument must have been called first.
        repository.deleteCard(activity, paymentInstrument.panGuid, navigator, userSessionData,
                userOwnedData, screenName, new NoResponseApiCallback() {
                    @Override
                    public void onSuccess() {
                        DeleteCardCallback cb = callbackRef.get();

                        if (cb != null) {
                            cb.onSuccessfullyDeletedCard();
                        }
                    }

                    @Override
                    public void onFailure(String reason) {
                        DeleteCardCallback cb = callbackRef.get();

                        if (cb != null) {
                            cb.onUnsuccessfulCardDelete(reason);
                        }
                    }
                });
    }

    @Override
    public void onDeleteCardCancelClick() {
        repository.fireAnalyticsForDeleteCancel(screenName);
    }

    /**
     * Every click handler except onReviewCardClicked records an analytics event tagged with
     * screenName before it asks the callback to navigate.
     */
    @Override
    public void onCardNumberClicked(NavigationProviderCallback navigationProviderCallback) {
        repository.fireAnalyticsForCardNumber(screenName);
        navigationProviderCallback.launchCardNumber(paymentInstrument);
    }

    @Override
    public void onDirectDepositInformationClicked(NavigationProviderCallback navigationProviderCallback) {
        repository.fireAnalyticsForDirectDepositInformation(screenName);
        navigationProviderCallback.launchDirectDepositInfo(paymentInstrument.panGuid);
    }

    @Override
    public void onReviewCardClicked(NavigationProviderCallback navigationProviderCallback) {
        navigationProviderCallback.launchReviewCard(paymentInstrument.panGuid);
    }

    @Override
    public void onManagePinClicked(NavigationProviderCallback navigationProviderCallback) {
        repository.fireAnalyticsForManagePin(screenName);
        // pinDetails can still be null here if initialize has not received settings and
        // setPinDetails was never called.
        navigationProviderCallback.launchManagePin(paymentInstrument.panGuid, pinDetails);
    }

    @Override
    public boolean isReceiveMoneyFeatureEnabled() {
        PaymentInstrument instrument = getPaymentInstrument();

        // The app-wide flag is checked first. Only when it is on is the card looked up by panGuid
        // in the shared VmcpAppData store and its own flag checked, and both must be true.
        return FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)
                && VmcpAppData.getInstance()
                .getUserOwnedData()
                .getCard(instrument.panGuid)
                .isCardFeatureSupported(AppFeatures.RECEIVE_PAYMENT);
    }

    @Override
    public void determineNavigationDestination(Activity activity, UserOwnedData userOwnedData, final NavigationProviderCallback callback) {
        // Same weak-callback pattern as deletion; the repository picks the destination Activity
        // class, and a failure passes its reason string through.
        final WeakReference<NavigationProviderCallback> callbackRef = new WeakReference<>(callback);
        repository.getNextDestination(activity, userOwnedData, new ResponseApiCallback<Class<? extends Activity>>() {
            @Override
            public void onSuccess(Class<? extends Activity> response) {

                NavigationProviderCallback cb = callbackRef.get();

                if (cb != null) {
                    cb.onDestinationDetermined(response);
                }
            }

            @Override
            public void onError(String reason) {
                NavigationProviderCallback cb = callbackRef.get();

                if (cb != null) {
                    cb.onFailureToDetermineDestination(reason);
                }
            }
        });
    }

    @Override
    public void initialize(final InitializationCallback initializationCallback) {
        final WeakReference<InitializationCallback> callbackRef = new WeakReference<>(initializationCallback);

        // These five flags are computed synchronously before the PIN request and captured as final
        // locals, so changing paymentInstrument later does not alter the model built in the
        // callback.
        final boolean shouldDisplayCardNumber = isCardNumberSupported(paymentInstrument.panGuid);
        final boolean shouldDisplayDirectDepositInformation = isDirectDepositSupported(paymentInstrument.panGuid);
        final boolean shouldDisplayDeleteCard = isDeleteCardSupported();
        final boolean isCardDisabled = isCardDisabled(paymentInstrument.panGuid);
        final boolean isCardExpired = isCardExpired(paymentInstrument.panGuid);

        // Only the Manage PIN flag depends on this network result.
        repository.getPinSettings(paymentInstrument.panGuid, new ResponseApiCallback<PinSettings>() {
            @Override
            public void onSuccess(PinSettings response) {
                InitializationCallback callback = callbackRef.get();

                if (callback != null) {
                    boolean shouldDisplayManagePin = false;

                    if (response != null) {
                        // Both conditions must hold; for example, supported true and exists false
                        // gives false, so the option stays hidden.
                        shouldDisplayManagePin = response.isPinManagementSupported() && response.isPinExists();

                        // Stored for a later onManagePinClicked; a null response leaves any
                        // earlier pinDetails in place.
                        pinDetails = response;
                    }

                    callback.onViewModelInitialized(new ManageCardOptionsModel(shouldDisplayCardNumber, shouldDisplayDirectDepositInformation,
                            shouldDisplayManagePin, shouldDisplayDeleteCard, isCardDisabled, isCardExpired));
                }
            }

            @Override
            public void onError(String errorMessage) {
                InitializationCallback callback = callbackRef.get();

                if (callback != null) {
                    // On error the screen is still initialized with the same flags, but Manage PIN
                    // is hidden and pinDetails is left untouched.
                    boolean shouldDisplayManagePin = false;
                    callback.onViewModelInitialized(new ManageCardOptionsModel(shouldDisplayCardNumber, shouldDisplayDirectDepositInformation,
                            shouldDisplayManagePin, shouldDisplayDeleteCard, isCardDisabled, isCardExpired));
                }
            }
        });
    }

    private boolean isCardExpired(String panGuid) {
        // Only the exact unified state "EXPIRED" counts as expired.
        String cardState = CardStateRuleEngine.Companion.getUnifiedCardState(panGuid);
        if(cardState.equals("EXPIRED") ){
            return true;
        }
        return false;
    }

    private boolean isCardNumberSupported(String panGuid) {
        // Looks the instrument up through the repository rather than using the held one; an
        // unknown panGuid yields null and therefore false.
        PaymentInstrument instrument = repository.getPaymentInstrument(panGuid);
        return instrument != null && instrument.isCardFeatureSupported(AppFeatures.CARD_NUMBER);
    }

    private boolean isDirectDepositSupported(String panGuid) {
        PaymentInstrument instrument = repository.getPaymentInstrument(panGuid);
        return instrument != null && instrument.isCardFeatureSupported(AppFeatures.DEMAND_DEPOSIT_ACCOUNT);
    }

    // Card deletion is offered only when single identity management is not enabled
    private boolean isDeleteCardSupported() {
        return !FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT);
    }

    private boolean isCardDisabled(String panGuid) {
        String cardState = CardStateRuleEngine.Companion.getUnifiedCardState(panGuid);
        // Exactly five states count as disabled. Any other state, including "EXPIRED", returns
        // false, so an expired card is reported only by isCardExpired. For example,
        // "FRAUD_BLOCKED" gives true and "EXPIRED" gives false.
        return cardState.equals("UNVERIFIED_CARD") || cardState.equals("FDIC_FROZEN")
                || cardState.equals("FRAUD_BLOCKED") || cardState.equals("DECEASED")
                || cardState.equals("OTHER");

    }
}
