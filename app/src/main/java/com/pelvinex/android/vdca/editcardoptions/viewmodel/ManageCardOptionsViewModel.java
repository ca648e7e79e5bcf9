/*
 * Contract between the card options screen and its view model. Setters hold the selected
 * instrument, screen name and PIN settings, which later calls read. The on...Click methods take
 * user events and either record analytics or report back through DeleteCardCallback or
 * NavigationProviderCallback. initialize reports through InitializationCallback. In the default
 * implementation the payment instrument must be set before initialize, the click handlers,
 * isReceiveMoneyFeatureEnabled or deletion.
 */
package com.pelvinex.android.vdca.editcardoptions.viewmodel;

import android.app.Activity;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;

public interface ManageCardOptionsViewModel {

    void setScreenName(ScreenName screenName);

    ScreenName getScreenName();

    PaymentInstrument getPaymentInstrument();

    void setPaymentInstrument(PaymentInstrument paymentInstrument);

    PinSettings getPinDetails();

    void setPinDetails(PinSettings pinSettings);

    void onDeleteCardModalShown();

    void onDeleteCardConfirmClick(Activity activity, UserOwnedData userOwnedData, Navigator navigator, UserSessionData userSessionData, DeleteCardCallback callback);

    void onDeleteCardCancelClick();

    void onCardNumberClicked(NavigationProviderCallback navigationProviderCallback);

    void onDirectDepositInformationClicked(NavigationProviderCallback navigationProviderCallback);

    void onReviewCardClicked(NavigationProviderCallback callback);

    void onManagePinClicked(NavigationProviderCallback navigationProviderCallback);

    /**
     * True only when both the app and the current card support receiving payments.
     */
    boolean isReceiveMoneyFeatureEnabled();

    void determineNavigationDestination(Activity activity, UserOwnedData userOwnedData, NavigationProviderCallback callback);

    void initialize(InitializationCallback initializationCallback);
}
