/*
 * Filters the repository's cards down to those with the alerts feature and alert eligibility, then
 * drives the cards list screen through single-shot events. initUi posts the filtered list and,
 * depending on how many cards passed, may hide the title and post a message; a card click posts
 * its panGuid for navigation. Each observe property lazily returns its private event object.
 */
package com.pelvinex.android.vdca.alerts.viewmodel

import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.vdca.alerts.repository.AlertsRepository
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.rest.controller.CardStatusManager
import com.pelvinex.mobileEnablement.utilities.SingleLiveEvent
import javax.inject.Inject

/**
 * Contains data for Alerts Cards List screen
 *
 * @param alertsRepository alerts repository
 * @param resourceProvider resource provider
 */
class AlertsCardsListViewModel @Inject constructor(
    private val alertsRepository: AlertsRepository,
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {

    private val titleEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val observeTitleEvent: SingleLiveEvent<Boolean> by lazy { titleEvent }

    private val notAllCardsSupportedEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val observeNotAllCardsSupportedEvent: SingleLiveEvent<String> by lazy { notAllCardsSupportedEvent }

    private val navigationEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val observeNavigationEvent: SingleLiveEvent<String> by lazy { navigationEvent }

    private val cardsUpdateEvent: SingleLiveEvent<Array<PaymentInstrument>> = SingleLiveEvent()
    val observeCardsUpdateEvent: SingleLiveEvent<Array<PaymentInstrument>> by lazy { cardsUpdateEvent }

    /**
     * A card is kept only when both checks pass for its panGuid; order follows the repository, and
     * the list is rebuilt on every call.
     */
    fun getCardsThatSupportAlertsFeature(): Array<PaymentInstrument> {
        return alertsRepository.cards.filter {
            FeaturesUtil.isCardFeatureSupported(it.panGuid, AppFeatures.ALERT_NOTIFICATIONS) &&
                CardStatusManager.isCardEligibleForAlerts(it.panGuid)
        }.toTypedArray()
    }

    /**
     * The filtered list is posted before any message. Example: 3 cards with 1 passing posts that
     * card plus the "some cards" message and leaves the title event untouched; with 0 cards the
     * first branch wins, so "no cards added" is posted.
     */
    fun initUi() {
        cardsUpdateEvent.value = getCardsThatSupportAlertsFeature()
        if (alertsRepository.cards.isEmpty()) {
            titleEvent.value = false
            notAllCardsSupportedEvent.value = resourceProvider.getString(R.string.alerts_no_cards_added)
        } else if (getCardsThatSupportAlertsFeature().isEmpty()) {
            titleEvent.value = false
            notAllCardsSupportedEvent.value = resourceProvider.getString(R.string.alerts_not_available_for_all_cards)
        } else if (alertsRepository.cards.size != getCardsThatSupportAlertsFeature().size) {
            notAllCardsSupportedEvent.value = resourceProvider.getString(R.string.alerts_not_available_for_some_cards)
        }
    }

    fun onCardForManagingAlertsClicked(panGuid: String) {
        navigationEvent.value = panGuid
    }

    fun setFlowName(flowName: FlowName) = alertsRepository.setFlowName(flowName)
}
