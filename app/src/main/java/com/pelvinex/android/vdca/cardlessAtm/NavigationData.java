/*
 * Immutable pair of a cardless ATM destination and an optional analytics flow name, as emitted by
 * the view model to its observers.
 */
package com.pelvinex.android.vdca.cardlessAtm;

import com.pelvinex.android.common.analytics.event.constants.FlowName;

public class NavigationData {

    private CardlessAtmDestination destination;
    private FlowName flowName;

    /**
     * flowName stays null here, so observers must handle a missing flow name.
     */
    NavigationData(CardlessAtmDestination destination) {
        this.destination = destination;
    }

    NavigationData(CardlessAtmDestination destination, FlowName flowName) {
        this.destination = destination;
        this.flowName = flowName;
    }

    public CardlessAtmDestination getDestination() {
        return destination;
    }

    public FlowName getFlowName() {
        return flowName;
    }
}
