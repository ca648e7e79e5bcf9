/*
 * Screen where a user types a card activation code and the view model drives the rest of the flow.
 * A button tap or the keyboard's Done action validates the field, then hands the text to the view
 * model. The view model answers through LiveData streams for keyboard visibility, button loading,
 * errors, a device authentication token and a navigation target. When the token arrives, the
 * activity sends the current text back with it for validation. A VerifyCardOwnerIdentity
 * destination opens the identity check screen and closes this one.
 */
package com.pelvinex.android.vdca.di.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.VerifyCardOwnerIdentity
import com.pelvinex.android.vdca.di.viewmodel.ActivationCodeViewModel
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.ValidatableEditText
import kotlinx.android.synthetic.main.activity_activation_code.*
import javax.inject.Inject

class ActivationCodeActivity : VdcaActivity() {

    /**
     * Supplied by the injection call in onCreate; reading it before that call throws because it is
     * lateinit.
     */
    @Inject
    internal lateinit var activationCodeViewModel: ActivationCodeViewModel

    companion object {
        private val TAG = ActivationCodeActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            return Intent(context, ActivationCodeActivity::class.java).also {
                // Extras are copied only when a bundle is given, so a null bundle yields an intent
                // with no extras.
                dataBundle?.let { data -> it.putExtras(data) }
            }
        }
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.DIGITAL_ISSUANCE_ACTIVATION
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activation_code)
        // Injection must run before the view model is used on the next lines.
        getActivityComponent().inject(this)

        // set up header
        configureToolbarWithBackButton(resourceProvider.getString(R.string.di_activation))

        // Initialized before the observers are attached, so the view model knows the screen and
        // flow names before it emits anything.
        activationCodeViewModel.initialize(screenName, flowName)

        //set up view listeners
        setUpViewListeners()
        setUpViewDataObservers()
    }

    private fun setUpViewListeners() {
        btPrimaryAction.setOnClickListener {
            // Validation takes an analytics label; a failed check shows the support contact
            // message instead of submitting.
            if (etActivationCode.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
                activationCodeViewModel.onButtonClicked(etActivationCode.text.toString())
            } else {
                showContactUsMessage(activationCodeViewModel.customerSupportContactMessage)
            }
        }

        etActivationCode.setOnEditorActionListener { _, i, _ ->
            hideContactUsMessage()
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (etActivationCode.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
                    activationCodeViewModel.onButtonClicked(etActivationCode.text.toString())
                }
                // Done is consumed even when validation fails, but unlike the button path no
                // contact message is shown.
                true
            } else {
                false
            }
        }

        etActivationCode.setOnTouchListener { _, _ ->
            etActivationCode.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
            // Returning true consumes the touch, so focus and the soft keyboard are handled here
            // rather than by the field itself.
            true
        }
    }

    private fun setUpViewDataObservers() {

        // The empty observer is there only to keep the mediator active; MediatorLiveData forwards
        // its sources only while it has an active observer.
        activationCodeViewModel.observeMediator.observe(this, androidx.lifecycle.Observer {
        })
        activationCodeViewModel.observeKeyboardVisibilityEvent.observe(this, androidx.lifecycle.Observer {
            showOrHideKeyboard(it)
        })
        activationCodeViewModel.observePrimaryButtonLoadingState().observe(this, androidx.lifecycle.Observer {
            setPrimaryButtonLoading(it)
        })
        activationCodeViewModel.observeGsmError().observe(this, androidx.lifecycle.Observer {
            showGsmError(it)
        })
        activationCodeViewModel.observeGsmSuccess().observe(this, androidx.lifecycle.Observer {
            showGsmSuccess(it)
        })
        activationCodeViewModel.observeDialogError().observe(this, androidx.lifecycle.Observer {
            showDialogError(it)
        })

        activationCodeViewModel.observeOnErrorDataToUpdateUI.observe(this, androidx.lifecycle.Observer { errorDescription ->
            showContactUsMessage(errorDescription)
        })

        // The token event is what triggers the actual code validation, which pairs the current
        // field text with the emitted token.
        activationCodeViewModel.observeDeviceAuthenticationEvent.observe(this, androidx.lifecycle.Observer {
            onDeviceAuthentication(it)
        })

        activationCodeViewModel.observeNavigationDestination.observe(this, Observer {
            handleNavigation(it)
        })
    }

    private fun handleNavigation(destination: BaseNavigationDestination?) {
        // Only VerifyCardOwnerIdentity is acted on; null and any other destination are ignored.
        when (destination) {
            is VerifyCardOwnerIdentity -> navigateToVerifyCardOwnerIdentity(destination.questionsBundle)
            else -> {}
        }
    }

    /**
     * The flag means show when true and hide when false; a null value changes nothing.
     */
    private fun showOrHideKeyboard(loading: Boolean?) {
        loading?.let { LayoutUtils.showOrHideSoftKeyboard(etActivationCode, it) }
    }

    private fun setPrimaryButtonLoading(loading: Boolean?) {
        loading?.let { btPrimaryAction.setLoadingState(it) }

    }

    private fun onDeviceAuthentication(deviceAuthenticationToken: String?) {
        deviceAuthenticationToken?.let { activationCodeViewModel.validateActivationCode(etActivationCode.text.toString(), it) }
    }

    private fun showContactUsMessage(errorMessage: String?) {
        tvContactUs.visibility = View.VISIBLE
        tvContactUs.text = errorMessage
        // The message is also announced so screen reader users hear the error.
        tvContactUs.announceForAccessibility(errorMessage)

    }

    private fun hideContactUsMessage() {
        tvContactUs.visibility = View.GONE
    }


    private fun navigateToVerifyCardOwnerIdentity(bundle: Bundle?) {
        val intent = Intent(applicationContext, VerifyCardOwnerIdentityActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so Back from identity verification
        // does not return to code entry.
        finish()
    }
}
