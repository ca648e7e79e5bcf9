/*
 * Runs the link-card screen, which offers Google Pay, Samsung Pay, Visa Checkout and the issuer's
 * own pay option for one card, and acts as the Android side of LinkCardOptionsViewModel. onCreate
 * reads the PushProvisionConfiguration from the launching intent, initialises the view model,
 * wires click listeners and observers, then starts a coroutine that checks Samsung Pay, connects a
 * Google API client when Google Pay is enabled, and hands both results to the view model's
 * eligibility check. The view model does not call the Google Pay SDK itself: it posts
 * wallet-search and token-state commands that carry callbacks, and the observers here run them
 * through GooglePayUtil on the shared googleApiClient. The update methods redraw each option row
 * from a LinkCardViewState, and activity results and new intents go back to the view model.
 */
package com.pelvinex.pushprovisioning.linkoptions.view

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.squareup.picasso.Picasso
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.IssuerPaySetupSource
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.PicassoDownloadManager
import com.pelvinex.pushprovisioning.BaseActivity
import com.pelvinex.pushprovisioning.PushProvisionConfiguration
import com.pelvinex.pushprovisioning.PushProvisionType
import com.pelvinex.pushprovisioning.PushProvisioningViewModelFactory
import com.pelvinex.pushprovisioning.R
import com.pelvinex.pushprovisioning.googlepay.GoogleActiveWalletStatus
import com.pelvinex.pushprovisioning.googlepay.GooglePayUtil
import com.pelvinex.pushprovisioning.googlepay.IGooglePayDataChangedListener
import com.pelvinex.pushprovisioning.googlepay.IWalletSearchResultHandler
import com.pelvinex.pushprovisioning.linkoptions.LinkCardViewState
import com.pelvinex.pushprovisioning.linkoptions.ProvisionStatus
import com.pelvinex.pushprovisioning.linkoptions.TokenRetrievalEvent
import com.pelvinex.pushprovisioning.linkoptions.viewmodel.LinkCardOptionsViewModel
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class LinkCardOptionsActivity : BaseActivity() {
    /**
     * Scope on the main dispatcher; the eligibility work inside it switches to Dispatchers.IO, so
     * the activity's own views are not touched from that block.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Created in onCreate and shared by the connection step, both Google Pay command observers and
     * the data-change registration.
     */
    lateinit var googlePayUtil: GooglePayUtil
    private lateinit var configuration: PushProvisionConfiguration
    /**
     * Assigned only in the Google Pay branch of onCreate's coroutine. The wallet-search command
     * that reads it is posted only by googleApiConnectedAsync, which runs after a successful
     * connection. Google token-state commands follow either an existing wallet or a data-change
     * callback registered on this client.
     */
    lateinit var googleApiClient: GoogleApiClient
    /**
     * Obtained through ViewModelProviders, so the same instance is returned again after a
     * configuration change and its state survives recreation.
     */
    internal lateinit var viewModel: LinkCardOptionsViewModel
    /**
     * Looked up from PicassoDownloadManager on the first showCardArt call rather than when the
     * activity is constructed.
     */
    private val picasso: Picasso by lazy {
        PicassoDownloadManager.getInstance(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById below, or the lookups fail.
        setContentView(R.layout.push_provisioning_activity_link_card_options)

        // The toolbar becomes the action bar with an up arrow; taps on that arrow arrive in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(findViewById<Toolbar>(R.id.activity_link_card_options_top_header))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.push_provisioning_link_card_screen_title)

        val progressIndicator =
            findViewById<ProgressBar>(R.id.activity_link_card_options_progress_indicator)
        // SRC_IN keeps the spinner drawable's shape and replaces its colour with the primary
        // colour.
        progressIndicator.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.primary_color
            ), PorterDuff.Mode.SRC_IN
        )

        googlePayUtil = GooglePayUtil()

        val factory = PushProvisioningViewModelFactory(application)
        // The factory supplies the application to the view model.
        viewModel = ViewModelProviders.of(this, factory).get(LinkCardOptionsViewModel::class.java)

        // The key must stay equal to the one createIntent writes.
        val providedConfiguration =
            intent?.extras?.getParcelable<PushProvisionConfiguration>("extra_configuration")
        if (providedConfiguration != null) {
            configuration = providedConfiguration
            // init must run before any view-model call that reads the configuration, such as the
            // selection methods or emitViewState.
            viewModel.init(configuration)
        } else {
            // No configuration supplied, close this screen
            finish()
        }

        // Each of the four option rows gets its own listener object holding this activity.
        findViewById<View>(R.id.push_provisioning_link_option_included_google_pay)
            .setOnClickListener(GooglePayClickListener(this))
        findViewById<View>(R.id.push_provisioning_link_option_included_vco)
            .setOnClickListener(VisaCheckoutClickListener(this))
        findViewById<View>(R.id.push_provisioning_link_option_included_issuer_pay)
            .setOnClickListener(IssuerPayClickListener(this))
        findViewById<View>(R.id.push_provisioning_link_option_included_samsung_pay)
            .setOnClickListener(SamsungPayClickListener(this))

        // LiveData observers bound to this activity deliver only while it is at least started and
        // are removed when it is destroyed.
        viewModel.observeLinkCardViewState().observe(this, CardViewStateObserver(this))
        viewModel.observeGsmEvent().observe(this, GsmEventObserver(this))
        viewModel.observeNavigationEvent().observe(this, NavigationEventObserver(this))
        // Runs the view model's wallet-search request. The handler it carries goes to
        // GooglePayUtil.getActiveWalletId, and its answer resumes googleApiConnectedAsync. A null
        // value is ignored.
        viewModel.observeQueryWalletIdCommand().observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                val walletCallback = value as IWalletSearchResultHandler?
                if (walletCallback != null) {
                    googlePayUtil.getActiveWalletId(googleApiClient, walletCallback)
                }
            }
        })
        // Runs token-state queries for Google Pay only, using the token reference and result
        // handler from the event. Events for any other provider, including the Samsung Pay ones
        // the view model posts, are not acted on here.
        viewModel.observeQueryTokenStateEvent().observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                val queryTokenEvent = value as TokenRetrievalEvent?
                if (queryTokenEvent != null && queryTokenEvent.pushProvider == PushProvisionType.GOOGLE_PAY) {
                    googlePayUtil.getTokenStatus(
                        googleApiClient,
                        queryTokenEvent.tokenReferenceId,
                        queryTokenEvent.tokenStatusResultHandler
                    )
                }
            }
        })
        // Samsung Pay is checked first, then Google Pay. The eligibility check receives both
        // results. When Google Pay is disabled, or its client reports a suspended or failed
        // connection, the Google status stays null.
        coroutineScope.launch {
            // Everything below runs on the IO dispatcher in order: the Samsung check must finish
            // before the Google client is built.
            withContext(Dispatchers.IO) {
                // Returns the Samsung wallet user id, or null when Samsung Pay is disabled, not
                // ready, already holds this card or gives no wallet info; null means no Samsung
                // eligibility request.
                val samsungPayStatus = viewModel.checkSamsungPayProvisionAsync()
                // Stays null unless Google Pay is enabled, the client connects and a wallet lookup
                // is actually made.
                var googleActiveWalletStatus: GoogleActiveWalletStatus? = null

                if (viewModel.isGooglePayEnabled) {
                    // onConnected, onConnectionSuspended or onConnectionFailed resume this suspension.
                    val googleConnected = suspendCancellableCoroutine<Boolean> { continuation ->
                        Log.d("LinkCardOptionsActivity", "setupGoogleApiClientAsync")
                        // The built client is stored for the command observers and for the
                        // data-change registration below.
                        googleApiClient = googlePayUtil.buildConnectApiClient(
                            applicationContext,
                            this@LinkCardOptionsActivity,
                            object : GoogleApiClient.OnConnectionFailedListener {
                                // Only the first callback decides the result. Each callback checks
                                // isActive, because resuming an already resumed continuation
                                // throws.
                                override fun onConnectionFailed(result: ConnectionResult) {
                                    if (continuation.isActive) {
                                        continuation.resume(false)
                                    }
                                }
                            },
                            object : GoogleApiClient.ConnectionCallbacks {

                                // A successful connection resumes with true and lets the wallet
                                // lookup go ahead.
                                override fun onConnected(bundle: Bundle?) {
                                    Log.d("LinkCardOptionsActivity", "setupGoogleApiClientAsync:onConnected() bundle = $bundle")
                                    if (continuation.isActive) {
                                        continuation.resume(true)
                                    }
                                }

                                // A suspension before connecting counts as a failed connection.
                                override fun onConnectionSuspended(code: Int) {
                                    Log.d("LinkCardOptionsActivity", "setupGoogleApiClientAsync:onConnectionSuspended() code = $code")
                                    if (continuation.isActive) {
                                        continuation.resume(false)
                                    }
                                }
                            })
                    }
                    // googleApiConnectedAsync suspends until the wallet-search observer answers.
                    // It returns null at once if a search was already requested.
                    if (googleConnected) {
                        googleActiveWalletStatus = viewModel.googleApiConnectedAsync()
                        // The data-change listener needs a wallet id, so it is registered only
                        // when a wallet exists. A later Google Pay change then re-queries that
                        // wallet's token state.
                        if (googleActiveWalletStatus is GoogleActiveWalletStatus.WalletExists) {
                            registerGoogleDataChangeListener(googleActiveWalletStatus.walletId)
                        }
                    }
                }
                // Example: Samsung gives null and Google gives NoActiveWallet. No eligibility
                // request is sent, Google becomes READY_TO_PROVISION, and the view state is
                // emitted with loading off.
                viewModel.performEligibilityCheck(googleActiveWalletStatus, samsungPayStatus)
            }
        }
    }

    /**
     * Only the request and result codes go to the view model. It marks the matching provider
     * provisioned on RESULT_OK and emits the view state again for any code or result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode)
    }

    /**
     * The view model reads a requestCode extra from the new intent. A value of
     * REQUEST_CODE_ISSUER_PAY_PROVISION marks issuer pay as provisioned. This intent is not stored
     * with setIntent.
     */
    override fun onNewIntent(intent: Intent?) {
        Log.w("LinkCardOptionsActivity", "onNewIntent")
        super.onNewIntent(intent)
        viewModel.onNewIntent(intent)
    }

    /**
     * The up button goes back and logs a BACK menu tap, and the event is consumed. Other items go
     * to the superclass, and a null item is reported as not handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            viewModel.backPressed()
            return true
        } else if (item != null) {
            return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun getScreenName(): ScreenName = ScreenName.LINK_CARD

    /**
     * Registers on the shared googleApiClient. Each data-change callback makes the view model look
     * up the stored token reference for this card and wallet and query its state again.
     */
    private fun registerGoogleDataChangeListener(walletId: String?) {
        googlePayUtil.registerGooglePayDataChangeListener(googleApiClient,
            object : IGooglePayDataChangedListener {
                override fun onGooglePayDataChanged() {
                    Log.d("LinkCardOptionsActivity", "Google Pay SDK fired data changed message")
                    viewModel.googlePayDataChanged(walletId)
                }
            })
    }

    /**
     * A null URL leaves the image as it is. Otherwise the default card art shows while loading and
     * stays if the load fails.
     */
    fun showCardArt(cardArtUrl: String?) {
        cardArtUrl?.let {
            picasso.load(cardArtUrl)
                .placeholder(R.drawable.img_default_card_art)
                .error(R.drawable.img_default_card_art)
                .into(findViewById<ImageView>(R.id.activity_link_card_options_card_art))
        }
    }

    /**
     * Gives the content group and all four option rows one visibility. The per-provider update
     * methods can still hide single rows afterwards.
     */
    fun updateContentGroupVisibility(visibility: Int) {
        findViewById<Group>(R.id.activity_link_card_options_content_group).visibility = visibility
        findViewById<View>(R.id.push_provisioning_link_option_included_google_pay).visibility =
            visibility
        findViewById<View>(R.id.push_provisioning_link_option_included_vco).visibility =
            visibility
        findViewById<View>(R.id.push_provisioning_link_option_included_issuer_pay).visibility =
            visibility
        findViewById<View>(R.id.push_provisioning_link_option_included_samsung_pay).visibility =
            visibility
    }

    /**
     * While loading, the row is hidden. Otherwise PROVISIONED shows a grey, non-clickable
     * ready-to-use row, and the three failure-like statuses hide it. Any other status,
     * READY_TO_PROVISION among them, shows a black, clickable row with its arrow.
     */
    internal fun updateGooglePayUi(viewState: LinkCardViewState) {
        if (viewState.isLoading) {
            findViewById<View>(R.id.push_provisioning_link_option_included_google_pay).visibility =
                View.GONE
        } else {
            when (viewState.googlePayProvisionStatus) {
                ProvisionStatus.PROVISIONED -> {
                    findViewById<TextView>(R.id.activity_link_card_options_google_pay_title_text).text =
                        getString(R.string.push_provisioning_ready_to_use_google_pay)
                    findViewById<TextView>(R.id.activity_link_card_options_google_pay_title_text)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.push_provisioning_disabled_text_grey,
                                null
                            )
                        )
                    // INVISIBLE rather than GONE keeps the arrow's space, so the title does not
                    // shift within the row.
                    findViewById<ImageView>(R.id.activity_link_card_options_google_pay_arrow).visibility =
                        View.INVISIBLE
                    // Clearing clickable stops taps on an option that is already provisioned,
                    // although the listener set in onCreate stays attached.
                    findViewById<View>(R.id.push_provisioning_link_option_included_google_pay).isClickable =
                        false
                    findViewById<View>(R.id.push_provisioning_link_option_included_google_pay).visibility =
                        View.VISIBLE
                }
                ProvisionStatus.NOT_AVAILABLE, ProvisionStatus.ERROR, ProvisionStatus.ERROR_TIMEOUT -> {
                    // Unavailable or failed, hide the google pay option
                    findViewById<View>(R.id.push_provisioning_link_option_included_google_pay).visibility =
                        View.GONE
                }
                else -> {
                    // Setup clickable google pay option UI
                    findViewById<TextView>(R.id.activity_link_card_options_google_pay_title_text).text =
                        getString(R.string.push_provisioning_google_pay)
                    findViewById<TextView>(R.id.activity_link_card_options_google_pay_title_text)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.black,
                                null
                            )
                        )
                    findViewById<ImageView>(R.id.activity_link_card_options_google_pay_arrow).visibility =
                        View.VISIBLE
                    // Clickable is restored here because a previous PROVISIONED state may have
                    // cleared it.
                    findViewById<View>(R.id.push_provisioning_link_option_included_google_pay).isClickable =
                        true
                    findViewById<View>(R.id.push_provisioning_link_option_included_google_pay).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Visa Checkout has no provision status: the row shows only when the configuration enables it
     * and loading is over.
     */
    internal fun updateVisaCheckoutUi(viewState: LinkCardViewState) {
        findViewById<View>(R.id.push_provisioning_link_option_included_vco).visibility =
            if (viewState.shouldDisplayVisaCheckout && !viewState.isLoading) View.VISIBLE else View.GONE
    }

    /**
     * Follows the same rules as updateGooglePayUi, applied to the Samsung Pay row, its arrow and
     * its strings.
     */
    internal fun updateSamsungPayUi(viewState: LinkCardViewState) {
        if (viewState.isLoading) {
            findViewById<View>(R.id.push_provisioning_link_option_included_samsung_pay).visibility =
                View.GONE
        } else {
            when (viewState.samsungPayProvisionStatus) {
                ProvisionStatus.PROVISIONED -> {
                    findViewById<TextView>(R.id.activity_link_card_options_samsung_pay_title_text).text =
                        getString(R.string.push_provisioning_ready_to_use_samsung_pay)
                    findViewById<TextView>(R.id.activity_link_card_options_samsung_pay_title_text)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.push_provisioning_disabled_text_grey,
                                null
                            )
                        )
                    findViewById<ImageView>(R.id.activity_link_card_options_samsung_pay_arrow).visibility =
                        View.INVISIBLE
                    findViewById<View>(R.id.push_provisioning_link_option_included_samsung_pay).isClickable =
                        false
                    findViewById<View>(R.id.push_provisioning_link_option_included_samsung_pay).visibility =
                        View.VISIBLE
                }
                ProvisionStatus.NOT_AVAILABLE, ProvisionStatus.ERROR, ProvisionStatus.ERROR_TIMEOUT -> {
                    // Unavailable or failed, hide the samsung pay option
                    findViewById<View>(R.id.push_provisioning_link_option_included_samsung_pay).visibility =
                        View.GONE
                }
                else -> {
                    // Setup clickable samsung pay option UI
                    findViewById<TextView>(R.id.activity_link_card_options_samsung_pay_title_text).text =
                        getString(R.string.push_provisioning_samsung_pay)
                    findViewById<TextView>(R.id.activity_link_card_options_samsung_pay_title_text)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.black,
                                null
                            )
                        )
                    findViewById<ImageView>(R.id.activity_link_card_options_samsung_pay_arrow).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.push_provisioning_link_option_included_samsung_pay).isClickable =
                        true
                    findViewById<View>(R.id.push_provisioning_link_option_included_samsung_pay).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Follows the same rules as updateGooglePayUi for the issuer pay row, but both titles come
     * from the issuer pay name in the shared issuer configuration.
     */
    internal fun updateIssuerPayUi(viewState: LinkCardViewState) {
        if (viewState.isLoading) {
            findViewById<View>(R.id.push_provisioning_link_option_included_issuer_pay).visibility =
                View.GONE
        } else {
            when (viewState.issuerPayProvisionStatus) {
                ProvisionStatus.PROVISIONED -> {
                    // The ready-to-use string is a format string that takes the issuer pay name as
                    // its argument.
                    findViewById<TextView>(R.id.activity_link_card_options_issuer_pay_title_text).text =
                        String.format(
                            getString(R.string.push_provisioning_ready_to_use_issuer_pay),
                            VmcpAppData.getInstance().issuerConfig?.issuerPayName
                        )

                    findViewById<TextView>(R.id.activity_link_card_options_issuer_pay_title_text)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.push_provisioning_disabled_text_grey,
                                null
                            )
                        )
                    findViewById<ImageView>(R.id.activity_link_card_options_issuer_pay_arrow).visibility =
                        View.INVISIBLE
                    findViewById<View>(R.id.push_provisioning_link_option_included_issuer_pay).isClickable =
                        false
                    findViewById<View>(R.id.push_provisioning_link_option_included_issuer_pay).visibility =
                        View.VISIBLE
                }
                ProvisionStatus.NOT_AVAILABLE, ProvisionStatus.ERROR, ProvisionStatus.ERROR_TIMEOUT -> {
                    // Unavailable or failed, hide the issuerPay option
                    findViewById<View>(R.id.push_provisioning_link_option_included_issuer_pay).visibility =
                        View.GONE
                }
                else -> {
                    // Setup clickable issuerPay option UI
                    findViewById<TextView>(R.id.activity_link_card_options_issuer_pay_title_text).text =
                        VmcpAppData.getInstance().issuerConfig?.issuerPayName
                    findViewById<TextView>(R.id.activity_link_card_options_issuer_pay_title_text)
                        .setTextColor(
                            ResourcesCompat.getColor(
                                resources,
                                R.color.black,
                                null
                            )
                        )
                    findViewById<ImageView>(R.id.activity_link_card_options_issuer_pay_arrow).visibility =
                        View.VISIBLE
                    findViewById<View>(R.id.push_provisioning_link_option_included_issuer_pay).isClickable =
                        true
                    findViewById<View>(R.id.push_provisioning_link_option_included_issuer_pay).visibility =
                        View.VISIBLE
                }
            }
        }
    }

    /**
     * Starts the issuer pay setup screen with startActivity, not for a result, so no
     * onActivityResult follows from this launch. It then records LINK_CARD as the setup source in
     * the shared session data.
     */
    fun launchPayInStoreSetupActivity(panGuid: String?) {
        startActivity(viewModel.getIssuerPaySetupIntent(this, panGuid))
        val userSessionData = VmcpAppData.getInstance().userSessionData
        userSessionData.issuerPaySetupSource = IssuerPaySetupSource.LINK_CARD
    }

    companion object {
        /**
         * The view model's onActivityResult matches these request codes. The issuer pay code is
         * also matched against a requestCode extra in onNewIntent.
         */
        const val REQUEST_CODE_GOOGLE_PAY_PROVISION = 345
        const val REQUEST_CODE_SAMSUNG_PAY_PROVISION = 445
        const val REQUEST_CODE_ISSUER_PAY_PROVISION = 545

        /**
         * Builds the launching intent. The configuration is stored under the same extra key that
         * onCreate reads back.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            configuration: PushProvisionConfiguration
        ): Intent {
            return Intent(context, LinkCardOptionsActivity::class.java).apply {
                putExtra("extra_configuration", configuration)
            }
        }
    }
}
