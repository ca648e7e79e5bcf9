/*
 * Lets the view model ask the screen to open a screen. The four launch methods open specific card
 * options, and the last two carry the result of determineNavigationDestination.
 */
package com.pelvinex.android.vdca.editcardoptions.viewmodel;

import android.app.Activity;

import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;

public interface NavigationProviderCallback {
    void launchCardNumber(PaymentInstrument paymentInstrument);

    void launchDirectDepositInfo(String panGuid);

    void launchReviewCard(String panGuid);

    void launchManagePin(String panGuid, PinSettings pinDetails);

    void onDestinationDetermined(Class<? extends Activity> activityClass);

    void onFailureToDetermineDestination(String errorMsg);
}
