/*
 * Hosts the card number fragment for the payment instrument passed in the launching intent, and
 * handles one-time-password verification for it. The fragment asks for verification through the
 * listener callback. The activity then starts the OTP screen and, when the result comes back,
 * either tells the fragment to continue or closes itself.
 */
package com.pelvinex.android.vdca.cardnumber.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.oneTimePassword.view.OneTimePasswordActivity
import com.pelvinex.android.vmcp.R

class CardNumberActivity : VdcaActivity(), CardNumberFragmentListener {

    private lateinit var cardNumberFragment: CardNumberFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general)

        activityComponent.inject(this)

        configureToolbarWithBackButton(getString(R.string.cvv2_card_number))

        // Creating fragment
        intent?.extras?.getParcelable<PaymentInstrument>("KEY_PAYMENT_INSTRUMENT")?.let {
            // Kept in a field so onActivityResult can pass a successful verification on to this
            // same fragment.
            cardNumberFragment = CardNumberFragment.newInstance(it)
            loadFragment(cardNumberFragment, false, R.id.fragment_container)
        } ?: run {
            // Without an instrument there is nothing to show, so the screen closes immediately.
            finish()
        }
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.CARD_NUMBER
    }

    override fun onOTPVerificationNeeded(panGUID: String, eventType: String) {
        startActivityForResult(
            OneTimePasswordActivity.createIntent(this, panGUID, eventType),
            OTP_ACTIVITY_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful OTP lets the fragment continue, a cancelled one closes the screen, and any
        // other result code is ignored.
        if (requestCode == OTP_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK)
                cardNumberFragment.successFromOTPVerificationNeededRequest()
            else if (resultCode == Activity.RESULT_CANCELED)
                finish()
        }
    }

    companion object {

        private const val OTP_ACTIVITY_REQUEST_CODE = 2882

        @JvmStatic
        fun createIntent(context: Context, paymentInstrument: PaymentInstrument): Intent {
            // The extra key must match the one onCreate reads back.
            return Intent(context, CardNumberActivity::class.java).apply {
                putExtra("KEY_PAYMENT_INSTRUMENT", paymentInstrument)
            }
        }
    }
}
