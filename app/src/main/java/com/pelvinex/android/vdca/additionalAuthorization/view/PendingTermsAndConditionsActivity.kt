/*
 * Runs the screen where a signed-in user must accept pending terms and privacy documents before
 * login can finish, then carries the login through to the next screen. onCreate reads the card
 * brand and scoped OAuth details from the intent, hands the OAuth details and screen name to
 * AdditionalAuthorizationViewModel, wires the accept button and subscribes to both view models.
 * Accepting with the box checked starts the additional authorization; the OAuth details it emits
 * go to LoginViewModel, whose access token, Vuser and navigation events start the token lifecycle
 * service, run post-login processing and pick the next screen. Navigation events from both view
 * models share one navigate method, and back press asks about logout instead of leaving.
 */
package com.pelvinex.android.vdca.additionalAuthorization.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.rest.model.enums.CardBrandType
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.HtmlAnchorUtil
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.PendingTermsAndConditionsViewModel
import com.pelvinex.android.vdca.base.AddCard
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.EnrollOptions
import com.pelvinex.android.vdca.base.MainMenu
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsActivity
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.LegalActivity
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity
import com.pelvinex.android.vmcp.services.TokenLifecycleService
import com.pelvinex.android.vmcp.utils.Util
import kotlinx.android.synthetic.main.activity_pending_terms_and_conditions.*
import javax.inject.Inject

/**
 * The three view models are injected lateinit fields, so they must not be touched in onCreate
 * before activityComponent.inject(this) runs.
 */
class PendingTermsAndConditionsActivity : VdcaActivity() {

    @Inject
    internal lateinit var loginViewModel: LoginViewModel

    @Inject
    internal lateinit var pendingTermsAndConditionsViewModel: PendingTermsAndConditionsViewModel

    @Inject
    internal lateinit var additionalAuthorizationViewModel: AdditionalAuthorizationViewModel

    /**
     * Set from the intent extra, or to VISA when the extra is absent.
     */
    var cardBrandType: CardBrandType? = null
    /**
     * Assigned only in onCreate; the cast is to a non-null type, so callers must put an
     * OAuthDetails under the scoped-details key or onCreate throws.
     */
    private lateinit var scopedOAuthDetails: OAuthDetails

    //region Lifecycle Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pending_terms_and_conditions)

        // Injection comes before the toolbar setup and every view model call below, since each of
        // them reads injected fields.
        activityComponent.inject(this)

        configureToolbarWithBackButton(resourceProvider.getString(R.string.tc_title_terms_privacy))

        intent?.apply {
            // The nullable cast turns a missing extra into null rather than an exception, which
            // the default below then covers.
            cardBrandType = extras?.getSerializable(ARG_CARD_BRAND_TYPE) as CardBrandType?
        }

        if (cardBrandType == null) {
            /* Default to Visa if no card type is provided */
            cardBrandType = CardBrandType.VISA
        }

        // Unlike the card brand, this extra has no fallback: a null value fails the non-null cast.
        scopedOAuthDetails = intent?.extras?.getSerializable("EXTRA_SCOPED_OAUTH_DETAILS") as OAuthDetails

        // The view model needs these values before the accept button can trigger the authorization
        // request.
        additionalAuthorizationViewModel.scopedOAuthDetails = scopedOAuthDetails
        additionalAuthorizationViewModel.screenName = screenName

        btPrimaryAction?.setOnClickListener({
            // Only a checked box sends the accept request; otherwise the user sees the error
            // message and nothing is sent.
            if (cbAccept.isChecked) {
                additionalAuthorizationViewModel.acceptTermsBtnClicked()
            } else {
                pendingTermsAndConditionsViewModel.showErrorGSMToAcceptTermsAndConditions()
            }
        })

        // Initialization runs before the observers are added; LiveData still hands any value
        // already set to each observer once it becomes active.
        pendingTermsAndConditionsViewModel.initialize()

        setupViewDataObservers()
    }

    private fun setupViewDataObservers() {

        /**
         * Updates TC/PP link web links.
         */
        pendingTermsAndConditionsViewModel.observeAcceptTermsTextToHtml.observe(this,
            Observer { addTermsAndPrivacyLink() })


        /**
         * Opens the clicked legal document.
         */
        pendingTermsAndConditionsViewModel.observeLinkClick.observe(this, Observer {
                // Null events are skipped, so only a real legal type opens a document.
                it?.apply {
                    openLegalDocument(it)
                }
            })

        /**
         * Shows TC / PP GSM error.
         */
        pendingTermsAndConditionsViewModel.observeTermsNCondtionsCBEvent.observe(this,
            Observer {
                it?.apply {
                    showGsmError(it)
                }
            })

        // The empty observer keeps the mediator active so the sources added to it are observed;
        // the result itself is not used.
        additionalAuthorizationViewModel.observeMediator().observe(this, Observer {
            /* Do Nothing */
        })

        additionalAuthorizationViewModel.observePrimaryButtonLoadingState()
            .observe(this, Observer { isLoading -> showPrimaryButtonLoading(isLoading)})

        // Shares navigate with the login view model, so either flow can end this screen.
        additionalAuthorizationViewModel.observeNavigationDestination.observe(this, Observer { loginNavigationDestination -> navigate(loginNavigationDestination) })

        /** Observes success message events. */
        additionalAuthorizationViewModel.observeGsmSuccess().observe(this,
            Observer { message -> showGsmSuccess(message) })

        /** Observes error message events. */
        additionalAuthorizationViewModel.observeGsmError().observe(this,
            Observer { error -> showGsmError(error) })

        additionalAuthorizationViewModel.observeOauthDetailsLiveData.observe(this, Observer {
                // Only non-null OAuth details start the access token step.
                oAuthDetails -> oAuthDetails?.let {
                    loginViewModel.processOauthDetailsForAccessToken(oAuthDetails, "") }
        })

        additionalAuthorizationViewModel.observeLogoutEvent.observe(this,
            Observer { logoutUserNow() })

        // Kept active for the same reason as the other mediator observer.
        loginViewModel.observeMediator().observe(this, Observer {
            /* Do nothing */
        })

        loginViewModel.observeAccessTokenLifeCycleEvent.observe(this,
            Observer {
                it?.apply {
                    // The emitted value is the token lifetime in seconds, passed on to
                    // startTokenLifecycle.
                    startTokenLifecycle(it)
                }
            })

        loginViewModel.observeVUserLiveData.observe(this,
            Observer { vUser -> onVuserAvailable(vUser) })

        loginViewModel.observeNavigationDestination.observe(this, Observer { loginNavigationDestination -> navigate(loginNavigationDestination) })

        loginViewModel.observeGsmError().observe(this,
            Observer { error -> showDialogError(error) })
    }

    private fun onVuserAvailable(vUser: Vuser?) {
        // The user is only logged; post-login processing runs even when it is null.
        Log.v(TAG, "onVuserAvailable :: " + vUser)

        loginViewModel.executePostLoginProcessForLoginUser()
    }

    private fun logoutUserNow() {
        Util.logoutUser(this, SignInLandingEventType.NONE.value())
    }

    private fun showPrimaryButtonLoading(isLoading: Boolean?) {
        // A null loading state changes nothing.
        isLoading?.let {
            btPrimaryAction?.let {
                btPrimaryAction.setLoadingState(isLoading)

                // Disabling from the root view locks every widget on the screen while a request is
                // in flight and unlocks them when loading ends.
                enableOrDisableWidgets(btPrimaryAction.rootView as ViewGroup, !isLoading)
            }
        }
    }

    //endregion

    //region Overridden Base Methods

    override fun getScreenName(): ScreenName =
        ScreenName.AGREE_TO_TERMS

    override fun onBackPressed() {
        // Back never just closes the screen; the user is asked about logging out.
        promptForUserLogout()
    }

    //endregion

    //region Private Methods

    private fun navigate(baseNavigationDestination: BaseNavigationDestination) {

        // Destinations other than these three are ignored and the screen stays open.
        when (baseNavigationDestination) {
            is MainMenu -> navigateToMainMenu()
            is AddCard -> navigateToAddCard()
            is EnrollOptions -> navigateToEnrollOptions()

            else -> {}
        }

    }

    private fun navigateToEnrollOptions() {
        startActivity(EnrollmentOptionsActivity.createIntent(this))
        // Finishing removes this screen from the back stack once the next one starts.
        finish()
    }

    private fun navigateToAddCard() {
        val intent = Intent(applicationContext, com.pelvinex.android.vdca.addEditCard.view.AddCardActivity::class.java)
        // SINGLE_TOP reuses the target activity if it is already at the top of the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    private fun navigateToMainMenu() {
        val intent = Intent(applicationContext, MainMenuActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // As with the other routes, this screen is finished after the main menu starts.
        finish()
    }

    /* Begin Token Lifecycle process */
    private fun startTokenLifecycle(durationInSecond: Long) {
        val tokenLifecycleHandler = VmcpAppData.getInstance().tokenLifecycleHandler
        // The creation time and lifetime are stored on the shared app-wide handler before the
        // service starts.
        tokenLifecycleHandler.setTimeTokenCreated(System.currentTimeMillis())
        tokenLifecycleHandler.setTokenExpiresIn(durationInSecond)
        val intent = Intent(this@PendingTermsAndConditionsActivity, TokenLifecycleService::class.java)
        startService(intent)
    }

    /** Adds privacy policy and terms and conditions link data (links, styling & behavior). */
    private fun addTermsAndPrivacyLink() {
        HtmlAnchorUtil.addClickableSpan(tvTermsAndPrivacy,
                resourceProvider.getString(R.string.tc_terms_and_conditions_enroll_link),
                object : HtmlAnchorUtil.IHtmlAnchor {
                    override fun onHyperLinkClicked(key: String) {
                        // Keys come from the anchors in the link string resource; keys other than
                        // these three do nothing.
                        when (key) {
                            "terms" -> pendingTermsAndConditionsViewModel.onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS)
                            "privacy" -> pendingTermsAndConditionsViewModel.onLinkClicked(LegalInformationData.LegalType.PRIVACY_POLICY)
                            "license" -> pendingTermsAndConditionsViewModel.onLinkClicked(LegalInformationData.LegalType.DISCLOSURES)
                        }
                    }
                })
    }

    /**
     * Sends a click Analytics event. Opens legal documents.
     */
    private fun openLegalDocument(legalType: LegalInformationData.LegalType) {
        // Both analytics events are sent before the legal screen opens.
        pendingTermsAndConditionsViewModel.sendLinkClickedEvent(screenName, legalType)
        pendingTermsAndConditionsViewModel.logAEForLinkTaps(screenName, LinkLabel.TERMS_PRIVACY)

        with (Intent(this, LegalActivity::class.java)) {
            // The legal type picks which tab the legal screen opens on, and the two URLs come from
            // string resources.
            putExtra("KEY_TAB_TO_LOAD", legalType.getTabPosition())
            putExtra("KEY_TNC_URL", this@PendingTermsAndConditionsActivity.getString(R.string.default_stepup))
            putExtra("KEY_PRIVACY_URL", this@PendingTermsAndConditionsActivity.getString(R.string.privacy_policy))
            startActivity(this)
        }
    }

    //end region

    //region Static

    companion object {

        /**
         * Tag used for this activity's log lines.
         */
        private val TAG = PendingTermsAndConditionsActivity::class.java.simpleName

        /**
         * Extra key for the card brand; the OAuth details use a separate literal key.
         */
        private const val ARG_CARD_BRAND_TYPE = "ARG_CARD_BRAND_TYPE"

        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            // A null bundle gives an intent with no extras, in which case onCreate falls back to
            // Visa but cannot get past the OAuth details cast.
            return with (Intent(context, PendingTermsAndConditionsActivity::class.java)) {
                if (dataBundle != null) {
                    putExtras(dataBundle)
                }
                this
            }
        }
    }

    //end region
}
