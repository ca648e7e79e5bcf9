/*
 * Callback for reacting to a new cardless ATM destination, optionally with an analytics flow name.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import com.pelvinex.android.common.analytics.event.constants.FlowName;

public interface DestinationNavigator {

    void onDestinationChanged(CardlessAtmDestination destination);

    void onDestinationChanged(CardlessAtmDestination destination, FlowName flowName);

}
