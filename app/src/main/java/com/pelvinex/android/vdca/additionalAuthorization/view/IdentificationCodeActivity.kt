/*
 * This activity collects a one-time identification code and submits it through
 * AdditionalAuthorizationViewModel. Once that view model emits OAuth details, the activity caches
 * them in LoginViewModel and asks it for the user, whose arrival starts the post-login process.
 * Each injected view model exposes LiveData that setupViewDataObservers wires to the views, and
 * all three navigation streams feed the single navigateTo dispatcher, which starts the next screen
 * and finishes this one. onCreate must inject before touching any view model, and it must set the
 * scoped OAuth details and flow flag from the extras before clicks or observers can fire.
 */
package com.pelvinex.android.vdca.additionalAuthorization.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.datastore.TokenLifecycleHandler
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.IdentificationCodeViewModel
import com.pelvinex.android.vdca.base.AddCard
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.ChangeContactEmail
import com.pelvinex.android.vdca.base.EnrollOptions
import com.pelvinex.android.vdca.base.MainMenu
import com.pelvinex.android.vdca.base.PendingTermsAndConditions
import com.pelvinex.android.vdca.base.ResetPassword
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsActivity
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel
import com.pelvinex.android.vdca.resetPassword.view.ResetPasswordActivity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity
import com.pelvinex.android.vmcp.services.TokenLifecycleService
import com.pelvinex.android.vmcp.utils.Util
import com.pelvinex.android.vmcp.views.ValidatableEditText
import kotlinx.android.synthetic.main.activity_identification_code.*
import javax.inject.Inject

/**
 * Activity that handles the Identification Code entry screen of the app.
 */
class IdentificationCodeActivity : VdcaActivity() {
    companion object {
        private val TAG = IdentificationCodeActivity::class.java.simpleName

        /**
         * Utility function to construct this activity
         */
        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            // Every extra in dataBundle is copied onto the intent. onCreate later casts
            // EXTRA_SCOPED_OAUTH_DETAILS to a non-null OAuthDetails, so callers are expected to
            // supply that extra in the bundle.
            return Intent(context, IdentificationCodeActivity::class.java).also {
                if (dataBundle != null) {
                    it.putExtras(dataBundle)
                }
            }
        }
    }

    /**
     * These three view models are lateinit and only become usable after activityComponent.inject
     * runs in onCreate.
     */
    @Inject
    internal lateinit var identificationCodeViewModel: IdentificationCodeViewModel
    @Inject
    internal lateinit var additionalAuthorizationViewModel: AdditionalAuthorizationViewModel
    @Inject
    internal lateinit var loginViewModel: LoginViewModel

    /**
     * This flag stays false until onCreate reads KEY_IS_CREATE_ACCNT_FLOW. It then decides both
     * the post-login process and where an EnrollOptions destination leads.
     */
    private var isCreateAccountFlow: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_identification_code)

        // Injection has to come before any view model is used below, because a lateinit property
        // read before assignment throws.
        activityComponent.inject(this)

        // The toolbar title depends on the current flow: the forgot-password flow shows the
        // enter-code hint, and every other flow shows the generic title. The check uses reference
        // equality on the flow name.
        configureToolbarWithBackButton(
            if (mUserSessionData.currentFlowName === FlowName.FORGOT_PASSWORD) getString(R.string.eic_verify_contact_enter_code_hint) else getString(R.string.eic_title)
        )

        // The view model receives the screen name from getScreenName, which is
        // OTP_VERIFY_IDENTITY.
        additionalAuthorizationViewModel.initialize(screenName)

        // OAuth details for additional authorization
        additionalAuthorizationViewModel.scopedOAuthDetails = intent?.extras?.getSerializable("EXTRA_SCOPED_OAUTH_DETAILS") as OAuthDetails
        // Both view models get the same scoped OAuth details read from the intent. One drives OTP
        // submission, and the other serves the contact and change-email actions.
        identificationCodeViewModel.scopedOauthDetails = intent?.extras?.getSerializable("EXTRA_SCOPED_OAUTH_DETAILS") as OAuthDetails


        // Bundle.getBoolean returns false when the key is absent, so the sign-up path is only
        // taken when the launcher sets the extra to true.
        isCreateAccountFlow =
            intent?.extras?.getBoolean("KEY_IS_CREATE_ACCNT_FLOW") as Boolean

        // The selected contact is cast as nullable, so the view model is initialized even when no
        // contact was passed.
        identificationCodeViewModel.initialize(intent?.extras?.getSerializable("EXTRA_SELECTED_CONTACT") as Contact?)

        btPrimaryAction?.setOnClickListener {

            // The soft keyboard is hidden before validation so that any validation feedback and
            // the loading state are not covered.
            LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false)
            // The code is submitted only when the field validates. The continue-button event label
            // is passed along with the validation call.
            if (etIdCode.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
                additionalAuthorizationViewModel.onEnterOTPBtnClicked(etIdCode.text.toString())
            }

        }

        btSecondaryAction?.setOnClickListener {
            // The resend request shows its progress through the secondary loading observer, not
            // through the primary button.
            additionalAuthorizationViewModel.onReSendOTPBtnClicked()
        }

        // The link tap is logged first, then the view model is told about the click. Any resulting
        // ChangeContactEmail destination arrives through the navigation observer.
        tvChangeEmail?.setOnClickListener {
            identificationCodeViewModel.logAEForLinkTaps(
                screenName,
                LinkLabel.CHANGE_WITH_CAP_C
            )
            identificationCodeViewModel.onChangeEmailLinkClicked()
        }

        setupViewDataObservers()

        // A "code sent" success message is shown every time onCreate runs, including when the
        // activity is recreated.
        MessageDisplayUtil.showMessage(
            this,
            getString(R.string.forgot_password_otp_code_sent),
            MessageDisplayUtil.MessageType.SUCCESS,
            false
        )
    }

    /**
     * Orchestrate the relationship between view and viewModel.
     */
    private fun setupViewDataObservers() {
        identificationCodeViewModel.observeContactSummaryText.observe(this, Observer {
            val summary = it
            // The contact summary text is shown exactly as the view model emits it.
            tvContactSummary.text = summary
        })

        identificationCodeViewModel.observeChangeEmailLinkVisibility.observe(this, Observer {
            setChangeEmailLinkVisibility(it)
        })

        identificationCodeViewModel.observeNavigationDestination.observe(this, Observer {
            navigateTo(it)
        })

        /** -------------------------- oAuth Observers start---------------------------------*/
        // dummy observer
        additionalAuthorizationViewModel.observeMediator().observe(this, Observer {
        })

        // oauth details observer
        additionalAuthorizationViewModel.observeOauthDetailsLiveData.observe(
            this,
            Observer { oauthDetails ->
                if (oauthDetails != null) {
                    // Null emissions are ignored, so post-login work starts only when real OAuth
                    // details arrive.
                    Log.v(
                        TAG,
                        "User is fully authenticated and proceeding for Post Login process:: $oauthDetails"
                    )
                    // The details are cached before the user lookup. The lookup uses the userGuid
                    // from these same details, and its result comes back through
                    // observeVUserLiveData.
                    loginViewModel.cacheOauthDetails(oauthDetails)
                    loginViewModel.getSecureUserDetails(oauthDetails.userGuid)
                }
            })
        // While the primary action is loading, every widget under the button's root view is
        // disabled. They are enabled again when loading ends.
        additionalAuthorizationViewModel.observePrimaryButtonLoadingState()
            .observe(this, Observer {
                setPrimaryButtonLoading(it)
            })

        additionalAuthorizationViewModel.observeSecondaryButtonLoadingState()
            .observe(this, Observer {
                setSecondaryButtonLoading(it)
            })

        // view navigation start
        additionalAuthorizationViewModel.observeNavigationDestination.observe(
            this,
            androidx.lifecycle.Observer {
                navigateTo(it)
            })
        // view navigation end

        // gsm response observers - success/error
        additionalAuthorizationViewModel.observeGsmSuccess().observe(this, Observer {
            showGsmSuccess(it)
        })

        additionalAuthorizationViewModel.observeGsmError().observe(this, Observer {
            showGsmError(it)
        })

        // dialog observers
        additionalAuthorizationViewModel.observeDialogError().observe(this, Observer {
            showDialogError(it)
        })

        // user logout
        additionalAuthorizationViewModel.observeLogoutEvent.observe(
            this,
            Observer {
                Util.logoutUser(this, SignInLandingEventType.NONE.value())
            })
        /** -------------------------- oAuth Observers stop---------------------------------*/


        /** -------------------------- Login Observers start---------------------------------*/
        loginViewModel.observeMediator().observe(this, Observer {
            //dummy observer
        })

        loginViewModel.observeAccessTokenLifeCycleEvent.observe(
            this,
            Observer {
                // A null expiry value is skipped, so the token lifecycle starts only with a
                // concrete expires-in value.
                it?.let { startTokenLifecycle(it) }
            })

        loginViewModel.observeVUserLiveData.observe(
            this,
            Observer {
                // Receiving the user is what triggers the post-login process chosen by
                // isCreateAccountFlow.
                handleVuserAvailable(it)
            })

        loginViewModel.observeNavigationDestination.observe(this, Observer {
            navigateTo(it)
        })
        /** -------------------------- Login Observers stop---------------------------------*/
    }

    private fun setChangeEmailLinkVisibility(isVisible: Boolean?) {
        // A null value leaves the link's current visibility unchanged. False uses GONE, which
        // frees the link's layout space rather than just hiding it.
        isVisible?.let {
            tvChangeEmail.visibility = if (it) TextView.VISIBLE else TextView.GONE
        }
    }

    private fun setPrimaryButtonLoading(isLoading: Boolean?) {
        isLoading?.let {
            // The button is looked up by id and cast as nullable, so a layout without it turns
            // loading updates into a no-op.
            val button = findViewById(R.id.btPrimaryAction) as ProgressButton?
            if (button != null) {
                button.setLoadingState(it)
                enableOrDisableWidgets(button.rootView as ViewGroup, !it)
            }
        }
    }

    private fun setSecondaryButtonLoading(isLoading: Boolean?) {
        isLoading?.let {
            // Secondary loading is shown with the screen's general progress bar. Unlike primary
            // loading, it does not disable other widgets.
            val progressBar =
                findViewById(R.id.activity_general_progress_bar) as ProgressBar?
            progressBar?.visibility = if (it) ProgressBar.VISIBLE else ProgressBar.GONE
        }

    }

    override fun getScreenName(): ScreenName {
        return ScreenName.OTP_VERIFY_IDENTITY
    }

    /**
     * Back does not return to the previous screen. Instead the user is prompted to log out.
     */
    override fun onBackPressed() {
        promptForUserLogout()
    }

    /**
     * **********************************************************************
     * Helpers
     * **********************************************************************
     */

    /**
     * Begin the token lifecycle management process.
     *
     * @param expiresIn - the time until the current access token expires.
     */
    private fun startTokenLifecycle(expiresIn: Long) {
        // The creation time and expiry are recorded on the shared handler before the service
        // starts, so the service starts with both values already set.
        VmcpAppData.getInstance().tokenLifecycleHandler.apply {
            setTimeTokenCreated(System.currentTimeMillis())
            setTokenExpiresIn(expiresIn)
        }

        startService(Intent(this, TokenLifecycleService::class.java))
    }

    /**
     * Handle when the Vuser has been retrieved from BE.
     *
     * @param vuser - a Vuser instance with user attributes from BE.
     */
    private fun handleVuserAvailable(vuser: Vuser?) {
        Log.v(TAG, "onVuserAvailable :: $vuser")
        // For example, if a user arrived with KEY_IS_CREATE_ACCNT_FLOW set to true, the
        // enroll-user post-login process runs. Otherwise the login-user process runs.
        if (isCreateAccountFlow) {
            loginViewModel?.executePostLoginProcessForEnrollUser()
        } else {
            loginViewModel?.executePostLoginProcessForLoginUser()
        }
    }

    /**
     * Navigate to a given destination.
     *
     * @param destination - the intended destination.
     */
    private fun navigateTo(destination: BaseNavigationDestination) {
        // EnrollOptions leads to AddCard during sign-up and to enrollment options otherwise.
        // Destinations not listed are ignored, and the user stays on this screen.
        when (destination) {
            is MainMenu -> navigateToMainMenu()
            is EnrollOptions -> if (isCreateAccountFlow) navigateToAddCard() else navigateToEnrollOptions()
            is ChangeContactEmail -> navigateToChangeEmail(destination.contactBundle)
            is ResetPassword -> navigateToResetPassword(destination.resetPasswordBundle)
            is AddCard -> navigateToAddCard()
            is PendingTermsAndConditions -> navigateToPendingTerms(destination.termsAndConditionsBundle)
            else -> {}
        }
    }

    /**
     * Navigate to Main menu
     */
    private fun navigateToMainMenu() {
        // The static session timer is stopped before leaving for the main menu. SINGLE_TOP reuses
        // a main menu already on top of the stack.
        TokenLifecycleHandler.getInstance().stopStaticSessionTimer()

        Intent(mContext, MainMenuActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(this)
        }

        this.finish()
    }

    /**
     * Navigate to pending login terms and condition screen
     * @param termsAndConditionsBundle
     */
    private fun navigateToPendingTerms(termsAndConditionsBundle: Bundle?) {
        // This activity is finished after launching, so back from the terms screen does not return
        // to code entry.
        startActivity(PendingTermsAndConditionsActivity.createIntent(this, termsAndConditionsBundle))
        this.finish()
    }

    /**
     * Navigate to Add Card
     */
    private fun navigateToAddCard() {
        Intent(mContext, AddCardActivity::class.java).apply {
            // The create-account flag is always set to true here, whichever flow led to this
            // navigation.
            this.putExtra("KEY_IS_CREATE_ACCNT_FLOW", true)
            this.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(this)
        }

        this.finish()
    }

    /**
     * Navigate to Enroll Options
     */
    private fun navigateToEnrollOptions() {
        // This activity is finished so that the enrollment options screen replaces it.
        startActivity(EnrollmentOptionsActivity.createIntent(this))
        this.finish()
    }

    /**
     * Navigate to change Email
     */
    private fun navigateToChangeEmail(bundle: Bundle?) {
        // The session timer is stopped before handing the destination's bundle to the change-email
        // screen.
        TokenLifecycleHandler.getInstance().stopStaticSessionTimer()

        Intent(mContext, ChangeEmailContactActivity::class.java).apply {
            this.putExtras(bundle)
            startActivity(this)
        }

        this.finish()
    }

    /**
     * Navigate directly to Reset password
     */
    private fun navigateToResetPassword(bundle: Bundle?) {
        // As with change-email, the timer is stopped and the destination's bundle is forwarded
        // before this screen finishes.
        TokenLifecycleHandler.getInstance().stopStaticSessionTimer()

        Intent(mContext, ResetPasswordActivity::class.java).apply {
            this.putExtras(bundle)
            startActivity(this)
        }

        this.finish()
    }


}
