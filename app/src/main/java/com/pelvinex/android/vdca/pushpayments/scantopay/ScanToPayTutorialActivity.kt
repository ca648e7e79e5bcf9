/*
 * Runs the scan-to-pay tutorial screen. It reads a card GUID from its launch intent and a card
 * drawable from a static companion field, then lets the view model drive the flow through
 * LiveData. The activity forwards the continue button and resume events to the view model. It
 * reacts to what the view model emits by starting the mVisa SDK, closing itself, or opening a
 * success or failure payment screen.
 */
package com.pelvinex.android.vdca.pushpayments.scantopay

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.pushpayments.paymentstatus.model.SuccessfulPaymentDataModel
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.SuccessfulPaymentActivity
import com.pelvinex.android.vdca.pushpayments.paymentstatus.view.UnsuccessfulPaymentActivity
import com.pelvinex.android.vmcp.R
import com.pelvinex.mvisa.sdk.MVisaSDKImpl
import com.pelvinex.mvisa.sdk.models.facade.MVisaConfig
import javax.inject.Inject

class ScanToPayTutorialActivity : VdcaActivity() {

    @Inject
    internal lateinit var scanToPayViewModel: ScanToPayViewModel

    internal lateinit var selectedCardPanGuid: String

    /**
     * This is false until the first onPause, so the first onResume after creation passes false and
     * every later resume passes true, because nothing resets it.
     */
    internal var isTutorialScreenPaused = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scan_to_pay_tutorial)
        activityComponent.inject(this)

        // The extra key must match the one written in createIntent.
        selectedCardPanGuid = intent.getStringExtra("KEY_PAN_GUID")
        initializeObservers()

        scanToPayViewModel.init()
        findViewById<ProgressButton>(R.id.btPrimaryAction).setOnClickListener { scanToPayViewModel.continueButtonClicked() }
    }

    override fun onResume() {
        super.onResume()
        scanToPayViewModel.checkIfmVisaInitiated(isTutorialScreenPaused)
    }

    override fun onPause() {
        super.onPause()
        isTutorialScreenPaused = true
    }

    /** Initializes observers for scan to pay view model,
     * which gets triggered whenever there is a data change.*/
    internal fun initializeObservers() {

        scanToPayViewModel.observeOnCardIconDefaultLiveData().observe(this, Observer { cardDefaultIcon ->
            cardDefaultIcon?.let {
                // The emitted value is a drawable resource id, which is resolved against this
                // activity before scan-to-pay starts.
                scanToPayViewModel.initiateScanToPay(ContextCompat.getDrawable(this, it))
            }
        })

        scanToPayViewModel.observeOnmVisaInitiateLiveData().observe(this, Observer {
            finish()
        })

        scanToPayViewModel.observeOnInvokeMVisaSdkUpdateLiveData().observe(this, Observer {
            invokeMVisaSdk()
        })

        scanToPayViewModel.observeOnSuccessPaymentLiveData().observe(this, Observer {
            navigateToSuccessPaymentActivity(it!!)
        })

        scanToPayViewModel.observeOnUnsuccessPaymentLiveData().observe(this, Observer {
            navigateToUnsuccessPaymentActivity(it)
        })
    }

    /** This method is used to navigate to SuccessPaymentActivity
     * successfulPaymentDataModel contains the data to be shown on screen */
    fun navigateToSuccessPaymentActivity(successfulPaymentDataModel: SuccessfulPaymentDataModel) {
        startActivity(SuccessfulPaymentActivity.createIntent(this, successfulPaymentDataModel))
        // The activity finishes right after starting the result screen, which takes the tutorial
        // off the back stack, so pressing back does not return here.
        finish()
    }

    /** This method is use to navigate to UnsuccessPaymentActivity
     * errorMsg to be shown on screen */
    fun navigateToUnsuccessPaymentActivity(errorMsg: String?) {
        startActivity(UnsuccessfulPaymentActivity.createIntent(this, errorMsg))
        finish()
    }

    /** Initializes the mVisa SDK with the selected card and its card art */
    internal fun invokeMVisaSdk() {
        val mVisaSDKImpl = MVisaSDKImpl.getInstance(this)
        // The drawable is read from the companion and then cleared. A second invocation without a
        // new createIntent call therefore passes null.
        scanToPayViewModel.initMVisaSdk(selectedCardPanGuid, mVisaSDKImpl, MVisaConfig.Builder(this), cardArtDrawable)
        cardArtDrawable = null
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.SCAN_TO_PAY_TUTORIAL
    }

    companion object {

        /**
         * This field is shared by all instances and holds the drawable from createIntent until
         * invokeMVisaSdk consumes it.
         */
        @JvmStatic
        var cardArtDrawable: Drawable? = null

        fun createIntent(context: Context, selectedCardPanGuid: String, cardArtDrawable: Drawable): Intent {
            // A Drawable is not Parcelable, so it goes through this static field rather than the
            // intent. It reaches the activity only within the same process.
            this.cardArtDrawable = cardArtDrawable
            val intent = Intent(context, ScanToPayTutorialActivity::class.java)
            intent.putExtra("KEY_PAN_GUID", selectedCardPanGuid)
            return intent
        }
    }
}
