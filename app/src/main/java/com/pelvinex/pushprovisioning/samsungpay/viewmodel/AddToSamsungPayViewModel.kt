/*
 * Drives the Samsung Pay push-provisioning screen: init stores the configuration and derives
 * display values, and initiateProvisioning sets panGuid. Setting panGuid makes the repository
 * produce an encrypted payload, and the mediator then hands it to SamsungPaySdkHelper.addCard,
 * posting the resulting integer to tokenizeResult. The view observes the exposed LiveData and
 * reports the outcome through provisioningSuccessful or provisioningFailed. init must run before
 * any method that reads configuration, because the lateinit property throws until it is assigned.
 */
package com.pelvinex.pushprovisioning.samsungpay.viewmodel

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.pushprovisioning.IResourceProvider
import com.pelvinex.pushprovisioning.PushProvisionConfiguration
import com.pelvinex.pushprovisioning.R
import com.pelvinex.pushprovisioning.googlepay.viewmodel.NavigationEvent
import com.pelvinex.pushprovisioning.googlepay.viewmodel.SingleMediatorLiveData
import com.pelvinex.pushprovisioning.repositorynetworkservice.EventType
import com.pelvinex.pushprovisioning.repositorynetworkservice.IPushProvisioningRepository
import com.pelvinex.pushprovisioning.samsungpay.SamsungPaySdkHelper
import java.nio.charset.Charset
import kotlinx.coroutines.launch

class AddToSamsungPayViewModel(
        application: Application,
        private val resourceProvider: IResourceProvider,
        private val repository: IPushProvisioningRepository
) : AndroidViewModel(application) {

    /**
     * Read by initiateProvisioning, provisioningSuccessful and the tokenize callback, so each of
     * them throws UninitializedPropertyAccessException if init has not run.
     */
    private lateinit var configuration: PushProvisionConfiguration

    private val appName: String = resourceProvider.getString(R.string.app_name)
    private var accessibilityName: String? = ""
    private var lastFourDigits: String? = ""

    private val cardArtUrl = MutableLiveData<String>()
    private val consentDialogVisible = SingleLiveEvent<Boolean>()
    private val errorEvent = SingleLiveEvent<String>()
    private val navigationEvent: SingleLiveEvent<NavigationEvent> = SingleLiveEvent()

    private val tokenizeResult = SingleMediatorLiveData<Int>()
    private val panGuid = MutableLiveData<String>()
    private val provisioningProgress: MutableLiveData<Int> = MutableLiveData()

    fun init(configuration: PushProvisionConfiguration) {
        // Captured before the assignment so that only the first init registers a source on
        // tokenizeResult; later calls refresh the fields but their new switchMap result is never
        // observed.
        val firstInit = !this::configuration.isInitialized
        this.configuration = configuration
        cardArtUrl.value = configuration.paymentInstrument?.cardArtFileName
        // Both this name and the spaced digits below feed getAccessibilityContentString;
        // replace("", " ") inserts a space at every boundary, so "1234" becomes " 1 2 3 4 " and
        // trim leaves "1 2 3 4".
        accessibilityName = configuration.paymentInstrument?.cardFinancialAccountType?.accessibilityName
        // Puts a space between each digit
        lastFourDigits = configuration.paymentInstrument?.accountNumberLastFourDigits?.replace("", " ")?.trim()

        // Each new panGuid value starts a fresh repository call and drops the previous one;
        // nothing runs while tokenizeResult has no active observer.
        val tokenizeData = Transformations.switchMap(panGuid) {
            repository.androidEncryptPayload(it, EventType.SAMSUNG_ENC_PAYLOAD)
        }
        // The callback reads this.configuration when a value arrives, so it uses the latest
        // configuration passed to init, not the one captured on the first call.
        if (firstInit) tokenizeResult.addSource(tokenizeData, {
            // Payload bytes are decoded with the platform default charset; this yields null when
            // the resource carries no data.
            val cardJwe: String? = it?.data?.decodedCardJwe?.toString(Charset.defaultCharset())
            // Only a successful status with a non-blank JWE proceeds to the SDK; any other
            // emission surfaces the generic technical error.
            if (it?.status == Resource.Status.SUCCESS && !cardJwe.isNullOrBlank()) {
                val config = repository.getSamsungPayConfig(this.configuration.paymentInstrument?.panGuid)
                if (config != null) {
                    val sdkHelper = SamsungPaySdkHelper(config)
                    viewModelScope.launch {
                        try {
                            // postValue is used because this runs inside a coroutine; the non-null
                            // assertion requires paymentInstrument to be present.
                            tokenizeResult.postValue(sdkHelper.addCard(cardJwe,
                                    this@AddToSamsungPayViewModel.configuration.paymentInstrument!!,
                                    getApplication<Application>()))
                        } catch (e: Exception) {
                            // Any exception from addCard is turned into -1 on the same stream
                            // instead of propagating.
                            tokenizeResult.postValue(-1)
                        }
                    }
                }
            } else {
                errorEvent.value = resourceProvider.getString(R.string.technical_error_message)
            }
        })
    }

    fun observeCardArtUrl(): LiveData<String> {
        return cardArtUrl
    }

    fun observeConsentDialog(): LiveData<Boolean> {
        return consentDialogVisible
    }

    fun observeErrorEvent(): LiveData<String> {
        return errorEvent
    }

    fun observeNavigationEvent(): LiveData<NavigationEvent> {
        return navigationEvent
    }

    fun observeProvisioningProgress(): LiveData<Int> {
        return provisioningProgress
    }

    fun observeTokenizeEvent(): LiveData<Int> {
        return tokenizeResult
    }

    /**
     * Setting panGuid triggers the switchMap in init, and the progress indicator is shown until
     * provisioningFailed hides it.
     */
    fun initiateProvisioning() {
        panGuid.value = configuration.paymentInstrument?.panGuid
        provisioningProgress.value = View.VISIBLE
    }

    /**
     * The consent dialog is a single-shot event, and an analytics tap is logged on every click.
     */
    fun addToSamsungPayButtonClicked() {
        consentDialogVisible.value = true

        val params = ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.ADD_TO_SAMSUNG_PAY)
                .screenName(ScreenName.SAMSUNG_PAY)
                .flowName(FlowName.SAMSUNG_PAY_PUSH_PROVISIONING)
                .build()
        Analytics.log(ButtonTapEvent(params))
    }

    /**
     * Completion is confirmed with the repository only when a panGuid exists, but the success
     * navigation fires either way.
     */
    fun provisioningSuccessful() {
        configuration.paymentInstrument?.panGuid?.let {
            repository.confirmAndroidProvisioning(it, EventType.SAMSUNG_PUSH_COMPLETE)
        }
        navigationEvent.value = NavigationEvent.FinishWithSuccess
    }

    fun provisioningFailed() {
        errorEvent.value = resourceProvider.getString(R.string.push_provisioning_samsung_pay_card_not_added_error)
        provisioningProgress.value = View.GONE
    }

    /**
     * The format arguments are passed in the order app name, accessibility name, then spaced last
     * four digits.
     */
    fun getAccessibilityContentString(): String {
        return String.format(resourceProvider.getString(R.string.push_provisioning_google_pay_card_art_description),
                appName, accessibilityName, lastFourDigits)
    }
}
