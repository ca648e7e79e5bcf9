/*
 * Closed set of navigation events from the alert list, so a when over them can cover every case
 * without an else branch.
 */
package com.pelvinex.android.vdca.alerts

import com.pelvinex.android.common.rest.model.alerts.ServiceOffering
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData

sealed class AlertsListNavigationEvent {
    data class LegalActivityOnTncLinkClicked(val legalType: LegalInformationData.LegalType) :
        AlertsListNavigationEvent()

    data class AlertSelected(val alert: ServiceOffering) : AlertsListNavigationEvent()
    /**
     * Objects carry no payload, so each is one shared instance.
     */
    object PrepaidContactInfo : AlertsListNavigationEvent()
    object ShowOptionMenu : AlertsListNavigationEvent()
}
