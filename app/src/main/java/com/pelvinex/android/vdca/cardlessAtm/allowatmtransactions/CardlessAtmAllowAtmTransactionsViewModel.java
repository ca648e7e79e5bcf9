/*
 * Holds the state behind the allow-ATM-transactions screen, logs its analytics events, and
 * publishes where the user should go next. The fragment must call setScreenName first, then
 * getDestination, and only after that the two event methods. Both events read screenName, and
 * onAllowAtmTransactionsClicked writes to the destination holder that getDestination creates.
 */
package com.pelvinex.android.vdca.cardlessAtm.allowatmtransactions;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.vdca.cardlessAtm.CardlessAtmDestination;

import javax.inject.Inject;

class CardlessAtmAllowAtmTransactionsViewModel extends ViewModel {

    /**
     * Set by the fragment in onCreate and attached to every logged event, so it stays null if
     * setScreenName is never called.
     */
    private ScreenName screenName;
    /**
     * Null until getDestination is first called.
     */
    private MutableLiveData<CardlessAtmDestination> destination;

    @Inject
    CardlessAtmAllowAtmTransactionsViewModel() {
    }

    /**
     * Every call replaces the holder with a new empty one. An observer of a holder from an earlier
     * call no longer gets updates.
     */
    LiveData<CardlessAtmDestination> getDestination() {
        destination = new MutableLiveData<>();
        return destination;
    }

    /**
     * Logs the tap with the ALLOW_ATM_TRANSACTIONS label and then emits
     * START_TRANSACTION_CONTROL_ACTIVITY. setValue has to run on the main thread and throws if
     * getDestination was never called.
     */
    public void onAllowAtmTransactionsClicked() {
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.ALLOW_ATM_TRANSACTIONS)
                .screenName(screenName)
                .build();
        Analytics.log(new ButtonTapEvent(params));
        destination.setValue(CardlessAtmDestination.START_TRANSACTION_CONTROL_ACTIVITY);
    }

    /**
     * Logs a screen load event carrying both the screen name and the ALLOW_ATM_TRANSACTIONS event
     * label.
     */
    public void onScreenLoaded() {
        ScreenLoadParams allowATMTransactionScreenLoad = new ScreenLoadParams.Builder()
                .screenName(screenName)
                .eventLabel(EventLabel.ALLOW_ATM_TRANSACTIONS)
                .build();

        Analytics.log(new ScreenLoadEvent(allowATMTransactionScreenLoad));
    }

    public void setScreenName(ScreenName screenName) {
        this.screenName = screenName;
    }
}
