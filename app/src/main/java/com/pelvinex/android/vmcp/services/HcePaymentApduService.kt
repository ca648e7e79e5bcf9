/*
 * Answers contactless payment commands from a card reader through Android host card emulation,
 * passing each command APDU to the VTS SDK and returning its response bytes. On the first command
 * of a session, validatePaymentState refreshes the session flags, sets the CVM mode and decides
 * whether paying is allowed. Later commands skip that check because paymentInProgress stays set
 * until onDeactivated. onDeactivated closes the session, asks the SDK whether the payment
 * succeeded, starts token replenishment, and then broadcasts a manual-mode completion or opens the
 * always-on confirmation. The flag fields are shared between these callbacks, and every step is
 * also reported to analytics.
 */
package com.pelvinex.android.vmcp.services

import android.content.Intent
import android.nfc.cardemulation.HostApduService
import android.os.Bundle
import android.os.Parcelable

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AppTimingsManager
import com.pelvinex.android.common.analytics.event.PaymentEvent
import com.pelvinex.android.common.analytics.event.PaymentFailedEvent
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.IntegrationEventParams
import com.pelvinex.android.common.analytics.eventbuilders.AppTimingsBuilder
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.cbp.repository.VtsSdkManager
import com.pelvinex.android.vdca.cbp.services.PaymentTokenReplenishmentService
import com.pelvinex.android.vdca.cbp.view.DefaultPaymentErrorActivity
import com.pelvinex.android.vdca.splash.SplashActivity
import com.pelvinex.android.vmcp.activities.AlwaysOnConfirmationActivity
import com.pelvinex.android.vmcp.rest.controller.CalLoggingManager
import com.pelvinex.android.vmcp.utils.ActivityLifecycleHandler
import com.pelvinex.android.vmcp.utils.PayInStoreUtils
import com.pelvinex.cbp.external.common.Hex
import com.pelvinex.cbp.sdk.facade.data.ApduResponse
import com.pelvinex.cbp.sdk.facade.data.CvmMode
import com.pelvinex.cbp.sdk.facade.data.TokenKey
import com.pelvinex.cbp.sdk.facade.data.VerifyingEntity
import com.pelvinex.cbp.sdk.facade.data.VerifyingType
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType

import kotlin.text.Charsets

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HcePaymentApduService : HostApduService() {
    private val TAG = HcePaymentApduService::class.java.simpleName

    /**
     * Recorded by validatePaymentState and read later by checkAndCallReplenish's coroutine, so it
     * holds the value from the most recent validation.
     */
    private var isPaymentSDKInitialized = false

    /**
     * onDeactivated clears this and isManualPayment so that the next session reads them again.
     */
    private var isDefaultPaymentApp = false
    private var isAppInForeground = false

    /**
     * Both values are read at the end of a successful validation and are not reset in
     * onDeactivated; isCvmVerified goes to the SDK with every command.
     */
    private var isCvmVerified = false
    private var isTokenValid = false
    /**
     * Set only after validation passes, so a failed validation is repeated on every following
     * command.
     */
    private var paymentInProgress = false
    private var isManualPayment = false
    /**
     * Set when the SDK asks for CVM, and cleared only on the high-value branch of onDeactivated.
     */
    private var isHighValueTransaction = false

    /**
     * Captured during validation and later passed to isPaymentSuccessful to judge that same token.
     */
    private var selectedTokenKey: TokenKey? = null

    /**
     * Screen label for every analytics event; the logging coroutines read it when they run.
     */
    private var mScreenName = ScreenName.DEFAULT_VALUE

    //Status word returned when there is no valid token to pay with.
    private val CBP_ERROR_INVALID_CARD = byteArrayOf(0x69.toByte(), 0x86.toByte())
    /**
     * Returned on every failure path; nothing in this class assigns it, so those paths return
     * null.
     */
    private var empty_apdu_response: ByteArray? = null

    /**
     * Returns true only when the screen allows payment (if in the foreground), the app is the
     * default payment app, the SDK is initialized and a card with a positive token id is selected.
     * The CVM mode is set before any of these checks, so it is applied even when validation then
     * fails.
     */
    private fun validatePaymentState(): Boolean {
        //Check SDK & Card
        isPaymentSDKInitialized = VtsSdkManager.getInstance(applicationContext).initialized()

        //Check Manual / Always On - 1) Payment window is open, OR 2) app is set as default payment app
        isManualPayment = VmcpAppData.getInstance().userSessionData.isPaymentWindowOpen
        isDefaultPaymentApp = PayInStoreUtils.isAllSetForDefaultPayment(applicationContext)

        //The analytics screen name depends on whether the app is in the foreground
        isAppInForeground = ActivityLifecycleHandler.isApplicationInForeground()
        mScreenName = if (isAppInForeground) ScreenName.CBP_MANUAL_PAYMENT else ScreenName.CBP_ALWAYSON_PAYMENT_MODE

        // Manual payment takes precedence when both flags are true; when neither is true, the CVM
        // state in the SDK is left unchanged.
        when {
            isManualPayment -> {
                Log.d(TAG, if (VmcpAppData.getInstance().userSessionData.isValidSession) {
                    "Payment from Main Menu - Dashboard"
                } else {
                    "Payment from Quick Access"
                })
                //For manual payment, CVM is passcode
                VtsSdkManager.getInstance(applicationContext).setCvmVerified(true)
                VtsSdkManager.getInstance(applicationContext).setCvmVerificationMode(CvmMode(VerifyingEntity.MOBILE_APP, VerifyingType.PASSCODE))
            }
            isDefaultPaymentApp -> {
                Log.d(TAG, "Always On Enabled")
                //Mark the CVM as verified by the mobile device.
                VtsSdkManager.getInstance(applicationContext).setCvmVerified(true)
                VtsSdkManager.getInstance(applicationContext).setCvmVerificationMode(CvmMode(VerifyingEntity.VERIFIED_MOBILE_DEVICE, VerifyingType.PASSCODE))
            }
        }

        // The screen gate applies only while the app is in the foreground.
        if (isAppInForeground) {
            // check if payment transaction is allowed by the current screen
            if (!VmcpAppData.getInstance().userSessionData.isPaymentAllowedForThisScreen) {
                logSuspectedFailure("Always On Payment is not allowed in this screen!")
                return false
            }
        }

        // Manual payments must also pass this check, and this is the only failure here that opens
        // an activity.
        if (!isDefaultPaymentApp) {
            //App is not set up for default payment
            logSuspectedFailure("App not set up for Default Payment")
            showDefaultPaymentError()
            return false
        }

        selectedTokenKey = VtsSdkManager.getInstance(applicationContext).getSelectedCard()
        Log.v(TAG, "Selected Token Key is :: $selectedTokenKey")

        if (!isPaymentSDKInitialized) {
            logSuspectedFailure("Could not initialize the Visa Digital SDK")
            return false
        } else {
            // A missing key maps to -1, so "no card" and a non-positive id both fail the check
            // below.
            val selectedTokenId = selectedTokenKey?.tokenId ?: -1L
            Log.v(TAG, "Selected Token ID is :: $selectedTokenId")
            if (selectedTokenId <= 0) {
                logSuspectedFailure("No Card is selected in the SDK")
                return false
            }
        }
        // Read last so that they reflect the CVM flag set earlier in this method.
        isCvmVerified = VtsSdkManager.getInstance(applicationContext).isCvmVerified()
        isTokenValid = VtsSdkManager.getInstance(applicationContext).isTokenExistingAndValid()

        return true
    }

    /**
     * Called once per command APDU. The elapsed time covers validation, so the first command of a
     * session measures longer.
     */
    override fun processCommandApdu(commandApdu: ByteArray?, extras: Bundle?): ByteArray? {
        Log.v(TAG, "processCommandApdu ::")

        //Calculate the time it is taking for payment to complete
        val beforeTime = System.currentTimeMillis()
        if (!paymentInProgress) {
            if (!validatePaymentState()) {
                Log.v(TAG, "Payment init failed. Please check logs.")
                return empty_apdu_response
            }
            paymentInProgress = true
            logPaymentEvent("Payment Start")
        }
        // At most the first five bytes are hex-encoded for the log; a 13-byte command logs 10 hex
        // characters.
        commandApdu?.let {
            val apduDataCommand = Hex.encode(
                if (it.size > 5) commandApdu.copyOfRange(
                    0,
                    5
                ) else commandApdu.copyOfRange(0, commandApdu.size)
            )
            logPaymentEvent("Request APDU ${String(apduDataCommand, Charsets.UTF_8)}")
        }

        var apduResponse: ApduResponse? = null
        var apduDataFinal: ByteArray? = null
        try {
            // While the token is invalid, every command returns the status word without reaching
            // the SDK; the two checks below only record a reason.
            if (!isTokenValid) {
                if (!VtsSdkManager.getInstance(applicationContext).tokensExist()) {
                    logSuspectedFailure("There are no tokens in the data store. \nTransactions will not work until tokens are provisioned")
                }
                if (VtsSdkManager.getInstance(applicationContext).getSelectedCard() == null) {
                    logSuspectedFailure("There is no card selected. \nTransactions will not work until a card is selected.")
                }
                return CBP_ERROR_INVALID_CARD
            }
            //Pass the command to the PayWave kernel for processing
            apduResponse = VtsSdkManager.getInstance(applicationContext)
                .processCommandApdu(commandApdu, extras, isCvmVerified)

            // Only CVM_VERIFICATION_REQUIRED stops processing here. Any other cbpError is logged,
            // then timing runs and the response bytes are returned.
            apduResponse?.cbpError?.let {
                Log.e(TAG, "CbpError occurred - ${it.errorCode} - ${it.errorMessage}")
                logPaymentEvent("CbpError occurred - ${it.errorCode} - ${it.errorMessage}")
                if (it.errorCode == SDKErrorType.CVM_VERIFICATION_REQUIRED.code) {
                    logSuspectedFailure("Additional authentication/cvm required, prompting for login")
                    Log.d(TAG, "apduResponse.getApduData().length = ${apduResponse.apduData.size} \n cbp error - ${it.errorCode} ${it.errorMessage}")
                    isHighValueTransaction = true
                    launchSplashScreen()
                    return empty_apdu_response
                }
            } ?: run {
                Log.d(TAG, "No Cbp Error, everything looks good so far")

                var apduDataResponse = ""
                apduResponse?.apduData?.let {
                    apduDataFinal = it
                    apduDataResponse =
                        Hex.encode(
                            if (it.size > 5) it.copyOfRange(
                                0,
                                5
                            ) else it.copyOfRange(0, it.size)
                        ).toString(Charsets.UTF_8)
                }
                logPaymentEvent("Response APDU $apduDataResponse Success")
                // Reported for each command answered without error, not once per transaction.
                CalLoggingManager.reportTapPaymentSuccess()
            }
        } catch (e: Exception) {
            // paymentInProgress stays set, so the next command of the session skips validation.
            logSuspectedFailure("A PaywaveException has occurred:\n  " + Log.getStackTraceString(e))
            return empty_apdu_response
        }

        //Calculate the time it is taking for payment to complete
        val afterTime = System.currentTimeMillis()
        Log.d(TAG, "before process: $beforeTime")
        Log.d(TAG, "after process: $afterTime")
        Log.i(TAG, "Total time - ${afterTime - beforeTime}")
        logPaymentEvent("Total time - ${afterTime - beforeTime}")

        // Returns the SDK bytes; apduDataFinal is read only when the response has no data.
        return apduResponse?.apduData ?: apduDataFinal
    }

    /**
     * The platform calls this when the reader link drops or another service is selected, and the
     * reason code is logged as received.
     */
    override fun onDeactivated(reason: Int) {
        logPaymentEvent("onDeactivated() called with: reason = [$reason]")

        isDefaultPaymentApp = false
        isManualPayment = false

        //Nothing to finish if no payment is in progress
        if (paymentInProgress) {
            paymentInProgress = false
        } else {
            logPaymentEvent("Payment session was already terminated. $reason")
            return
        }

        logPaymentEvent("Payment Stop")
        val isPaymentSuccessfulContinue =
            VtsSdkManager.getInstance(applicationContext).isPaymentSuccessful(selectedTokenKey)
        Log.i(TAG, "CBP-SDK processTransactionComplete - $isPaymentSuccessfulContinue")

        // Replenishment is requested whether or not the payment succeeded, before the outcome is
        // checked.
        checkAndCallReplenish()
        if (isTokenValid && isPaymentSuccessfulContinue) {
            Log.d(TAG, "\n\n\n\n\nPayment successfully complete!!!!!\n\n\n\n\n")
            AppTimingsManager.getInstance()
                .endAndReport(
                    AppTimingsBuilder.TimingType.PAYMENT,
                    "Success"
                )
            // Reads the payment window state again here, because isManualPayment was just cleared
            // above.
            if (VmcpAppData.getInstance().userSessionData.isPaymentWindowOpen) {
                Log.d(TAG, "Manual Mode Payment processed successfully!!")
                //Notify local listeners that the manual mode payment completed
                val intent = Intent(ACTION_TRANSACTION_COMPLETED_SUCCESSFULLY_MANUAL_MODE)
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

            } else if (!isHighValueTransaction) {
                Log.d(TAG, "Always On Payment processed successfully!!")
                // Show the always on payment confirmation screen.
                showAlwaysOnConfirmation()
            } else {
                Log.d(TAG, "onDeactivated, Always On high value transaction")
                isHighValueTransaction = false
            }
        }
    }

    /**
     * Opens the splash screen after the SDK asked for CVM; the current command gets the empty
     * response.
     */
    private fun launchSplashScreen() {
        val intent = SplashActivity.createIntent(applicationContext, true)
        startActivity(intent)
    }

    /**
     * Passes the foreground state at the moment of the call, which may differ from the cached
     * isAppInForeground.
     */
    private fun showDefaultPaymentError() {
        startActivity(
            DefaultPaymentErrorActivity.createIntent(
                applicationContext,
                ActivityLifecycleHandler.isApplicationInForeground()
            )
        )
    }

    /**
     * Records always-on use first. NEW_TASK is needed to start an activity from a service, and
     * NO_HISTORY keeps the screen off the back stack.
     */
    private fun showAlwaysOnConfirmation() {
        RememberedData.setAlwaysonUsed(true)

        val intent = Intent(applicationContext, AlwaysOnConfirmationActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Writes to logcat at once and sends the analytics event from a coroutine, so it does not hold
     * up the APDU reply.
     */
    private fun logSuspectedFailure(errorMessage: String) {
        Log.e(TAG, "logSuspectedFailureReason:: $errorMessage")
        GlobalScope.launch {
            val event = PaymentFailedEvent(
                IntegrationEventParams.Builder()
                    .screenName(mScreenName)
                    .flowName(FlowName.PAYMENTS)
                    .stringEventLabel(errorMessage)
                    .build()
            )
            Analytics.log(event)
        }
    }

    /**
     * Same pattern as logSuspectedFailure, but sends a PaymentEvent.
     */
    private fun logPaymentEvent(event: String) {
        Log.d(TAG, "Payment Event :: $event")
        GlobalScope.launch {
            val analyticsEvent = PaymentEvent(
                IntegrationEventParams.Builder()
                    .screenName(mScreenName)
                    .flowName(FlowName.PAYMENTS)
                    .stringEventLabel(event)
                    .build()
            )
            Analytics.log(analyticsEvent)
        }
    }

    /**
     * Runs in a coroutine so the SDK query stays off the deactivation callback, and starts the
     * replenishment service only when the SDK lists tokens to replenish.
     */
    private fun checkAndCallReplenish() {
        GlobalScope.launch {
            if (isPaymentSDKInitialized) {
                //Call replenish
                val totalKeyForReplenish =
                    VtsSdkManager.getInstance(applicationContext).getAllReplenishmentTokens()
                if (totalKeyForReplenish.isNotEmpty()) {
                    Log.v(
                        TAG,
                        "HcePaymentApduService :: checkAndCallReplenish :: totalKeyForReplenish :: ${totalKeyForReplenish.size}"
                    )

                    val intent = Intent(
                        applicationContext,
                        PaymentTokenReplenishmentService::class.java
                    )
                    // The service uses this action and the "TOKENS" extra to tell which request it
                    // received.
                    intent.action = "com.pelvinex.vdca.action.TOKEN.REPLENISH"

                    // Pass the tokens to replenish to the replenishment service
                    intent.putParcelableArrayListExtra("TOKENS", totalKeyForReplenish as ArrayList<out Parcelable>)
                    startService(intent)
                }
            }
        }
    }

    companion object {
        /**
         * Local receivers listen for this action to learn that a manual-mode payment has
         * completed.
         */
        const val ACTION_TRANSACTION_COMPLETED_SUCCESSFULLY_MANUAL_MODE = "ACTION_TRANSACTION_COMPLETED_SUCCESSFULLY_MANUAL_MODE"
    }
}
