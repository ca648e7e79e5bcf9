package com.pelvinex.android.vdca.cbp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.LinkTapEvent
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.LinkTapParams
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.cbp.model.LaunchPayInStoreRequestData
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository
import javax.inject.Inject

/**
 * ViewModel class to initiate Setup Pay in store flow and Pay In Store invocation flow
 */
class LaunchPayInStoreViewModel @Inject constructor() : ViewModel() {

    @Inject lateinit var paymentRepository: PaymentRepository

    val TAG: String = LaunchPayInStoreViewModel::class.java.simpleName

    private lateinit var panGuid: String

    /**
     * Each MutableLiveData keeps its last value, so an observer that re-subscribes receives that
     * value again.
     */
    private val showDeviceNotSupportedDialogLiveData = MutableLiveData<Boolean>()
    private val vtsDeviceIDNotAvailableLiveData = MutableLiveData<Boolean>()
    private val launchNewProvisionSetupLiveData = MutableLiveData<LaunchPayInStoreRequestData>()
    private val launchNewPayInStoreSetUpLiveData = MutableLiveData<String>()
    private val promptNfcLiveData = MutableLiveData<Boolean>()
    private val invokeRequestToSetDefaultAppLiveData = MutableLiveData<Boolean>()
    private val showManualPaymentLiveData = MutableLiveData<String>()

    /**
     * Method to initialize viewmodel with panguid
     *
     * @param panGuid
     */
    fun initialize(panGuid: String) {
        // This must be called before payInStoreInvoked, because reading the lateinit panGuid
        // earlier throws UninitializedPropertyAccessException.
        this.panGuid = panGuid
    }

    /**
     * Logs a link tap event and routes to the setup or pay in store flow depending on token and device state.
     * @param pushLinkTapEvent
     */
    @JvmOverloads
    fun payInStoreInvoked(pushLinkTapEvent: Boolean? = false) {
        // @JvmOverloads gives Java callers a no-argument overload that defaults to false, and null
        // behaves the same as false here.
        val vtsDeviceId = paymentRepository.getVTSDeviceId()
        val isTokenAvailableForCard = paymentRepository.isTokenAvailableForCard(panGuid)
        val isDeviceSecure = paymentRepository.isDeviceSecure()
        // Readiness is only queried when a token exists for the card; without a token it stays
        // false.
        val isReplenishDisabled = if (isTokenAvailableForCard) {
            paymentRepository.readyForPayInStore(paymentRepository.getVTokenAvailableForCard(panGuid))
        } else {
            false
        }

        val paymentInstrument = paymentRepository.getPaymentInstrument(panGuid)
        // The card counts as digitally issued only while it is also within its grace period, and
        // the negation is passed into the provisioning request.
        val isDICard = paymentInstrument.isCardDigitallyIssued() && paymentInstrument.isCardWithInDIGracePeriod()
        // when VTS device ID is not available we don't want to allow customer to Setup or Pay In Store.
        vtsDeviceId?.let {
            val linkTapParams = LinkTapParams.Builder()
                .screenName(ScreenName.CARDS_CAROUSEL)

            // The pay-in-store label needs a token, readiness and an explicit true; every other
            // case is logged as setup.
            if (isTokenAvailableForCard && isReplenishDisabled && pushLinkTapEvent == true) {
                linkTapParams.linkLabel(LinkLabel.PAY_IN_STORE_MAIN_MENU)
            } else {
                linkTapParams.linkLabel(LinkLabel.SET_UP_PAY_IN_STORE_MAIN_MENU)
            }

            Analytics.log(LinkTapEvent(linkTapParams.build()))

            // Branch order matters. A missing token always goes to provisioning, even on an
            // insecure device. A ready token on a secure device goes to payment checks, and
            // everything else goes to setup.
            when {
                !isTokenAvailableForCard -> {
                    launchNewProvisionSetupLiveData.value = LaunchPayInStoreRequestData(panGuid, !isDICard)
                }

                isReplenishDisabled && isDeviceSecure -> {
                    // Check for NFC has highest priority
                    if (!paymentRepository.checkIfNfcIsEnabled()) {
                        promptNfcLiveData.value = true
                        return
                    }

                    // check for default app
                    if (!paymentRepository.isDefaultPaymentService()) {
                        invokeRequestToSetDefaultAppLiveData.value = true
                        return
                    }

                    // Manual payment is reached only when NFC is enabled and the app is the
                    // default payment service.
                    showManualPaymentLiveData.value = panGuid
                }

                else -> {
                    launchNewPayInStoreSetUpLiveData.setValue(panGuid)
                }
            }
        } ?: run {
            Log.e(TAG, "VTS Device ID is not available, thus preventing User to Setup PayInStore")
            // postValue hands the value to the main thread, so observers see it after this method
            // returns, unlike the setValue calls above.
            vtsDeviceIDNotAvailableLiveData.postValue(true)
        }
    }

    /**
     * Method to observe VTS Device Id availability.
     */
    fun observeVtsDeviceIdNotAvailable(): LiveData<Boolean> {
        return vtsDeviceIDNotAvailableLiveData
    }

    /**
     * Method to observe whenever dialog has to be opened for Device not supported.
     */
    fun observeForShowDeviceNotSupportedDialog(): LiveData<Boolean> {
        return showDeviceNotSupportedDialogLiveData
    }

    /**
     * Method to observe the order to launch new payment app provision request check screen.
     */
    fun observeForLaunchNewProvisionSetup(): LiveData<LaunchPayInStoreRequestData> {
        return launchNewProvisionSetupLiveData
    }

    /**
     * Method to observe the order to launch new payment app pay in store setup check screen.
     */
    fun observeForLaunchNewPayInStoreSetUp(): LiveData<String> {
        return launchNewPayInStoreSetUpLiveData
    }

    /**
     * Method to observe the order to prompt user to enable NFC.
     */
    fun observeForPromptNfc(): LiveData<Boolean> {
        return promptNfcLiveData
    }

    /**
     * Method to observe the order to invoke request to set our app as default payment service.
     */
    fun observeForInvokeRequestToSetDefaultApp(): LiveData<Boolean> {
        return invokeRequestToSetDefaultAppLiveData
    }

    /**
     * Method to observe the order to show manual payment.
     */
    fun observeForShowManualPayment(): LiveData<String> {
        return showManualPaymentLiveData
    }
}
