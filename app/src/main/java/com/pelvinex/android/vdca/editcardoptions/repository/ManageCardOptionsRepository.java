/*
 * Contract for the card options screen's data and side effects. It offers a synchronous card
 * lookup, plus delete, next-destination and PIN settings calls that report through
 * NoResponseApiCallback or ResponseApiCallback. It also has analytics hooks keyed by screen name.
 * Every void call that takes a callback delivers its outcome only through that callback.
 */
package com.pelvinex.android.vdca.editcardoptions.repository;

import android.app.Activity;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.datastore.UserOwnedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;

public interface ManageCardOptionsRepository
{
    PaymentInstrument getPaymentInstrument(String aCardId);
    void deleteCard(Activity aActivity, String aCardId, Navigator aNavigator,
                    UserSessionData aUserSessionData, UserOwnedData aUserOwnedData,
                    ScreenName aScreenName, NoResponseApiCallback aCallback);
    /**
     * The callback receives the Activity class to start, not an instance.
     */
    void getNextDestination(Activity aActivity, UserOwnedData userOwnedData,
                            ResponseApiCallback<Class<? extends Activity>> aCallback);
    void getPinSettings(String aCardId, ResponseApiCallback<PinSettings> aCallback);
    void fireAnalyticsForDeleteModalShown(ScreenName aScreenName);
    void fireAnalyticsForCardNumber(ScreenName aScreenName);
    void fireAnalyticsForDirectDepositInformation(ScreenName aScreenName);
    void fireAnalyticsForManagePin(ScreenName aScreenName);
    void fireAnalyticsForDeleteCancel(ScreenName aScreenName);
}
