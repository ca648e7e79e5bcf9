/*
 * Drives the main menu card page: it resolves the card's unified state, fetches the card status
 * from CardStatusManager, and turns taps and activity results into navigation, message and loading
 * events that the screen observes. initialize must run first, because it sets the lateinit data
 * manager that every other path reads. onActivityResult may refresh the status and choose the next
 * destination. Every finished status load posts the card status and a fresh unified state from
 * CardStateRuleEngine, then clears the loading flag.
 */
package com.pelvinex.android.vdca.mainmenu.viewmodel

import android.app.Activity.RESULT_OK

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.CardStatusLabel
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus
import com.pelvinex.android.common.rest.model.enums.CardStatusType
import com.pelvinex.android.common.utils.Constants
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.mainmenu.repository.MainMenuRepository
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.mainmenu.manager.CardStateRuleEngine
import com.pelvinex.android.vmcp.mainmenu.manager.MainMenuDataManager
import com.pelvinex.android.vmcp.rest.controller.CardStatusManager

import javax.inject.Inject

import retrofit.RetrofitError

class MainMenuPageViewModel @Inject constructor(private val resourceProvider: ResourceProvider) : ViewModel() {
    private lateinit var dataManager: MainMenuDataManager
    private val isLoadingLiveData = MutableLiveData<Boolean>()
    private val gsmEvent = SingleLiveEvent<GsmEvent>()
    private val cardStatusLiveData = MutableLiveData<CardStatusData>()
    private val navigationEvent = SingleLiveEvent<MainMenuDestination>()
    private val unifiedCardStateLiveData = MutableLiveData<String>()
    @Inject
    lateinit var mainMenuRepository: MainMenuRepository
    /**
     * Starts as CARD_RESUME and changes only when a load returns a typed, non-expired server
     * status; the expired branch of loadCardStatus leaves it untouched.
     */
    var cardStatusType : CardStatusType = CardStatusType.CARD_RESUME

    fun observeIsCardArtLoading(): MutableLiveData<Boolean> = isLoadingLiveData

    fun observeCardStatus(): MutableLiveData<CardStatusData> = cardStatusLiveData

    fun observeNavigation(): SingleLiveEvent<MainMenuDestination> = navigationEvent

    fun observeGsm(): SingleLiveEvent<GsmEvent> = gsmEvent

    fun observeUnifiedCardState(): MutableLiveData<String> = unifiedCardStateLiveData

    /**
     * A card that needs verification skips the status request and is shown as "UNVERIFIED_CARD"
     * straight away.
     */
    fun initialize(dataManager: MainMenuDataManager) {
        this.dataManager = dataManager
        if ( dataManager.cardNeedsVerification()) {
            unifiedCardStateLiveData.value = "UNVERIFIED_CARD"
        } else {
            loadCardStatus()
        }
    }

    fun onCardArtButtonClicked() {
        // The destination comes from the rule engine's current state string; any state not listed
        // here makes the tap do nothing.
        when(CardStateRuleEngine.getUnifiedCardState(dataManager.panGuid)) {
            "VTC_LOCKED" -> {
                val event = LinkTapEvent(LinkTapParams.Builder().linkLabel(LinkLabel.NEW_TO_THIS_APP).screenName(ScreenName.CARDS_CAROUSEL).build())
                Analytics.log(event)
                navigationEvent.value = MainMenuDestination.TRANSACTION_CONTROL
            }
            "SUSPENDED" -> {
                val event = LinkTapEvent(LinkTapParams.Builder().linkLabel(LinkLabel.NEW_TO_THIS_APP).screenName(ScreenName.CARDS_CAROUSEL).build())
                Analytics.log(event)
                navigationEvent.value = MainMenuDestination.MANAGE_CARD
            }
            "EXPIRED" ->
                if (!FeaturesUtil.isFeatureSupported(AppFeatures.SINGLE_IDENTITY_MANAGEMENT)) {
                    val event = ButtonTapEvent(ButtonTapParams.Builder().buttonLabel(ButtonLabel.UPDATE)
                            .screenName(ScreenName.CARDS_CAROUSEL)
                            .cardStatus(CardStatusLabel.EXPIRED).build())
                    Analytics.log(event)
                    navigationEvent.value = MainMenuDestination.REVIEW_CARD
                }
            "UNVERIFIED_CARD" -> {
                navigationEvent.value = MainMenuDestination.ONE_TIME_PASSWORD
                val event = ButtonTapEvent(ButtonTapParams.Builder().buttonLabel(ButtonLabel.VERIFY)
                        .screenName(ScreenName.CARDS_CAROUSEL).build())
                Analytics.log(event)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // The verification flag is cleared and features recomputed before the reload, so the later
        // quick alert check reads the updated payment instrument.
        if (requestCode == Constants.REQUEST_CODE_VERIFICATION_SUCCESS && resultCode == RESULT_OK) {
            dataManager.paymentInstrument.setCardOwnerVerificationRequired(false)
            dataManager.calculateEnabledFeatures()
            loadCardStatus()
            // Exactly one payment instrument leads to the success screen; any other count, zero
            // included, goes to quick alerts if available, otherwise to a success message.
            if(mainMenuRepository.countOfPaymentInstruments == 1) {
                navigationEvent.value = MainMenuDestination.SUCCESS_SCREEN
            } else {
                if (isQuickAlertsAvailable()) {
                    navigationEvent.value = MainMenuDestination.QUICK_ALERTS
                } else {
                    gsmEvent.value = GsmEvent(MessageDisplayUtil.MessageType.SUCCESS, resourceProvider.getString(R.string.verify_card_verified_success))
                }
            }

        } else if (requestCode == 200) {
            // Receiving payments takes priority over quick alerts here, and resultCode is not
            // checked; if neither applies, nothing is emitted.
            if (FeaturesUtil.isFeatureSupported(AppFeatures.RECEIVE_PAYMENT)) {
                navigationEvent.value = MainMenuDestination.RECEIVE_MONEY
            } else if (isQuickAlertsAvailable()) {
                navigationEvent.value = MainMenuDestination.QUICK_ALERTS
            }
        } else if (requestCode == Constants.REQUEST_CODE_RECEIVE_MONEY_FLOW) {
            if (isQuickAlertsAvailable()) {
                navigationEvent.value = MainMenuDestination.QUICK_ALERTS
            }
        } else if (requestCode == Constants.REQUEST_CODE_SET_QUICK_ALERT_SUCCESS) {
            // The verified message follows a quick alert setup only for users with more than one
            // payment instrument.
            if(mainMenuRepository.countOfPaymentInstruments > 1) {
                gsmEvent.value = GsmEvent(MessageDisplayUtil.MessageType.SUCCESS, resourceProvider.getString(R.string.verify_card_verified_success))
            }
        } else if ((requestCode == Constants.REQUEST_CODE_VCTC_SUCCESS && resultCode == RESULT_OK) || requestCode == Constants.REQUEST_CODE_REVIEW_CARD_SUCCESS ||
                requestCode == Constants.REQUEST_CODE_RECEIVE_MANAGE_CARD) {
            // Only the VCTC result needs RESULT_OK; review card and manage card results reload
            // whatever the result code.
            loadCardStatus()
        }
    }

    private fun isQuickAlertsAvailable(): Boolean {
        // Requires the app feature, a non-prepaid card, and card-level support for alert
        // notifications; any one missing returns false.
        return if (FeaturesUtil.isFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS) &&
                !dataManager.paymentInstrument.isPrepaidCard &&
                dataManager.paymentInstrument.isCardFeatureSupported(AppFeatures.ALERT_NOTIFICATIONS)) {
            true
        } else false
    }

    private fun loadCardStatus() {
        val userGuid = VmcpAppData.getInstance().userOwnedData.userGuid
        // With a userGuid of "UNDEFINED" no request is made, so the loading flag is never set and
        // nothing is posted.
        if ((userGuid != "UNDEFINED")) {
            isLoadingLiveData.value = true

            CardStatusManager.getCardStatus(dataManager.panGuid, object : CardStatusManager.GetCardStatusListener {
                override fun onComplete(cardStatus: CardStatus?, isVctcControlEnabled: Boolean) {
                    // The expired check runs first, so a locally expired card ends up CARD_EXPIRED
                    // even when the server sent, for example, CARD_SUSPEND.
                    if ((cardStatus != null && cardStatus.cardStatusType == CardStatusType.CARD_EXPIRED) ||
                            dataManager.paymentInstrument.isExpired) {
                        // An expired card is always reported with an expired status, even without a server status
                        dataManager.isCardSuspendedOrExpired = true
                        dataManager.calculateEnabledFeatures()
                        // Without a server status an empty CardStatus is created so the expired
                        // type can still be posted.
                        val data = cardStatus ?: CardStatus()
                        data.cardStatusType = CardStatusType.CARD_EXPIRED
                        cardStatusLiveData.value = CardStatusData(data, isVctcControlEnabled)
                        unifiedCardStateLiveData.value = CardStateRuleEngine.getUnifiedCardState(dataManager.panGuid)
                        isLoadingLiveData.value = false

                    } else if (cardStatus != null && cardStatus.cardStatusType != null) {
                        cardStatusType = cardStatus.cardStatusType
                        // Any type other than CARD_SUSPEND clears the flag; a server CARD_SUSPEND
                        // sets it to true and cardStatusType to CARD_SUSPEND.
                        dataManager.isCardSuspendedOrExpired = (cardStatusType == CardStatusType.CARD_SUSPEND)
                        dataManager.calculateEnabledFeatures()
                        cardStatusLiveData.value = CardStatusData(cardStatus, isVctcControlEnabled)
                        unifiedCardStateLiveData.value = CardStateRuleEngine.getUnifiedCardState(dataManager.panGuid)
                        isLoadingLiveData.value = false

                    } else {
                        // A null status or one without a type posts empty data with the control
                        // flag forced false, leaving the suspended flag and cardStatusType
                        // unchanged.
                        cardStatusLiveData.value = CardStatusData(null, false)
                        unifiedCardStateLiveData.value = CardStateRuleEngine.getUnifiedCardState(dataManager.panGuid)
                        isLoadingLiveData.value = false
                    }
                }

                override fun onFailure(retrofitError: RetrofitError) {
                    // A failed request is handled like a missing status, so the screen still gets
                    // a unified state and loading ends.
                    cardStatusLiveData.value = CardStatusData(null, false)
                    unifiedCardStateLiveData.value = CardStateRuleEngine.getUnifiedCardState(dataManager.panGuid)
                    isLoadingLiveData.value = false
                }
            })
        }
    }
}
