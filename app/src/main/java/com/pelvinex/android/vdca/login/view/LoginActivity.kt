/*
 * Drives the sign-in screen by wiring the username, password, remember-me, fingerprint and link
 * views to loginViewModel, and by reacting to LiveData from it and from
 * additionalAuthorizationViewModel. Input goes one way, into the view model, through text watchers
 * and click handlers. Results come back through observers registered once in onCreate, and those
 * observers update the form, toggle the loading state, navigate, or show dialogs and messages.
 * Sign-in is forwarded only when validateAllEditTextsInView leaves mFirstNonValidEditText null.
 * onCreate sets the layout before attaching listeners, and it calls initializeViews only after
 * every observer is registered.
 */
package com.pelvinex.android.vdca.login.view

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.AnalyticsUtils
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.datastore.IssuerConfig
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.vdca.deeplink.listeners.DeepLinkingListenerForNotLoggedInFeatures
import com.pelvinex.android.vdca.deeplink.util.DeepLinkUtils
import com.pelvinex.android.vdca.forgotPassword.view.ForgotPasswordActivity
import com.pelvinex.android.vdca.forgotUsername.view.ForgotUsernameActivity
import com.pelvinex.android.vdca.login.viewmodel.LogoutEventSideEffect
import com.pelvinex.android.vdca.login.viewmodel.UserCredentialModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.WelcomeActivity
import kotlinx.android.synthetic.main.activity_login_in.*

class LoginActivity : BaseLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the toolbar setup, listeners and synthetic view
        // references below all rely on the inflated views.
        setContentView(R.layout.activity_login_in)

        configureToolbarWithTitle("")
        // toolbarColor picks a transparent toolbar when the issuer uses a background image, and
        // the primary color otherwise.
        configureToolbarColor(toolbarColor())
        configureToolbarTheme(R.style.SignInToolBarTheme)
        setupClickListeners()
        setupViewDataObservers()
        tvForgotUsername.underline()
        tvForgotPassword.underline()
        // This runs last, so every observer from setupViewDataObservers is already attached when
        // the view model starts posting values.
        loginViewModel.initializeViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let { menuitem ->
            menuInflater.inflate(R.menu.menu_sign_in, menuitem)
            // The locator item replaces the about-us item only when locations are available;
            // otherwise both items keep the visibility set in menu_sign_in. Returning true lets
            // the menu be shown.
            if (loginViewModel.isLocationsAvailable()) {
                menuitem.findItem(R.id.action_locator)?.isVisible = true
                menuitem.findItem(R.id.action_aboutus)?.isVisible = false
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Deep links are checked on every resume, not just at creation, so a link that arrives
        // while the screen is in the background is handled when the screen returns.
        handleDeepLink()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful forgot-username flow shows the alert; cancelled results and the
        // welcome screen's request code 101 are ignored here.
        if (requestCode == REQUEST_CODE_FORGOT_USERNAME && resultCode == Activity.RESULT_OK) {
            AlertDialog.Builder(this).also {
                it.setMessage(resourceProvider.getString(R.string.forgot_username_success_msg))
                it.setPositiveButton(R.string.common_bt_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                it.show()
            }
        }
    }

    override fun onDestroy() {
        // This reads the checkbox before super.onDestroy, while the views are still attached. The
        // false flag sets it apart from the populateUsername log, which passes true.
        loginViewModel.logAnalyticsForRememberMe(AnalyticsUtils.getSettingsDisplayLabel(false, cbRememberMe.isChecked))
        super.onDestroy()
    }

    // Back presses are swallowed, so the user cannot leave sign-in with the back key; the
    // CloseActivity side effect is the exit shown here.
    override fun onBackPressed() {
        // no-op.
    }

    override fun getScreenName(): ScreenName = ScreenName.SIGN_IN

    private fun setupClickListeners() {
        ivIssuerLogo.setOnClickListener { loginViewModel.onIssuerLogoClicked() }
        tvForgotUsername.setOnClickListener { navigateToForgotUsername() }
        // The username is read from the view model at tap time, not when the listener is set up.
        tvForgotPassword.setOnClickListener { navigateToForgotPassword(loginViewModel.userName) }
        tvStartHere.setOnClickListener { navigateToWelcome() }
        etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The view model gets the new text and its start offset; before and count are not
            // forwarded.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    loginViewModel.onUserNameChanged(s, start)

            override fun afterTextChanged(s: Editable?) {}
        })
        etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                    loginViewModel.onPasswordChanged(s)

            override fun afterTextChanged(s: Editable?) {}
        })
        // Only the IME Done action signs in and hides the keyboard. Returning true consumes that
        // action, and false lets other actions fall through to default handling.
        etPassword.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptSignIn()
                LayoutUtils.showOrHideSoftKeyboard(view, false)
                true
            } else {
                false
            }
        }
        ivFingerprintIcon.setOnClickListener {
            loginViewModel.onFingerPrintIconClicked()
        }

        btLoginAction?.setOnClickListener { attemptSignIn() }
    }

    private fun attemptSignIn() {
        // This is reset before each attempt so an invalid field from an earlier attempt cannot
        // block this one.
        mFirstNonValidEditText = null
        val rootView = btLoginAction.rootView as ViewGroup
        // Validation walks the whole view tree from the root and records the first invalid field
        // in mFirstNonValidEditText.
        rootView.let { viewGroup ->
            validateAllEditTextsInView(viewGroup, EventLabel.SIGN_IN_BUTTON_TAP)
        }

        // If any field is invalid, focus moves there and sign-in is skipped; otherwise the
        // keyboard is hidden and the remember-me state goes along with the sign-in request.
        mFirstNonValidEditText?.let {
            // Set accessibility focus to the first invalid field.
            loginViewModel.setAccessibilityFocus(mFirstNonValidEditText as View)
        } ?: run {
            LayoutUtils.showOrHideSoftKeyboard(btLoginAction, false)
            loginViewModel.onSignInClicked(cbRememberMe.isChecked)
        }
    }

    private fun navigateToWelcome() {
        loginViewModel.onStartHereClicked()
        val intent = Intent()
        intent.setClass(applicationContext, WelcomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing WelcomeActivity instance is brought forward
        // with the activities above it cleared. Its result code 101 gets no handling in
        // onActivityResult.
        startActivityForResult(intent, 101)
    }

    private fun handleUserCredentials(userCredentialModel: UserCredentialModel) {
        // The two flags are independent, so one model can both pre-populate the remembered name
        // and force the text.
        if (userCredentialModel.usernameMatchesRememberedUserName) {
            populateUsername(userCredentialModel)
        }
        if (userCredentialModel.forceUpdateUsernameText) {
            etUsername.setText(userCredentialModel.username)
            // This puts the cursor at the end of the forced text, or at 0 when the text is null.
            etUsername.setSelection(etUsername.text?.length ?: 0)
        }
    }

    private fun navigateToForgotPassword(userName: String?) {
        loginViewModel.logAnalyticsForLinkTaps(getScreenName(), LinkLabel.FORGOT_PASSWORD)
        LayoutUtils.showOrHideSoftKeyboard(tvForgotPassword, false)
        val intent = Intent(mContext, ForgotPasswordActivity::class.java)
        // The plain and masked usernames are added separately, so the next screen may receive
        // either, both or neither.
        userName?.let {
            intent.putExtra(ForgotPasswordActivity.KEY_USERNAME, userName)
        }
        val maskedUserName = loginViewModel.getMaskedUserName()
        if (maskedUserName != null) {
            intent.putExtra(ForgotPasswordActivity.KEY_MASKEDUSERNAME, maskedUserName)
        }
        startActivity(intent)
    }

    private fun navigateToForgotUsername() {
        loginViewModel.logAnalyticsForLinkTaps(getScreenName(), LinkLabel.FORGOT_USERNAME)
        val intent = Intent(mContext, ForgotUsernameActivity::class.java)
        // This is started for a result so onActivityResult can show the success alert.
        startActivityForResult(intent, REQUEST_CODE_FORGOT_USERNAME)
    }

    private fun toolbarColor() =
            if (IssuerConfig.shouldUseBackgroundImage(mContext)) {
                R.color.transparent
            } else {
                R.color.default_primary
            }

    private fun setupViewDataObservers() {
        // The empty observer keeps this LiveData active for the activity's lifecycle; its value is
        // not used here.
        loginViewModel.observeMediator().observe(this, Observer { })
        loginViewModel.rememberMeCheckboxEvent.observe(this, Observer { checked -> cbRememberMe.isChecked = checked!! })
        loginViewModel.observeShowFingerPrintEvent.observe(this, Observer { setFingerPrintIconVisibility(it) })
        // Both view models drive the same loading state, so the last value posted by either one
        // decides the button and touch blocking.
        loginViewModel.observePrimaryButtonLoadingState().observe(this, Observer { updatePrimaryButtonLoadingState(it) })
        loginViewModel.observeDeviceAuthenticationEvent.observe(this,
                Observer { deviceAuthenticationTokenEventData ->
                    deviceAuthenticationTokenEventData?.let { onDeviceAuthenticationTokenReceived(it) }
                })
        loginViewModel.observeNavigationDestination.observe(this, Observer { navigationDestination -> handleNavigationEvent(navigationDestination) })
        // Null values are ignored, and only a non-null event starts the access-token lifecycle
        // service.
        loginViewModel.observeAccessTokenLifeCycleEvent.observe(this, Observer { it?.let { startAccessTokenLifecycleService(it) } })
        loginViewModel.observeGsmError().observe(this, Observer { showGsmError(it) })
        loginViewModel.observeGsmSuccess().observe(this, Observer { showGsmSuccess(it) })
        loginViewModel.observeQuickAccessNavigationEventEvent.observe(this, Observer { navigateToQuickAccess() })
        loginViewModel.observeDialogError().observe(this, Observer { showDialogError(it) })
        loginViewModel.observeVUserLiveData.observe(this, Observer { vuser -> onVuserAvailable(vuser) })
        loginViewModel.userCredentialsModelEvent.observe(this, Observer {
            handleUserCredentials(it)
        })
        // Scoped OAuth details hand control from loginViewModel to
        // additionalAuthorizationViewModel for the next authorization step; null is ignored.
        loginViewModel.observeScopedOAuthDetailsLiveData.observe(this, Observer {
            it?.let {
                // Proceed to additional authorization process
                additionalAuthorizationViewModel.proceedToResolveScopedOauthDetailsForAccessToken(it)
            }
        })

        loginViewModel.logoutEventSideEffect.observe(this, Observer {
            when (it) {
                LogoutEventSideEffect.InitiateBiometricAuth -> initiateBiometricAuth()
                is LogoutEventSideEffect.GsmMessage -> MessageDisplayUtil.showMessage(this, it.message, it.messageType, it.useFallBackColors)
                is LogoutEventSideEffect.SessionTimeoutDialog -> showSessionTimeOutPrompt(it.message, it.isBiometricAuthNeeded)
                // This finishes the activity and also removes its task from the recent-apps list.
                LogoutEventSideEffect.CloseActivity -> finishAndRemoveTask()
            }
        })

        loginViewModel.showTroubleSignInDialog.observe(this, Observer { showTroubleSignInDialog() })

        additionalAuthorizationViewModel.observeMediator().observe(this, Observer { })
        additionalAuthorizationViewModel.observePrimaryButtonLoadingState().observe(this, Observer { updatePrimaryButtonLoadingState(it) })
        additionalAuthorizationViewModel.observeErrorStateLiveData.observe(this, Observer { showDialogError(it) })
        additionalAuthorizationViewModel.observeNavigationDestination.observe(this, Observer { navigationDestination -> handleNavigationEvent(navigationDestination) })
        additionalAuthorizationViewModel.observeGsmError().observe(this, Observer { showGsmError(it) })
    }

    private fun setFingerPrintIconVisibility(show: Boolean?) {
        // A null value leaves visibility unchanged, and GONE also frees the icon's layout space.
        show?.also { ivFingerprintIcon.visibility = if (show) View.VISIBLE else View.GONE }
    }

    private fun updatePrimaryButtonLoadingState(isLoading: Boolean?) {
        // While loading, touches on the whole window are blocked and the button shows progress.
        // False restores both, and null changes nothing.
        isLoading?.also {
            setWindowSecure(isLoading)
            btLoginAction.setLoadingState(isLoading)
        }
    }

    private fun populateUsername(userCredentialModel: UserCredentialModel) {
        Log.v(TAG, "populateUsername :: " + userCredentialModel.username)
        // The only caller shown already checks this flag, so from handleUserCredentials the
        // username and checkbox are always set.
        if (userCredentialModel.usernameMatchesRememberedUserName) {
            etUsername.setPrePopulatedText(true, userCredentialModel.username)
            cbRememberMe.isChecked = true
        }

        // The true flag marks this as the pre-population log, as opposed to the false log written
        // in onDestroy.
        loginViewModel.logAnalyticsForRememberMe(AnalyticsUtils.getSettingsDisplayLabel(true, cbRememberMe.isChecked))
    }

    /**
     * handleDeepLink: To handle deep link on the base of deepLinkingListenerForNotLoggedInFeatures
     */
    private fun handleDeepLink() {
        // A deep link is mapped only when the app-link session is alive and the feature is
        // supported; otherwise it is left alone.
        if (DeepLinkUtils.isAppLinkSessionAlive() && DeepLinkUtils.isFeatureSupportedByApp()) {
            DeepLinkUtils.mapNotLoggedInFeatures(this as DeepLinkingListenerForNotLoggedInFeatures)
        }
    }

    fun TextView.underline() {
        // OR-ing the flag in keeps the paint flags that are already set, such as anti-aliasing.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    // Blocks touch input on the window while true.
    private fun setWindowSecure(isSecure: Boolean) {
        if(isSecure) {
            // Passing the flag as both value and mask sets only FLAG_NOT_TOUCHABLE and leaves the
            // other window flags as they are.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    private fun showTroubleSignInDialog() {
        // A new dialog is built for each event. Each option starts its flow and then dismisses the
        // dialog.
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_trouble_sign_in)

        dialog.findViewById<View>(R.id.tvFindUsername).setOnClickListener{
            navigateToForgotUsername()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.tvResetPassword).setOnClickListener{
            navigateToForgotPassword(loginViewModel.userName)
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {
        /**
         * Must differ from the 101 used by navigateToWelcome, or the results cannot be told apart.
         */
        const val REQUEST_CODE_FORGOT_USERNAME = 500
        private val TAG = LoginActivity::class.java.simpleName
        /**
         * JvmStatic exposes createIntent as a static method to Java callers.
         */
        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?) = Intent(context, LoginActivity::class.java).apply {
            // Extras are copied only when a bundle is given; with null, the intent carries just
            // the target activity.
            dataBundle?.apply { putExtras(this) }
        }
    }
}
