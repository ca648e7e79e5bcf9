/*
 * Shows the user's quick-access payment instruments and drives the pay-in-store setup prompts. On
 * creation it goes full screen, injects and initializes QuickAccessViewModel, then subscribes to
 * the view model's LiveData streams. Each stream maps to one UI reaction: the progress bar, the
 * instrument list, the error panel, the NFC prompt, the default-payment-app request, the passcode
 * screen or an error dialog. Tapping pay in store on a list row records that card's panGuid and
 * card-art URL and tells the view model, and the passcode step later reads those saved values.
 */
package com.pelvinex.android.vdca.quickaccess.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.rest.model.quickaccess.QuickAccessPaymentInstrument
import com.pelvinex.android.common.utils.Constants
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.quickaccess.viewmodel.QuickAccessViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.SetPasscodeActivity
import com.pelvinex.android.vmcp.adapters.QuickAccessListAdapter
import com.pelvinex.android.vmcp.fragments.VerifyPasscodeFragment
import com.pelvinex.android.vmcp.utils.PayInStoreUtils
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import javax.inject.Inject

class QuickAccessActivity : VdcaActivity() {

    /**
     * Set only by a pay-in-store tap in the list; navigateToPasscodeSettings reads both, so the
     * passcode step must follow such a tap or the lateinit access throws.
     */
    lateinit var mPanGuid: String
    lateinit var mCardArtUrl: String

    @Inject
    internal lateinit var quickAccessViewModel: QuickAccessViewModel

    override fun getScreenName(): ScreenName {
        return ScreenName.QUICK_ACCESS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, which is why this
        // call precedes the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_quick_access)
        // Injection must happen before the view model is used below, because the lateinit field is
        // unset until then.
        activityComponent.inject(this)
        setUpToolbar()

        //viewmodel initialized
        quickAccessViewModel.initialize()
        setUpViewDataObservers()
    }

    private fun setUpToolbar() {
        configureToolbarWithBackButton(
            resourceProvider.getString(R.string.quick_access_title),
            R.color.white
        )
        configureToolbarColor(R.color.default_input_text_color)
    }

    private fun setUpViewDataObservers() {
        // The no-op observer keeps this LiveData active while the activity is started; a
        // MediatorLiveData with no active observer does not listen to its sources.
        quickAccessViewModel.observeMediator.observe(this, Observer {})
        quickAccessViewModel.observeScreenBlockingProgress.observe(this, Observer { this.setProgressVisible(it) })
        quickAccessViewModel.observeDataForRecyclerView.observe(
            this,
            Observer {
                // The pair carries the instrument list first and the pay-in-store flag second.
                this.showPaymentInstruments(
                    it.first,
                    it.second
                )
            }
        )
        quickAccessViewModel.observeOnErrorDataToUpdateUI.observe(
            this,
            Observer {
                this.showErrorMessage(it)
            }
        )
        quickAccessViewModel.observeToPromptEnableNFCSettings.observe(this, Observer {
            promptEnableNfc()
        })
        quickAccessViewModel.observeToSetDefaultPaymentService.observe(this, Observer {
            invokeRequestToMakeAppAsDefault()
        })

        quickAccessViewModel.observePasscodeSettingsService.observe(this, Observer {
            navigateToPasscodeSettings()
        })
        quickAccessViewModel.observeDialogError().observe(this,
            Observer {
                this.showDialogError(it)
            })
    }

    /**
     * A null value leaves the progress bar unchanged; true shows it and false removes it from the
     * layout.
     */
    private fun setProgressVisible(progressVisible: Boolean?) {
        progressVisible?.let {
            findViewById<ProgressBar>(R.id.pbQuickAccess)?.visibility = if (progressVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Each emission builds a new layout manager and adapter instead of updating the old ones, and
     * it hides the progress bar and the error panel so that only the list shows.
     */
    private fun showPaymentInstruments(instrumentsList: List<QuickAccessPaymentInstrument>, isPayinStoreEnabled: Boolean){
        findViewById<ProgressBar>(R.id.pbQuickAccess).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.llErrorContainer).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvBalanceList).visibility = View.VISIBLE
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.isAutoMeasureEnabled = true
        findViewById<RecyclerView>(R.id.rvBalanceList).layoutManager = linearLayoutManager

        val quickAccessListAdapter =
            QuickAccessListAdapter(this, instrumentsList,isPayinStoreEnabled,
                QuickAccessListAdapter.PayInStoreClickListener { panGuid, cardArtUrl ->
                    quickAccessViewModel.logAEForLinkTaps(screenName, LinkLabel.PAY_IN_STORE)
                    // These are saved before the view model is notified, because the passcode
                    // navigation it may trigger reads these fields.
                    mPanGuid = panGuid
                    mCardArtUrl = cardArtUrl
                    // execute flows for payInstore here (set payment services default app, enable nfc, open passcode settings)
                    quickAccessViewModel.payInStoreIconClicked()
                }
            )
        findViewById<RecyclerView>(R.id.rvBalanceList).adapter = quickAccessListAdapter
        quickAccessListAdapter.notifyDataSetChanged()
    }

    /**
     * Mirror of showPaymentInstruments: the list is removed and the error panel is shown with the
     * given message.
     */
    private fun showErrorMessage(errorDataMessage: String) {
        findViewById<ProgressBar>(R.id.pbQuickAccess).visibility = View.INVISIBLE
        findViewById<RecyclerView>(R.id.rvBalanceList).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llErrorContainer).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvErrorMsg).text = errorDataMessage
    }

    private fun invokeRequestToMakeAppAsDefault() {
        PayInStoreUtils.invokeRequestToMakeAppAsDefault(this, Constants.REQUEST_CODE_MAKE_DEFAULT_PAYMENT_APP)
    }

    private fun navigateToPasscodeSettings(){
        Log.d(TAG, "Current app is the default NFC payment app, proceed to passcode settings")
        // Passes the saved card's panGuid and card-art URL to SetPasscodeActivity, naming
        // VerifyPasscodeFragment by its simple class name.
        startActivity(
            SetPasscodeActivity.createIntent(
                this,
                VerifyPasscodeFragment::class.java.simpleName,
                mPanGuid,
                mCardArtUrl
            )
        )
    }

    private fun promptEnableNfc() {
        GenericAlertDialogBuilder.showAlertDialogWithCallback(
            this,
            GenericAlertDialogBuilder.AlertDialogUsecase.NFC_TURN_ON_PROMPT,
            object : GenericAlertDialogBuilder.AlertDialogCallbackInterface {
                // The negative and neutral buttons do nothing more; only the positive button opens
                // the system NFC settings screen.
                override fun onNegativeButtonClicked() {

                }

                override fun onPositiveButtonClicked() {
                    startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                }

                override fun onNeutralButtonClicked() {

                }
            })
    }


    companion object {
        private val TAG: String = QuickAccessActivity::class.java.getSimpleName()

        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            val intent = Intent(context, QuickAccessActivity::class.java)
            // A null bundle yields an intent with no extras.
            dataBundle?.let {
                intent.putExtras(it)
            }
            return intent
        }
    }
}
