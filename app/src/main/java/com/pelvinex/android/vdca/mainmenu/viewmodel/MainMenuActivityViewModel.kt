/*
 * Decides which prompt the main menu shows first and then drives verification of pending 3DS card
 * transactions. Control runs from start to either the pay-in-store offer or checkBiometricPrompts,
 * and from there to handle3dsDeepLink; onDismissSetUpPayInStorePopUp and onBiometricCheckFinished
 * resume the chain after a prompt has been posted. handle3dsDeepLink builds a new feature gateway
 * and orchestrator, then either launches the one deep-linked transaction or fetches all unverified
 * ones and launches them one by one, each completed feature triggering the next. Results reach the
 * UI only through the SingleLiveEvent fields, and the lateinit repositories, resourceProvider and
 * panGuid must be assigned before start runs.
 */
package com.pelvinex.android.vdca.mainmenu.viewmodel

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.dialog.DialogListener
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures
import com.pelvinex.android.common.utils.FeaturesUtil
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.MessageDisplayUtil.MessageType
import com.pelvinex.android.common.utils.SingleLiveEvent
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.vdca.base.BaseViewModel
import com.pelvinex.android.vdca.cbp.repository.PaymentRepository
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vdca.mep3ds.Mep3dsRepository
import com.pelvinex.android.vdca.success.respository.UserRepository
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository.UserBiometricStatus
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.utils.Util
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder.AlertDialogUsecase
import com.pelvinex.mobileEnablement.featureGateway.FeatureBundle
import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayContext
import com.pelvinex.mobileEnablement.featureGateway.FeatureGatewayListener
import com.pelvinex.mobileEnablement.featureGateway.GatewayLifecycleHandler
import com.pelvinex.mobileEnablement.featureGateway.GatewayLifecycleProvider
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.Mep3dsFeatureGateway
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.VerifyTransactionViewModel.Companion.SignInMethods
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.VerifyTransactionViewModel.Companion.VerificationStatus
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.MerchantInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.PaymentInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.Reason
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.TransactionInfo
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator.BiometricTransaction
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator.Mep3dsListener
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator.Mep3dsOrchestrator
import com.pelvinex.mobileEnablement.featureModules.mep3dsService.orchestrator.Mep3dsOrchestratorFactory
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

class MainMenuActivityViewModel : BaseViewModel() {

    /**
     * Carries a message text and its severity; posted for network or technical failures and for
     * declined transactions.
     */
    val gsm = SingleLiveEvent<GsmModel>()
    /**
     * Posted in this class only with THREEDS_TRANSACTION_EXPIRED, when a finished verification
     * reports an expired transaction.
     */
    val alertDialog = SingleLiveEvent<GenericAlertDialogBuilder.AlertDialogUsecase>()
    /**
     * Posted true when the user is ready to enroll and biometric access has been requested.
     */
    var showBiometrics = SingleLiveEvent<Boolean>()
    /**
     * Posted true when the user is ready to enroll, access was not requested and the setup dialog
     * check passes.
     */
    var showSetupBiometrics = SingleLiveEvent<Boolean>()
    /**
     * Posted true by start and by showSetupPayInStoreDialog once the VTS device ID exists and
     * shouldShowSetupPayInStore agrees.
     */
    var showPayInStore = SingleLiveEvent<Boolean>()

    /**
     * Position in transactions of the next one to launch; reset to 0 with every fetched list. With
     * three transactions it moves 0, 1, 2, 3, and at 3 launchNextTransaction does nothing.
     */
    private var multiTransactionIndex = 0
    /**
     * Size of the last fetched list; together with multiTransactionIndex it bounds the queue.
     */
    private var multiTransactionCount = 0

    /**
     * Must be assigned before any error or status message is built, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceProvider: ResourceProvider

    lateinit var userRepository: UserRepository
    lateinit var paymentRepository: PaymentRepository
    lateinit var biometricsRepository: BiometricsRepository
    lateinit var mep3dsRepository: Mep3dsRepository

    /**
     * Card identifier checked by shouldShowSetupPayInStore; needed by start whenever the VTS
     * device ID is non-null.
     */
    lateinit var panGuid: String

    companion object {
        private val TAG: String = MainMenuActivityViewModel::class.java.simpleName
    }

    /**
     * Weak, so the 3DS screen is not held alive here; set on resume and cleared on pause, so it is
     * empty whenever no 3DS screen is in the foreground.
     */
    private var mep3dsActivity: WeakReference<Activity>? = null

    /**
     * Assigned in initFeatureGateway; handle3dsDeepLink reads it only after that call.
     */
    private lateinit var orchestrator: Mep3dsOrchestrator
    /**
     * Last list of unverified transactions, consumed in order by launchNextTransaction.
     */
    private var transactions: List<BiometricTransaction>? = null

    /**
     * Set by the session-timeout dialog's negative button and never reset here; once true, no
     * further queued transaction is launched.
     */
    private var logOutInProcess = false

    /**
     * Replaced on every handle3dsDeepLink call, so launches always go through the gateway built
     * for the latest activity.
     */
    private lateinit var featureGateway: Mep3dsFeatureGateway

    /**
     * Only the negative button changes state; the other callbacks are empty.
     */
    val sessionTimeoutDialogListener: DialogListener = object : DialogListener {
        override fun onShow(dialog: DialogInterface) {
        }

        override fun onNegativeButtonClicked(dialog: DialogInterface) {
            logOutInProcess = true
        }

        override fun onPositiveButtonClicked(dialog: DialogInterface) {
        }

        override fun onNeutralButtonClicked(dialog: DialogInterface) {
        }
    }

    data class GsmModel(val message: String,
                        val type: MessageType)

    /**
     * If the VTS device ID exists and the offer should show, only showPayInStore is posted and the
     * biometric and 3DS steps wait for onDismissSetUpPayInStorePopUp; otherwise the chain
     * continues at once.
     */
    fun start(activity: AppCompatActivity) {
        // Check is eligible to setup Pay in Store
        // VisaToken device Id is not null, is eligible to show setuppayInStore dialog
        if (paymentRepository.getVTSDeviceId() != null && shouldShowSetupPayInStore()) {
            showPayInStore.postValue(true)
        } else {
            checkBiometricPrompts(activity)
        }
    }

    /**
     * Skips the biometric checks and goes straight to the 3DS step.
     */
    fun onBiometricCheckFinished(activity: AppCompatActivity) {
        handle3dsDeepLink(activity)
    }

    /**
     * Continues the chain that start stopped when it posted the pay-in-store offer.
     */
    fun onDismissSetUpPayInStorePopUp(activity: AppCompatActivity) {
        checkBiometricPrompts(activity)
    }

    /**
     * Only the READY_TO_ENROLL status can raise a prompt. When access was requested,
     * showBiometrics is posted and the 3DS step still runs in the same call; when the setup dialog
     * is due, the fingerprint prompt flag is set false before posting, and the method returns, so
     * the 3DS step waits for onBiometricCheckFinished.
     */
    private fun checkBiometricPrompts(activity: AppCompatActivity) {
        val userBiometricStatus = biometricsRepository.userBiometricStatus()
        if (userBiometricStatus == UserBiometricStatus.READY_TO_ENROLL) {
            if (biometricsRepository.isBiometricAccessRequested()) {
                showBiometrics.postValue(true)
            } else if (biometricsRepository.checkIfShowBiometricSetupDialog()) {
                biometricsRepository.setShouldPromptFingerprintAuth(false)
                showSetupBiometrics.postValue(true)
                return
            }
        }
        handle3dsDeepLink(activity)
    }

    private fun handle3dsDeepLink(activity: AppCompatActivity) {
        // Nothing in the 3DS flow runs unless the app is a 3DS authenticator.
        if (!Utility.is3DSAuthenticator()) {
            return
        }

        // Must come first: it assigns the lateinit orchestrator and featureGateway that both
        // branches below use.
        initFeatureGateway(activity)

        val deepLinkTransactionId = mep3dsRepository.getDeepLinkTransactionId()
        // with a deep-link transaction ID, launch directly into it
        // without checking for other unconfirmed transactions

        if (!deepLinkTransactionId.isNullOrEmpty()) {
            // Only the deep-link branch checks the network; without a connection, an error message
            // is posted and the transaction is not launched.
            if (!Util.isNetworkAvailable(activity.applicationContext)) {
                val msg = resourceProvider.getString(R.string.error_network_unavailable_try_again)
                gsm.postValue(GsmModel(msg, MessageType.CRITICAL))
            } else {
                launchTransactionVerification(deepLinkTransactionId)
            }
        } else {
            // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared;
            // its result arrives through transactionInfoFetched in the Mep3dsListener.
            viewModelScope.launch {
                orchestrator.fetchAllTransactionInfo(userRepository.getUserOwnedData().getUserGuid())
            }
        }
    }

    /**
     * Return true if showing setup payInStore dialog.
     */
    fun showSetupPayInStoreDialog(): Boolean {
        // Check is eligible to setup Pay in Store
        // VisaToken device Id is not null, is eligible to show setuppayInStore dialog
        if (paymentRepository.getVTSDeviceId() != null && shouldShowSetupPayInStore()) {
            showPayInStore.postValue(true)
            return true
        }
        return false
    }

    /**
     * Returns the foreground activity which is launched from 3ds feature.
     */
    fun getActive3dsActivity(): Activity? {
        // Null when no 3DS screen has been resumed, after a pause cleared the reference, or once
        // the activity has been collected.
        return mep3dsActivity?.get()
    }

    /**
     * Starts the 3DS feature for one transaction known only by ID. The deep-link caller already
     * excludes null and empty IDs, so this check catches IDs of only whitespace.
     */
    private fun launchTransactionVerification(transactionId: String) {
        if (transactionId.isBlank()) {
            Log.w(TAG, "empty transaction ID sent")
            return
        }

        val vmcpAppData = VmcpAppData.getInstance()
        val featureBundle = FeatureBundle()
        featureBundle.putSerializable("INPUT_SIGN_IN_METHOD", getSignInMethod())
        featureBundle.putString("INPUT_TRANSACTION_ID", transactionId)
        // The user GUID comes from VmcpAppData here, while the fetch in handle3dsDeepLink uses
        // userRepository.
        featureBundle.putString("INPUT_USER_GUID", vmcpAppData.getUserOwnedData().getUserGuid())
        featureBundle.putString("INPUT_REFRESH_TOKEN", RememberedData.getLastLoggedOnUserRefreshToken())
        featureGateway.launch(featureBundle)
    }

    /**
     * Unlike launchTransactionVerification, passes the already-fetched transaction serialized to
     * JSON with Gson under INPUT_TRANSACTION_DATA, with no transaction ID.
     */
    private fun launchVerificationForTransaction(transaction: BiometricTransaction) {
        val featureBundle = FeatureBundle()
        featureBundle.putSerializable("INPUT_SIGN_IN_METHOD", getSignInMethod())
        featureBundle.putString("INPUT_USER_GUID", VmcpAppData.getInstance().getUserOwnedData().getUserGuid())
        featureBundle.putString("INPUT_TRANSACTION_DATA", Gson().toJson(transaction))
        featureBundle.putString("INPUT_REFRESH_TOKEN", RememberedData.getLastLoggedOnUserRefreshToken())
        featureGateway.launch(featureBundle)
    }

    private fun getSignInMethod(): SignInMethods {
        // Biometrics is reported only if the repository says the user authenticated with it; any
        // other case falls back to PASSWORD.
        return if (mep3dsRepository.isAuthenticatedWithBiometrics()) {
            SignInMethods.BIO_AUTHENTICATION
        } else {
            SignInMethods.PASSWORD
        }
    }

    /**
     * Builds a lifecycle handler, a gateway context and a gateway listener, then a new gateway and
     * orchestrator from the same three 3DS configs. The activity passed here is captured by the
     * context and by featureDidComplete's network check.
     */
    private fun initFeatureGateway(activity: AppCompatActivity) {

        // Registered when initialization starts and unregistered on initialization failure,
        // feature completion or feature failure, so it only tracks the 3DS screens of a running
        // feature.
        val gatewayLifecycleHandler: GatewayLifecycleHandler = object : GatewayLifecycleHandler {
            override fun onCreate(savedInstanceState: Bundle?, activity: Activity) {
                // not implemented
            }

            override fun onResume(activity: Activity) {
                mep3dsActivity = WeakReference(activity)
            }

            override fun onPause(activity: Activity) {
                mep3dsActivity?.clear()
            }

            override fun onDestroy(activity: Activity) {
                // not implemented
            }

            override fun onUserInteraction() {
                // Records the time of each interaction inside the 3DS screens with the app's token
                // lifecycle handler.
                VmcpAppData.getInstance().tokenLifecycleHandler.setTimeLastUserInteraction(System.currentTimeMillis())
            }
        }

        val featureGatewayContext = FeatureGatewayContext(
                mep3dsRepository.get3dsEnvironmentConfig(),
                mep3dsRepository.get3dsHttpConfig(),
                mep3dsRepository.get3dsDeviceParameters(),
                activity)

        val featureGatewayListener: FeatureGatewayListener = object : FeatureGatewayListener {

            override fun initializationDidStart() {
                Log.d("MainMenuActivityViewModel", "initializationDidStart")
                GatewayLifecycleProvider.registerGatewayLifecycleHandler(gatewayLifecycleHandler)
            }

            override fun initializationDidComplete() {
                Log.d("MainMenuActivityViewModel", " initializationDidComplete")
            }

            override fun initializationDidFail(output: Bundle?) {
                Log.d("MainMenuActivityViewModel", "initializationDidFail " + output)
                GatewayLifecycleProvider.unregisterGatewayLifecycleHandler(gatewayLifecycleHandler)
            }

            override fun launchDidComplete() {
                Log.d("MainMenuActivityViewModel", "launchDidComplete")
            }

            override fun launchDidFail(output: Bundle?) {
                Log.d("MainMenuActivityViewModel", "launchDidFail " + output)
            }

            // Launches the next queued transaction before reporting this one, so with two queued
            // transactions the message for the first is posted while the second is already
            // launching.
            override fun featureDidComplete(output: Bundle?) {
                Log.d("MainMenuActivityViewModel", "featureDidComplete " + output)
                GatewayLifecycleProvider.unregisterGatewayLifecycleHandler(gatewayLifecycleHandler)
                launchNextTransaction()

                // A null bundle skips the error, but Bundle.getBoolean returns false for a missing
                // key, so a bundle without OUTPUT_IS_SUCCESS shows an error.
                if (output?.getBoolean("OUTPUT_IS_SUCCESS") == false) {
                    if (!Util.isNetworkAvailable(activity.applicationContext)) {
                        val msg = resourceProvider.getString(R.string.error_network_unavailable_try_again)
                        gsm.postValue(GsmModel(msg, MessageType.CRITICAL))
                    } else {
                        val msg = resourceProvider.getString(R.string.technical_error_message)
                        gsm.postValue(GsmModel(msg, MessageType.CRITICAL))
                    }
                }
                // Checked separately from the success flag, so one completion can post both an
                // error and a status message; DECLINED is posted with the SUCCESS type.
                val verificationStatus = output?.getSerializable("OUTPUT_VERIFICATION_STATUS")
                if (verificationStatus == VerificationStatus.DECLINED) {
                    val msg = resourceProvider.getString(R.string.transaction_declined_dialog_message)
                    gsm.postValue(GsmModel(msg, MessageType.SUCCESS))
                } else if (verificationStatus == VerificationStatus.EXPIRED) {
                    alertDialog.postValue(AlertDialogUsecase.THREEDS_TRANSACTION_EXPIRED)
                }
            }

            // Unlike featureDidComplete, this does not call launchNextTransaction, so remaining
            // queued transactions are not launched after a failure.
            override fun featureDidFail(output: Bundle?) {
                Log.d("MainMenuActivityViewModel", "featureDidFail " + output)
                GatewayLifecycleProvider.unregisterGatewayLifecycleHandler(gatewayLifecycleHandler)
            }
        }

        featureGateway = Mep3dsFeatureGateway(featureGatewayContext, featureGatewayListener)

        orchestrator = Mep3dsOrchestratorFactory.createMep3dsOrchestrator(
                mep3dsRepository.get3dsEnvironmentConfig(),
                mep3dsRepository.get3dsHttpConfig(),
                mep3dsRepository.get3dsDeviceParameters(),
                object : Mep3dsListener {
                    // used to retrieve all un-verified transactions. if multiple transactions exist,
                    // multiple dialogs are launched one by one.
                    override fun transactionInfoFetched(orchestrator: Mep3dsOrchestrator, biometricTransactions: List<BiometricTransaction>) {
                        // A new list replaces the old queue and restarts it from its first
                        // element, even if earlier transactions were still pending.
                        transactions = biometricTransactions
                        multiTransactionIndex = 0
                        multiTransactionCount = transactions!!.size
                        // Launches only the first transaction; each later one starts from
                        // featureDidComplete of the one before.
                        launchNextTransaction()
                    }

                    override fun allTransactionInfoFetchFailed(orchestrator: Mep3dsOrchestrator) {
                        // do nothing
                    }

                    override fun transactionInfoFetched(orchestrator: Mep3dsOrchestrator, status: String,
                                                        paymentInfo: PaymentInfo, merchantInfo: MerchantInfo, transactionInfo: TransactionInfo) {
                    }

                    override fun transactionInfoFetchFailed(orchestrator: Mep3dsOrchestrator, transactionid: String) {
                    }

                    override fun transactionInfoFetchFailed(orchestrator: Mep3dsOrchestrator, transactionid: String,
                                                            error: com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.Error) {
                    }

                    override fun transactionInfoFetchFailed(orchestrator: Mep3dsOrchestrator, transactionid: String, reason: Reason) {
                        // not implemented
                    }

                    override fun deviceEnrolled(orchestrator: Mep3dsOrchestrator, appDeviceUserId: String) {}

                    override fun deviceEnrollmentFailed(orchestrator: Mep3dsOrchestrator) {}

                    override fun transactionStatusUpdated(orchestrator: Mep3dsOrchestrator, transactionid: String) {}

                    override fun transactionSettled(orchestrator: Mep3dsOrchestrator, transactionid: String) {}

                    override fun transactionStatusUpdateFailed(orchestrator: Mep3dsOrchestrator, transactionid: String) {}

                    override fun transactionStatusUpdateFailed(orchestrator: Mep3dsOrchestrator, transactionid: String,
                                                               error: com.pelvinex.mobileEnablement.featureModules.mep3dsService.model.Error) {
                    }

                    override fun transactionStatusUpdateFailed(orchestrator: Mep3dsOrchestrator, transactionid: String, reason: Reason) {
                        // not implemented
                    }
                })
    }

    /**
     * Launches the transaction at multiTransactionIndex and advances the index. With a count of 2,
     * the first call launches element 0 and sets 1, the next launches element 1 and sets 2, and
     * any later call does nothing until a new list arrives.
     */
    private fun launchNextTransaction() {
        if (logOutInProcess) {
            return
        }

        if (multiTransactionIndex < multiTransactionCount) {
            transactions?.get(multiTransactionIndex)?.apply {
                launchVerificationForTransaction(this)
            }

            multiTransactionIndex++
        }
    }

    /**
     * Checks run in order and the first match decides. A true flag from RememberedData, a
     * dismissal this session, no payment support or no card NFC feature all suppress the offer; a
     * card without a vProvision token ID, or payments not ready, show it; if everything is ready,
     * it is not shown.
     */
    private fun shouldShowSetupPayInStore(): Boolean {
        if (RememberedData.isSetupPayInStoreDialogEnabled()) {
            Log.v(TAG, "User disabled SetUp PayIn Store Dialog prompt")
            return false
        }
        if (VmcpAppData.getInstance().userSessionData.isPayInStoreDialogDismissed) {
            Log.v(TAG, "User dismissed Setup Pay in Store for this session")
            return false
        }
        if (!FeaturesUtil.isPaymentsSupported()) {
            Log.d(TAG, "NFC Payment Feature not supported!")
            return false
        }
        if (!FeaturesUtil.isCardFeatureSupported(panGuid, AppFeatures.NFC_PAYMENTS)) {
            Log.d(TAG, "Card level feature for payments are not enabled.!")
            return false
        }
        if (!userRepository.getUserOwnedData().isVProvisionTokenIDAvailableForCard(panGuid)) {
            Log.d(TAG, "Show Setup Pay In-Store for card for which vProvisionToken ID is not available!")
            return true
        }
        if (!paymentRepository.readyForPayInStore()) {
            Log.d(TAG, "Cards available with active tokens but not ready for payment")
            return true
        }
        Log.d(TAG, "Cards available with active tokens and ready for payment")
        return false
    }
}
