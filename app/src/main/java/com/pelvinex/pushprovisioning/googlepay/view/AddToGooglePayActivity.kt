/*
 * Runs the screen that pushes a payment card into Google Pay. onCreate reads the configuration
 * from the launching intent, initialises the view model and builds a Google API client, then binds
 * the view model's LiveData streams to UI actions: card art, the consent dialog, error messages,
 * the push tokenize launch, the wallet lookup and finishing the screen. Button clicks and dialog
 * choices go into the view model. The tokenize outcome comes back through onActivityResult and is
 * passed to the view model, which can then emit a navigation event that closes the screen.
 * createIntent builds the launch intent with the configuration extra that onCreate needs.
 */
package com.pelvinex.pushprovisioning.googlepay.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.tapandpay.TapAndPay
import com.squareup.picasso.Picasso
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.common.utils.PicassoDownloadManager
import com.pelvinex.pushprovisioning.BaseActivity
import com.pelvinex.pushprovisioning.PushProvisionConfiguration
import com.pelvinex.pushprovisioning.PushProvisionType
import com.pelvinex.pushprovisioning.PushProvisioningViewModelFactory
import com.pelvinex.pushprovisioning.R
import com.pelvinex.pushprovisioning.googlepay.GooglePayUtil
import com.pelvinex.pushprovisioning.googlepay.viewmodel.AddToGooglePayViewModel
import com.pelvinex.pushprovisioning.googlepay.viewmodel.NavigationEvent
import com.pelvinex.pushprovisioning.googlepay.viewmodel.toGooglePayPushTokenizeRequest
import kotlinx.android.synthetic.main.push_provisioning_activity_add_to_google_pay.*

private const val REQUEST_CODE = 639
private const val CONFIGURATION_EXTRA = "extra_configuration"

class AddToGooglePayActivity : BaseActivity() {

    /**
     * Internal so ConsentDialogObserver can forward the user's choice; assigned in onCreate before
     * any observer or click listener can use it.
     */
    internal lateinit var viewModel: AddToGooglePayViewModel
    /**
     * Assigned only after the configuration check passes; the tokenize and wallet-lookup observers
     * need it.
     */
    private lateinit var googleApiClient: GoogleApiClient

    /**
     * Lazy, so the Picasso instance is fetched only when the first card art URL arrives.
     */
    private val picasso: Picasso by lazy {
        PicassoDownloadManager.getInstance(this)
    }

    private val tapAndPay = TapAndPay.TapAndPay

    override fun getScreenName(): ScreenName = ScreenName.GOOGLE_PAY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.push_provisioning_activity_add_to_google_pay)
        setSupportActionBar(activity_add_to_google_pay_top_header)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.push_provisioning_add_to_google_pay_screen_title)
        viewModel = ViewModelProviders.of(this, PushProvisioningViewModelFactory(application))
            .get(AddToGooglePayViewModel::class.java)

        // Without a configuration the screen closes at once and returns before init, so no client,
        // observers or click listener are set up.
        val configuration: PushProvisionConfiguration =
            intent?.extras?.getParcelable<PushProvisionConfiguration>(CONFIGURATION_EXTRA) ?: kotlin.run {
                finish()
                return
            }
        // init runs before the accessibility string is read and before any observer is registered.
        viewModel.init(configuration)
        activity_add_to_google_pay_card_view.contentDescription = viewModel.getAccessibilityContentString()

        val googlePayUtil = GooglePayUtil()
        // A failed Google API connection is reported to the view model rather than handled here.
        googleApiClient = googlePayUtil.buildConnectApiClient(applicationContext, this, object : GoogleApiClient.OnConnectionFailedListener {
            override fun onConnectionFailed(it: ConnectionResult) {
                viewModel.googleApiConnectionFailed()
            }
        })

        with(viewModel) {
            observeCardArtUrl().observe(this@AddToGooglePayActivity, Observer {
                // A null URL leaves the current image; the default card art is shown while loading
                // and if loading fails.
                it?.let {
                    picasso.load(it)
                        .placeholder(R.drawable.img_default_card_art)
                        .error(R.drawable.img_default_card_art)
                        .into(activity_add_to_google_pay_card_art)
                }
            })
            // Each emission builds and shows a new consent dialog.
            observeConsentDialog().observe(this@AddToGooglePayActivity, ConsentDialogObserver(this@AddToGooglePayActivity))
            observeNavigationEvent().observe(this@AddToGooglePayActivity, Observer {
                when (it) {
                    is NavigationEvent.FinishWithError -> {
                        // No result is set here, so the caller receives the default
                        // RESULT_CANCELED.
                        finish()
                    }
                    is NavigationEvent.FinishWithSuccess -> {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            })
            observeTokenizeEvent().observe(this@AddToGooglePayActivity, Observer {
                // Each tokenize event starts the Google Pay flow, and its outcome arrives in
                // onActivityResult. A null event (no user address) launches nothing and shows the
                // card-not-added error.
                it?.toGooglePayPushTokenizeRequest()?.let { request ->
                    tapAndPay.pushTokenize(googleApiClient, this@AddToGooglePayActivity,
                        request, REQUEST_CODE)
                } ?: viewModel.provisioningFailed()
            })
            observeErrorEvent().observe(this@AddToGooglePayActivity, Observer {
                it?.let {
                    MessageDisplayUtil.showMessage(this@AddToGooglePayActivity, it, MessageDisplayUtil.MessageType.CRITICAL, false)
                }
            })
            observeRetrieveWalletEvent().observe(this@AddToGooglePayActivity, Observer {
                // Passes the event's value, together with the shared client, to the active wallet
                // lookup.
                googlePayUtil.getActiveWalletId(googleApiClient, it)
            })
        }

        // The click only notifies the view model; every later step is driven by its observed
        // events.
        activity_add_to_google_pay_button.setOnClickListener { viewModel.addToGooglePayButtonClicked() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass.
        if (requestCode == REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> viewModel.provisioningSuccessful(PushProvisionType.GOOGLE_PAY, data)
                // Both RESULT_CANCELED and 15005 count as a failed provisioning; any other result
                // code leaves the view model uninformed.
                Activity.RESULT_CANCELED, 15005 -> viewModel.provisioningFailed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            android.R.id.home -> {
                // Back handling runs first, and the view model is told afterwards.
                onBackPressed()
                viewModel.backPressed()
                return true
            }
            else -> {
                // A null item is not handled and yields false.
                item?.let { super.onOptionsItemSelected(it) } ?: false
            }
        }
    }

    companion object {
        /**
         * Use this to start the screen, because onCreate finishes immediately when the
         * configuration extra is missing.
         */
        fun createIntent(context: Context, configuration: PushProvisionConfiguration): Intent {
            return Intent(context, AddToGooglePayActivity::class.java).apply {
                putExtra(CONFIGURATION_EXTRA, configuration)
            }
        }
    }

}
