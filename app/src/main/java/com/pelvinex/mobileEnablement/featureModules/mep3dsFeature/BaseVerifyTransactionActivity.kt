/*
 * Runs the screen where the user approves or declines a transaction. VerifyTransactionViewModel
 * holds the logic. This activity feeds it the intent extras, fragment clicks, back presses,
 * activity results and the device biometric status. It reacts to the view model's events by
 * setting a result, showing or dismissing a decline confirmation dialog, or finishing and opening
 * a follow-up screen. The view model must accept the extras before any UI is built, and the dialog
 * must exist before observers attach.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelvinex.mobileEnablement.featureGateway.BaseFeatureActivity
import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics.Analytics
import com.pelvinex.mobilefoundation.analytics.AnalyticsFactory

class BaseVerifyTransactionActivity : BaseFeatureActivity(),
    VerifyTransactionFragment.OnFragmentInteractionListener {

    internal lateinit var viewModel: VerifyTransactionViewModel

    //region Activity Life Cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        viewModel = ViewModelProviders.of(this)[VerifyTransactionViewModel::class.java]

        val provider =
            AnalyticsFactory.getAnalyticsProvider(Analytics.contextProvider(applicationContext))
        // Rejected extras close the activity before any UI is built or the view model is started.
        val isValid = viewModel.initializeData(intent.extras, provider)
        if (!isValid) {
            finish()
        } else {
            // The dialog is built before observers attach because they touch the lateinit field,
            // and observers attach before start so its events have a receiver.
            initializeUI()
            setupObservers()
            viewModel.start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Biometric status is read fresh at each result rather than kept from creation.
        viewModel.onActivityResult(
            requestCode,
            resultCode,
            data,
            getCurrentDeviceBiometricStatus()
        )
    }
    //endregion

    //region UI
    private fun initializeUI() {
        showNewVerifyFragment()

        // Not cancelable, so only its buttons or the view model's cancel event close it.
        declineAreYouSureModal =
            AlertDialog.Builder(this)
                .setTitle(R.string.verify_transaction_modal_title)
                .setMessage(R.string.verify_transaction_modal_message)
                .setPositiveButton(R.string.verify_transaction_modal_decline_btn) { _, _ ->
                    viewModel.onModalDeclineClicked(getCurrentDeviceBiometricStatus())
                }
                .setNeutralButton(R.string.verify_transaction_modal_cancel_bt) { _, _ ->
                    viewModel.onModalCancelClicked()
                }
                .setCancelable(false)
                .create()
    }
    //endregion

    //region ViewModel Setup
    private fun setupObservers() {
        //Listen for Module Result data
        viewModel.moduleResultLiveEvent.observe(this, Observer {
            val intent = Intent()
            intent.putExtras(it.toBundle())
            // Only sets the result; the caller gets it once a navigation event finishes this
            // activity.
            setResult(Activity.RESULT_OK, intent)
        })

        //Navigation
        viewModel.navigationLiveEvent.observe(this, Observer { destination ->
            if (destination == null) {
                return@Observer
            }

            // NavigateToVerified carries values, so it is matched by type; the others are compared
            // by equality, and any other destination is ignored.
            if (destination is VerifyTransactionViewModel.Destination.NavigateToVerified) {
                // finish() only schedules closing, so the next screen still starts and this one
                // leaves the back stack.
                finish()

                val intent = Intent(this, TransactionVerifiedActivity::class.java)
                intent.putExtra(
                    "correlation_id",
                    destination.correlationId
                )
                intent.putExtra(
                    "sign_in_type",
                    destination.analyticsSignInType
                )
                startActivity(intent)
            } else if (destination == VerifyTransactionViewModel.Destination.NavigateToAlreadyCompleted) {
                finish()

                val intent = Intent(this, TransactionSettledActivity::class.java)
                startActivity(intent)
            } else if (destination == VerifyTransactionViewModel.Destination.Finish) {
                finish()
            }
        })

        //decline modal
        viewModel.promptDeclineConfirmationModalEvent.observe(this, Observer {
            viewModel.onDeclineModalShown()
            declineAreYouSureModal.show()
        })

        viewModel.cancelDeclineConfirmationModalEvent.observe(this, Observer {
            declineAreYouSureModal.dismiss()
        })
    }
    //endregion

    //region Override from Fragment
    override fun onVerifyClicked() {
        fixSamsungBug()
        viewModel.onApproveClicked(getCurrentDeviceBiometricStatus())
    }

    override fun onDeclineClicked() {
        fixSamsungBug()
        viewModel.onDeclineClicked()
    }
    //endregion

    override fun onBackPressed() {
        // super is not called, so back never closes the screen by itself; the view model decides,
        // for example by emitting Finish.
        viewModel.onBackPressed()
    }

    //region Internal
    private fun getCurrentDeviceBiometricStatus(): VerifyTransactionViewModel.BiometricStatus {
        val bioMgr = BiometricManager.from(this)
        val canAuth = bioMgr.canAuthenticate()
        // Any result other than success, such as no hardware or nothing enrolled, counts as not
        // registered.
        if (canAuth != BiometricManager.BIOMETRIC_SUCCESS) {
            return VerifyTransactionViewModel.BiometricStatus.BIOMETRIC_NOT_REGISTERED
        } else {
            return VerifyTransactionViewModel.BiometricStatus.BIOMETRIC_READY
        }
    }

    // Counts verify/decline clicks; on Samsung devices the fragment is recreated after the first click
    var bioClickCount: Int = 0

    /**
     * The counter is never reset. On a device whose manufacturer is exactly samsung, clicks 1, 2
     * and 3 give counts 1, 2 and 3, and a new fragment replaces the old one on clicks 2 and 3
     * only.
     */
    private fun fixSamsungBug() {
        bioClickCount++
        if (Build.MANUFACTURER == "samsung" && bioClickCount > 1) {
            showNewVerifyFragment()
        }
    }

    private fun showNewVerifyFragment() {
        // Replace whatever fragment is in `R.id.fragment_container`.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                VerifyTransactionFragment.newInstance()
            )
            .commit()
    }

    /**
     * Built once in initializeUI and reused for every prompt and cancel event.
     */
    private lateinit var declineAreYouSureModal: AlertDialog

    //endregion
}
