/*
 * Backs in-app messages with three sources: message rules parsed from a raw JSON resource,
 * per-user message data and viewed-card sets kept as Gson JSON in secured shared preferences, and
 * card facts taken from the inherited userOwnedData, VmcpAppData and CardStateRuleEngine. Nothing
 * is cached, so every getter reads storage again and every setter overwrites the whole stored
 * value.
 */
package com.pelvinex.android.vdca.inappmessages.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvinex.android.common.CommonModuleManager
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.vdca.base.BaseRepository
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageData
import com.pelvinex.android.vdca.inappmessages.model.InAppMessageUserData
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.mainmenu.manager.CardStateRuleEngine
import com.pelvinex.android.vmcp.utils.PayInStoreUtils
import javax.inject.Inject

class InAppMessageRepository @Inject constructor() : BaseRepository(), IInAppMessageRepository {

    override fun getPaymentInstrument(panGuid: String) = super.getPaymentInstrument(panGuid)

    override fun getInAppMessageRules(): InAppMessageData {
        // The resource is read and parsed again on each call, through the reified fromJson
        // extension at the end of this file.
        return Gson().fromJson(Utility.readRawFile(CommonModuleManager.getContext(), R.raw.in_app_messages_rules))
    }

    override fun getInAppMessageUserData(): InAppMessageUserData {
        // The key is the user GUID followed by a fixed suffix, so each user's data is stored
        // separately and must be read with the same GUID it was written with.
        return Gson().fromJson(
            CommonModuleManager.getSecuredSharedPreferences()
                .getString(getUserGuid() + KEY_FOR_USER_DATA)
        )
    }

    override fun updateInAppMessageUserData(inAppMessageUserData: InAppMessageUserData) =
        CommonModuleManager.getSecuredSharedPreferences()
            .putString(getUserGuid() + KEY_FOR_USER_DATA, Gson().toJson(inAppMessageUserData))

    /**
     * The set goes under a fixed key with no user GUID, and each call replaces the whole stored
     * set rather than adding to it.
     */
    override fun userViewedCardControlsForCard(visitedData: Set<String>) =
        CommonModuleManager.getSecuredSharedPreferences()
            .putString(VISITED_CARD_CONTROLS, Gson().toJson(visitedData))

    /**
     * An explicit TypeToken keeps the element type through erasure so Gson can build a set of
     * strings.
     */
    override val visitedStatusForCardControls: MutableSet<String>? get() {
        return Gson().fromJson(
            (CommonModuleManager.getSecuredSharedPreferences()).getString(VISITED_CARD_CONTROLS),
            object : TypeToken<MutableSet<String>>() {}.type
        )
    }

    override fun getUserGuid(): String {
        return userOwnedData.userGuid
    }

    override fun isInAppMessageShownForCard(panGuid: String): Boolean {
        return userOwnedData.isInAppMessageShownForCard(panGuid)
    }

    override fun shownInAppMessageForCard(panGuid: String) {
        userOwnedData.shownInAppMessageForCard(panGuid)
    }

    override fun isAppNotSetAsDefaultPaymentApp(): Boolean {
        return !PayInStoreUtils.isCurrentServiceSetAsDefaultPaymentService(CommonModuleManager.getContext())
    }

    override fun isVProvisionTokenAvailableForCard(panGuid: String): Boolean {
        return userOwnedData.isVProvisionTokenIDAvailableForCard(panGuid)
    }

    override fun isDeviceSecure() = super.isDeviceSecure()

    /**
     * Both the label and the screen are fixed values, so every call logs the same close tap on the
     * cards carousel.
     */
    override fun pushCloseButtonEvent(modalName: ModalName) =
        Analytics.log(
            ButtonTapEvent(
                ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.CLOSE)
                    .screenName(ScreenName.CARDS_CAROUSEL)
                    .build()
            )
        )

    /**
     * As with card controls, this uses one device-wide key and overwrites the previous set.
     */
    override fun setUserViewedQuickAlertsForCard(quickAlertsViewedData: Set<String>) =
        CommonModuleManager.getSecuredSharedPreferences()
            .putString(VISITED_QUICK_ALERTS, Gson().toJson(quickAlertsViewedData))

    override val visitedStatusForQuickAlerts: MutableSet<String>? get() {
        return Gson().fromJson(
            (CommonModuleManager.getSecuredSharedPreferences()).getString(
                VISITED_QUICK_ALERTS
            ),
            object : TypeToken<MutableSet<String>>() {}.type
        )
    }

    override fun isCardFrozen(panGuid: String): Boolean {
        val accountBalance = VmcpAppData.getInstance().userOwnedData?.getCardsAccountBalances(panGuid)
        // Returns false when the user data or the balance for this card is missing.
        return accountBalance?.isFrozen ?: false
    }

    override fun getCardState(panGuid: String): String? {
        return CardStateRuleEngine.getUnifiedCardState(panGuid)
    }
}

private const val KEY_FOR_USER_DATA = "KEY_IN_APP_MESSAGES_USER_DATA"

private const val VISITED_CARD_CONTROLS = "VISITED_CARD_CONTROLS"

private const val VISITED_QUICK_ALERTS = "VISITED_QUICK_ALERTS"

/**
 * The anonymous TypeToken subclass records the full reified type, including its generic arguments,
 * for Gson to use at runtime.
 */
inline fun <reified T> Gson.fromJson(json: String): T =
    this.fromJson(json, object : TypeToken<T>() {}.type)
