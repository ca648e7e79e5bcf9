/*
 * An abstract login screen base that wires the injected view models, the biometric prompt and
 * several dialogs, and turns view-model results into navigation to post-login screens. onCreate
 * must run first: it injects dependencies, reads the landing event type from the intent, builds
 * the biometric builder whose success callback reports back to LoginViewModel, subscribes to two
 * view-model streams and only then starts the view model. Subclasses feed results in through
 * protected hooks such as onDeviceAuthenticationTokenReceived, onVuserAvailable and
 * handleNavigationEvent. Each navigation helper reached from handleNavigationEvent starts its
 * target and finishes this activity, while onResume sends the user back to the splash screen when
 * no issuer features are configured.
 */
package com.pelvinex.android.vdca.login.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.ModalLoadEvent
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.enrollment.Vuser
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType
import com.pelvinex.android.common.utils.FingerprintAuthHelper
import com.pelvinex.android.common.utils.LocaleUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.addEditCard.view.AddCardActivity
import com.pelvinex.android.vdca.additionalAuthorization.view.IdentificationCodeActivity
import com.pelvinex.android.vdca.additionalAuthorization.view.PendingTermsAndConditionsActivity
import com.pelvinex.android.vdca.additionalAuthorization.view.SelectContactActivity
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel
import com.pelvinex.android.vdca.base.AddCard
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.EnrollOptions
import com.pelvinex.android.vdca.base.IdentifyCode
import com.pelvinex.android.vdca.base.MainMenu
import com.pelvinex.android.vdca.base.PendingTermsAndConditions
import com.pelvinex.android.vdca.base.SelectContactForOTP
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForNotLoggedInFeatures
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.digitalissuance.enrolloptions.view.EnrollmentOptionsActivity
import com.pelvinex.android.vdca.login.viewmodel.DeviceAuthenticationTokenEventData
import com.pelvinex.android.vdca.login.viewmodel.LoginViewModel
import com.pelvinex.android.vdca.quickaccess.view.QuickAccessActivity
import com.pelvinex.android.vdca.splash.SplashActivity
import com.pelvinex.android.vdca.utils.biometrics.BiometricCallback
import com.pelvinex.android.vdca.utils.biometrics.BiometricsRepository
import com.pelvinex.android.vdca.utils.biometrics.VdcaBiometricBuilder
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.LocatorActivity
import com.pelvinex.android.vmcp.activities.WebViewActivity
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity
import com.pelvinex.android.vmcp.services.TokenLifecycleService
import com.pelvinex.android.vmcp.utils.AppUpdatePromptHelper
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import javax.inject.Inject

/**
 * Implements the not-logged-in deep-link listener by sending aboutUs and locator to the same
 * handlers the options menu uses.
 */
abstract class BaseLoginActivity : VdcaActivity(), DeepLinkingListenerForNotLoggedInFeatures {

    @Inject
    internal lateinit var loginViewModel: LoginViewModel
    @Inject
    internal lateinit var additionalAuthorizationViewModel: AdditionalAuthorizationViewModel

    /**
     * Replaced with a fresh dialog on every showSessionTimeOutPrompt call, and being lateinit it
     * cannot be read before the first prompt.
     */
    private lateinit var mSessionTimeOutDialog: AlertDialog
    /**
     * Assigned in onCreate and used later by onPause and the biometric helpers, so those paths
     * rely on onCreate having run.
     */
    protected lateinit var vdcaBiometricBuilder: VdcaBiometricBuilder
    @Inject
    internal lateinit var biometricsRepository: BiometricsRepository

    /**
     * Set once in onCreate from the intent extra and passed to the view model through initData.
     */
    private lateinit var landingEventType: SignInLandingEventType

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Injection must happen before any of the injected lateinit fields below are touched,
        // including biometricsRepository in the builder.
        activityComponent.inject(this)

        // Missing extras or a missing key both fall back to the NONE value, so fromValue always
        // receives a non-null string.
        val landingEventIntentValue: String =
            intent.extras?.getString("KEY_LOGOUT_EVENT_TYPE") ?: SignInLandingEventType.NONE.value()
        landingEventType = SignInLandingEventType.fromValue(landingEventIntentValue)
        vdcaBiometricBuilder = VdcaBiometricBuilder(
            activity = this,
            screenName = screenName,
            resourceProvider = resourceProvider,
            biometricsRepository = biometricsRepository,
            biometricCallback = object : BiometricCallback {
                // Only a true result is forwarded to the view model, and a false result is ignored
                // here.
                override fun onBiometricResult(result: Boolean) {
                    if (result) {
                        loginViewModel.onBiometricAuthSucceeded()
                    }
                }
            }
        )

        // initData runs before the observers are attached and before start() below, so the view
        // model already has the landing type and screen name when it begins.
        loginViewModel.initData(landingEventType, screenName)

        // The emitted value is ignored, so every emission shows the biometric prompt.
        loginViewModel.showBiometrics.observe(this, Observer {
            vdcaBiometricBuilder.show()
        })

        loginViewModel.showFasterAccessInfoDialog.observe(this, Observer {
            showFasterAccessInfoDialog()
        })

        loginViewModel.start()
        // Only an explicit true shows the update dialog, while absent extras or false skip it.
        if (intent.extras?.getBoolean("extra_show_optional_app_update_prompt") == true) {
            val dialog = AppUpdatePromptHelper.buildOptionalAppUpdateDialog(this)
            dialog.show()
        }
    }

    override fun onResume() {
        super.onResume()

        val config = VmcpAppData.getInstance().issuerConfig
        val configuredFeatures = config?.issuerConfiguredFeatures
        // A null config, a null feature list and an empty list all count as unconfigured, and the
        // flags clear the task so the splash screen starts fresh while finish() also ends this
        // screen.
        if (configuredFeatures == null || configuredFeatures.isEmpty()) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    override fun onPause() {
        // Hides the prompt whenever the screen leaves the foreground, before the superclass pause
        // runs.
        vdcaBiometricBuilder.hide()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items return true to consume the selection, and every other item falls through
        // to the superclass.
        when (item.itemId) {
            R.id.action_aboutus -> {
                onAboutUsClicked()
                return true
            }
            R.id.action_locator -> {
                launchLocator()
                return true
            }
            R.id.action_contactus -> {
                launchContactUs()
                return true
            }
            R.id.action_learn_more -> {
                launchLearnMore()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun launchContactUs() {
        loginViewModel.logAnalyticsForLinkTaps(screenName, LinkLabel.CONTACT_US)
        // Contact us opens the web view with showWebsite false and showAppInfo true, the reverse
        // of the learn-more and about-us links.
        launchUrl(resourceProvider.getString(R.string.contact_us), R.string.contact_us_url, false, true)
    }

    private fun launchLearnMore() {
        loginViewModel.logAnalyticsForLinkTaps(screenName, LinkLabel.LEARN_MORE)
        launchUrl(resourceProvider.getString(R.string.si_footer_learn_more), R.string.learn_more_url, true, false)
    }

    /**
     * Any earlier warning is dismissed first, then a new timeout dialog is built and stored in
     * mSessionTimeOutDialog.
     */
    protected fun showSessionTimeOutPrompt(msg: String, isBiometricAuthNeeded: Boolean) {
        dismissSessionWarningDialogIfShowing()
        mSessionTimeOutDialog = GenericAlertDialogBuilder.getGenericAlertDialog(
            GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_TIMEOUT_FATAL_ERROR_DIALOG, this
        )

        mSessionTimeOutDialog.setMessage(msg)
        // The positive button is wired inside the show listener because AlertDialog only returns
        // its buttons once the dialog is shown, and replacing its click listener removes the
        // auto-dismiss, hence the explicit dismiss().
        mSessionTimeOutDialog.setOnShowListener {
            mSessionTimeOutDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                mSessionTimeOutDialog.dismiss()
                if (isBiometricAuthNeeded) {
                    initiateBiometricAuth()
                }
            }
        }

        // The dialog is not shown over a finishing activity, and in that case the biometric
        // follow-up can never be triggered.
        if (!isFinishing) {
            mSessionTimeOutDialog.show()
        }
    }

    /**
     * Shows the faster access (biometrics) info dialog and logs its modal load event.
     */
    fun showFasterAccessInfoDialog() {
        // The modal load event is logged on every call, before the dialog is even built.
        Analytics.log(
            ModalLoadEvent(
                ModalLoadParams.Builder()
                    .screenName(ScreenName.SIGN_IN)
                    .eventLabel(EventLabel.SIGN_IN_BIOMETRICS_NOT_ENABLED)
                    .build()
            )
        )
        val alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(
            GenericAlertDialogBuilder.AlertDialogUsecase.FASTER_ACCESS_FINGERPRINT_DIALOG,
            this
        )

        // Both buttons are looked up null-safely, so a dialog without one of them still shows,
        // just without that handler.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                ?.setOnClickListener {
                    loginViewModel.onFasterAccessPositiveButtonClicked()
                    alertDialog.dismiss()
                }

            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.setOnClickListener {
                    loginViewModel.onFasterAccessNegativeButtonClicked()
                    alertDialog.dismiss()
                }
        }

        // With cancel and outside touches disabled, the user can only leave through one of the two
        // buttons, and each of them reports the choice to the view model.
        alertDialog.setCancelable(false)
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }

    protected fun initiateBiometricAuth() {
        Log.d(TAG, "initiateBiometricAuth")
        // Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread, and the availability check runs only after the 720 ms delay rather than at call
        // time.
        Handler().postDelayed({
            showBiometricPromptIfAvailable()
        }, 720L)
    }

    /**
     * Decides whether the biometrics prompt may be shown.
     */
    private fun showBiometricPromptIfAvailable() {
        // When the helper says no, the call only logs and returns, so no prompt appears and no
        // callback fires.
        if (!FingerprintAuthHelper.shouldShowFingerprintPromptForLogin()) {
            Log.d(TAG, "Biometric prompt not available at this moment")
            return
        }
        showBiometricPrompt()
    }

    /**
     * Shows the biometrics prompt.
     */
    private fun showBiometricPrompt() {
        vdcaBiometricBuilder.show()
    }

    /**
     * The vUser value is only logged here, and the post-login process is started without it.
     */
    protected fun onVuserAvailable(vUser: Vuser?) {
        Log.v(TAG, "onVuserAvailable :: $vUser")

        loginViewModel.executePostLoginProcessForLoginUser()
    }

    override fun aboutUs() {
        onAboutUsClicked()
    }

    override fun locator() {
        // The locator deep link is silently ignored unless the view model reports that locations
        // are available, while the menu path launches the locator without this check.
        if (loginViewModel.isLocationsAvailable()) {
            launchLocator()
        }
    }

    protected fun launchLocator() {
        loginViewModel.logAnalyticsForLinkTaps(screenName, LinkLabel.LOCATOR)
        val locatorIntent = Intent(this, LocatorActivity::class.java)
        startActivity(locatorIntent)
    }

    protected fun onAboutUsClicked() {
        loginViewModel.logAnalyticsForLinkTaps(screenName, LinkLabel.ABOUT_US)
        launchUrl(resourceProvider.getString(R.string.about_us), R.string.about_us_url, true, false)
    }

    /**
     * stringId serves as both the analytics identifier and the URL resource, which LocaleUtils
     * resolves to the localized URL placed in the web view extras.
     */
    protected fun launchUrl(
        title: String,
        stringId: Int,
        showWebsite: Boolean,
        showAppInfo: Boolean
    ) {
        AnalyticsEventsManager.sendLinkClickedEvent(screenName.value, stringId)
        val aboutUsIntent = Intent(mContext, WebViewActivity::class.java)
        aboutUsIntent.putExtra("web_view_url_to_load", LocaleUtils.getLocalizedString(stringId))
        aboutUsIntent.putExtra("web_view_title", title)
        aboutUsIntent.putExtra("SHOULD_SHOW_APP_INFO", showAppInfo)
        aboutUsIntent.putExtra("from_help", showWebsite)
        startActivity(aboutUsIntent)
    }

    protected fun onDeviceAuthenticationTokenReceived(deviceAuthTokenData: DeviceAuthenticationTokenEventData) {
        // The password variant passes user name, password and device token, while the
        // refresh-token variant passes the refresh token and device token.
        when (deviceAuthTokenData) {
            is DeviceAuthenticationTokenEventData.LoginWithPassword -> {
                loginViewModel.loginUserWithPassword(
                    deviceAuthTokenData.userName,
                    deviceAuthTokenData.password,
                    deviceAuthTokenData.deviceAuthToken
                )
            }
            is DeviceAuthenticationTokenEventData.LoginWithRefreshToken -> {
                loginViewModel.loginUserWithRefreshToken(deviceAuthTokenData.refreshToken, deviceAuthTokenData.deviceAuthToken)
            }
        }
    }

    protected fun handleNavigationEvent(destination: BaseNavigationDestination?) {
        // A null destination or any type not listed falls to the empty branch and leaves the
        // screen unchanged.
        when (destination) {
            is MainMenu -> navigateToMainMenuScreen()
            is AddCard -> navigateToAddCardScreen()
            is EnrollOptions -> navigateToEnrollOptions()
            is PendingTermsAndConditions -> navigateToTermsAndConditionsScreen(destination.termsAndConditionsBundle)
            is SelectContactForOTP -> navigateToSelectContactScreen(destination.vUserBundle)
            is IdentifyCode -> navigateToIdentificationCodeScreen(destination.contactBundle)
            else -> {}
        }
    }

    /**
     * Unlike the other navigation helpers, this intent gets no FLAG_ACTIVITY_SINGLE_TOP.
     */
    private fun navigateToEnrollOptions() {
        startActivity(EnrollmentOptionsActivity.createIntent(this))
        finish()
    }

    private fun navigateToAddCardScreen() {
        startActivity(AddCardActivity.createIntent(this).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
        finish()
    }

    protected fun navigateToSelectContactScreen(vUserBundle: Bundle) {
        startActivity(
            SelectContactActivity.createIntent(this, vUserBundle).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )
        finish()
    }

    protected fun navigateToIdentificationCodeScreen(contactBundle: Bundle) {
        startActivity(
            IdentificationCodeActivity.createIntent(this, contactBundle).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )
        finish()
    }

    protected fun navigateToMainMenuScreen() {
        startActivity(
            MainMenuActivity.createIntent(this).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )
        finish()
    }

    protected fun navigateToTermsAndConditionsScreen(termsAndConditionsBundle: Bundle) {
        startActivity(
            PendingTermsAndConditionsActivity.createIntent(this, termsAndConditionsBundle).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )
        finish()
    }

    /**
     * The creation time and expiry are stored in the shared token lifecycle handler before the
     * service starts, so the service can find both values when it runs.
     */
    protected fun startAccessTokenLifecycleService(expiresIn: Long) {

        val vmcpAppData = VmcpAppData.getInstance()
        vmcpAppData.tokenLifecycleHandler.setTimeTokenCreated(System.currentTimeMillis())
        vmcpAppData.tokenLifecycleHandler.setTokenExpiresIn(expiresIn)
        // Starts the service that tracks the token lifecycle
        startService(Intent(this, TokenLifecycleService::class.java))
    }

    /**
     * No finish() follows here, so the login screen stays on the back stack beneath quick access.
     */
    protected fun navigateToQuickAccess() {
        startActivity(QuickAccessActivity.createIntent(this, null))
    }

    companion object {
        private val TAG = BaseLoginActivity::class.java.simpleName
        protected const val DURATION_ANIMATION_ISSUER_LOGO = 600
    }
}
