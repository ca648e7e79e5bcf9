/*
 * Drives one transaction verification screen: it reads its inputs from a Bundle, gets transaction
 * details either from the orchestrator or from a JSON payload, and asks the user to approve or
 * decline. The view layer observes the LiveData and SingleLiveEvent fields and calls back into the
 * click, modal, activity-result and biometric-prompt methods. A verify or decline tap either goes
 * straight to an orchestrator status update or first passes through a biometric prompt, depending
 * on the sign-in method. An anonymous listener receives every orchestrator result and turns it
 * into a result bundle plus a navigation destination. initializeData must return true before start
 * or any click handler runs, because analytics is a lateinit field.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.biometric.BiometricPrompt
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pelvinex.mobileEnablement.featureGateway.FeatureBundle
import com.pelvinex.mobileEnablement.featureGateway.FeatureGateway
import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayProvider
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.AnalyticsSignInType
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.ButtonTapEvent
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.ModalLoadEvent
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.ScreenLoadEvent
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.toSignInType
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.Error
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.MerchantInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.PaymentInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.Reason
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.TransactionInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.TransactionStatus
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator.BiometricTransaction
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator.Mep3dsListener
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator.Mep3dsOrchestrator
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator.Mep3dsOrchestratorFactory
import com.pelvinex.mobileEnablement.utilities.SingleLiveEvent
import com.pelvinex.mobileFoundation.dataProvider.Logger
import com.pelvinex.mobilefoundation.analytics.AnalyticsProvider
import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayContext
import kotlinx.coroutines.launch

class VerifyTransactionViewModel : ViewModel() {

    /**
     * Keys for the input and output bundles, plus the request code that onActivityResult compares
     * against.
     */
    companion object {
        const val INPUT_SIGN_IN_METHOD = "INPUT_SIGN_IN_METHOD"
        const val INPUT_USER_GUID = "INPUT_USER_GUID"
        const val INPUT_REFRESH_TOKEN = "INPUT_REFRESH_TOKEN"
        const val INPUT_TRANSACTION_DATA = "INPUT_TRANSACTION_DATA"
        const val INPUT_TRANSACTION_ID = "INPUT_TRANSACTION_ID"
        const val OUTPUT_VERIFICATION_STATUS = "OUTPUT_VERIFICATION_STATUS"
        const val OUTPUT_IS_SUCCESS = "OUTPUT_IS_SUCCESS"
        /**
         * Request code 0; onActivityResult re-prompts for biometrics only when a result arrives
         * with this code.
         */
        const val REQUEST_CODE_OPEN_SECURITY_SETTINGS = 0

        enum class SignInMethods{
            NONE,
            PASSWORD,
            BIO_AUTHENTICATION
        }

        /**
         * verificationStatus starts as UNKNOWN and is set to EXPIRED or PENDING by a fetch, or to
         * APPROVED or DECLINED by a status update.
         */
        enum class VerificationStatus {
            UNKNOWN,
            EXPIRED,
            PENDING,
            APPROVED,
            DECLINED
        }

        private const val SCREEN_NAME = "Verify transaction"
    }

    /**
     * Set only by initializeData; a present key with a null string becomes "".
     */
    private lateinit var userGuid: String
    private lateinit var refreshToken: String
    /**
     * At most one of these two is set by initializeData, because the transaction id branch takes
     * precedence over the JSON data branch.
     */
    private var transactionData: BiometricTransaction? = null
    private var transactionId: String? = null
    private lateinit var analytics: AnalyticsProvider

    /**
     * Property initializers run before init, so this lookup has already succeeded when init uses
     * featureGateway; an unregistered gateway makes construction throw.
     */
    private val featureGateway: FeatureGateway = FeatureGatewayProvider.getFeatureGateway(Mep3dsFeatureGateway.NAME)
        ?: throw Exception("featureGateway not found")

    /**
     * Written into the OUTPUT_VERIFICATION_STATUS entry of every result bundle that
     * navigateWithResult builds.
     */
    internal var verificationStatus: VerificationStatus = VerificationStatus.UNKNOWN
    /**
     * Remembers which button, verify or modal decline, is waiting for biometric confirmation, so
     * onAuthenticationSucceeded and transactionStatusUpdated know which outcome applies.
     */
    internal var verificationClickedType: VerificationStatus = VerificationStatus.UNKNOWN

    private var signInMethod: SignInMethods = SignInMethods.NONE

    val transactionDataLiveData = MutableLiveData<TransactionViewData>()
    val showProgressLiveData = MutableLiveData<Boolean>()
    /**
     * One-shot events; the view consumes each posted value once, so navigation and dialogs are not
     * replayed when the view is re-created.
     */
    val navigationLiveEvent = SingleLiveEvent<Destination>()
    val authenticateLiveEvent = SingleLiveEvent<Boolean>()
    val promptDeclineConfirmationModalEvent = SingleLiveEvent<Boolean>()
    val cancelDeclineConfirmationModalEvent = SingleLiveEvent<Boolean>()
    val dialogForSettingsLiveEvent = SingleLiveEvent<SecurityErrorDialogViewState>()
    val moduleResultLiveEvent = SingleLiveEvent<FeatureBundle>()
    /**
     * Built once in init with a listener that closes over this ViewModel's LiveData and state.
     */
    internal var orchestrator: Mep3dsOrchestrator
    private var correlationId: String

    init {
        //one time initialization
        featureGateway.startingInitialization()
        // The orchestrator and the correlation id come from the same gateway context that
        // startingInitialization was called on.
        orchestrator = createOrchestrator(featureGateway.featureGatewayContext)
        correlationId = featureGateway.featureGatewayContext.environmentConfiguration.correlationId
    }


    /**
     * Sets all data that is needed on this screen
     * @param input bundle containing all data needed
     * @return returns false and calls [featureGateway.initializationFailed] if any of the data in the input is missing. true otherwise
     */
    fun initializeData(input: Bundle?, analyticsProvider: AnalyticsProvider): Boolean {
        // Each failed check reports to the gateway and returns false before analytics is assigned,
        // so start and the click handlers must not run after a false return.
        if (input == null) {
            featureGateway.initializationFailed(Exception("input missing"))
            return false
        }

        if(input.containsKey(INPUT_SIGN_IN_METHOD)) {
            // A value that is null or not a SignInMethods makes this cast throw rather than return
            // false.
            signInMethod = input.getSerializable(INPUT_SIGN_IN_METHOD) as SignInMethods;
        } else {
            featureGateway.initializationFailed(Exception("signin method missing"))
            return false;
        }

        if (input.containsKey(INPUT_USER_GUID)) {
            userGuid = input.getString(INPUT_USER_GUID) ?: ""
        } else {
            featureGateway.initializationFailed(Exception("userGuid missing"))
            return false;
        }

        if (input.containsKey(INPUT_REFRESH_TOKEN)) {
            refreshToken = input.getString(INPUT_REFRESH_TOKEN) ?: ""
        } else {
            featureGateway.initializationFailed(Exception("refreshToken missing"))
            return false;
        }

        // When both keys are present the id wins and the JSON is ignored.
        if (input.containsKey(INPUT_TRANSACTION_ID)) {
            transactionId = input.getString(INPUT_TRANSACTION_ID)
        } else if (input.containsKey(INPUT_TRANSACTION_DATA)) {
            val gson = Gson()
            // Gson returns null for a null JSON string, so transactionData can still be null here;
            // start then reports the data as missing.
            transactionData = gson.fromJson(
                input.getString(INPUT_TRANSACTION_DATA),
                BiometricTransaction::class.java
            )
        }
        else {
            featureGateway.initializationFailed(Exception("transactionId and data missing"))
            return false;
        }

        // Assigned last, so analytics is only usable after every earlier check has passed.
        analytics = analyticsProvider
        return true
    }
    /**
     * Call after successful initialization to begin fetching transaction data
     */
    fun start() {
        // On the id path the spinner stays visible until a listener callback hides it or navigates
        // away.
        showProgressLiveData.postValue(true)

        //get the transaction info
        viewModelScope.launch {
            val id = transactionId
            if(id != null) {
                // The result comes back asynchronously through one of the transactionInfoFetched
                // or transactionInfoFetchFailed listener overloads.
                orchestrator.fetchTransactionInfo(userGuid, id, refreshToken)
            }
            else {
                val paymentInfo = transactionData?.paymentInfo
                val transactionInfo = transactionData?.transactionInfo
                val merchantInfo = transactionData?.merchantInfo

                // All three parts of the payload must be present; for example, a payload without
                // merchantInfo ends the flow with Destination.Finish.
                if (paymentInfo != null && transactionInfo != null && merchantInfo != null) {
                    // Missing card digits or merchant name become empty strings here, whereas the
                    // fetched path falls back to the merchant URL.
                    transactionDataLiveData.postValue(
                        TransactionViewData(
                            paymentInfo.cardLast4 ?: "",
                            transactionInfo.amount,
                            transactionInfo.currencyCode,
                            merchantInfo.name ?: ""
                        )
                    )
                }
                else {
                    featureGateway.initializationFailed(Exception("Transaction Data is missing"))
                    navigateWithResult(Destination.Finish)
                }

                showProgressLiveData.postValue(false)
            }
        }

        // This runs right after the coroutine is launched, without waiting for the fetch to
        // finish.
        analytics.log(ScreenLoadEvent("Verify transaction", SCREEN_NAME, correlationId,toSignInType(signInMethod)))
    }

    fun onApproveClicked(biometricStatus: BiometricStatus) {
        analytics.log(ButtonTapEvent("Verify", SCREEN_NAME, null, correlationId, toSignInType(signInMethod)))

        // Records the pending choice before any biometric prompt, so a later authentication
        // success can apply it.
        verificationClickedType = VerificationStatus.APPROVED
        handleApproveDeclineClicked(biometricStatus,TransactionStatus.APPROVED)
    }

    fun onDeclineClicked() {
            analytics.log(ButtonTapEvent("Decline", SCREEN_NAME, null, correlationId, toSignInType(signInMethod)))
            // Only opens the confirmation modal; the decline itself happens in
            // onModalDeclineClicked.
            promptDeclineConfirmationModalEvent.postValue(true)
    }

    fun onDeclineModalShown() {
        analytics.log(ModalLoadEvent("Decline Transaction", SCREEN_NAME, correlationId, toSignInType(signInMethod)))
    }
    
    /**
     * Confirms the decline from the modal and maps it to TransactionStatus.REJECTED.
     */
    fun onModalDeclineClicked(biometricStatus: BiometricStatus) {
        analytics.log(ButtonTapEvent("Decline", SCREEN_NAME, "Decline Transaction", correlationId, toSignInType(signInMethod)))
        verificationClickedType = VerificationStatus.DECLINED
        handleApproveDeclineClicked(biometricStatus,TransactionStatus.REJECTED)
    }

    fun onModalCancelClicked() {
        analytics.log(ButtonTapEvent("Cancel", SCREEN_NAME, "Decline Transaction", correlationId, toSignInType(signInMethod)))
        cancelDeclineConfirmationModalEvent.postValue(true)
    }

    /**
     * These two methods only log analytics; opening the settings screen is up to the caller.
     */
    fun goToBiometricSettingsClicked() {
        analytics.log(ButtonTapEvent("Allow", SCREEN_NAME, "Enable Biometrics", correlationId, toSignInType(signInMethod)))
    }

    fun goToBiometricSettingsDenied() {
        analytics.log(ButtonTapEvent("Don't Allow", SCREEN_NAME, "Enable Biometrics", correlationId, toSignInType(signInMethod)))
    }
    
    /**
     * Leaves with isSuccess true and whatever verificationStatus currently holds, for example
     * PENDING after a successful fetch.
     */
    fun onBackPressed() {
        navigateWithResult(Destination.Finish)
    }
    
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, biometricStatus: BiometricStatus) {
        // After the user returns from the security settings opened for
        // REQUEST_CODE_OPEN_SECURITY_SETTINGS, the prompt is shown again only if biometrics are
        // now ready; verificationClickedType still holds the earlier choice.
        if (requestCode == REQUEST_CODE_OPEN_SECURITY_SETTINGS && biometricStatus == BiometricStatus.BIOMETRIC_READY) {
            showBioAuthModal()
        }
    }
    
    private fun showBioAuthModal() {
        analytics.log(ModalLoadEvent("Biometric Auth", SCREEN_NAME, correlationId, toSignInType(signInMethod)))
        // The view is expected to show the system biometric prompt and report back through the
        // onAuthentication callbacks.
        authenticateLiveEvent.postValue(true)
    }

    fun getSystemBiometricDialogTitle(): String {
        return "Sign in to " + featureGateway.featureGatewayContext.deviceParameters.appName
    }


    fun onAuthenticationError(errorCode: Int, errString: CharSequence) {

        // Only missing hardware or missing enrolled biometrics lead to the settings dialog; every
        // other error code, including a user cancel, leaves the screen as it is.
        if(errorCode == BiometricPrompt.ERROR_HW_UNAVAILABLE || errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
            dialogForSettingsLiveEvent.postValue(getEnableBiometricsViewState())
        }
    }

    fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        analytics.log(ButtonTapEvent("Touch sensor - Biometrics", SCREEN_NAME, "Biometric Auth", correlationId, toSignInType(signInMethod)))

        // UNKNOWN or any other value returns without updating, so a success with no pending choice
        // does nothing.
        when (verificationClickedType) {
            VerificationStatus.APPROVED -> updateTransactionStatus(TransactionStatus.APPROVED)
            VerificationStatus.DECLINED -> updateTransactionStatus(TransactionStatus.REJECTED)
            else -> return
        }
    }

    /**
     * Each rejected attempt is ignored; the prompt itself decides when to stop.
     */
    fun onAuthenticationFailed() {

    }
        
    fun enableBiometricsPromptShown() {
        analytics.log(ModalLoadEvent("Enable Biometrics", SCREEN_NAME, correlationId, toSignInType(signInMethod)))
    }

    /**
     * Progress is shown until a transactionStatusUpdated or transactionStatusUpdateFailed callback
     * navigates away.
     */
    private fun updateTransactionStatus(status: TransactionStatus) {
        viewModelScope.launch {
            showProgressLiveData.postValue(true)

            val id = transactionId
            if(id != null) {
                orchestrator.updateTransactionStatus(userGuid, id, status, refreshToken)
            }
            // A biometric transaction is identified by its biometricId rather than by
            // transactionId; because initializeData sets only one of the two sources, normally
            // only one of these calls runs.
            val biometricId = transactionData?.biometricId
            if(biometricId != null) {
                orchestrator.updateTransactionStatus(userGuid,
                    biometricId,
                    status, refreshToken)
            }
        }
    }

    /**
     * Both the settings dialog after a failed prompt and the dialog after a verify tap without
     * ready biometrics use this view state.
     */
    private fun getEnableBiometricsViewState(): SecurityErrorDialogViewState {
        return SecurityErrorDialogViewState(
            R.string.verify_transaction_enable_fingerprint_title,
            R.string.verify_transaction_enable_fingerprint_description,
            Settings.ACTION_SECURITY_SETTINGS)
    }

    private fun handleApproveDeclineClicked(biometricStatus: BiometricStatus, transactionStatus: TransactionStatus) {
        // A sign-in method other than biometric authentication requires the biometric prompt (or
        // the settings dialog) first; a biometric sign-in updates the status directly.
        if(signInMethod  != SignInMethods.BIO_AUTHENTICATION) {
             if (biometricStatus == BiometricStatus.BIOMETRIC_READY) {
                showBioAuthModal()
            }
            else {
                dialogForSettingsLiveEvent.postValue(getEnableBiometricsViewState())
            }
        }
        else {
            updateTransactionStatus(transactionStatus)
        }
    }

    /**
     * Every listener callback below ends in navigateWithResult or a gateway call, except the list
     * fetch overloads, which do nothing.
     */
    private fun createOrchestrator(featureGatewayContext: FeatureGatewayContext): Mep3dsOrchestrator {
        return Mep3dsOrchestratorFactory.createMep3dsOrchestrator(
            featureGatewayContext.environmentConfiguration,
            featureGatewayContext.httpConfig,
            featureGatewayContext.deviceParameters, object : Mep3dsListener {

                override fun deviceEnrolled(orchestrator: Mep3dsOrchestrator, appDeviceUserId: String) {
                    Logger.log("morgan: device enrolled")
                    // Enrollment success and failure are reported to the gateway's initialization
                    // state and do not change screen state.
                    featureGateway.initializationCompleted()
                }

                override fun deviceEnrollmentFailed(orchestrator: Mep3dsOrchestrator) {
                    featureGateway.initializationFailed(null as Bundle?)
                }

                override fun transactionInfoFetchFailed(
                    orchestrator: Mep3dsOrchestrator,
                    transactionid: String
                ) {
                    // This overload reports the transaction id to the gateway as a feature failure
                    // and then finishes with isSuccess false.
                    featureGateway.featureFailed(
                        bundleOf(
                        "transactionId" to transactionid)
                    )
                    navigateWithResult(Destination.Finish, false)
                }

                override fun transactionInfoFetchFailed(
                    orchestrator: Mep3dsOrchestrator,
                    transactionid: String,
                    reason: Reason
                ) {
                    // The Reason overload only logs and finishes with isSuccess false, without
                    // notifying the gateway.
                    Logger.log("Failed to get transaction: $reason")
                    navigateWithResult(Destination.Finish, false)
                }

                override fun transactionInfoFetchFailed(
                    orchestrator: Mep3dsOrchestrator,
                    transactionid: String,
                    error: Error
                ) {
                    Logger.log("Failed to get transaction: $error")
                    navigateWithResult(Destination.Finish, false)
                    // The gateway receives the error's message, description and reference number
                    // after navigation has been posted.
                    featureGateway.featureFailed(bundleOf(
                        "message" to error.message,
                        "description" to error.description,
                        "referenceNumber" to error.referenceNumber))

                }

                override fun transactionInfoFetched(
                    orchestrator: Mep3dsOrchestrator,
                    status: String,
                    paymentInfo: PaymentInfo,
                    merchantInfo: MerchantInfo,
                    transactionInfo: TransactionInfo
                ) {
                    // A missing merchant name falls back to merchantInfo.url, and missing card
                    // digits fall back to "".
                    transactionDataLiveData.postValue(
                        TransactionViewData(
                            paymentInfo.cardLast4 ?: "",
                            transactionInfo.amount,
                            transactionInfo.currencyCode,
                            merchantInfo.name ?: merchantInfo.url
                        )
                    )
                    // Only the exact string "EXPIRED" ends the flow, reported as a success with
                    // status EXPIRED; any other status string leaves the screen open as PENDING.
                    if(status == "EXPIRED") {
                        verificationStatus = VerificationStatus.EXPIRED
                        navigateWithResult(Destination.Finish)
                    } else {
                        verificationStatus = VerificationStatus.PENDING
                    }
                    showProgressLiveData.postValue(false)
                }

                // The list overload and allTransactionInfoFetchFailed are empty because this
                // screen only fetches one transaction.
                override fun transactionInfoFetched(
                    orchestrator: Mep3dsOrchestrator,
                    biometricTransactions: List<BiometricTransaction>
                ) {
                }

                override fun allTransactionInfoFetchFailed(
                    orchestrator: Mep3dsOrchestrator,
                )
                {
                }

                override fun transactionStatusUpdated(
                    orchestrator: Mep3dsOrchestrator,
                    transactionid: String
                ) {
                    // The pending choice becomes the reported status before navigating, so the
                    // result bundle carries APPROVED or DECLINED.
                    verificationStatus = verificationClickedType
                    if(verificationClickedType == VerificationStatus.APPROVED) {
                        navigateWithResult(Destination.NavigateToVerified(correlationId,(toSignInType(signInMethod))))
                    }
                    else {
                        navigateWithResult(Destination.Finish)
                    }
                }

                // Every status update failure overload finishes with isSuccess false and keeps the
                // verificationStatus it had before the attempt.
                override fun transactionStatusUpdateFailed(
                    orchestrator: Mep3dsOrchestrator,
                    transactionid: String
                ) {
                    Logger.log("Failed to update transaction.")
                    navigateWithResult(Destination.Finish, false)
                }

                override fun transactionStatusUpdateFailed(
                    orchestrator: Mep3dsOrchestrator,
                    transactionid: String,
                    reason: Reason
                ) {
                    Logger.log("Failed to update transaction: $reason")
                    navigateWithResult(Destination.Finish, false)
                }

                override fun transactionStatusUpdateFailed(
                    orchestrator: Mep3dsOrchestrator,
                    transactionid: String,
                    error: Error
                ) {
                    Logger.log("Failed to update transaction: $error")
                    navigateWithResult(Destination.Finish, false)
                }

                override fun transactionSettled(
                    orchestrator: Mep3dsOrchestrator,
                    transactionid: String
                ) {
                    Logger.log("transaction settled")
                    // A settled transaction navigates with the default isSuccess true and the
                    // current verificationStatus.
                    navigateWithResult(Destination.NavigateToAlreadyCompleted)
                }
            }
        )
    }

    /**
     * isSuccess defaults to true, so only the failure callbacks pass false.
     */
    private fun navigateWithResult(destination: Destination, isSuccess: Boolean = true) {
        val bundle = FeatureBundle()
        // Captures verificationStatus at call time, which is why callers set the status before
        // calling this method.
        bundle.putSerializable(OUTPUT_VERIFICATION_STATUS, verificationStatus)
        bundle.putBoolean(OUTPUT_IS_SUCCESS, isSuccess)

        // The result bundle is posted before the destination, so observers receive the module
        // result ahead of the navigation event.
        moduleResultLiveEvent.postValue(bundle)
        navigationLiveEvent.postValue(destination)
    }

    /**
     * dialogIntent holds a Settings action string, Settings.ACTION_SECURITY_SETTINGS, for the view
     * to open.
     */
    data class SecurityErrorDialogViewState(
        @StringRes val dialogTitle: Int,
        @StringRes val dialogDescription: Int,
        val dialogIntent: String,
    )

    /**
     * Passed in by the view; only BIOMETRIC_READY allows the prompt, and any other value leads to
     * the settings dialog.
     */
    enum class BiometricStatus {
        BIOMETRIC_READY, BIOMETRIC_NOT_REGISTERED
    }

    /**
     * NavigateToVerified carries the correlation id and sign-in type for the next screen's
     * analytics; the two objects need no extra data.
     */
    sealed class Destination {
        data class NavigateToVerified(val correlationId: String, val analyticsSignInType: AnalyticsSignInType): Destination()
        object Finish: Destination()
        object NavigateToAlreadyCompleted: Destination()

    }
}
