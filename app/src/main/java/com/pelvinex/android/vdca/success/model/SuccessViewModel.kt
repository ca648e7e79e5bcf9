/*
 * Drives the success screen shown after a card is added: it fills the welcome, call-to-action and
 * ready texts, then, when Continue is tapped, logs the tap and picks one navigation destination.
 * One of the three initialize overloads must run first, because it sets panGuid and, for the two
 * DI overloads, isDiFlow. Continue either navigates at once or chains two repository requests: PIN
 * settings, then payment instrument. Each request is joined to the mediator and removed on its
 * first emission. The mediator only forwards those responses while the view observes
 * observeModelMediator.
 */
package com.pelvinex.android.vdca.success.model

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.rest.model.addcard.GetPaymentInstrumentResponse
import com.pelvinex.android.common.rest.model.di.card.DIAuthCardDetails
import com.pelvinex.android.common.rest.model.di.user.DIUser
import com.pelvinex.android.common.utils.BuildConstants
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings as CardPinSettings
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.addEditCard.repository.GetPaymentInstrumentRepository
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData
import com.pelvinex.android.vdca.pinmanagement.respository.PinManagementRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vmcp.R
import java.io.Serializable
import javax.inject.Inject

class SuccessViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider
) : BaseViewModel() {
    companion object {
        val TAG: String = SuccessViewModel::class.java.simpleName
    }

    @Inject
    lateinit var paymentInstrumentRepository: GetPaymentInstrumentRepository

    @Inject
    lateinit var pinManagementRepository: PinManagementRepository

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Carries no value of its own; it only hosts the repository LiveData sources so their handlers
     * run while the view observes it.
     */
    private val successModelMediatorLiveData = MediatorLiveData<Unit>()
    private lateinit var pinSettingsResponseLiveData: LiveData<Resource<CardPinSettings>>
    private lateinit var singlePaymentInstrumentLiveData: LiveData<Resource<GetPaymentInstrumentResponse>>

    internal var diAuthenticatedUserCardDetails: DIAuthCardDetails? = null
    lateinit var flowName: FlowName
    lateinit var screenName: ScreenName
    internal lateinit var panGuid: String
    internal var diUserDetails: DIUser? = null
    /**
     * Set to true by the two DI initialize overloads and never cleared; it selects the texts and
     * whether Continue requests PIN settings.
     */
    private var isDiFlow = false

    val observeModelMediator by lazy { successModelMediatorLiveData }

    private val errorMsg = MutableLiveData<String>()

    private val welcomeMsg = MutableLiveData<String>()

    private val readyCallToActionMsg = MutableLiveData<String>()

    private val readySuccessMsg = MutableLiveData<String>()

    private val navigationDestinationEvent = SingleLiveEvent<NavigationDestination>()

    private val updateViewsEvent = SingleLiveEvent<Boolean>()

    private val startAnimationLiveData = MutableLiveData<Boolean>()
    val observeAnimation by lazy { startAnimationLiveData }

    val onWelcome: LiveData<String> by lazy { welcomeMsg }

    val onError: LiveData<String> by lazy { errorMsg }

    val onReadyCallToAction: LiveData<String> by lazy { readyCallToActionMsg }

    val onReadySuccess: LiveData<String> by lazy { readySuccessMsg }

    private val gsmErrorMsgEvent = SingleLiveEvent<String>()
    val observeGSMError by lazy { gsmErrorMsgEvent }

    val observeNavigationDestination by lazy { navigationDestinationEvent }

    val updateTextViews by lazy { updateViewsEvent }

    /**
     * isDiFlow is set before the message builders because showReadyCallToAction and
     * showReadySuccessMessage branch on it; the welcome text uses the DIUser's first name, not the
     * repository user.
     */
    fun initialize(panGuid: String, diUser: DIUser) {
        this.panGuid = panGuid
        diUserDetails = diUser
        isDiFlow = true
        showDiWelcomeMessage(diUser)
        showReadyCallToAction()
        showReadySuccessMessage()
    }

    /**
     * No welcome text is posted on this path, so onWelcome keeps no value.
     */
    fun initialize(panGuid: String, diAuthCardDetails: DIAuthCardDetails) {
        this.panGuid = panGuid
        diAuthenticatedUserCardDetails = diAuthCardDetails
        isDiFlow = true
        showReadyCallToAction()
        showReadySuccessMessage()
    }

    /**
     * isDiFlow is not touched here, so on a fresh instance the call-to-action is empty and the
     * success text uses the app name.
     */
    fun initialize(panGuid: String, screenName: ScreenName) {
        this.panGuid = panGuid
        this.screenName = screenName
        showWelcomeMessage()
        showReadyCallToAction()
        showReadySuccessMessage()
    }

    fun getCardArtImageUrl(panGuid: String): String? {
        return userRepository.getCardArtImageUrl(panGuid)
    }

    /**
     * Returns null when the repository holds no user; String.format then receives null for the
     * name.
     */
    private fun getUserFirstName(): String? {
        return if (this.userRepository.getUserOwnedData().user != null)
            this.userRepository.getUserOwnedData().user.firstName
        else
            null
    }

    private fun showWelcomeMessage() {
        val userFirstName = getUserFirstName()
        var welcomeMessage =
            String.format(resourceProvider.getString(R.string.di_welcome), userFirstName)
        // For example, a consumer with 2 cards gets the congratulations text, while a consumer
        // with 1 card or any non-consumer keeps the welcome text.
        if (userRepository.isConsumer && paymentInstrumentRepository.numberOfCards > 1) {
            welcomeMessage =
                String.format(
                    (resourceProvider.getString(R.string.di_congratulations)),
                    userFirstName
                )
        }
        welcomeMsg.value = welcomeMessage
    }

    /**
     * Posts an empty string rather than nothing, so observers always get a value on the non-DI
     * path.
     */
    private fun showReadyCallToAction() {
        readyCallToActionMsg.value =
            if (isDiFlow) {
                resourceProvider.getString(R.string.di_ready_to_use_your_card)
            } else {
                ""
            }
    }

    private fun showReadySuccessMessage() {
        val readySuccessMessage = if (isDiFlow) {
            resourceProvider.getString(R.string.di_sign_up_for_everything)
        } else {
            String.format(
                resourceProvider.getString(R.string.your_card_is_ready_to_use),
                BuildConstants.ENVIRONMENT_APP_NAME
            )
        }
        readySuccessMsg.value = readySuccessMessage
    }

    private fun showDiWelcomeMessage(user: DIUser) {
        val userFirstName = user.firstName;
        var welcomeMessage =
            String.format(resourceProvider.getString(R.string.di_welcome), userFirstName)
        if (userRepository.isConsumer && paymentInstrumentRepository.numberOfCards > 1) {
            welcomeMessage =
                String.format(
                    (resourceProvider.getString(R.string.di_congratulations)),
                    userFirstName
                )
        }
        welcomeMsg.value = welcomeMessage
    }

    /**
     * screenName and flowName are lateinit and must both be set before this runs, or building the
     * params throws.
     */
    fun onContinueClicked() {
        val buttonParams = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.GOT_IT_ADD_CARD_SUCCESS)
            .screenName(screenName)
            .flowName(flowName)
            .build()
        Analytics.log(ButtonTapEvent(buttonParams))
        fetchPinManagement(panGuid)
    }

    /**
     * The loading flag is raised first; on the authenticated non-consumer DI shortcut it is not
     * lowered here before navigating.
     */
    private fun fetchPinManagement(panGuid: String) {
        showPrimaryButtonLoadingLiveData.value = true
        if (isDiFlow) {
            userRepository.setGlobalDiSessionData()
            if (userRepository.isAuthenticatedDiFlow && !isConsumer()) {
                navigateAfterDi()
                return
            }
            // Each tap adds a fresh LiveData; the handler removes it after the first emission, so
            // one response is handled per request.
            pinSettingsResponseLiveData = pinManagementRepository.getCardPinSettings(panGuid)
            successModelMediatorLiveData.addSource(
                pinSettingsResponseLiveData
            ) { resource -> handlePinManagementResponse(resource, panGuid) }
        } else {
            // Non-DI flow
            navigateToMainMenuScreen(panGuid)
        }
    }

    private fun handlePinManagementResponse(
        resource: Resource<CardPinSettings>,
        panGuid: String
    ) {
        // The source is removed before any navigation so a later emission from the same LiveData
        // cannot fire a second destination.
        successModelMediatorLiveData.removeSource(pinSettingsResponseLiveData)
        showPrimaryButtonLoadingLiveData.value = false
        val data = resource.data
        if (Resource.Status.SUCCESS == resource.status && data != null) {
            // PIN setup is offered only when the card supports PIN management and has no PIN yet.
            // The settings are stored in DISessionData and also passed in the bundle for the next
            // screen.
            if (data.isPinManagementSupported && !data.isPinExists) {
                DISessionData.getInstance().pinDetailsResponse = data
                val bundle = Bundle()
                bundle.putString("KEY_PAN_GUID", panGuid)
                bundle.putSerializable("KEY_PARCELABLE_PIN_DETAILS_RESPONSE", data as Serializable)
                navigateToPinSettings(bundle)
                return
            }
            // A DI user with MVVM login disabled navigates immediately; with it enabled, the code
            // falls through to the payment instrument fetch below.
            if (diUserDetails != null) {
                if (!Utility.isMVVMEnabledForLoginIn()) {
                    navigateAfterDi()
                    return
                } else {
                    Log.v(TAG, "DI user Successfully enrolled and logging into this app")
                }
            } else {
                // Both outcomes of this lookup end in fetchPaymentInstrument; the local value only
                // decides which call returns.
                val diAuthenticatedUserCardDetails = userRepository.getDIAuthCardDetails()
                if (diAuthenticatedUserCardDetails != null) {
                    fetchPaymentInstrument(panGuid)
                    return
                }
            }

            fetchPaymentInstrument(panGuid)
            return
        }
        // A failed PIN lookup, or success with null data, still goes on to fetch the payment
        // instrument rather than showing an error.
        Log.v(TAG, "Getting PaymentInstrument")
        fetchPaymentInstrument(panGuid)
    }

    /**
     * Assumes the caller may have just lowered the loading flag, so it raises it again while the
     * second request runs.
     */
    private fun fetchPaymentInstrument(panGuid: String) {
        showPrimaryButtonLoadingLiveData.value = true
        singlePaymentInstrumentLiveData =
            paymentInstrumentRepository.getUpdatedPaymentInstrument(panGuid)
        successModelMediatorLiveData.addSource(
            singlePaymentInstrumentLiveData
        ) { resource -> handlePaymentInstrumentResponse(resource, panGuid) }
    }

    private fun handlePaymentInstrumentResponse(
        resource: Resource<GetPaymentInstrumentResponse>,
        panGuid: String
    ) {
        showPrimaryButtonLoadingLiveData.value = false
        // Removed on the first emission of any status, so a single response ends this request.
        successModelMediatorLiveData.removeSource(singlePaymentInstrumentLiveData)
        // On success the destination depends on isDiFlow, matching the branch taken in
        // fetchPinManagement; otherwise the exception goes to the base error handling.
        if (Resource.Status.SUCCESS == resource.status) {
            if (isDiFlow) {
                navigateAfterDi()
            } else {
                navigateToMainMenuScreen(panGuid)
            }
        } else {
            showPrimaryButtonLoadingLiveData.value = false
            Log.v(TAG, "Failed to get the Payments Instruments")
            handleErrorInResponse(resource.exception)
        }
    }

    private fun navigateToPinSettings(bundle: Bundle) {
        navigationDestinationEvent.value = PinSettings(bundle)
    }

    fun navigateToMainMenuScreen(panGuid: String) {
        navigationDestinationEvent.value = MainMenuWithPanGuid(panGuid)
    }

    /**
     * Consumers are sent with the repository's OAuth details, and non-consumers with the card's
     * panGuid.
     */
    private fun navigateAfterDi() {
        if (isConsumer()) {
            navigationDestinationEvent.value =
                MainMenuConsumerDi(
                    this.userRepository.oAuthDetails
                )
        } else {
            navigationDestinationEvent.value = MainMenuNonConsumerDi(panGuid)
        }
    }

    fun isConsumer(): Boolean {
        return userRepository.isConsumer
    }
}
