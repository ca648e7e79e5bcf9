/*
 * Fragment for the verify-transaction screen that passes user input to its host and drives its
 * view from a view model taken from the host activity. onAttach must run first: it takes viewModel
 * from the BaseVerifyTransactionActivity and requires the context to implement
 * OnFragmentInteractionListener. Verify and decline taps go to that listener. LiveData observers
 * toggle the progress bar, fill the subtitle, show a dialog that can open biometric settings, and
 * start the biometric prompt, whose results go straight back to the view model.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import java.util.concurrent.Executors

/**
 * A simple [Fragment] subclass.
 * Use the [VerifyTransactionFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */
class VerifyTransactionFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so taps after detach are dropped by the safe call.
     */
    private var listener: OnFragmentInteractionListener? = null
    lateinit var viewModel: VerifyTransactionViewModel

    /**
     * This is lazy because viewModel is only assigned in onAttach, after construction. The prompt
     * accepts the device credential as an alternative and skips the explicit confirmation step.
     */
    private val promptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(viewModel.getSystemBiometricDialogTitle())
            .setConfirmationRequired(false)
            .setDeviceCredentialAllowed(true)
            .build()
    }

    /**
     * Built when the fragment is constructed. The callbacks run on this single-thread executor
     * rather than the main thread, and each one only forwards to the view model.
     */
    private val biometricPrompt = BiometricPrompt(this, Executors.newSingleThreadExecutor(),
        object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                viewModel.onAuthenticationError(errorCode, errString)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                viewModel.onAuthenticationFailed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                viewModel.onAuthenticationSucceeded(result)
            }
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
                com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.R.layout.activity_verify_transaction,
                container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        setupObservers()
    }

    private fun setupObservers() {
        // Observers use the fragment itself as lifecycle owner, and each one looks up its view
        // through requireView when a value is delivered.
        viewModel.showProgressLiveData.observe(this, Observer { showProgress ->
            val progressBar = requireView().findViewById<ProgressBar>(
                com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.R.id.verifyTransactionProgressBar
            )
            progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
        })

        // The subtitle format arguments are, in order, the card's last four digits, the localized
        // amount and the merchant name. The amount is empty when formatting failed.
        viewModel.transactionDataLiveData.observe(this, Observer { transactionViewData ->
            val subtitleText = getString(
                com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.R.string.verify_transaction_subtitle,
                transactionViewData.lastFourDigits, transactionViewData.localizedFormattedCurrency,
                transactionViewData.merchantName
            )
            val subtitle = requireView().findViewById<TextView>(
                com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.R.id.verifyTransactionSubtitle
            )
            subtitle.text = subtitleText
        })

        // The dialog is built only while an activity is attached. Since it is not cancelable, the
        // user must pick allow or deny.
        viewModel.dialogForSettingsLiveEvent.observe(this, Observer { state ->
            activity?.let {
                AlertDialog.Builder(it)
                        .setTitle(state.dialogTitle)
                        .setMessage(state.dialogDescription)
                        .setPositiveButton(R.string.verify_transaction_enable_bioauth_btn_allow,
                            DialogInterface.OnClickListener { _, _ ->
                                viewModel.goToBiometricSettingsClicked()
                                // Allow reports the click first, then starts an intent built from
                                // state.dialogIntent for a result under
                                // REQUEST_CODE_OPEN_SECURITY_SETTINGS.
                                val intent = Intent(state.dialogIntent)
                                startActivityForResult(intent, VerifyTransactionViewModel.REQUEST_CODE_OPEN_SECURITY_SETTINGS)
                            })
                        .setNegativeButton(R.string.verify_transaction_enable_bioauth_btn_dont_allow,
                            DialogInterface.OnClickListener { dialog, _ -> viewModel.goToBiometricSettingsDenied()
                                dialog.cancel() }
                        )
                        .setCancelable(false)
                        .create()
                        .show()
            }

            // This is reported on every event, even when no activity was attached and no dialog
            // was shown.
            viewModel.enableBiometricsPromptShown()
        })

        viewModel.authenticateLiveEvent.observe(this, Observer {
            // Each event starts a new authentication using the lazily built promptInfo.
            biometricPrompt.authenticate(promptInfo)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast runs before the listener check, so a host that is not a
        // BaseVerifyTransactionActivity throws ClassCastException here instead of the
        // RuntimeException below.
        viewModel = (activity as BaseVerifyTransactionActivity).viewModel
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun setupListeners() {
        requireView()
            .findViewById<Button>(com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.R.id.verifyBtn)
            .setOnClickListener {
                listener?.onVerifyClicked()
            }

        requireView().
            findViewById<Button>(com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.R.id.declineBtn)
                .setOnClickListener {
                    listener?.onDeclineClicked()
                }
    }


    interface OnFragmentInteractionListener {
        fun onVerifyClicked()
        fun onDeclineClicked()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            VerifyTransactionFragment()
    }
}
