/*
 * Collects an enrollment form, validates it and asks the view model to create the user. The first
 * and last name fields are prefilled from the user passed in the launching intent, and the user
 * also enters a username and password. onCreate reads two required intent extras, registers the
 * LiveData observers and the click listeners, and only then calls initialize on the view model, so
 * its first emissions already have observers. The observers turn view-model state into UI changes:
 * the loader, the button loading state, the stored terms list, error messages and dialogs, and
 * navigation to the success screen. The submit handler reads termsGuidValueList, which is set only
 * when the terms observer has delivered a list.
 */
package com.pelvinex.android.vdca.di.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.di.user.DIUser
import com.pelvinex.android.common.rest.model.enrollment.TermsGuidValue
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.AccessibilityUtil
import com.pelvinex.android.common.utils.HtmlAnchorUtil
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.Success
import com.pelvinex.android.vdca.di.viewmodel.EnrollDIUserViewModel
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vdca.success.view.SuccessActivity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.LegalActivity
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.VDCATextInputLayout
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyMatchValidator
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.model.PropertyProvider
import java.util.HashMap
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_digital_issuance_enroll.*

class EnrollDIUserActivity : VdcaActivity(), PropertyProvider {
    // Filled by activityComponent.inject in onCreate, so it must not be used before that call.
    @Inject
    internal lateinit var enrollDIUserViewModel: EnrollDIUserViewModel
    // Read from the EXTRA_DI_USER_DETAILS extra; it prefills the name fields and is forwarded to
    // the success screen.
    lateinit var diUserDetails: DIUser
    // Assigned only when the terms observer receives a non-null list; reading it before then
    // throws UninitializedPropertyAccessException.
    lateinit var termsGuidValueList: List<TermsGuidValue>
    // Read from the EXTRA_SCOPED_OAUTH_DETAILS extra; its access_token is what createDIUser
    // receives.
    lateinit var scopedOAuthDetails: OAuthDetails
    var deviceAuthenticationToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the synthetic view references below are touched.
        setContentView(R.layout.activity_digital_issuance_enroll)
        activityComponent.inject(this)
        // Both extras are required: the casts are to non-null types, so a missing extra throws
        // here and creation fails.
        scopedOAuthDetails = intent?.extras?.getSerializable("EXTRA_SCOPED_OAUTH_DETAILS") as OAuthDetails
        diUserDetails = intent?.extras?.getSerializable("EXTRA_DI_USER_DETAILS") as DIUser
        etFirstName.setPrePopulatedText(true, diUserDetails.firstName)
        etLastName.setPrePopulatedText(true, diUserDetails.lastName)
        configureToolbarWithTitleAndNoBackButton(resourceProvider.getString(R.string.mpi_title_enroll))
        setUpLiveDataObservers()
        setUpClickListeners()
        announceFieldErrors()
        // Runs last so any value it posts reaches observers that are already registered.
        enrollDIUserViewModel.initialize()
    }

    private fun setUpClickListeners() {
        makeLabelNonClickable(tvEnrollInfo)
        cbAccept.setOnClickListener {
            enrollDIUserViewModel.logAEForTermsAndConditionsCB()
        }
        btPrimaryAction.setOnClickListener {
            LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false)
            // Cleared on every tap so recordFirstInvalidField records only the first failure of
            // this attempt.
            mFirstNonValidEditText = null
            // Username is checked before password, so when both fail the username field gets
            // focus.
            validateAllEditTextsInView(btPrimaryAction.rootView as ViewGroup, EventLabel.CONTINUE_BUTTON_TAP)
            recordFirstInvalidField(VDCAUserNameLayout, etUsername)
            recordFirstInvalidField(VDCAPasswordLayout, etPassword)

            // If any field is invalid, accessibility focus moves to it and nothing is submitted.
            mFirstNonValidEditText?.run {
                enrollDIUserViewModel.setAccessibilityFocus(this)
                return@setOnClickListener
            }
            // The checks run in a fixed order (field validity, username equal to password, terms
            // accepted); createDIUser is reached only when all of them pass.
            if (enrollDIUserViewModel.isUsernameSameAsPassword(etUsername.text.toString(), etPassword.text.toString())) {
                etUsername.error = resourceProvider.getString(R.string.enroll_error_username_same_as_password)
                return@setOnClickListener
            }
            if (!enrollDIUserViewModel.isTermsNConditionsAccepted(cbAccept.isChecked))
                return@setOnClickListener

            enrollDIUserViewModel.logAEForDIEnrollmentBtnTapEvent(screenName, flowName)

            val scopedAccessToken = scopedOAuthDetails.access_token
            enrollDIUserViewModel.createDIUser(etFirstName.text.toString(), etLastName.text.toString(),
                    etUsername.text.toString(), etPassword.text.toString(), this.termsGuidValueList, scopedAccessToken)
        }
    }

    // Every observer is bound to this activity's lifecycle, so callbacks stop when it is
    // destroyed.
    private fun setUpLiveDataObservers() {
        // An observer keeps the mediator's sources active
        enrollDIUserViewModel.observeMediator().observe(this, Observer { })
        enrollDIUserViewModel.observeKeyboardVisibilityEvent.observe(this, Observer { isVisible ->
            handleKeyboardVisibility(isVisible)
        })
        enrollDIUserViewModel.observeProgressBarOnScreen.observe(this, Observer { shouldShowProgressBar ->
            toggleLoader(shouldShowProgressBar)
        })
        enrollDIUserViewModel.observeTermsAndConditionsData.observe(this, Observer {
            updateTermsAndGuidList(it)
        })
        enrollDIUserViewModel.observeTermsNConditionsAccepted.observe(this, Observer { tcNotAccepted ->
            showErrorAndFocusTerms(tcNotAccepted)
        })
        enrollDIUserViewModel.observeHtmlHyperLinks.observe(this, Observer { setUpTermsLink() })
        enrollDIUserViewModel.observePrimaryButtonLoadingState().observe(this, Observer { isLoading ->
            setPrimaryButtonLoading(isLoading)
        })
        enrollDIUserViewModel.observeDialogError().observe(this, Observer { popUpErrorDialog(it) })
        enrollDIUserViewModel.observeMediator().observe(this, Observer {})
        enrollDIUserViewModel.observeNavigationDestination.observe(this, Observer { handleNavigation(it) })
        enrollDIUserViewModel.observeGsmError().observe(this, Observer { showGsmError(it) })
        enrollDIUserViewModel.observeGsmSuccess().observe(this, Observer{ showGsmSuccess(it) })
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.DI_ENROLLMENT
    }

    override fun onBackPressed() {
        Log.v(TAG, "onBackPressed")
        // Set before delegating, so the inherited back handling sees this use case if it reads it.
        dialogUsecase = GenericAlertDialogBuilder.AlertDialogUsecase.ENROLL_ACTIVITY_BACK_PRESS_DIALOG
        super.onBackPressed()
    }

    companion object {
        private val TAG = EnrollDIUserActivity::class.java.simpleName
        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            val intent = Intent(context, EnrollDIUserActivity::class.java)
            dataBundle?.let {
                intent.putExtras(it)
            }
            return intent
        }
    }

    // One map is reused across calls; each call overwrites only the USERNAME entry.
    private val propertyCollection: HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> =
            HashMap<PropertyMatchValidator.PropertyTypeToValidate, String>()

    // Supplies the current username to validators that compare fields; the !! throws if the text
    // is null.
    override fun getFieldValuesAvailableToValidators(): HashMap<PropertyMatchValidator.PropertyTypeToValidate, String> {
        propertyCollection[PropertyMatchValidator.PropertyTypeToValidate.USERNAME] = etUsername.text!!.toString()
        return propertyCollection
    }

    // The loader and the form container are shown exclusively: true shows the loader and hides the
    // form, false does the reverse, and null changes neither.
    private fun toggleLoader(shouldShowProgressBar: Boolean?) {
        shouldShowProgressBar?.run {
            pbEnrollmentLoader.visibility = if (this) View.VISIBLE else View.GONE
            clEnrollmentContainer.visibility = if (this) View.GONE else View.VISIBLE
        }
    }

    // While loading, every widget under the root view is disabled, and they are re-enabled when
    // the value is false; null leaves them as they are.
    private fun setPrimaryButtonLoading(isLoading: Boolean?) {
        isLoading?.run {
            btPrimaryAction.setLoadingState(this)
            enableOrDisableWidgets(btPrimaryAction?.rootView as ViewGroup, !this)
        }
    }

    private fun updateTermsAndGuidList(termsGuidValueList: List<TermsGuidValue>?) {
        Log.v(TAG, "updateTermsAndGuidList :: $termsGuidValueList")
        termsGuidValueList?.let {
            this.termsGuidValueList = it
        }
    }

    // Runs on each hyperlink emission and turns the anchors in the link text into clickable spans.
    private fun setUpTermsLink() {
        setUpCheckBoxAccessibility()
        HtmlAnchorUtil.addClickableSpan(tvAcceptTcLink,
                resourceProvider.getString(R.string.tc_terms_and_conditions_enroll_link),
                object : HtmlAnchorUtil.IHtmlAnchor {
                    override fun onHyperLinkClicked(anchor: String) {

                        // The tap is logged for every anchor, but only the three names below open
                        // a screen; any other anchor does nothing more.
                        enrollDIUserViewModel.logAEForLinkTaps(screenName, LinkLabel.fromHtmlAnchor(anchor))
                        when {
                            TextUtils.equals("terms", anchor) -> onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS)
                            TextUtils.equals("privacy", anchor) -> onLinkClicked(LegalInformationData.LegalType.PRIVACY_POLICY)
                            TextUtils.equals("license", anchor) -> onLinkClicked(LegalInformationData.LegalType.DISCLOSURES)
                        }
                    }
                })
    }

    // Opens LegalActivity on the tab for the given legal type and passes both legal URLs along.
    fun onLinkClicked(legalType: LegalInformationData.LegalType) {
        enrollDIUserViewModel.sendLinkClickedEvent(screenName, legalType)
        val intent = Intent(this, LegalActivity::class.java)
        intent.putExtra("KEY_TAB_TO_LOAD", legalType.tabPosition)
        intent.putExtra("KEY_TNC_URL", getString(R.string.default_stepup))
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy))
        startActivity(intent)
    }

    // Only a Success destination acts; every other destination, including null, is ignored.
    private fun handleNavigation(it: BaseNavigationDestination?) {
        when (it) {
            is Success -> navigateToSuccess(it.dataBundle)
            else -> {}
        }
    }

    // Adds the DI flag and the user to the bundle received from the view model, which changes that
    // bundle in place. The activity then finishes, so Back from the success screen does not return
    // to the form.
    private fun navigateToSuccess(dataBundle: Bundle) {
        val intent = Intent(applicationContext, SuccessActivity::class.java)
        dataBundle.putBoolean("KEY_IS_DI_FLOW", true)
        dataBundle.putSerializable("EXTRA_DI_USER_DETAILS", diUserDetails)
        intent.putExtras(dataBundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    // Shows the message and moves accessibility focus to the checkbox that needs checking.
    private fun showErrorAndFocusTerms(tcNotAccepted: String?) {
        showGsmError(tcNotAccepted)
        enrollDIUserViewModel.setAccessibilityFocus(cbAccept)
    }

    // hasErrorAndUpdateUi is evaluated first, so every field's error UI refreshes even after an
    // earlier field has been recorded.
    private fun recordFirstInvalidField(vDCATextInputLayout: VDCATextInputLayout, vDCATextInputEditText: TextInputEditText) {
        if (vDCATextInputLayout.hasErrorAndUpdateUi() && mFirstNonValidEditText == null)
            mFirstNonValidEditText = vDCATextInputEditText
    }

    private fun announceFieldErrors() {
        VDCAPasswordLayout.announceError()
        VDCAUserNameLayout.announceError()
    }

    // The keyboard is shown or hidden through the first-name field; null is ignored.
    private fun handleKeyboardVisibility(shouldShow: Boolean?) {
        shouldShow?.let {
            LayoutUtils.showOrHideSoftKeyboard(etFirstName, it)
        }
    }

    private fun setUpCheckBoxAccessibility() {
        val checkBoxContentDesc: String = AccessibilityUtil.getCheckBoxStateContentDescription(cbAccept)
        val termsText: String = getString(R.string.tc_accept_tc_text_enroll)
    }

    // Shows a generic technical-error message. The positive button is looked up in the show
    // listener because it is only reachable once the dialog is shown; tapping it dismisses the
    // dialog and finishes the activity.
    private fun popUpErrorDialog(errorCodeSet: String) {
        val alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_API_ERROR_HANDLE_DIALOG, this)
        alertDialog.setMessage(resourceProvider.getString(R.string.technical_error_message))
        alertDialog.setOnShowListener { dialog ->
            val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton?.setOnClickListener {
                alertDialog.dismiss()
                finish()
            }
        }
        alertDialog.show()
    }
}
