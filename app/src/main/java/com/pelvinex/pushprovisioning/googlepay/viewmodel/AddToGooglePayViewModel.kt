/*
 * Drives the Google Pay push-provisioning screen: it turns the chosen card into a tokenize
 * request, reports the provisioning result back to the repository, and logs an analytics event for
 * each step. init must run first, because it stores the configuration that every later step reads
 * and wires panGuidInput through the repository encrypt call into tokenizeEvent. The flow is: the
 * add button raises the consent dialog, initiateProvisioning sets the panGuid, and
 * transformEncryptPayloadCall emits a TokenizeRequestConfig or an error. After that,
 * provisioningSuccessful, provisioningFailed or googleApiConnectionFailed ends the flow through
 * the wallet-search, error or navigation events.
 */
package com.pelvinex.pushprovisioning.googlepay.viewmodel

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.google.android.gms.tapandpay.TapAndPay
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ApiFailureEvent
import com.pelvinex.android.common.analytics.event.ApiSuccessEvent
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.MenuTapEvent
import com.pelvinex.android.common.analytics.event.ModalLoadEvent
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.MenuLabel
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ApiFailureParams
import com.pelvinex.android.common.analytics.event.params.ApiSuccessParams
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.MenuTapParams
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.pushprovisioning.IResourceProvider
import com.pelvinex.pushprovisioning.PushProvisionConfiguration
import com.pelvinex.pushprovisioning.PushProvisionType
import com.pelvinex.pushprovisioning.R
import com.pelvinex.pushprovisioning.googlepay.GoogleActiveWalletStatus
import com.pelvinex.pushprovisioning.googlepay.IWalletSearchResultHandler
import com.pelvinex.pushprovisioning.repositorynetworkservice.DecodedAndroidEncryptResponse
import com.pelvinex.pushprovisioning.repositorynetworkservice.EventType
import com.pelvinex.pushprovisioning.repositorynetworkservice.IPushProvisioningRepository
import java.util.concurrent.atomic.AtomicBoolean

internal class AddToGooglePayViewModel(private val resourceProvider: IResourceProvider,
                              private val repository: IPushProvisioningRepository)
    : ViewModel() {
    /**
     * Set by init and replaced on each later init call; reading it before the first init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configuration: PushProvisionConfiguration

    /**
     * Resolved once, when the view model is constructed.
     */
    private val appName = resourceProvider.getString(R.string.app_name)

    private val cardArtUrl = MutableLiveData<String>()

    private val consentDialogVisible = SingleLiveEvent<Boolean>()

    private val walletSearchEvent = SingleLiveEvent<IWalletSearchResultHandler>()

    private val errorEvent = SingleLiveEvent<String>()

    private val navigationEvent = SingleLiveEvent<NavigationEvent>()

    private val panGuidInput = MutableLiveData<String>()

    /**
     * Its only source is the switchMap that init adds, so it emits only after an encrypt call
     * returns.
     */
    private val tokenizeEvent = SingleMediatorLiveData<TokenizeRequestConfig>()

    /**
     * These start empty and become null whenever the instrument or the field is null;
     * String.format then prints "null" for them.
     */
    private var cardAccessibilityName: String? = ""
    private var accountDigits: String? = ""

    fun init(configuration: PushProvisionConfiguration) {
        // Read before the assignment below, because that assignment makes isInitialized true.
        val firstInit = !this::configuration.isInitialized
        this.configuration = configuration

        configuration.paymentInstrument.let {
            cardArtUrl.value = it?.cardArtFileName
            cardAccessibilityName = it?.cardFinancialAccountType?.accessibilityName
            // Inserts a space around every character and trims the ends, so "1234" becomes "1 2 3
            // 4".
            accountDigits = it?.accountNumberLastFourDigits?.replace("", " ")?.trim()
        }

        // Without the firstInit guard, each repeated init would add another switchMap source, and
        // one panGuid would then start one encrypt call per source. Each new panGuid replaces the
        // previous call's LiveData, and each result goes to transformEncryptPayloadCall. Sources
        // run only while tokenizeEvent has an active observer.
        if (firstInit) tokenizeEvent.addSource(Transformations.switchMap(panGuidInput) { panGuid ->
            repository.androidEncryptPayload(
                    panGuid, EventType.GOOGLE_ENC_PAYLOAD)
        }, ::transformEncryptPayloadCall)

        val params = ScreenLoadParams.Builder()
            .screenName(ScreenName.GOOGLE_PAY)
            .eventLabel(EventLabel.GOOGLE_PAY)
            .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
            .build()
        // Logged on every init, including repeated ones.
        Analytics.log(ScreenLoadEvent(params))
    }

    fun observeTokenizeEvent(): LiveData<TokenizeRequestConfig> = tokenizeEvent

    fun observeCardArtUrl(): LiveData<String> = cardArtUrl

    fun observeConsentDialog(): LiveData<Boolean> = consentDialogVisible

    fun observeErrorEvent(): LiveData<String> = errorEvent

    fun observeNavigationEvent(): LiveData<NavigationEvent> = navigationEvent

    fun observeRetrieveWalletEvent(): LiveData<IWalletSearchResultHandler> = walletSearchEvent

    /**
     * Only logs analytics and emits no navigation event.
     */
    fun backPressed() {
        val params = MenuTapParams.Builder()
            .screenName(ScreenName.GOOGLE_PAY)
            .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
            .menuLabel(MenuLabel.BACK)
            .build()
        Analytics.log(MenuTapEvent(params))
    }

    fun addToGooglePayButtonClicked() {
        // This is set to true only; nothing here hides the dialog.
        consentDialogVisible.value = true
        val params = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.ADD_TO_GOOGLE_PAY)
            .screenName(ScreenName.GOOGLE_PAY)
            .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
            .build()
        Analytics.log(ButtonTapEvent(params))
    }

    fun modalLoad() {
        val params = ModalLoadParams.Builder()
            .screenName(ScreenName.GOOGLE_PAY)
            .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
            .eventLabel(EventLabel.GOOGLE_PAY_INFO_SHARED)
            .build()

        Analytics.log(ModalLoadEvent(params))
    }

    fun initiateProvisioning() {
        // Setting this starts the encrypt call through the switchMap added in init. A null panGuid
        // is still set and is passed to the repository, and setting the same value again starts
        // another call.
        panGuidInput.value = configuration.paymentInstrument?.panGuid
        val params = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.YES)
            .subScreenName(ModalName.GOOGLE_PAY_SETUP_CONSENT)
            .screenName(ScreenName.GOOGLE_PAY)
            .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
            .build()
        Analytics.log(ButtonTapEvent(params))
    }

    /**
     * Declining the consent dialog only logs analytics and changes no state.
     */
    fun negativeProvisioning() {
        val params = ButtonTapParams.Builder()
            .buttonLabel(ButtonLabel.NO)
            .subScreenName(ModalName.GOOGLE_PAY_SETUP_CONSENT)
            .screenName(ScreenName.GOOGLE_PAY)
            .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
            .build()
        Analytics.log(ButtonTapEvent(params))
    }

    fun provisioningSuccessful(pushProvisionType: PushProvisionType, intentData: Intent?) {
        // The confirmation result is ignored here, and it is skipped entirely when the panGuid is
        // null.
        configuration.paymentInstrument?.panGuid?.let { panGuid ->
            repository.confirmAndroidProvisioning(panGuid, EventType.GOOGLE_PUSH_COMPLETE)
        }
        val issuerTokenId: String? = intentData?.getStringExtra(TapAndPay.EXTRA_ISSUER_TOKEN_ID)

        // The observer of walletSearchEvent must call back with the wallet status. The handler
        // reads configuration only then, so a later init changes which panGuid is stored.
        walletSearchEvent.value = object : IWalletSearchResultHandler {
            override fun onWalletInfoRetrieved(walletStatus: GoogleActiveWalletStatus) {
                // The token reference is stored only when a wallet exists and the intent carried
                // an issuer token id. Success is logged and navigation happens in every case.
                if (walletStatus is GoogleActiveWalletStatus.WalletExists
                        && issuerTokenId != null) {
                    repository.storeTokenReferenceId(pushProvisionType,
                            configuration.paymentInstrument?.panGuid,
                            walletStatus.walletId,
                            issuerTokenId)
                }
                val params = ApiSuccessParams.Builder()
                    .screenName(ScreenName.GOOGLE_PAY)
                    .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
                    .eventLabel(EventLabel.GOOGLE_PAY_INITIATE_PROVISIONING)
                    .build()
                Analytics.log(ApiSuccessEvent(params))

                navigationEvent.value = NavigationEvent.FinishWithSuccess
            }
        }
    }

    fun provisioningFailed() {
        // Shows an error but emits no navigation, so the screen stays open.
        errorEvent.value = resourceProvider.getString(
                R.string.push_provisioning_google_pay_card_not_added_error)
        val params = ApiFailureParams.Builder()
            .screenName(ScreenName.GOOGLE_PAY)
            .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
            .eventLabel(EventLabel.GOOGLE_PAY_INITIATE_PROVISIONING)
            .build()
        Analytics.log(ApiFailureEvent(params))
    }

    fun googleApiConnectionFailed() {
        // Ends the screen with a fixed English message instead of a resource string.
        navigationEvent.value = NavigationEvent.FinishWithError("Error connecting to Google API")
        val params = ApiFailureParams.Builder()
            .screenName(ScreenName.GOOGLE_PAY)
            .flowName(FlowName.GOOGLE_PAY_PUSH_PROVISIONING)
            .eventLabel(EventLabel.GOOGLE_PAY_API_CLIENT)
            .build()
        Analytics.log(ApiFailureEvent(params))
    }

    /**
     * Takes only the first contact, keeps its digits and, if there are more than ten, the last
     * ten: "+1 (555) 123-4567" gives "15551234567", which becomes "5551234567". It returns null
     * when there are no contacts or no value, and an empty string when the value has no digits.
     */
    fun getFirstContactPhoneNumber(): String? {
        val contacts = repository.getPhoneContacts()
        val contactPhoneNumber = contacts?.firstOrNull()?.contactValue?.let {
            val sanitizedPhoneNumber = it.filter(Char::isDigit)
            if (sanitizedPhoneNumber.length > 10) sanitizedPhoneNumber.takeLast(10)
            else sanitizedPhoneNumber
        }
        return contactPhoneNumber
    }

    fun getAccessibilityContentString(): String {
        // Passes the app name, the account type name and the spaced digits to the format resource
        // in that order.
        return String.format(
            resourceProvider.getString(R.string.push_provisioning_google_pay_card_art_description),
            appName,
            cardAccessibilityName,
            accountDigits)
    }

    /**
     * Any missing piece shows the generic technical error: a null resource, a status other than
     * SUCCESS, no decoded JWE, or no payment instrument.
     */
    private fun transformEncryptPayloadCall(resource: Resource<DecodedAndroidEncryptResponse>?) {
        val decodedCardJwe = resource?.data?.decodedCardJwe

        val userAddress = configuration.userAddress
        val paymentInstrument = configuration.paymentInstrument

        if (resource == null || resource.status != Resource.Status.SUCCESS || decodedCardJwe == null ||
                paymentInstrument == null) {
            errorEvent.value = resourceProvider.getString(R.string.technical_error_message)
            return
        }

        // A null userAddress sets tokenizeEvent to null, which is still marked pending and
        // delivered.
        tokenizeEvent.value = userAddress?.let {
            // A blank nickname falls back to the Visa label plus the last four digits, for example
            // "<label>... 1234".
            val cardNickname = paymentInstrument.let { paymentInstrument ->
                paymentInstrument.cardNickname.takeIf { it.isNullOrBlank().not() }
                        ?: resourceProvider.getString(R.string.push_provisioning_visa) + "... " +
                                paymentInstrument.accountNumberLastFourDigits
            }

            val accountDigits = paymentInstrument.accountNumberLastFourDigits
            TokenizeRequestConfig(
                    cardDisplayName = cardNickname,
                    cardLast4Digits = accountDigits,
                    opaquePaymentCardBytes = decodedCardJwe,
                    userAddress = userAddress.copy(phoneNumber = getFirstContactPhoneNumber()
                            ?: it.phoneNumber))
        }
    }
}

/**
 * A MediatorLiveData for one-off events, like SingleLiveEvent: each value reaches the observer
 * once, not again on a re-subscription (a screen rotation).
 */
internal class SingleMediatorLiveData<T> : MediatorLiveData<T>() {
    /**
     * True between a setValue call and the first wrapped observer that consumes the value.
     */
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // compareAndSet lets only one wrapper take each value, so with several observers only the
        // first one notified receives it.
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, because super dispatches to observers synchronously and they
        // check the flag. postValue also ends in setValue, so it sets the flag too.
        pending.set(true)
        super.setValue(value)
    }
}
