/*
 * Shows the failure screen for a push payment. createIntent stores an optional error message,
 * onCreate displays it, and the return link sends the user to the home screen.
 */
package com.pelvinex.android.vdca.pushpayments.paymentstatus.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R
import kotlinx.android.synthetic.main.activity_pushpayments_unsuccessful_payment.*

class UnsuccessfulPaymentActivity : VdcaActivity() {

    companion object {
        val EXTRA_ERROR_MESSAGE = "error_message"
        fun createIntent(context: Context, errorMsg: String?): Intent {
            val intent = Intent(context, UnsuccessfulPaymentActivity::class.java)
            intent.putExtra(EXTRA_ERROR_MESSAGE, errorMsg)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pushpayments_unsuccessful_payment)
        activityComponent.inject(this)

        // The extra can be null, since createIntent accepts a null message. A null value shown in
        // the TextView leaves the error text empty.
        val errorMsg = intent.getStringExtra(EXTRA_ERROR_MESSAGE)
        tvPaymentUnsuccessfulError.text = errorMsg

        tvReturnToMainMenu.setOnClickListener {
            launchHomeActivity()
        }
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.UNSUCCESSFUL_PAYMENT
    }
}
