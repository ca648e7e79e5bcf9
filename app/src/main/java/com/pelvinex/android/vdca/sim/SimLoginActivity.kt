/*
 * Sign-in screen that connects the views of its layout to the login and additional-authorization
 * view models it gets from the base class. onCreate inflates the layout, then attaches input
 * listeners, then registers observers, and only then asks the login model to initialize views.
 * Typing, clicks and the remember-me state go into the login model. Its LiveData results come back
 * to set the checkbox, the fingerprint icon and the username field, or go to inherited helpers for
 * navigation, dialogs, biometrics and token services. Scoped OAuth details from the login model
 * are passed to the additional-authorization model, whose errors and navigation go through the
 * same handlers.
 */
package com.pelvinex.android.vdca.sim

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.vdca.login.view.BaseLoginActivity
import com.pelvinex.android.vdca.login.viewmodel.LogoutEventSideEffect
import com.pelvinex.android.vdca.login.viewmodel.UserCredentialModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.mobileEnablement.ui.textField.CoreEditText

class SimLoginActivity : BaseLoginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sim_login)
        setUpViewListeners()
        setupViewDataObservers()
        // This runs after every listener and observer above is attached, so anything the view
        // model emits while initializing already has a receiver.
        loginViewModel.initializeViews()
    }

    /**
     * Because super is not called, the default back handling never runs and the activity stays
     * open.
     */
    override fun onBackPressed() {
        // Back presses are ignored on this screen.
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for this request code shows the confirmation dialog; any other
        // result is left to the base class through the super call above.
        if (requestCode == REQUEST_CODE_FORGOT_USERNAME && resultCode == Activity.RESULT_OK) {
            AlertDialog.Builder(this)
                .setMessage(R.string.forgot_username_success_msg)
                .setPositiveButton(R.string.common_bt_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.SIM_LOGIN_SCREEN
    }

    private fun setUpViewListeners() {
        // Set listener for issuer logo
        findViewById<ImageView>(R.id.simLoginIssuerLogoIv).setOnClickListener {
            loginViewModel.onIssuerLogoClicked()
        }

        // Set listener for forgot username
        findViewById<TextView>(R.id.simLoginForgotUsernameText).setOnClickListener {
            // no-op.
        }

        findViewById<TextView>(R.id.simLoginForgotPasswordText).setOnClickListener {
            // no-op.
        }

        // Setup listener for change username edit text
        findViewById<CoreEditText>(R.id.simLoginUsernameEt).addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The start offset of the change is passed along with the text, unlike the
                // password watcher, which forwards only the text.
                loginViewModel.onUserNameChanged(s, start)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Setup listener for change password edit text
        findViewById<CoreEditText>(R.id.simLoginPasswordEt).addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                loginViewModel.onPasswordChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Set keyboard action listener for password edit text
        findViewById<CoreEditText>(R.id.simLoginPasswordEt).setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                LayoutUtils.showOrHideSoftKeyboard(view, false)
                // Returning true marks the Done action as handled; any other action returns false,
                // so the editor's default handling still runs.
                true
            } else {
                false
            }
        }

        // set listener for finger print icon
        findViewById<ImageView>(R.id.simLoginFingerprintIcon).setOnClickListener {
            loginViewModel.onFingerPrintIconClicked()
        }

        // set listener for Sign in button
        findViewById<MaterialButton>(R.id.simLoginSignInBtn)?.apply {
            // The safe call means no click handling is attached if the layout has no such button.
            setOnClickListener { v ->
                LayoutUtils.showOrHideSoftKeyboard(v, false)
                // The checkbox is read at click time, so the flag sent is whichever value the user
                // or rememberMeCheckboxEvent set last.
                loginViewModel.onSignInClicked(this@SimLoginActivity.findViewById<CheckBox>(R.id.simLoginRememberMeCb).isChecked)
            }
        }
    }

    /**
     * This method sets up all the observer
     */
    private fun setupViewDataObservers() {
        // The empty observer only keeps this mediator active; a MediatorLiveData forwards its
        // sources only while it has an active observer.
        loginViewModel.observeMediator().observe(this, Observer { })

        // Set values for remember me check box
        loginViewModel.rememberMeCheckboxEvent.observe(this, Observer {
            findViewById<CheckBox>(R.id.simLoginRememberMeCb).isChecked = it
        })

        // Set visible for finger print icon
        loginViewModel.observeShowFingerPrintEvent.observe(this, Observer {
            setFingerprintIconVisible(it)
        })

        // Also observed only to keep it active; the loading state is not shown anywhere in this
        // class.
        loginViewModel.observePrimaryButtonLoadingState().observe(this, Observer { })

        loginViewModel.observeDeviceAuthenticationEvent.observe(this, Observer {
            // Null emissions are dropped, so the handler only ever gets a token.
            if (it != null) onDeviceAuthenticationTokenReceived(it)
        })

        loginViewModel.observeNavigationDestination.observe(this, Observer {
            handleNavigationEvent(it)
        })

        loginViewModel.observeAccessTokenLifeCycleEvent.observe(this, Observer {
            if (it != null) startAccessTokenLifecycleService(it)
        })

        loginViewModel.observeGsmError().observe(this, Observer {
            showGsmError(it)
        })

        loginViewModel.observeGsmSuccess().observe(this, Observer {
            showGsmSuccess(it)
        })

        loginViewModel.observeQuickAccessNavigationEventEvent.observe(this, Observer {
            navigateToQuickAccess()
        })

        loginViewModel.observeDialogError().observe(this, Observer { error ->
            showDialogError(error)
        })

        loginViewModel.observeVUserLiveData.observe(this, Observer {
            onVuserAvailable(it)
        })

        loginViewModel.userCredentialsModelEvent.observe(this, Observer {
            updateUsernameField(it)
        })

        loginViewModel.observeScopedOAuthDetailsLiveData.observe(this, Observer {
            if (it != null) additionalAuthorizationViewModel.proceedToResolveScopedOauthDetailsForAccessToken(it)
        })

        loginViewModel.logoutEventSideEffect.observe(this, Observer {
            // The side effect is dispatched by subtype, and any subtype not tested here is
            // ignored.
            if (it is LogoutEventSideEffect.GsmMessage)
                MessageDisplayUtil.showMessage(this, it.message, it.messageType, it.useFallBackColors)
            else if (it is LogoutEventSideEffect.SessionTimeoutDialog)
                showSessionTimeOutPrompt(it.message, it.isBiometricAuthNeeded)
            else if (it is LogoutEventSideEffect.InitiateBiometricAuth)
                initiateBiometricAuth()
            else if (it is LogoutEventSideEffect.CloseActivity)
                finishAndRemoveTask()
        })

        /**
         * Set additional authorization observers
         */
        additionalAuthorizationViewModel.observeMediator().observe(this, Observer { })

        // Same keep-active pattern as the login mediator above.
        additionalAuthorizationViewModel.observePrimaryButtonLoadingState().observe(this, Observer { })

        additionalAuthorizationViewModel.observeErrorStateLiveData.observe(this, Observer { errorMessage ->
            showDialogError(errorMessage)
        })

        additionalAuthorizationViewModel.observeNavigationDestination.observe(this, Observer {
            handleNavigationEvent(it)
        })
    }

    private fun updateUsernameField(userCredentialModel: UserCredentialModel) {
        // The forgot-username link is hidden only when the typed name equals the remembered one
        // and is not blank. For example, a remembered "alice" typed as "alice" gives GONE, while
        // an empty field gives VISIBLE.
        if (userCredentialModel.usernameMatchesRememberedUserName && userCredentialModel.username.isNotBlank()) {
            findViewById<TextView>(R.id.simLoginForgotUsernameText).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.simLoginForgotUsernameText).visibility = View.VISIBLE
        }

        // setText fires the username TextWatcher again, which calls onUserNameChanged. Rewriting
        // the field only when the model forces it keeps ordinary typing from feeding back into
        // itself.
        if (userCredentialModel.forceUpdateUsernameText) {
            findViewById<CoreEditText>(R.id.simLoginUsernameEt).setText(userCredentialModel.username)
            // This puts the cursor after the last character, for example at offset 5 for "alice".
            findViewById<CoreEditText>(R.id.simLoginUsernameEt).setSelection(userCredentialModel.username.length)
        }
    }

    private fun setFingerprintIconVisible(isVisible: Boolean) {
        // INVISIBLE keeps the icon's space in the layout, so surrounding views do not shift when
        // it toggles.
        findViewById<ImageView>(R.id.simLoginFingerprintIcon).visibility =
            if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * onActivityResult compares against this value before it shows the forgot-username success
         * dialog.
         */
        const val REQUEST_CODE_FORGOT_USERNAME = 500

        @JvmStatic fun createIntent(context: Context, dataBundle: Bundle?): Intent =
            Intent(context, SimLoginActivity::class.java).apply {
                dataBundle?.let { putExtras(it) }
            }
    }
}
