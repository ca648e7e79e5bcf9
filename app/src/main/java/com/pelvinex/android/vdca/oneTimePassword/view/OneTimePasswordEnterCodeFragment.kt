/*
 * Runs the screen where a user types a one-time passcode, sending each edit and button tap to an
 * injected view model and drawing whatever that view model publishes back. The view model is
 * injected in onCreate, before onViewCreated wires the listeners and observers that both use it.
 * Input goes in through the onEnteredOtpChanged, onContinueClicked and onResendClicked calls.
 * LiveData streams drive the text, the styling, errors, keyboard visibility and the button loading
 * states.
 */
package com.pelvinex.android.vdca.oneTimePassword.view

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.lifecycle.Observer
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.fragments.BaseFragment
import kotlinx.android.synthetic.main.fragment_otp_enter_code.*
import javax.inject.Inject

class OneTimePasswordEnterCodeFragment : BaseFragment() {

    companion object{
        fun newInstance():OneTimePasswordEnterCodeFragment{
            return OneTimePasswordEnterCodeFragment()
        }
    }

    @Inject
    internal lateinit var viewModel: OneTimePasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated, or setupClickListeners and
        // setupObservers would read an uninitialised viewModel.
        getComponent(VdcaComponent::class.java).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_otp_enter_code,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        setupObservers()
        // The two strings are joined with a newline, and the result is used as the format pattern,
        // with the customer support string as its only argument.
        tvOtpContactUs.text = String.format(
            getString(R.string.error_having_trouble) + "\n" +
            getString(R.string.error_contact_us), getString(R.string.customer_support))
    }

    private fun setupObservers() {
        // The callback does nothing; it is attached only so that this LiveData has an active
        // observer.
        viewModel.observeMediator.observe(this,object : Observer<Unit> {
            override fun onChanged(p0: Unit?) {

            }
        })

        viewModel.observeKeyboardVisibilityEvent.observe(this, Observer {
            setKeyboardVisible(it)
        })

        // Setting the text fires the TextWatcher added in setupClickListeners, so the view model
        // gets this same value back through onEnteredOtpChanged.
        viewModel.observeCurrentOtp.observe(this, Observer {
            etOtpCode.setText(it)
        })

        viewModel.observeEnteredOtpStyleLiveData.observe(this, Observer {
            updateOtpTextStyle(it)
        })

        viewModel.observeInlineErrorMsgEvent.observe(this, Observer {
            showInlineError(it)
        })

        viewModel.observeGsmErrorMsgEvent.observe(this, Observer {
            showGsmError(it)
        })

        viewModel.observeGsmSuccessMsgEvent.observe(this, Observer {
            showGsmSuccess(it)
        })

        viewModel.observeVerifyCodePrompt.observe(this, Observer {
            showVerifyCodeText(it)
        })

        viewModel.observeResetUi.observe(this , Observer {
            clearOtpInput(it)
        })

        viewModel.observePrimaryButtonLoadingState().observe(this, Observer {
            setContinueLoading(it)
        })

        viewModel.observeSecondaryButtonLoadingState().observe(this, Observer {
            setResendLoading(it)
        })
    }

    private fun setupClickListeners() {
        // The safe calls skip wiring if a synthetic view lookup returns null.
        etOtpCode?.addTextChangedListener(object : TextWatcher {
            // Every change, including setText from the observer and clearing in clearOtpInput,
            // sends the whole current text to the view model.
            override fun afterTextChanged(otp: Editable) {
                viewModel.onEnteredOtpChanged(otp.toString())
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })

        btContinue?.setOnClickListener {
            viewModel.onContinueClicked()
        }

        btSendAnotherCode?.setOnClickListener {
            viewModel.onResendClicked()
        }
    }

    private fun updateOtpTextStyle(isLetterSpaceEnabled:Boolean?) {
        // Only an explicit false picks the compact style; true and null both give spaced, centred
        // 40sp text. letterSpacing needs API 21, so older devices change only gravity and size.
        if (isLetterSpaceEnabled == false){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                etOtpCode.letterSpacing = 0.0f
            }
            etOtpCode.gravity = Gravity.START
            etOtpCode.textSize = 16.0f
        } else {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                etOtpCode.letterSpacing = 0.5f
            }
            etOtpCode.gravity = Gravity.CENTER_HORIZONTAL
            etOtpCode.textSize = 40.0f
        }
    }

    private fun showVerifyCodeText(verifyText:String?){
        tvOtpVerifyCodeText.text = verifyText
    }

    private fun clearOtpInput(shouldClear:Boolean?) {
        // Only true clears the field; null and false leave it as is. Clearing also fires the
        // TextWatcher with an empty string.
        if (shouldClear != null && shouldClear == true){
            etOtpCode.text = null
            etOtpCode.error = null
            etOtpCode.clearFocus()
        }
    }

    private fun setKeyboardVisible(setKeyboardVisible: Boolean?) {
        if (setKeyboardVisible != null) {
            // A null value is ignored; true shows the soft keyboard and false hides it.
            LayoutUtils.showOrHideSoftKeyboard(view, setKeyboardVisible)
        }
    }

    /**
     * Show an Inline error display
     * @param errorMessage the message to show on the error (will show visual and verbal)
     */
    private fun showInlineError(errorMessage: String?) {
        // The error is set on the wrapping layout, while focus and the accessibility event go to
        // the inner field.
        tilOtpCode.error = errorMessage
        etOtpCode.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        etOtpCode.requestFocus()

        val handler = Handler()
        // The spoken announcement waits 2500 ms, presumably so it does not overlap the focus
        // announcement.
        handler.postDelayed({

            // The view may be gone by the time this runs, in which case the synthetic lookup is
            // null and the announcement is dropped.
            if (etOtpCode == null)
                return@postDelayed
            etOtpCode.announceForAccessibility(errorMessage)
        }, 2500) //2.5 seconds delay

    }

    private fun setContinueLoading(setLoading: Boolean?) {
        // A null value leaves the continue button's loading state unchanged.
        if (setLoading != null) {
            btContinue.setLoadingState(setLoading)
        }
    }

    private fun setResendLoading(setLoading: Boolean?) {
        // The same null rule applies to the resend button.
        if (setLoading != null) {
            btSendAnotherCode.setLoadingState(setLoading)
        }
    }

}
