/*
 * Records analytics for the code retrieval error screen and keeps no other state. The fragment
 * sets the screen name in onCreate, and both the tap and screen load events include it.
 */
package com.pelvinex.android.vdca.cardlessAtm.codeRetrievalError;

import androidx.lifecycle.ViewModel;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;

import javax.inject.Inject;

public class CardlessAtmCodeRetrievalErrorViewModel extends ViewModel {
    /**
     * Null until setScreenName is called, and the events then carry a null screen name.
     */
    private ScreenName screenName;

    @Inject
    public CardlessAtmCodeRetrievalErrorViewModel() {
    }

    public void setScreenName(ScreenName screenName) {
        this.screenName = screenName;
    }

    /**
     * Logs the tap with the TRY_AGAIN label. Retrying is left to the fragment's listener.
     */
    public void tryAgainButtonClicked() {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .screenName(screenName)
                .buttonLabel(ButtonLabel.TRY_AGAIN)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
    }

    /**
     * Logs a screen load that carries only the screen name and no event label.
     */
    public void onScreenLoaded() {
        ScreenLoadParams screenLoadParams = new ScreenLoadParams.Builder()
                .screenName(screenName)
                .build();
        Analytics.log(new ScreenLoadEvent(screenLoadParams));
    }
}
