/*
 * Collects a username for the forgot-password flow, starting from a username and a masked username
 * taken from the launching intent. Once both are passed to the view model, the activity observes
 * its LiveData to drive the field text, the button's loading state, error display and navigation.
 * A Continue tap validates the field unless it still shows the masked name, then hands the current
 * username to the view model. Text edits flow back to the view model through a TextWatcher. An
 * IdentifyCode destination opens the identification code screen and closes this one.
 */
package com.pelvinex.android.vdca.forgotPassword.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.pelvinex.android.vmcp.R
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.additionalAuthorization.view.IdentificationCodeActivity
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.IdentifyCode
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.forgotPassword.viewmodel.ForgotPasswordViewModel

import kotlinx.android.synthetic.main.activity_forgot_password_collect_username.*

import javax.inject.Inject

/**
 * Collects username from the user
 */
class ForgotPasswordActivity : VdcaActivity() {

    /**
     * Forgot Password secondary flow view model
     */
    @Inject
    internal lateinit var forgotPasswordViewModel: ForgotPasswordViewModel

    // Username passed in the intent extras, later updated from the input field
    var mUserName: String? = null

    override fun getScreenName(): ScreenName {
        return ScreenName.FORGOT_PASSWORD
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkDfpSessionId(true)

        // Injection must run before any use of the lateinit view model, or initializeViews below
        // throws UninitializedPropertyAccessException.
        getActivityComponent().inject(this)

        setSoftInputModeVisible()

        // The layout must be set before the synthetic etEnterUsername or findViewById is touched.
        setContentView(R.layout.activity_forgot_password_collect_username)

        configureToolbarWithBackButton(resourceProvider.getString(com.pelvinex.android.common.R.string.forgot_pass_title))

        // Read the username and its masked form from the intent extras
        val bundle = intent?.extras
        // Both values are null when the activity is started without extras, as createIntent allows
        // with a null bundle.
        mUserName = bundle?.getString(KEY_USERNAME)
        val mUserAutocompletedName = bundle?.getString(KEY_MASKEDUSERNAME)


        // Observers are attached after this call. LiveData still hands each new observer its
        // latest value once it is active, so values set here are not lost.
        forgotPasswordViewModel.initializeViews(mUserName, mUserAutocompletedName)

        // Observe view model live data
        setupViewDataObservers()

        val primaryButton = findViewById<ProgressButton>(R.id.btPrimaryAction)
        primaryButton?.setOnClickListener {
            // The tap is logged before validation, so failed attempts are recorded too.
            forgotPasswordViewModel.logAEForContinueButtonTapEvent(getScreenName())

            // Validate the entered username unless it is the masked one
            if (!etEnterUsername.text?.toString().equals(forgotPasswordViewModel.mMaskedUsername, false)
                    && !etEnterUsername.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
                setAccessibilityFocus(etEnterUsername)
                return@setOnClickListener
            }

            // Close the keyboard before submitting
            LayoutUtils.showOrHideSoftKeyboard(etEnterUsername, false)
            // This needs mUserName to be non-null. It is set from the extras or later by
            // captureUsername when onUpdateUsername fires.
            forgotPasswordViewModel.onButtonClicked(mUserName!!)
        }

        addUsernameTextWatcher()
    }

    /**
     * Forwards username text changes to the view model
     */
    private fun addUsernameTextWatcher() {
        // beforeTextChanged sends the whole text as it was before the edit. onTextChanged sends
        // the new text and the start index of the change, so the view model can compare the two.
        val textChangedListener = object: TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
                forgotPasswordViewModel.beforeUsernameTextChanged(etEnterUsername.text.toString())
            }
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                forgotPasswordViewModel.onTextChanged(charSequence, start)
            }
            override fun afterTextChanged(editable: Editable?) { }
        }
        etEnterUsername.addTextChangedListener(textChangedListener)
    }

    /**
     * Method to observe all live data objects from view model.
     */
    private fun setupViewDataObservers() {

        // A MediatorLiveData only listens to its sources while it has an active observer. This
        // empty observer keeps it live for as long as the activity is started.
        val mediatorLiveData = forgotPasswordViewModel.observeMediator
        mediatorLiveData.observe(this, Observer {
            // No action needed
        })
        val primaryLoadingState = forgotPasswordViewModel.observePrimaryButtonLoadingState()
        primaryLoadingState.observe(this, Observer {
            updatePrimaryButtonLoadingState(it)
        })

        forgotPasswordViewModel.observeDialogError().observe(this, Observer {
            showDialogError(it)
        })
        forgotPasswordViewModel.observeGsmError().observe(this, Observer {
            showGsmError(it)
        })

        forgotPasswordViewModel.observeNavigationDestination.observe(this, Observer { destination ->
            handleNavigationDestination(destination)
        })

        // setText fires the TextWatcher again, so the view model also sees these programmatic
        // updates.
        forgotPasswordViewModel.observeEnteredTextUpdate.observe(this, Observer {
            setUsernameText(it)
        })

        forgotPasswordViewModel.onEnteredCharacterUpdate.observe(this, Observer { sequence ->
            updateEnteredText(sequence)
        })

        forgotPasswordViewModel.onUpdateUsername.observe(this, Observer {
            captureUsername()
        })
    }

    /**
     * Perfom UI changes as per the  navigation destination filed by viewmodel.
     */
    private fun handleNavigationDestination(destination: BaseNavigationDestination) {
        if (destination is IdentifyCode) {
            navigateToIdentificationCode(destination.contactBundle)
        }
    }

    /**
     * Sets the username field text
     */
    private fun setUsernameText(s: String) {
        etEnterUsername.setText(s)
    }

    // Update entered username
    private fun updateEnteredText(sequence: CharSequence) {
        // The whole current range is replaced in place, which also fires the watcher. The cursor
        // is then moved to the end. For example, replacing "ab" with "abc" leaves the cursor at
        // position 3.
        etEnterUsername.text?.replace(0, etEnterUsername.text.toString().length, sequence)
        etEnterUsername.setSelection(etEnterUsername.text.toString().length)
    }

    // Capture entered username
    private fun captureUsername() {
        mUserName = etEnterUsername.text.toString()
    }

    /**
     * Handle Loading state
     */
    private fun updatePrimaryButtonLoadingState(loading: Boolean?) {
        // Null emissions are ignored. While loading, every widget under the root view is disabled,
        // and they are enabled again when loading ends.
        if (loading != null && findViewById<ProgressButton>(R.id.btPrimaryAction) != null) {
            findViewById<ProgressButton>(R.id.btPrimaryAction).setLoadingState(loading)
            enableOrDisableWidgets(findViewById<ProgressButton>(R.id.btPrimaryAction).rootView as ViewGroup,
                    !loading)
        }
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume, so returning to this screen restores the forgot-password
        // flow name.
        mUserSessionData.currentFlowName = FlowName.FORGOT_PASSWORD
    }

    /**
     * Navigate to identifycodeScreen
     */
    private fun navigateToIdentificationCode(bundle: Bundle?) {
        // The contact bundle from the view model becomes the new screen's extras.
        val intentForInAppOtp = Intent(mContext, IdentificationCodeActivity::class.java)
        intentForInAppOtp.apply {
            putExtras(bundle)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(this)
        }
        // This screen is finished after starting the next one, so Back does not return to it.
        finish()
    }

    companion object {

        private val TAG = ForgotPasswordActivity::class.java.simpleName
        var KEY_USERNAME = "key_username"
        var KEY_MASKEDUSERNAME = "key_masked_username"

        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            val intentForForgotPassWord = Intent(context, ForgotPasswordActivity::class.java)
            if (dataBundle != null) {
                intentForForgotPassWord.putExtras(dataBundle)
            }
            return intentForForgotPassWord
        }
    }
}
