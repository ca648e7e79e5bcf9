/*
 * Shows the result screen after a successful push payment. createIntent stores a
 * SuccessfulPaymentDataModel as a Serializable extra, and onCreate reads it back and hands it to
 * the view model. The view model drives the screen through LiveData streams: the payment texts,
 * one of three recipient visuals (contact image, default icon or name initials) and a done signal.
 * Each recipient observer hides the other visual views, so the last value received decides what
 * shows. The done button and a back press both call clickDoneButton, whose LiveData makes the
 * activity launch the home screen.
 */
package com.pelvinex.android.vdca.pushpayments.paymentstatus.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.PaymentSuccessUiInfo
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.SuccessfulPaymentDataModel
import com.pelvinex.android.vdca.pushpayments.paymentstatus.viewmodel.SuccessfulPaymentViewModel
import com.pelvinex.android.vmcp.R
import kotlinx.android.synthetic.main.activity_pushpayments_successful_payment.*
import javax.inject.Inject

class SuccessfulPaymentActivity : VdcaActivity() {

    /**
     * Field injection fills this in activityComponent.inject, so it must not be touched before
     * that call in onCreate.
     */
    @Inject
    internal lateinit var successfulPaymentViewModel: SuccessfulPaymentViewModel

    companion object {
        internal val KEY_SUCCESSFUL_PAYMENT_DATA = "key_successful_payment_data"

        /**
         * Callers must use this, because onCreate expects the model under
         * KEY_SUCCESSFUL_PAYMENT_DATA.
         */
        fun createIntent(context: Context, successfulPaymentDataModel: SuccessfulPaymentDataModel): Intent {
            val intent = Intent(context, SuccessfulPaymentActivity::class.java)

            intent.putExtra(KEY_SUCCESSFUL_PAYMENT_DATA, successfulPaymentDataModel)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pushpayments_successful_payment)

        // Injection must come before observeViewModel, which reads the lateinit view model and
        // would throw UninitializedPropertyAccessException otherwise.
        activityComponent.inject(this)
        observeViewModel()

        // The non-null cast throws if the extra is missing or of another type.
        val successfulPayment = intent.getSerializableExtra(KEY_SUCCESSFUL_PAYMENT_DATA) as SuccessfulPaymentDataModel
        successfulPaymentViewModel.initViewForPaymentSuccess(successfulPayment)

        btPrimaryAction.setOnClickListener {
            successfulPaymentViewModel.clickDoneButton()
        }
    }

    private fun observeViewModel() {
        // Every observer here skips null values, so a null emission leaves the current views
        // unchanged.
        successfulPaymentViewModel.initializeUiForPaymentSuccess().observe(this, Observer {
            if (it != null) {
                showPaymentInfo(it)
            }
        })
        successfulPaymentViewModel.observeOnRecipientDefaultIcon().observe(this, Observer {
            if (it != null) {
                showDefaultRecipientIcon(it)
            }
        })
        successfulPaymentViewModel.observeOnRecipientContactImageUri().observe(this, Observer {
            if (it != null) {
                showRecipientImage(it)
            }
        })
        successfulPaymentViewModel.observeOnRecipientNameInitials().observe(this, Observer {
            if (it != null) {
                showRecipientInitials(it)
            }
        })
        successfulPaymentViewModel.observeOnClickDoneButtonLiveData().observe(this, Observer {
            if (it != null) {
                launchHomeActivity()
            }
        })
    }

    private fun showPaymentInfo(it: PaymentSuccessUiInfo) {
        txtMoneySent.text = it.title
        tvPaymentAmount.text = it.transactionAmount
        tvRecipientName.text = it.recipientName
        tvNickName.text = it.cardNickName
    }

    /**
     * Only the two fallback views are hidden here, so the profile image view's own visibility
     * comes from the layout.
     */
    private fun showRecipientImage(it: Uri) {
        imgRecipientProfile.setImageURI(it)
        imgDefaultRecipient.visibility = View.GONE
        tvRecipientNameInitials.visibility = View.GONE
    }

    private fun showDefaultRecipientIcon(it: Int) {
        imgDefaultRecipient.setImageResource(it)
        imgDefaultRecipient.visibility = View.VISIBLE
        tvRecipientNameInitials.visibility = View.GONE
    }

    private fun showRecipientInitials(it: String) {
        tvRecipientNameInitials.text = it
        tvRecipientNameInitials.visibility = View.VISIBLE
        imgDefaultRecipient.visibility = View.GONE
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.MONEY_SENT
    }

    /**
     * The back press leads to the same clickDoneButton path as the done button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        successfulPaymentViewModel.clickDoneButton()
    }
}
