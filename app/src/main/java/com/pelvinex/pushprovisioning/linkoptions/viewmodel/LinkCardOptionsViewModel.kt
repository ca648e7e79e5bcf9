/*
 * Holds the state of the link-card screen: one ProvisionStatus each for Google Pay, Samsung Pay
 * and issuer pay, plus a Visa Checkout flag, all first derived from the PushProvisionConfiguration
 * given to init. It has no access to the Google Pay SDK, so it posts commands carrying callbacks
 * (wallet search, token-state query) that the activity runs, and it suspends until they answer.
 * performEligibilityCheck asks the repository whether the card is eligible for each found wallet
 * and turns each response into a status. emitViewState then either publishes a LinkCardViewState
 * or asks the screen to finish with an error code. init must be called first, because most methods
 * read the lateinit configuration.
 */
package com.pelvinex.pushprovisioning.linkoptions.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.MenuTapEvent
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.MenuLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.analytics.event.params.MenuTapParams
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.pushprovisioning.IPushProvisionProvider
import com.pelvinex.pushprovisioning.IResourceProvider
import com.pelvinex.pushprovisioning.PushProvisionConfiguration
import com.pelvinex.pushprovisioning.PushProvisionType
import com.pelvinex.pushprovisioning.R
import com.pelvinex.pushprovisioning.googlepay.GoogleActiveWalletStatus
import com.pelvinex.pushprovisioning.googlepay.ITokenStatusResultHandler
import com.pelvinex.pushprovisioning.googlepay.IWalletSearchResultHandler
import com.pelvinex.pushprovisioning.linkoptions.GsmEvent
import com.pelvinex.pushprovisioning.linkoptions.GsmEventType
import com.pelvinex.pushprovisioning.linkoptions.LinkCardViewState
import com.pelvinex.pushprovisioning.linkoptions.NavigationEvent
import com.pelvinex.pushprovisioning.linkoptions.ProvisionStatus
import com.pelvinex.pushprovisioning.linkoptions.TokenRetrievalEvent
import com.pelvinex.pushprovisioning.linkoptions.TokenState
import com.pelvinex.pushprovisioning.linkoptions.view.LinkCardOptionsActivity
import com.pelvinex.pushprovisioning.repositorynetworkservice.AndroidEligibilityException
import com.pelvinex.pushprovisioning.repositorynetworkservice.CheckAndroidEligibilityResponse
import com.pelvinex.pushprovisioning.repositorynetworkservice.IPushProvisioningRepository
import com.pelvinex.pushprovisioning.samsungpay.SamsungPaySdkHelper
import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine

internal class LinkCardOptionsViewModel(
    application: Application,
    private val resourceProvider: IResourceProvider,
    private val repository: IPushProvisioningRepository
) : AndroidViewModel(application) {

    /**
     * One-off success messages, set after a provision succeeds.
     */
    private val gsmEvents = SingleLiveEvent<GsmEvent>()
    fun observeGsmEvent(): LiveData<GsmEvent> = gsmEvents

    /**
     * Navigation requests: the chosen provider's flow, or finishing with a result code.
     */
    private val navigationEvents = SingleLiveEvent<NavigationEvent>()
    fun observeNavigationEvent(): LiveData<NavigationEvent> = navigationEvents

    /**
     * Requests for the activity to look up a token's state. Each request carries the handler that
     * receives the answer.
     */
    private val tokenRetrievalEvents = SingleLiveEvent<TokenRetrievalEvent>()
    fun observeQueryTokenStateEvent(): LiveData<TokenRetrievalEvent> = tokenRetrievalEvents

    /**
     * Requests for the activity to look up the active Google wallet. The carried handler resumes
     * googleApiConnectedAsync.
     */
    private val walletSearchCommands = SingleLiveEvent<IWalletSearchResultHandler>()
    fun observeQueryWalletIdCommand(): LiveData<IWalletSearchResultHandler> = walletSearchCommands

    /**
     * The latest full view state. As MutableLiveData, it hands its last value to each new
     * observer.
     */
    private val viewStateLiveData = MutableLiveData<LinkCardViewState>()
    fun observeLinkCardViewState(): LiveData<LinkCardViewState> = viewStateLiveData

    /**
     * Set by init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var configuration: PushProvisionConfiguration

    private var paymentInstrument: PaymentInstrument? = null

    /**
     * The enabled flags are set only by init, from availableProvisionTypes, and are never cleared.
     */
    var isGooglePayEnabled: Boolean = false
        private set
    var isSamsungPayEnabled: Boolean = false
        private set
    private var visaCheckoutEnabled: Boolean = false
    var isIssuerPayEnabled: Boolean = false
        private set

    /**
     * Every status starts as NOT_AVAILABLE. A provider that is never checked keeps it, and its row
     * stays hidden.
     */
    private var googlePayStatus = ProvisionStatus.NOT_AVAILABLE
    private var samsungPayProvisionStatus = ProvisionStatus.NOT_AVAILABLE
    private var issuerPayStatus = ProvisionStatus.NOT_AVAILABLE

    /**
     * Computed once in init and copied into every emitted view state.
     */
    private var linkCardTitle: String? = null
    private var linkCardSubtitle: String? = null
    private var cardArtFileName: String? = null

    /**
     * Keeps the Google wallet search to at most one request for each view model.
     */
    private var walletSearchRequested = false

    /**
     * Enables each listed provider. A type listed twice sets the same flag again, and types
     * outside the four cases are ignored.
     */
    fun init(configuration: PushProvisionConfiguration) {
        this.configuration = configuration
        paymentInstrument = configuration.paymentInstrument
        configuration.availableProvisionTypes.forEach {
            when (it) {
                PushProvisionType.GOOGLE_PAY -> isGooglePayEnabled = true
                PushProvisionType.VISA_CHECKOUT -> visaCheckoutEnabled = true
                PushProvisionType.SAMSUNG_PAY -> isSamsungPayEnabled = true
                PushProvisionType.ISSUER_PAY -> {
                    isIssuerPayEnabled = true
                    // Issuer pay counts as provisioned only when the shared user data holds a
                    // provisioning token id for this card, this app is the default payment app and
                    // the device is secured. A missing issuer pay configuration counts as false,
                    // which gives READY_TO_PROVISION.
                    val isVProvisionTokenIDAvailableForCard = VmcpAppData.getInstance().getUserOwnedData()
                        .isVProvisionTokenIDAvailableForCard(paymentInstrument?.panGuid)

                    val isDefaultPaymentApp = configuration.issuerPayConfiguration?.isDefaultPaymentApp ?: false
                    val isDeviceSecured = configuration.issuerPayConfiguration?.isDeviceSecured ?: false

                    // Set as payable if everything is true
                    issuerPayStatus = if (
                        isVProvisionTokenIDAvailableForCard && isDefaultPaymentApp && isDeviceSecured) {
                        ProvisionStatus.PROVISIONED
                    } else {
                        ProvisionStatus.READY_TO_PROVISION
                    }
                }
                else -> {}
            }
        }

        // The title uses the last four digits as they are.
        linkCardTitle = String.format(
            resourceProvider.getString(R.string.push_provisioning_where_to_link),
            paymentInstrument?.accountNumberLastFourDigits
        )
        // Both strings use the same format. Here replace("", " ") puts a space around every
        // character and trim drops the outer ones, so "1234" becomes "1 2 3 4".
        linkCardSubtitle = String.format(
            resourceProvider.getString(R.string.push_provisioning_where_to_link),
            paymentInstrument?.accountNumberLastFourDigits?.replace("", " ")?.trim()
        )
        // Stored for the view state and copied into each emission.
        cardArtFileName = paymentInstrument?.cardArtFileName

        // The first emission is a loading one, so the rows stay hidden until
        // performEligibilityCheck emits again. A loading emission never takes the no-options
        // finish branch.
        emitViewState(isLoading = true)
        val params = ScreenLoadParams.Builder()
            .eventLabel(EventLabel.LINK_CARD)
            .screenName(ScreenName.LINK_CARD)
            .flowName(FlowName.LINK_CARD)
            .build()
        Analytics.log(ScreenLoadEvent(params))
    }

    /**
     * Only logs the analytics event; the activity does the actual back navigation.
     */
    fun backPressed() {
        val params = MenuTapParams.Builder()
            .menuLabel(MenuLabel.BACK)
            .screenName(ScreenName.LINK_CARD)
            .flowName(FlowName.LINK_CARD)
            .build()
        Analytics.log(MenuTapEvent(params))
    }

    /**
     * Returns null without any request when the card has no panGuid. Otherwise it returns the
     * repository's Resource, which performEligibilityCheck collects.
     */
    suspend fun checkAndroidEligibility(
        pushProvider: PushProvisionType,
        walletId: String?
    ): Resource<CheckAndroidEligibilityResponse>? {
        Log.d(TAG, "checkAndroidEligibility ${pushProvider.name}")
        return paymentInstrument?.panGuid?.let {
            repository.checkAndroidEligibility(pushProvider, it, walletId)
        }
    }

    /**
     * Checks Google and then Samsung one after the other, with each call suspending, and then
     * handles the responses in the same order. A null argument skips that provider entirely. Only
     * a WalletExists Google status or a non-null Samsung wallet id leads to a request; the other
     * Google statuses set the status directly.
     */
    suspend fun performEligibilityCheck(
        googleActiveWalletStatus: GoogleActiveWalletStatus?,
        samsungWalletId: String?
    ) {
        Log.d(TAG, "performEligibilityCheck $googleActiveWalletStatus & $samsungWalletId")

        val responses: MutableList<Resource<CheckAndroidEligibilityResponse>?> = mutableListOf()
        googleActiveWalletStatus?.let {
            when (it) {
                is GoogleActiveWalletStatus.WalletExists -> {
                    val response = checkAndroidEligibility(PushProvisionType.GOOGLE_PAY, it.walletId)
                    responses.add(response)
                }
                is GoogleActiveWalletStatus.NoActiveWallet -> googlePayStatus =
                    ProvisionStatus.READY_TO_PROVISION
                is GoogleActiveWalletStatus.ErrorRetrievingWallet -> googlePayStatus =
                    ProvisionStatus.ERROR
            }
        }

        samsungWalletId?.let {
            val response = checkAndroidEligibility(PushProvisionType.SAMSUNG_PAY, it)
            responses.add(response)
        }

        // Null responses, which come from a missing panGuid, are dropped. Handling a Google
        // response can suspend until the activity returns a token state, so the final emission
        // waits for it.
        responses.filterNotNull().forEach { response ->
            handleEligibilityResponse(response, googleActiveWalletStatus, samsungWalletId)
        }
        Log.d(TAG, "eligibilityCompleted")
        // Indicate we are done retrieving the eligibility from PIPS
        emitViewState(isLoading = false)
    }

    /**
     * Suspends until the activity's wallet search answers and returns that status. It returns null
     * at once when Google Pay is disabled or a search was already requested.
     */
    suspend fun googleApiConnectedAsync() = suspendCoroutine<GoogleActiveWalletStatus?> { cont ->
        if (isGooglePayEnabled && walletSearchRequested == false) {
            // Only try to retrieve the wallet id if the API is successfully connected,
            // Google pay is enabled and searching hasn't been requested
            val handler = object : IWalletSearchResultHandler {
                // The activity calls this handler with the status from
                // GooglePayUtil.getActiveWalletId, which resumes the suspended caller.
                override fun onWalletInfoRetrieved(walletStatus: GoogleActiveWalletStatus) {
                    Log.d(TAG, "googleApiConnectedAsync:onWalletInfoRetrieved()")
                    cont.resume(walletStatus)
                }
            }
            // postValue moves the command to the main thread, where the activity's observer runs
            // the search with this handler.
            walletSearchCommands.postValue(handler)
            // The flag is set once the command is posted, so a second call resumes with null
            // instead of starting another search.
            walletSearchRequested = true
        } else {
            cont.resume(null)
        }
    }

    /**
     * Only an enabled Google Pay can be marked ready. The change appears on the next
     * emitViewState.
     */
    fun setGooglePayPushProvisionReady() {
        if (isGooglePayEnabled) {
            googlePayStatus = ProvisionStatus.READY_TO_PROVISION
        }
    }

    /**
     * Called from the activity's Google Pay data-change listener. Without a stored token reference
     * for this card and wallet, nothing happens. Otherwise the token state is queried again and
     * the view state is re-emitted with the mapped status; for example, SUSPENDED gives
     * PROVISIONED.
     */
    fun googlePayDataChanged(walletId: String?) {
        val storedRefId = repository.getStoredTokenReferenceId(
            PushProvisionType.GOOGLE_PAY, configuration.paymentInstrument?.panGuid, walletId
        ) ?: return

        tokenRetrievalEvents.postValue(
            TokenRetrievalEvent(
                PushProvisionType.GOOGLE_PAY,
                storedRefId,
                object : ITokenStatusResultHandler {
                    override fun onTokenStateRetrieved(tokenStatus: TokenState) {
                        googlePayStatus = googleTokenToProvisionStatus(tokenStatus)
                        emitViewState(false)
                    }
                }
            )
        )
    }

    /**
     * Each selection method sets the navigation event with value, which must happen on the main
     * thread, and then logs a link tap with that provider's label.
     */
    fun googlePaySelected() {
        navigationEvents.value = NavigationEvent.GooglePay(configuration)
        val params = LinkTapParams.Builder()
            .linkLabel(LinkLabel.GOOGLE_PAY)
            .screenName(ScreenName.LINK_CARD)
            .flowName(FlowName.LINK_CARD)
            .build()
        Analytics.log(LinkTapEvent(params))
    }

    /**
     * Samsung Pay passes the whole configuration, like Google Pay does.
     */
    fun samsungPaySelected() {
        navigationEvents.value = NavigationEvent.SamsungPay(configuration)
        val params = LinkTapParams.Builder()
            .linkLabel(LinkLabel.SAMSUNG_PAY)
            .screenName(ScreenName.LINK_CARD)
            .flowName(FlowName.LINK_CARD)
            .build()
        Analytics.log(LinkTapEvent(params))
    }

    /**
     * Issuer pay passes only the card's panGuid. Its analytics label is the issuer pay name from
     * the shared issuer configuration rather than a fixed LinkLabel.
     */
    fun issuerPaySelected() {
        navigationEvents.value = NavigationEvent.IssuerPay(paymentInstrument?.panGuid)
        val params = LinkTapParams.Builder()
            .stringLinkLabel(VmcpAppData.getInstance().issuerConfig?.issuerPayName)
            .screenName(ScreenName.LINK_CARD)
            .flowName(FlowName.LINK_CARD)
            .build()
        Analytics.log(LinkTapEvent(params))
    }

    /**
     * Visa Checkout needs no data, so its event is a single object.
     */
    fun visaCheckoutSelected() {
        navigationEvents.value = NavigationEvent.VisaCheckout
        val params = LinkTapParams.Builder()
            .linkLabel(LinkLabel.VISA_CHECKOUT)
            .screenName(ScreenName.LINK_CARD)
            .flowName(FlowName.LINK_CARD)
            .build()
        Analytics.log(LinkTapEvent(params))
    }

    /**
     * A requestCode extra equal to REQUEST_CODE_ISSUER_PAY_PROVISION marks issuer pay as
     * provisioned and emits again. A missing extra gives -1 and a null intent gives null, and both
     * are ignored.
     */
    fun onNewIntent(intent: Intent?) {
        Log.d(TAG, "onNewIntent")
        val requestCode = intent?.getIntExtra("requestCode", -1)
        when (requestCode) {
            LinkCardOptionsActivity.REQUEST_CODE_ISSUER_PAY_PROVISION -> {
                successfulIssuerPayProvision()
                emitViewState(false)
            }
            else -> {}
        }
    }

    /**
     * RESULT_OK for a known request code marks that provider provisioned and posts a success
     * message. The view state is emitted with loading off for any code or result, and that can
     * also end the screen when no usable option is left.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            LinkCardOptionsActivity.REQUEST_CODE_GOOGLE_PAY_PROVISION -> {
                if (resultCode == Activity.RESULT_OK) {
                    successfulGooglePayProvision()
                }
            }
            LinkCardOptionsActivity.REQUEST_CODE_SAMSUNG_PAY_PROVISION -> {
                if (resultCode == Activity.RESULT_OK) {
                    successfulSamsungPayProvision()
                }
            }
            LinkCardOptionsActivity.REQUEST_CODE_ISSUER_PAY_PROVISION -> {
                if (resultCode == Activity.RESULT_OK) {
                    successfulIssuerPayProvision()
                }
            }
            else -> {}
        }

        emitViewState(false)
    }

    /**
     * Sets the status only. Callers emit the view state afterwards, so the row updates then.
     */
    @VisibleForTesting(otherwise= VisibleForTesting.PRIVATE)
    fun successfulGooglePayProvision() {
        googlePayStatus = ProvisionStatus.PROVISIONED
        gsmEvents.value = GsmEvent(
            GsmEventType.SUCCESS,
            resourceProvider.getString(R.string.push_provisioning_google_pay_card_added_success)
        )
    }

    /**
     * Called from both onActivityResult and onNewIntent, so issuer pay can be confirmed by either
     * path.
     */
    fun successfulIssuerPayProvision() {
        issuerPayStatus = ProvisionStatus.PROVISIONED
        gsmEvents.value = GsmEvent(
            GsmEventType.SUCCESS,
            resourceProvider.getString(R.string.push_provisioning_issuer_pay_card_added_success)
        )
    }

    /**
     * Like the Google Pay version, this changes the status without emitting.
     */
    @VisibleForTesting(otherwise= VisibleForTesting.PRIVATE)
    fun successfulSamsungPayProvision() {
        samsungPayProvisionStatus = ProvisionStatus.PROVISIONED
        gsmEvents.value = GsmEvent(
            GsmEventType.SUCCESS,
            resourceProvider.getString(R.string.push_provisioning_samsung_pay_card_added_success)
        )
    }

    @VisibleForTesting(otherwise= VisibleForTesting.PRIVATE)
    fun emitViewState(isLoading: Boolean) {
        Log.d(TAG, "emitViewState : $isLoading")
        // The finish-with-error path applies only when Google Pay is the one and only configured
        // type: a timeout finishes with RESULT_CODE_NETWORK_TIMEOUT, any other error with
        // RESULT_CODE_ERROR. With several types, a Google error just shows in the view state.
        if (isSingleProvisionType(
                configuration,
                PushProvisionType.GOOGLE_PAY
            ) && (googlePayStatus == ProvisionStatus.ERROR || googlePayStatus == ProvisionStatus.ERROR_TIMEOUT)
        ) {
            // Navigate error events
            val code = if (googlePayStatus == ProvisionStatus.ERROR_TIMEOUT) {
                IPushProvisionProvider.RESULT_CODE_NETWORK_TIMEOUT
            } else {
                IPushProvisionProvider.RESULT_CODE_ERROR
            }
            navigationEvents.postValue(NavigationEvent.FinishWithError(code))
        } else {
            // Example: with Visa Checkout disabled, Google NOT_AVAILABLE, Samsung ERROR and issuer
            // NOT_AVAILABLE, no usable option is left. Once loading is over, the screen then
            // finishes with RESULT_CODE_ERROR instead of showing an empty list.
            if (isLoading == false && allProvisionStatusesResolved()) {
                // No more payment options and service Elgibiity retrieved and not for a task in progress while eligibility
                // was being checked
                navigationEvents.postValue(NavigationEvent.FinishWithError(IPushProvisionProvider.RESULT_CODE_ERROR))
            } else {
                // postValue lets this run from the IO coroutine. The state carries the Visa
                // Checkout enabled flag rather than a status.
                viewStateLiveData.postValue(
                    LinkCardViewState(
                        isLoading, googlePayStatus, samsungPayProvisionStatus, visaCheckoutEnabled,
                        issuerPayStatus,
                        cardArtFileName, linkCardTitle, linkCardSubtitle
                    )
                )
            }
        }
    }

    /**
     * True when nothing can be offered: Visa Checkout is disabled and none of the three statuses
     * is PROVISIONED or READY_TO_PROVISION. ERROR, ERROR_TIMEOUT, NOT_AVAILABLE and any other
     * status all count as no option.
     */
    private fun allProvisionStatusesResolved() : Boolean {
        val statusToQualify = listOf(googlePayStatus, samsungPayProvisionStatus, issuerPayStatus)
        return if (visaCheckoutEnabled) {
            false
        } else {
            val anyEnabledOrReadyToProvision = statusToQualify.any {
                (it == ProvisionStatus.PROVISIONED || it == ProvisionStatus.READY_TO_PROVISION)
            }
            return anyEnabledOrReadyToProvision.not()
        }
    }

    /**
     * Suspends until googlePayStatus is settled. An eligible card with a stored token reference
     * for this card and wallet gets its status from the activity's token query. An eligible card
     * without one becomes READY_TO_PROVISION. A card that is not eligible is treated as already
     * PROVISIONED.
     */
    @VisibleForTesting(otherwise= VisibleForTesting.PRIVATE)
    private suspend fun handleGooglePayProvisionEligibility(
        isEligible: Boolean,
        googleWalletStatus:GoogleActiveWalletStatus?
    ) {
        suspendCancellableCoroutine<ProvisionStatus> { cont ->
            // Pip says not eligible, User has card on files for different wallet or there is an error reading card
            val walletId = if (googleWalletStatus is GoogleActiveWalletStatus.WalletExists) {
                googleWalletStatus.walletId
            } else null;

            // A missing or blank wallet id skips the repository lookup, and that leads to
            // READY_TO_PROVISION when the card is eligible.
            val storedRefId = if (!walletId.isNullOrBlank()) repository.getStoredTokenReferenceId(
                PushProvisionType.GOOGLE_PAY,
                configuration.paymentInstrument?.panGuid,
                walletId
            ) else null
            if (isEligible) {
                // Query the token state before deciding how to show the option
                if (!storedRefId.isNullOrEmpty()) {
                    // The coroutine stays suspended until the activity's token query calls back.
                    // The isActive checks keep a late or repeated callback from resuming it twice.
                    tokenRetrievalEvents.postValue(
                        TokenRetrievalEvent(
                            PushProvisionType.GOOGLE_PAY,
                            storedRefId,
                            object : ITokenStatusResultHandler {
                                override fun onTokenStateRetrieved(tokenStatus: TokenState) {
                                    googlePayStatus = googleTokenToProvisionStatus(tokenStatus)
                                    if (cont.isActive) {
                                        cont.resume(googlePayStatus)
                                    }
                                }
                            }
                        )
                    )
                } else {
                    googlePayStatus = ProvisionStatus.READY_TO_PROVISION
                    if (cont.isActive) {
                        cont.resume(googlePayStatus)
                    }
                }
            } else {
                googlePayStatus = ProvisionStatus.PROVISIONED
                if (cont.isActive) {
                    cont.resume(googlePayStatus)
                }
            }
        }
    }

    /**
     * ACTIVE and SUSPENDED tokens count as provisioned, and PENDING and NOT_FOUND can be
     * provisioned again. Example: Google status code 2 gives PENDING, which gives
     * READY_TO_PROVISION.
     */
    @VisibleForTesting(otherwise= VisibleForTesting.PRIVATE)
    private fun googleTokenToProvisionStatus(tokenState: TokenState) : ProvisionStatus {
        return when(tokenState) {
            TokenState.ACTIVE,
            TokenState.SUSPENDED -> ProvisionStatus.PROVISIONED
            else -> ProvisionStatus.READY_TO_PROVISION
        }
    }

    /**
     * Unlike the Google handler, this never suspends. Only a card that is not eligible and has a
     * stored token reference triggers a token query, and its handler changes the status without
     * emitting. Every other case, including a card that is not eligible with no reference, gives
     * READY_TO_PROVISION.
     */
    @VisibleForTesting(otherwise= VisibleForTesting.PRIVATE)
    private fun handleSamsungPayProvisionEligibility(isEligible: Boolean, samsungWalletId: String?) {
        val storedRefId = repository.getStoredTokenReferenceId(
            PushProvisionType.SAMSUNG_PAY,
            configuration.paymentInstrument?.panGuid,
            samsungWalletId
        )
        // Pip says not eligible, User has card on files for different wallet or there is an error
        when {
            !isEligible && !storedRefId.isNullOrEmpty() -> {
                tokenRetrievalEvents.value = TokenRetrievalEvent(
                    PushProvisionType.SAMSUNG_PAY,
                    storedRefId,
                    object : ITokenStatusResultHandler {
                        override fun onTokenStateRetrieved(tokenStatus: TokenState) {
                            samsungPayProvisionStatus = when (tokenStatus) {
                                TokenState.ACTIVE,
                                TokenState.SUSPENDED -> ProvisionStatus.PROVISIONED
                                else -> ProvisionStatus.READY_TO_PROVISION
                            }
                        }
                    }
                )
            }
            else -> {
                samsungPayProvisionStatus = ProvisionStatus.READY_TO_PROVISION
            }
        }
    }

    /**
     * Returns the Samsung wallet user id to check eligibility against, or null to skip the Samsung
     * request.
     */
    suspend fun checkSamsungPayProvisionAsync() : String? {
        Log.d(TAG, "checkSamsungPayProvisionAsync")
        if (!isSamsungPayEnabled) {
            return null
        }

        // When there is no Samsung Pay config for this card, the check ends with null.
        val samsungConfig = repository.getSamsungPayConfig(configuration.paymentInstrument?.panGuid) ?: return null
        val samsungPaySdkHelper = SamsungPaySdkHelper(samsungConfig)
        val context = getApplication<Application>()
        // When the status is SPAY_READY, the let block yields Unit. So the run branch runs only
        // when the SDK status call itself returned null.
        samsungPaySdkHelper.doGetSamsungPayStatus(context)?.let { walletActiveState ->
            if (walletActiveState != SpaySdk.SPAY_READY) {
                Log.w(TAG, "checkSamsungPayProvisionAsync walletId = null")
                return null
            }
        } ?: run {
            Log.w(TAG, "checkSamsungPayProvisionAsync walletId = null")
            return null
        }

        // A wallet card whose last4Fpan equals the account's last four digits, for example "1234"
        // and "1234", is already present. The status becomes PROVISIONED and null is returned, so
        // no eligibility request is sent.
        samsungPaySdkHelper.doGetAllCards(context)?.let { cardList ->
            cardList.forEach { card ->
                Log.w(TAG, "card : $card")
                if (card.cardInfo?.getString("last4Fpan") ==
                    paymentInstrument?.accountNumberLastFourDigits) {
                    samsungPayProvisionStatus = ProvisionStatus.PROVISIONED
                    return null
                }
            }
        }

        // apply logs the id and returns it unchanged. Missing wallet info gives null.
        return samsungPaySdkHelper.doWalletInfo(context)
            ?.getString("walletUserId").apply {
                Log.w(TAG, "checkSamsungPayProvisionAsync walletId = $this")
            }
    }

    /**
     * Each provider's status is reset to NOT_AVAILABLE first. So a Resource status other than
     * SUCCESS or ERROR leaves that row hidden.
     */
    @VisibleForTesting(otherwise= VisibleForTesting.PRIVATE)
    internal suspend fun handleEligibilityResponse(
        resource: Resource<CheckAndroidEligibilityResponse>?,
        googleEligibilityWalletState:GoogleActiveWalletStatus?,
        samsungPayWalletId: String?
    ) {
        val status = resource?.status
        val data = resource?.data
        var type = data?.type

        // Without data, the provider type comes from the exception, and the cast requires it to be
        // an AndroidEligibilityException.
        if (data == null || type == null) {
            type = (resource?.exception as AndroidEligibilityException).type
        }

        if (type != null) {
            when (type) {
                PushProvisionType.GOOGLE_PAY -> {
                    Log.d(TAG, "handleEligibilityPipsResponse : GOOGLE_PAY")
                    googlePayStatus = ProvisionStatus.NOT_AVAILABLE

                    if (status == Resource.Status.SUCCESS) {
                        data?.eligible?.let {
                            handleGooglePayProvisionEligibility(it, googleEligibilityWalletState)
                        }

                    } else if (status == Resource.Status.ERROR) {

                        // An IOException cause becomes ERROR_TIMEOUT, which lets emitViewState
                        // finish a Google-only flow with RESULT_CODE_NETWORK_TIMEOUT; any other
                        // error is ERROR.
                        googlePayStatus = if (resource?.exception?.cause is IOException) {
                            ProvisionStatus.ERROR_TIMEOUT
                        } else {
                            ProvisionStatus.ERROR
                        }
                    }

                }
                PushProvisionType.SAMSUNG_PAY -> {
                    Log.d(TAG, "handleEligibilityPipsResponse : SAMSUNG_PAY")
                    samsungPayProvisionStatus = ProvisionStatus.NOT_AVAILABLE

                    if (status == Resource.Status.SUCCESS) {
                        data?.eligible?.let {
                            handleSamsungPayProvisionEligibility(it, samsungPayWalletId)
                        }
                    } else if (status == Resource.Status.ERROR) {
                        // Samsung errors are split the same way, but no Samsung status ends the
                        // screen through the Google-only finish branch.
                        samsungPayProvisionStatus = if (resource?.exception?.cause is IOException) {
                            ProvisionStatus.ERROR_TIMEOUT
                        } else {
                            ProvisionStatus.ERROR
                        }
                    }

                }
                else -> {
                    Log.e(TAG, "Unknown pay provision type")
                }
            }
        } else {
            Log.e(TAG, "Unknown pay provision type")
        }
    }

    /**
     * Picks the setup screen by class name at runtime, so Class.forName throws
     * ClassNotFoundException if that class is not in the app. Without a provisioning token id, the
     * card goes through CardProvisionActivity first. Both intents carry EXTRA_PAN_GUID.
     */
    fun getIssuerPaySetupIntent(context: Context, panGuid: String?) =

        VmcpAppData.getInstance().getUserOwnedData().run {

            val isVProvisionTokenIDAvailableForCard = isVProvisionTokenIDAvailableForCard(panGuid)
            val card = getCard(panGuid)
            // CVV is required unless the card was digitally issued and is still within its DI
            // grace period. Example: a card that is digitally issued and within the period gives
            // EXTRA_REQUIRE_CVV false.
            val isCardDigitalWithinDIGracePeriod = card.isCardDigitallyIssued && card.isCardWithInDIGracePeriod

            // determine whether we need to inject the CardProvisionActivity
            if (!isVProvisionTokenIDAvailableForCard) {
                Intent(context,
                    Class.forName("com.pelvinex.android.vdca.cbp.view.CardProvisionActivity"))
                    .putExtra("EXTRA_REQUIRE_CVV", !isCardDigitalWithinDIGracePeriod)
            } else {
                Intent(context,
                    Class.forName("com.pelvinex.android.vdca.cbp.view.PayInStoreSetUpActivity"))
            }.putExtra("EXTRA_PAN_GUID", panGuid)
        }

    companion object {
        private const val TAG = "LinkCardOptionsViewModel"

        /**
         * True only when exactly one type is configured and it is the given one. For example,
         * [GOOGLE_PAY] gives true and [GOOGLE_PAY, VISA_CHECKOUT] gives false.
         */
        private fun isSingleProvisionType(
            configuration: PushProvisionConfiguration,
            provisionType: PushProvisionType
        ): Boolean {
            return configuration.availableProvisionTypes.size == 1 && configuration.availableProvisionTypes.get(
                0
            ) == provisionType
        }

    }

}
