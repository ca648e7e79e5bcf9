/*
 * Wraps androidx BiometricPrompt for one FragmentActivity, sending each authentication outcome
 * through a BiometricsViewModel and back to the caller's BiometricCallback. The constructor
 * initialises the view model for the screen, subscribes to its events with the activity as owner,
 * and creates the prompt, so an instance belongs to that activity's setup. show() checks device
 * capability first and then opens either the prompt or a dialog pointing to security settings,
 * telling the view model about each prompt or dialog it shows.
 */
package com.pelvinex.android.vdca.utils.biometrics

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider
import com.pelvinex.android.vmcp.R
import java.util.concurrent.Executors

/**
 * A class helping to initialize and run BiometricPrompt.
 *
 * Checks if biometric hardware is available, initialize the BiometricPrompt instance, and gets
 * biometric authentication result.
 *
 * @property activity the FragmentActivity that launches the BiometricsPrompt.
 */

class VdcaBiometricBuilder(
    private val activity: FragmentActivity,
    screenName: ScreenName,
    resourceProvider: ResourceProvider,
    biometricsRepository: BiometricsRepository,
    private val biometricCallback: BiometricCallback
) {

    /**
     * Constructed directly here, so its state lives only as long as this builder.
     */
    private var viewModel: BiometricsViewModel =
        BiometricsViewModel(resourceProvider, biometricsRepository)

    /**
     * Built on the first authenticate call. The library requires negative button text when
     * device-credential fallback is off. Confirmation is off, so a passive biometric such as face
     * succeeds without an extra tap.
     */
    private val promptInfo: BiometricPrompt.PromptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometric_title, activity.getString(R.string.common_app_name)))
            .setConfirmationRequired(false)
            .setNegativeButtonText(activity.getString(R.string.common_bt_cancel))
            .build()
    }

    private val biometricPrompt: BiometricPrompt

    init {
        viewModel.initData(screenName)
        // Each view-model event maps to one UI action: the enrolment dialog, forwarding a result
        // to the caller, or another show() attempt.
        viewModel.showEnableForDeviceLiveEvent.observe(activity) { showEnableForDeviceDialog() }
        viewModel.biometricResultLiveEvent.observe(activity) { biometricCallback.onBiometricResult(it) }
        viewModel.showEnableForAppLiveEvent.observe(activity) { show() }
        // The callbacks run on this single-thread executor, not the main thread, so the view model
        // receives errors, failures and successes off the UI thread.
        biometricPrompt = BiometricPrompt(activity, Executors.newSingleThreadExecutor(),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    viewModel.onBiometricAuthError(errorCode, errString)
                }

                // Marks a rejected attempt while the prompt stays open. Final outcomes arrive
                // through the error or success callbacks.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    viewModel.onBiometricAuthFailed()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    viewModel.onBiometricAuthSucceeded(result)
                }
            })
    }

    fun show() {
        // Only these four results are handled, and any other value leaves show() doing nothing.
        // For no hardware or unavailable hardware the code only writes a log, so the caller never
        // receives a result.
        when (BiometricManager.from(activity).canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                viewModel.onShowBiometricsPrompt()
                biometricPrompt.authenticate(promptInfo)
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                Log.i(
                    this@VdcaBiometricBuilder.javaClass.simpleName,
                    "show() failed: BIOMETRIC_ERROR_NO_HARDWARE")
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                Log.i(
                    this@VdcaBiometricBuilder.javaClass.simpleName,
                    "show() failed: BIOMETRIC_ERROR_HW_UNAVAILABLE")
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showEnableForDeviceDialog()
            }
        }
    }

    /**
     * The "no" button passes the don't-ask-again checkbox state so the view model can stop asking.
     * The view model learns the dialog was shown before it appears.
     */
    fun showEnableForAppDialog() {
        val dialogContent = activity.layoutInflater.inflate(R.layout.dialog_enable_app_biometrics, null)
        val dialog = AlertDialog.Builder(activity)
            .setView(dialogContent)
            .setPositiveButton(R.string.common_bt_yes) { _, _ ->
                viewModel.onEnableForAppDialogPositiveButtonClicked()
            }
            .setNegativeButton(R.string.common_bt_no) { _, _ ->
                viewModel.onEnableForAppDialogNegativeButtonClicked(
                    dialogContent.findViewById<AppCompatCheckBox>(R.id.biometricDialogDontAskAgainCb).isChecked
                )
            }
        viewModel.enableForAppBiometricsPromptShown()
        dialog.show()
    }

    private fun showEnableForDeviceDialog() {
        // API level Q and above get a different message from older releases.
        val dialogMessageResourceId = when {
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ->
                R.string.fpa_no_biometrics_msg
            else ->
                R.string.fpa_no_biometrics_below_android_10_msg
        }

        // The dialog is not cancelable, so the user must choose. Allow reports the click and opens
        // system security settings with request code 0. Don't allow reports the denial and closes
        // the dialog.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.fpa_no_biometrics_title)
            .setMessage(dialogMessageResourceId)
            .setPositiveButton(
                R.string.biometric_btn_allow
            ) { _, _ ->
                viewModel.goToDeviceBiometricSettingsClicked()
                val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                activity.startActivityForResult(intent, 0)
            }
            .setNegativeButton(
                R.string.biometric_btn_dont_allow
            ) { dialog: DialogInterface, which: Int ->
                viewModel.goToDeviceBiometricSettingsDenied()
                dialog.cancel()
            }.setCancelable(false)

        dialog.create().show()
        // Reported after the dialog is shown, whereas the app dialog reports before showing.
        viewModel.enableDeviceBiometricsPromptShown()
    }

    fun hide() {
        // Cancels through the same BiometricPrompt instance that show() used.
        biometricPrompt.cancelAuthentication()
    }
}
