/*
 * Backs the screen where the user must accept pending terms and conditions. The view calls
 * initialize to trigger rendering of the description with hyperlinks. Tap handlers push events
 * that the view observes to show an error or to open a legal document. Link taps are reported
 * through two analytics paths: AnalyticsEventsManager with plain strings, and Analytics with typed
 * params.
 */
package com.pelvinex.android.vdca.additionalAuthorization.viewmodel

import androidx.lifecycle.LiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

/**
 * Viewmodel class for the pending terms and conditions screen
 */
class PendingTermsAndConditionsViewModel @Inject constructor(private val userRepository: UserRepository,
                                                             private val resourceProvider: ResourceProvider) : BaseViewModel() {

    private val TAG = PendingTermsAndConditionsViewModel::class.java.simpleName

    /**
     * Method whenever there is requirement to display the error msg on the screen.
     */
    fun showErrorGSMToAcceptTermsAndConditions() {
        // The message comes from the tc_accept_message resource, and the view shows it when the
        // user has not accepted the terms.
        gsmErrorMsgEvent.value = resourceProvider.getString(R.string.tc_accept_message)
    }

    fun onLinkClicked(legalType: LegalInformationData.LegalType) {
        // The view observes observeLinkClick and decides what to open for this legal type.
        linkClickEvent.value = legalType
    }


    /**
     * Event to render the description which contains hyper links
     */
    val observeAcceptTermsTextToHtml: LiveData<Unit> by lazy { htmlHyperLinkEvent }

    /**
     * Event to observe the error message to display on the screen
     */
    val observeTermsNCondtionsCBEvent by lazy { gsmErrorMsgEvent }
    val observeLinkClick by lazy { linkClickEvent }

    /**
     * Signals observers to render the description with hyper links
     */
    fun initialize() {
        // Unit carries no data; the emission itself tells the view to build the HTML text.
        htmlHyperLinkEvent.value = Unit
    }

    private val gsmErrorMsgEvent = SingleLiveEvent<String>()
    private val htmlHyperLinkEvent = SingleLiveEvent<Unit>()
    private val linkClickEvent = SingleLiveEvent<LegalInformationData.LegalType>()

    fun sendLinkClickedEvent(screenName: ScreenName, legalType: LegalInformationData.LegalType) {
        // Sends the screen enum's name string and the legal type's linkResource, unlike
        // logAEForLinkTaps, which uses typed params.
        AnalyticsEventsManager.sendLinkClickedEvent(screenName.name, legalType.linkResource)

    }

    /**
     * Builds LinkTapParams from the label and the screen, then logs a LinkTapEvent through
     * Analytics.
     */
    fun logAEForLinkTaps(screenName: ScreenName, linkLabel: LinkLabel) {
        kotlin.run {
            val linkTapParams = LinkTapParams.Builder()
                    .linkLabel(linkLabel)
                    .screenName(screenName)
                    .build()
            Analytics.log(LinkTapEvent(linkTapParams))
        }
    }

}
