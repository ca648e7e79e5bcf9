/*
 * Runs the enrollment screen: it collects name, email, username and password, checks them, and
 * turns a continue tap into device authentication and then user creation through EnrollViewModel.
 * Results come back only through LiveData observers set up in onCreate. A device token starts
 * account creation, and an OAuth response is handed to AdditionalAuthorizationViewModel, whose
 * navigation destination opens a contact-selection or identification-code screen and closes this
 * one. Both view models drive the same loading, progress and error UI.
 */
package com.pelvinex.android.vdca.enroll.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.constants.UserFlow
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.AccessibilityUtil
import com.pelvinex.android.common.utils.HtmlAnchorUtil
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.LocaleUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.additionalAuthorization.view.IdentificationCodeActivity
import com.pelvinex.android.vdca.additionalAuthorization.view.SelectContactActivity
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.IdentifyCode
import com.pelvinex.android.vdca.base.SelectContactForOTP
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.enroll.viewmodel.EnrollViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.LegalActivity
import com.pelvinex.android.vmcp.utils.Util
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator.PropertyTypeToValidate
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_enrollment.*

class EnrollmentActivity : VdcaActivity(), PropertyProvider {
    @Inject
    internal lateinit var enrollViewModel: EnrollViewModel
    @Inject
    internal lateinit var additionalAuthorizationModel: AdditionalAuthorizationViewModel
    // Starts empty and is replaced when the view model sends terms GUIDs; createUser receives
    // whatever list is held when the device token arrives, which is the empty list if none has
    // come yet.
    private var termsGuidValueList: List<TermsGuidValue> = ArrayList()
    // Reused across validator requests; only the USERNAME entry is written here, and each request
    // overwrites it with the current text.
    private val propertyCollection = HashMap<PropertyTypeToValidate, String>()

    companion object {
        private val TAG = EnrollmentActivity::class.java
            .simpleName

        // Copies every extra of dataBundle into the intent; a null bundle gives an intent with no
        // extras.
        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            val intent = Intent(context,
                    EnrollmentActivity::class.java)
            dataBundle?.let { intent.putExtras(dataBundle) }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrollment)
        // Injection must come before the observer and click setup below, because those read the
        // lateinit view models and would throw if they were not yet assigned.
        activityComponent.inject(this)
        configureToolbarWithBackButton(resourceProvider.getString(R.string.mpi_title_enroll))
        // Lets the password field's validators read the current username through
        // getFieldValuesAvailableToValidators.
        passwordTextInputLayout.setValidationPropertyProvider(this)
        setUpLiveDataObservers()
        setUpClickListeners()
        announceValidationErrors()
        // The user flow is marked NEW before the view model is initialized.
        VmcpAppData.getInstance().userSessionData.userFlow = UserFlow.NEW
        enrollViewModel.initialize()
    }

    private fun setUpClickListeners() {
        makeLabelNonClickable(tvEnrollInfo)
        cbAccept.setOnClickListener {
            updateTermsCheckboxAccessibility()
            AccessibilityUtil.announceForAccessibilityCheckBoxState(cbAccept)
        }
        btPrimaryAction.setOnClickListener {
            LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false)
            // Reset on each tap so recordFirstInvalidField picks the first invalid field of this
            // attempt only, not one left from an earlier tap.
            mFirstNonValidEditText = null
            validateAllEditTextsInView(btPrimaryAction.rootView as ViewGroup,
                    EventLabel.CONTINUE_BUTTON_TAP)
            // Order sets priority: if both username and password are invalid, etUsername is
            // recorded first and gets accessibility focus.
            recordFirstInvalidField(userNameTextInputLayout, etUsername)
            recordFirstInvalidField(passwordTextInputLayout, etPassword)
            if (mFirstNonValidEditText != null) {
                setAccessibilityFocus(mFirstNonValidEditText)
                return@setOnClickListener
            }
            // Device authentication starts only when the view model reports the terms as accepted
            // for the current checkbox state; its answer arrives later through
            // observeDeviceAuthenticationEvent.
            if (enrollViewModel.isTermsNConditionsAccepted(cbAccept.isChecked)) {
                enrollViewModel.logAEForEnrollForButtonTapEvent(screenName,
                        flowName)
                //noinspection ConstantConditions
                enrollViewModel.authenticateDeviceToDeriveSessionKeys(enrollViewModel
                        .deviceIdentifier, enrollViewModel.deviceKeyIdentifier)
            }
        }
    }

    private fun setUpLiveDataObservers() {
        // This empty observer, and the one on the other view model, keeps that LiveData active for
        // this activity's lifecycle; the values it emits are ignored.
        enrollViewModel.observeMediator().observe(this,
                Observer<Unit> { })
        enrollViewModel.observeKeyboardVisibilityEvent.observe(this,
                Observer<Boolean> { o -> setKeyboardVisible(o) })
        // The emitted string is the device authentication token that createUserAccount needs to
        // create the user.
        enrollViewModel.observeDeviceAuthenticationEvent.observe(this,
                Observer<String> { o -> createUserAccount(o) })
        enrollViewModel.observeProgressBarOnScreen.observe(this,
                Observer<Boolean> { o -> setProgressBarVisible(o) })
        enrollViewModel.observeTermsAndConditionsData.observe(this,
                Observer<List<TermsGuidValue>> { o -> onTermsGuidsReceived(o) })
        // Despite its name, this event carries a message string that is shown as a GSM error, with
        // focus then moved to the accept checkbox.
        enrollViewModel.observeTermsNConditionsAccepted.observe(this,
                Observer<String> { o -> handleGsmError(o) })
        enrollViewModel.observeHtmlHyperLinks.observe(this,
                Observer<Unit> { enableHtmlHyperLinks() })
        enrollViewModel.observeGsmError().observe(this,
                Observer<String> { o -> showGsmError(o) })
        enrollViewModel.observeGsmSuccess().observe(this,
                Observer<String> { o -> showGsmSuccess(o) })
        enrollViewModel.observePrimaryButtonLoadingState().observe(this,
                Observer<Boolean> { o -> setPrimaryButtonLoading(o) })
        enrollViewModel.observeDialogError().observe(this,
                Observer<String> { o -> showDialogError(o) })
        // A null response is skipped; otherwise the OAuth details go to the additional
        // authorization flow, which later reports a navigation destination or an error.
        enrollViewModel.observeAuthenticationResponse.observe(this,
                Observer<OAuthDetails> { o -> o?.let { additionalAuthorizationModel.proceedToResolveScopedOauthDetailsForAccessToken(o) } })

        additionalAuthorizationModel.observeMediator().observe(this,
                Observer<Unit> { })
        additionalAuthorizationModel.observePrimaryButtonLoadingState().observe(this,
                Observer<Boolean> { o -> setPrimaryButtonLoading(o) })
        additionalAuthorizationModel.observeErrorStateLiveData.observe(this,
                Observer<String> { o -> showDialogError(o) })
        additionalAuthorizationModel.observeNavigationDestination.observe(this,
                Observer<BaseNavigationDestination> { o -> handleNavigationDestination(o) })
        additionalAuthorizationModel.observeGsmError().observe(this,
                Observer<String> { o -> showGsmError(o) })
    }

    private fun createUserAccount(deviceAuthenticationToken: String?) {
        // A null token ends the flow without creating a user.
        deviceAuthenticationToken ?: return
        // Field text is read when the token arrives, not when the button was tapped, so edits made
        // in between are what get sent.
        val firstName = etFirstName.text.toString()
        val lastName = etLastName.text.toString()
        val eMailAddress = etEmailAddress.text.toString()
        val userName = etUsername.text.toString()
        val password = etPassword.text.toString()
        enrollViewModel.createUser(firstName, lastName, eMailAddress, userName, password, termsGuidValueList, deviceAuthenticationToken)
    }

    override fun onResume() {
        super.onResume()
        mUserSessionData.currentFlowName = FlowName.ENROLLMENT
    }

    override fun getFlowName(): FlowName {
        return FlowName.ENROLLMENT
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.ENROLL
    }

    override fun onBackPressed() {
        Log.v(TAG, "onBackPressed")
        // The use case is assigned before super.onBackPressed() so it is already set when the base
        // handler runs.
        dialogUsecase = GenericAlertDialogBuilder.AlertDialogUsecase.ENROLL_ACTIVITY_BACK_PRESS_DIALOG
        super.onBackPressed()
    }

    override fun getFieldValuesAvailableToValidators(): HashMap<PropertyTypeToValidate, String> {
        // The `!!` throws if the username field's text is null.
        propertyCollection[PropertyTypeToValidate.USERNAME] = etUsername.text!!.toString()
        return propertyCollection
    }

    private fun setProgressBarVisible(visible: Boolean?) {
        // A null value leaves both views unchanged; otherwise the loader and the form container
        // are always in opposite visibility.
        visible?.let {
            pbEnrollmentLoader.visibility = if (visible) View.VISIBLE else View.GONE
            clEnrollmentContainer.visibility = if (visible) View.GONE else View.VISIBLE
        }
    }

    // Used by both view models; while loading, every widget under the root view is disabled, and
    // they are enabled again when loading is false.
    private fun setPrimaryButtonLoading(loading: Boolean?) {
        loading ?: return
        btPrimaryAction.setLoadingState(loading)
        enableOrDisableWidgets(btPrimaryAction?.rootView as ViewGroup, !loading)
    }

    private fun onTermsGuidsReceived(tcGuidList: List<TermsGuidValue>?) {
        Log.v(TAG, "onTermsAndConditionGuidsReceivedEnableHyperLinks :: $tcGuidList")
        // A null list shows the fatal technical-error modal and keeps the previous list.
        if (tcGuidList != null) {
            termsGuidValueList = tcGuidList
        } else {
            Util.handleFatalModal(this, null, LocaleUtils.getLocalizedString(R.string.technical_error_message))
        }
    }

    private fun enableHtmlHyperLinks() {
        updateTermsCheckboxAccessibility()
        // Each anchor tap is logged first; "terms", "privacy" and "license" then open the matching
        // legal tab, and any other anchor is only logged.
        HtmlAnchorUtil.addClickableSpan(tvAcceptTcLink, resourceProvider.getString(R.string.tc_terms_and_conditions_enroll_link), HtmlAnchorUtil.IHtmlAnchor { url ->
            enrollViewModel.logAEForLinkTaps(screenName, LinkLabel.fromHtmlAnchor(url))
            when {
                "terms".equals(url) -> openLegalPage(LegalInformationData.LegalType
                        .TERMS_CONDITIONS)
                "privacy".equals(url) -> openLegalPage(LegalInformationData.LegalType
                        .PRIVACY_POLICY)
                "license".equals(url) -> openLegalPage(LegalInformationData.LegalType
                        .DISCLOSURES)
            }
        })
    }

    private fun openLegalPage(type: LegalInformationData.LegalType) {
        enrollViewModel.sendLinkClickedEvent(screenName, type)
        val intent = Intent(this, LegalActivity::class.java)
        // The tab index comes from the legal type, so for example PRIVACY_POLICY opens the tab
        // given by its tabPosition.
        intent.putExtra("KEY_TAB_TO_LOAD", type.tabPosition)
        intent.putExtra("KEY_TNC_URL", getString(R.string.default_stepup))
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy))
        startActivity(intent)
    }

    // Only SelectContactForOTP and IdentifyCode lead anywhere; null or any other destination is
    // ignored.
    private fun handleNavigationDestination(destination: BaseNavigationDestination?) {
        if (destination is SelectContactForOTP) {
            openSelectContactScreen(destination.vUserBundle)
            return
        }
        if (destination is IdentifyCode) {
            openIdentificationCodeScreen(destination.contactBundle)
            return
        }
    }

    private fun openSelectContactScreen(vUser: Bundle) {
        val selectContactIntent = Intent(applicationContext, SelectContactActivity::class.java)
        selectContactIntent.putExtras(vUser)
        // SINGLE_TOP reuses an existing instance if it is already on top, and finish() removes
        // enrollment so going back from the next screen does not return here.
        selectContactIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(selectContactIntent)
        finish()
    }

    private fun openIdentificationCodeScreen(contactBundle: Bundle) {
        val identificationCodeIntent = Intent(applicationContext, IdentificationCodeActivity::class.java)
        // Marks the identification-code screen as part of the create-account flow before the
        // contact extras are added.
        identificationCodeIntent.putExtra("KEY_IS_CREATE_ACCNT_FLOW", true)
        identificationCodeIntent.putExtras(contactBundle)
        identificationCodeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(identificationCodeIntent)
        finish()
    }

    private fun handleGsmError(errorMessage: String?) {
        showGsmError(errorMessage)
        // Focus goes to the checkbox after the message is shown, so the checkbox gets focus once
        // the error is on screen.
        enrollViewModel.setAccessibilityFocus(cbAccept)
    }

    private fun recordFirstInvalidField(validatableEditText: VDCATextInputLayout, editText: TextInputEditText) {
        // Running the error check first means the field's error UI updates even when an earlier
        // field was already recorded; only the first invalid field is kept.
        if (validatableEditText.hasErrorAndUpdateUi() && mFirstNonValidEditText == null) {
            mFirstNonValidEditText = editText
        }
    }

    private fun announceValidationErrors() {
        // Called once from onCreate, after the property provider and observers are set up.
        passwordTextInputLayout.announceError()
        userNameTextInputLayout.announceError()
    }

    private fun setKeyboardVisible(visible: Boolean?) {
        // The keyboard is shown or hidden through etFirstName; a null value does nothing.
        visible?.let { LayoutUtils.showOrHideSoftKeyboard(etFirstName, visible) }
    }

    private fun updateTermsCheckboxAccessibility() {
        // Both values are built but not applied to the check box
        AccessibilityUtil.getCheckBoxStateContentDescription(cbAccept)
        getString(R.string.tc_accept_tc_text_enroll)
    }
}
