/*
 * Runs the screen where a signed-in user changes their password. Both fields are checked locally,
 * then both passwords and the session access token go to the injected view model. Results come
 * back through LiveData streams observed in onCreate: success and error messages, dialog errors,
 * the primary button's loading state, and a submission result that closes the screen. The activity
 * also gives the username to the new-password validators through the PropertyProvider map.
 * Injection has to happen before any observer is registered.
 */
package com.pelvinex.android.vdca.profile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.profile.viewModel.ChangePasswordViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider
import java.util.HashMap
import javax.inject.Inject

/**
 *  This activity represents the change password flow.
 */
class ChangePasswordActivity : VdcaActivity(), PropertyProvider {

    /**
     * Set by activityComponent.inject in onCreate, and reading it before that call throws, because
     * it is lateinit.
     */
    @Inject
    internal lateinit var changePasswordViewModel: ChangePasswordViewModel

    /**
     * Values the new-password validators can read. onCreate fills in only the USERNAME key, and
     * getFieldValuesAvailableToValidators returns this same map.
     */
    private val validatorPropertyMap = HashMap<PropertyMatchValidator.PropertyTypeToValidate, String>()


    /**
     * {@inheritDoc}
     */
    override fun getScreenName(): ScreenName {
        return ScreenName.CHANGE_PASSWORD
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_change_password)

        // Must run before changePasswordViewModel is used below.
        activityComponent.inject(this)

        setAccessibilityFocus(findViewById<TextInputEditText>(R.id.etCurrentPassword))

        // Make the user name available to the new password validators.
        validatorPropertyMap[PropertyMatchValidator.PropertyTypeToValidate.USERNAME] = mUserOwnedData.userName

        // From here the new-password layout reads validatorPropertyMap through this activity. The
        // username was stored just above, so it is there before any validation runs.
        findViewById<VDCATextInputLayout>(R.id.newPasswordLayout).setValidationPropertyProvider(this)
        configureToolbarWithBackButton(getString(R.string.mup_change_password))

        announceErrors()

        // observe GSM calls.
        changePasswordViewModel.observeGsmSuccess()?.observe(this , Observer {  gsmMessage ->
            gsmMessage?.let {
                showGsmSuccess(it)
            }
        })
        changePasswordViewModel.observeGsmError()?.observe(this , Observer {  gsmMessage ->
            gsmMessage?.let {
                showGsmError(it)
            }
        })
        // observe and display dialog errors.
        changePasswordViewModel.observeDialogError()?.observe(this , Observer {  error ->
            error?.let {
                showDialogError(it)
            }
        })
        // observe mediatorLiveData so that it stays active while this activity is alive
        changePasswordViewModel.observeMediator().observe(this, Observer { })
        // Any non-null result finishes the screen with RESULT_OK. Null emissions are ignored.
        changePasswordViewModel.observeSubmissionResult().observe(this, Observer {
            it?.let {
                setResult(RESULT_OK)
                finish()
            }
        })

        changePasswordViewModel.observePrimaryButtonLoadingState().observe(this, Observer {
            it?.let {
                findViewById<ProgressButton>(R.id.btPrimaryAction).setLoadingState(it)
            }
        })

        findViewById<ProgressButton>(R.id.btPrimaryAction).setOnClickListener {
            changePasswordViewModel.logAEForChangePwdBtnTapEvent(screenName)

            // Reset on every tap so that only this tap's failures decide focus, and the first
            // failing field wins. For example, if both fields fail, the current-password field is
            // stored here first and recordFirstInvalidField keeps it.
            mFirstNonValidEditText = null
            val currentPassword = findViewById<TextInputEditText>(R.id.etCurrentPassword).getText().toString()
            val newPassword = findViewById<TextInputEditText>(R.id.etNewPassword).getText().toString()

            // A failing current password is recorded first and shows the prefixed generic password
            // error.
            if(!changePasswordViewModel.isValidPassword(currentPassword)) {
                mFirstNonValidEditText = findViewById<TextInputEditText>(R.id.etCurrentPassword)
                findViewById<VDCATextInputLayout>(R.id.currentPasswordLayout).displayErrorMessage(
                        String.format(getString(R.string.error_prefix), getString(R.string.enroll_error_password_enter_a_password))
                )
            }

            // Runs even when the current password already failed, so both fields can show errors
            // after a single tap.
            recordFirstInvalidField(findViewById<VDCATextInputLayout>(R.id.newPasswordLayout),
                    findViewById<TextInputEditText>(R.id.etNewPassword))

            // Any recorded invalid field stops submission and moves accessibility focus to it.
            if(mFirstNonValidEditText!=null){
                setAccessibilityFocus( mFirstNonValidEditText )
                return@setOnClickListener
            }

            // Reached only when both fields passed their own checks. A new password equal to the
            // current one is rejected before any request is made.
            val newPasswordSameAsCurrentPassword = changePasswordViewModel.isCurrentPasswordSameAsNewPassword(currentPassword,
                    newPassword)

            // Client side validation for current & new passwords don't match.
            if ( newPasswordSameAsCurrentPassword ) {
                findViewById<VDCATextInputLayout>(R.id.newPasswordLayout).displayErrorMessage(
                        String.format(getString(R.string.error_prefix),
                                getString(R.string.mup_new_password_not_same_as_current_password_msg)))
                return@setOnClickListener
            }

            // Hide KeyBoard
            LayoutUtils.showOrHideSoftKeyboard(findViewById<ProgressButton>(R.id.btPrimaryAction), false)

            // The token is read from the shared session data at tap time, not cached on the
            // screen.
            val oAuthDetails = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails()
            changePasswordViewModel.changePassword(currentPassword, newPassword, oAuthDetails.getAccess_token())
        }
    }

    override fun getFieldValuesAvailableToValidators(): HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> {
        return validatorPropertyMap
    }

    /**
     * Checks if the text input layout has an error, if so it sets the text input layout currently
     * checked to be the first invalid field
     */
    private fun recordFirstInvalidField(textInputLayout: VDCATextInputLayout, textInputEditText: TextInputEditText) {
        // hasErrorAndUpdateUi is the first operand, so the field's error UI is refreshed even when
        // an earlier field already failed. Only a field with no earlier failure is recorded.
        if (textInputLayout.hasErrorAndUpdateUi() && mFirstNonValidEditText == null) {
            mFirstNonValidEditText = textInputEditText
        }
    }

    private fun announceErrors(){
        findViewById<VDCATextInputLayout>(R.id.currentPasswordLayout).announceError()
        findViewById<VDCATextInputLayout>(R.id.newPasswordLayout).announceError()
    }


    companion object {
        @JvmStatic
        fun createIntent(context:Context, dataBundle:Bundle?):Intent{
            // Extras are copied only when a bundle is given; a null bundle gives an intent without
            // extras.
            val intent = Intent(context, ChangePasswordActivity::class.java)
            if(dataBundle!=null){
                intent.putExtras(dataBundle)
            }
            return intent
        }
    }

}
