/*
 * Lets a user recover a username by entering an email address or, in the layout with a mobile
 * field, a mobile number. onCreate injects the view model, profiles the device, picks a layout,
 * attaches observers and initializes the view model with the screen name. The primary button only
 * validates the field and asks the view model to submit. The username lookup starts later, when
 * the view model emits a device authentication token. Loading-state events lock or unlock the
 * screen, and a Finish destination closes it with RESULT_OK.
 */
package com.pelvinex.android.vdca.forgotUsername.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.Finish
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.forgotUsername.viewmodel.ForgotUsernameViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.deviceprofile.DeviceProfiler
import com.pelvinex.android.vmcp.views.ValidatableEditText
import javax.inject.Inject

class ForgotUsernameActivity : VdcaActivity() {

    //region Member Variables

    @Inject
    internal lateinit var forgotUsernameViewModel: ForgotUsernameViewModel

    //endregion

    //region Activity Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before any use of forgotUsernameViewModel, because reading the
        // lateinit property earlier throws UninitializedPropertyAccessException.
        activityComponent.inject(this)

        //profile device
        val deviceProfiler = DeviceProfiler()
        deviceProfiler.profile(mContext)

        // When the view model reports the app as SMS-free, the email-only layout is shown;
        // otherwise the layout accepts either email or mobile.
        if (forgotUsernameViewModel.isAppSmsfree()) {
            setContentView(R.layout.activity_forgot_username_with_email)
        } else {
            setContentView(R.layout.activity_forgot_username_with_email_mobile)
        }

        configureToolbarWithBackButton(resourceProvider.getString(com.pelvinex.android.common.R.string.forgot_username_title))
        setupViewDataObservers()
        forgotUsernameViewModel.initialize(screenName)

        // The safe call skips wiring when the layout has no btPrimaryAction. When validation
        // fails, nothing is submitted and focus returns to the input field.
        findViewById<ProgressButton>(R.id.btPrimaryAction)?.setOnClickListener {
            if (findViewById<ValidatableEditText>(R.id.etEnterEmail).validate(EventLabel.CONTINUE_BUTTON_TAP)) {
                forgotUsernameViewModel.onSubmitButtonClicked()
            } else {
                LayoutUtils.setFocusOnView(findViewById<ValidatableEditText>(R.id.etEnterEmail))
            }
        }
    }

    private fun setupViewDataObservers() {
        // An empty observer keeps this LiveData active for the activity's lifecycle even though
        // its values are not used here.
        forgotUsernameViewModel.observeMediator.observe(this, Observer {})

        forgotUsernameViewModel.observePrimaryButtonLoadingState().observe(this, Observer {
            handlePrimaryButtonLoadingState(it)
        })

        forgotUsernameViewModel.observeDialogError().observe(this, Observer { serviceError ->
            showDialogError(serviceError)
        })

        forgotUsernameViewModel.observeDeviceAuthenticationEvent.observe(this, Observer { deviceAuthenticationToken ->
            onDeviceAuthenticationTokenAvailable(deviceAuthenticationToken)
        })

        forgotUsernameViewModel.observeNavigationDestination.observe(this, Observer { navigationDestination ->
            handleNavigationDestination(navigationDestination)
        })

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the flow name is set back to FORGOT_USERNAME after returning
        // from another screen; field focus is delayed by the change_focus_delay resource.
        mUserSessionData.currentFlowName = FlowName.FORGOT_USERNAME
        LayoutUtils.setFocusOnViewWithDelay(findViewById<ValidatableEditText>(R.id.etEnterEmail), resources.getInteger(R.integer.change_focus_delay))
    }

    companion object {
        private val TAG = ForgotUsernameActivity::class.java.simpleName

        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            val intent = Intent(context, ForgotUsernameActivity::class.java)
            if (dataBundle != null) {
                intent.putExtras(dataBundle)
            }
            return intent
        }
    }

    //endregion

    //region Abstract Method Implementations

    override fun getScreenName(): ScreenName {
        return ScreenName.FORGOT_USERNAME
    }

    /**
     * A null state is ignored. For true, the button shows loading and every widget under its root
     * view is disabled; false reverses both.
     */
    private fun handlePrimaryButtonLoadingState(loadingState: Boolean?) {
        if (loadingState != null && findViewById<ProgressButton>(R.id.btPrimaryAction) != null) {
            findViewById<ProgressButton>(R.id.btPrimaryAction).setLoadingState(loadingState)
            enableOrDisableWidgets(findViewById<ProgressButton>(R.id.btPrimaryAction).rootView as ViewGroup, !loadingState)
        }
    }

    /**
     * This runs after the token arrives, not on the button tap, and reads whatever the field holds
     * at that moment. A null token is only logged, and no lookup is made.
     */
    private fun onDeviceAuthenticationTokenAvailable(deviceAuthenticationToken: String?) {
        if (deviceAuthenticationToken != null) {
            val enteredValue = findViewById<ValidatableEditText>(R.id.etEnterEmail).text.toString()
            if (forgotUsernameViewModel.isEmailAddress(enteredValue)) {
                //email address is entered
                forgotUsernameViewModel.findUserNameByEmail(enteredValue, deviceAuthenticationToken)
            } else {
                //mobile number is entered
                val mobileNumberWithCountryCode = forgotUsernameViewModel.addCountryCodeToMobileNumber(enteredValue)
                // Input that the view model does not classify as email is treated as a mobile
                // number and gets a country code added before the lookup.
                forgotUsernameViewModel.findUserNameByMobileNumber(mobileNumberWithCountryCode, deviceAuthenticationToken)
            }
        } else {
            Log.e(TAG, "onDeviceAuthenticationTokenAvailable : Device Authentication Token is empty ")
        }
    }

    /**
     * Only Finish is acted on; any other destination is ignored by this screen.
     */
    private fun handleNavigationDestination(navigationDestination: BaseNavigationDestination) {
        when (navigationDestination) {
            is Finish -> {
                //Set the result code
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> {}
        }
    }

    //endregion
}
