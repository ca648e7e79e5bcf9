/*
 * Lets a user set a new password in the forgot-password flow and submit it through the injected
 * view model. The view model reports loading state, messages, errors and navigation back through
 * LiveData that this activity observes. The password field's validators read the user name from a
 * map the activity provides as a PropertyProvider. A tap on the primary button validates the field
 * first, and only a valid value is sent with the scoped access token from the launching intent.
 */
package com.pelvinex.android.vdca.resetPassword.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.google.android.material.textfield.TextInputEditText
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.datastore.TokenLifecycleHandler
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.Finish
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.resetPassword.viewmodel.ResetPasswordViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator.PropertyTypeToValidate
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider

import javax.inject.Inject

/**
 * Activity to display the reset user password screen during the forgot password flow.
 * In this screen user can create a new password.
 */
internal class ResetPasswordActivity : VdcaActivity(), PropertyProvider {
    /**
     * Only set by activityComponent.inject in onCreate, so nothing may read it before that call.
     */
    @Inject
    internal lateinit var resetPasswordViewModel: ResetPasswordViewModel

    internal var etNewPassword: TextInputEditText? = null

    /**
     * Assigned at the end of onCreate from the launching intent; the click handler reads
     * access_token only on a tap, which comes after that assignment.
     */
    lateinit var scopedOAuthDetails: OAuthDetails

    /**
     * Values offered to the password field's validators by property type; only USERNAME is stored,
     * once in onCreate, before any validation can run.
     */
    private val validatorPropertyMap = HashMap<PropertyTypeToValidate, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)
        // Must run before setupViewDataObservers and the click listener, which both use
        // resetPasswordViewModel; reading the lateinit earlier throws.
        activityComponent.inject(this)
        (findViewById<View>(R.id.enterNewPasswordLayout) as VDCATextInputLayout)
                .setValidationPropertyProvider(this)
        validatorPropertyMap[PropertyTypeToValidate.USERNAME] = mUserOwnedData.userName
        setSoftInputModeVisible()
        configureToolbarWithBackButton(resourceProvider.getString(com.pelvinex.android.common.R.string.forgot_pass_reset_password))
        setupViewDataObservers()
        findViewById<ProgressButton>(R.id.btPrimaryAction)?.setOnClickListener {
            // hasErrorAndUpdateUi returns true when the field fails validation and shows the
            // error, in which case no reset request is made.
            if (!(findViewById<View>(R.id.enterNewPasswordLayout) as VDCATextInputLayout).hasErrorAndUpdateUi()) {

             resetPasswordViewModel.
                     logAEForResetBtnTapEvent(
                         ScreenName.RESET_PASSWORD)
                resetPasswordViewModel.resetCredentials(scopedOAuthDetails.access_token, findViewById<TextInputEditText>(R.id.etEnterNewPassword)?.text.toString())
            }

            // Runs on every tap, valid or not, so the field's current error state is always
            // announced.
            announceNewPasswordError()
        }

        // The cast to a non-null OAuthDetails throws if this extra is missing, so whoever starts
        // this activity must put it under this exact key.
        scopedOAuthDetails = intent?.extras?.getSerializable("EXTRA_SCOPED_OAUTH_DETAILS") as OAuthDetails
    }

    /**
     * Each observer is tied to this activity's lifecycle, so updates stop once it is destroyed.
     */
    private fun setupViewDataObservers() {
        // Observe the MediatorLiveData instance by adding a dummy observer to MediatorLiveData.
        resetPasswordViewModel.observeMediator.observe(this, androidx.lifecycle.Observer {})

        resetPasswordViewModel.observePrimaryButtonLoadingState().observe(this, androidx.lifecycle.Observer {
            setPrimaryButtonLoading(it)
        })

        resetPasswordViewModel.observeGsmSuccess().observe(this, androidx.lifecycle.Observer {
            showGsmSuccess(it)
        })

        resetPasswordViewModel.observeGsmError().observe(this, androidx.lifecycle.Observer {
            showGsmError(it)
        })

        resetPasswordViewModel.observeErrorStateLiveData.observe(this, androidx.lifecycle.Observer {
            showDialogError(it)
        })

        resetPasswordViewModel.observeNavigationDestination.observe(this, androidx.lifecycle.Observer {
            handleNavigationDestination(it)
        })

    }

    override fun getScreenName(): ScreenName {
        return ScreenName.RESET_PASSWORD
    }

    /**
     * Returns the same map instance, not a copy, so validators see the stored USERNAME value.
     */
    override fun getFieldValuesAvailableToValidators(): HashMap<PropertyTypeToValidate, String> {
        return validatorPropertyMap
    }

    private fun announceNewPasswordError() {
        (findViewById<View>(R.id.enterNewPasswordLayout) as VDCATextInputLayout).announceError()
    }

    /**
     * While loading, the button shows progress and every widget under the root view is disabled;
     * when loading ends they are enabled again. A null value changes nothing.
     */
    private fun setPrimaryButtonLoading(shouldLoading: Boolean?) {
        if (null == shouldLoading) {
            return
        }
        if (findViewById<ProgressButton>(R.id.btPrimaryAction) != null) {

            // set loading state
            findViewById<ProgressButton>(R.id.btPrimaryAction).setLoadingState(shouldLoading)

            // enable or disable the widgets under the root view
            enableOrDisableWidgets(findViewById<ProgressButton>(R.id.btPrimaryAction).rootView as ViewGroup, !shouldLoading)
        }
    }

    /**
     * Only Finish is acted on; any other destination is ignored here.
     */
    private fun handleNavigationDestination(baseNavigationDestination: BaseNavigationDestination) {
        when (baseNavigationDestination) {
            is Finish -> {
                // Stops the session timer, logs abandonment and clears in-memory data before
                // setting RESULT_OK and finishing, so the caller receives a success result.
                TokenLifecycleHandler.getInstance().stopStaticSessionTimer()
                resetPasswordViewModel.logAEForAbandonmentEvent(screenName)
                resetPasswordViewModel.afterResetPasswordClearInMemoryData()
                setResult(Activity.RESULT_OK)
                finish()
            }
            else -> {}
        }
    }

    override fun onBackPressed() {
        // Set before super.onBackPressed() so that any base handling which reads dialogUsecase
        // sees this back-press dialog type.
        dialogUsecase = GenericAlertDialogBuilder.AlertDialogUsecase.FORGOT_PASS_VERIFY_OTP_BACK_PRESS_DIALOG
        super.onBackPressed()
    }
}
