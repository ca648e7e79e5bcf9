/*
 * Lets the user replace the email address of a contact taken from scoped OAuth details, as one
 * step of an additional authorization flow. onCreate reads those details from the launching intent
 * and gets the first contact and the probe from AdditionalAuthorizationViewModel, finishing at
 * once if either is missing. Continue checks the new address and the terms checkbox, writes the
 * address into the contact and asks ChangeEmailContactViewModel for a confirmation dialog.
 * Confirming sends the contact, probe and access token back through
 * AdditionalAuthorizationViewModel. Both view models answer only through the LiveData observed in
 * setupObservers, which drives loading state, messages, legal links, logout and navigation to
 * IdentificationCodeActivity.
 */
package com.pelvinex.android.vdca.additionalAuthorization.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.LinkLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.datastore.TokenLifecycleHandler
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.common.Probe
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.HtmlAnchorUtil
import com.pelvinex.android.common.utils.LayoutUtils
import com.pelvinex.android.common.utils.LocaleUtils
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.ChangeEmailContactViewModel
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.IdentifyCode
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.LegalActivity
import com.pelvinex.android.vmcp.utils.Util
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import com.pelvinex.android.vmcp.views.ValidatableEditText
import javax.inject.Inject

class ChangeEmailContactActivity : VdcaActivity() {

    @Inject
    internal lateinit var changeEmailContactViewModel: ChangeEmailContactViewModel

    @Inject
    internal lateinit var additionalAuthorizationViewModel: AdditionalAuthorizationViewModel

    /**
     * Set from the intent in onCreate; its access_token is sent when the user confirms the new
     * address. Reading it before onCreate throws because it is lateinit.
     */
    private lateinit var scopedOAuthDetails: OAuthDetails
    /**
     * The first contact from the OAuth details. Continue overwrites its value in place with the
     * typed address.
     */
    private var contact: Contact? = null
    /**
     * Required for the confirmation request; onCreate finishes when it is null.
     */
    private var probe: Probe? = null

    companion object {
        private val TAG = ChangeEmailContactActivity::class.java.simpleName
        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            val intent = Intent(context, ChangeEmailContactActivity::class.java)
            if (dataBundle != null) {
                intent.putExtras(dataBundle)
            }
            return intent
        }
    }


    override fun getScreenName(): ScreenName {
        return ScreenName.CHANGE_EMAIL_ADDRESS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_email_contact)
        // Injection must come before any use of the two lateinit view models below.
        activityComponent.inject(this)
        configureToolbarWithBackButton(resourceProvider.getString(R.string.ce_screen_title))
        val intent = getIntent()
        // The cast is to a non-null type, so this line throws unless the extra exists and is an
        // OAuthDetails.
        scopedOAuthDetails = intent?.extras?.getSerializable("EXTRA_SCOPED_OAUTH_DETAILS") as OAuthDetails
        var contactList = additionalAuthorizationViewModel.getContactsFromScopedOauthDetails(scopedOAuthDetails)
        // Only the first contact is used. A null or empty list ends the screen in the else branch.
        if (contactList != null && !contactList.isEmpty()) {
            contact = contactList.get(0)
            Log.v(TAG, "Sends OTP to the Contact  :: "+contact)
            probe = additionalAuthorizationViewModel.getProbeFromScopedOauthDetails(scopedOAuthDetails)
            if(probe == null){
               Log.e(TAG,"Probe information is missing, hence finishing the activity")
               // The return stops the click listener and observers from being set up on a
               // finishing activity.
               finish()
               return
            }
            findViewById<ProgressButton>(R.id.btPrimaryAction)?.setOnClickListener {
                //Event Analytics
                changeEmailContactViewModel.logAEForContinueButtonTapEvent(screenName,flowName)
                if (findViewById<ValidatableEditText>(R.id.etNewEmail).validate(EventLabel.CONTINUE_BUTTON_TAP)) {
                    if (findViewById<CheckBox>(R.id.cbAccept).isChecked) {
                        // The contact is changed before the dialog is shown, so cancelling keeps
                        // the edited value until the next Continue overwrites it.
                        contact?.setContactValue(findViewById<ValidatableEditText>(R.id.etNewEmail).text.toString())
                        contact?.let{
                            changeEmailContactViewModel.showUpdateEmailConfirmationDialog(it)
                        }
                    } else {
                        // The checkbox is only checked after the address passes validation, so an
                        // invalid address never reaches this error.
                        changeEmailContactViewModel.showErrorGSMToAcceptTermsAndConditions()
                    }
                }
            }
        } else {
            Log.e(TAG,"Contact information is missing, hence finishing the activity")
            finish()
            return
        }
        // Reached only when both a contact and a probe exist.
        setupObservers()
    }

    private fun setupObservers(){
        changeEmailContactViewModel.updateAcceptTermsTextToHtml()
        changeEmailContactViewModel.observeKeyboardVisibilityEvent.observe(this, Observer<Boolean> { isShowKeyboard ->
            setKeyboardVisibility(isShowKeyboard)
        })
        changeEmailContactViewModel.observeAcceptTermsTextToHtml.observe(this, Observer<Boolean> { setupAcceptTermsLink() })
        changeEmailContactViewModel.observeLinkClick.observe(this, Observer<LegalInformationData.LegalType> { type ->
            if (type != null) {
                openLegalActivity(type)
            }
        })
        changeEmailContactViewModel.observeGsmErrorMsgEvent.observe(this, Observer<String> { message ->
                    showGsmError(message)
                })
        changeEmailContactViewModel.observeEmailUpdateDialogEvent.observe(this, Observer<Pair<Contact, String>> {
            showEmailUpdateConfirmDialog(it.first,it.second)
        })
        // The empty observer keeps this LiveData active for the activity's lifetime. Its values
        // are ignored here.
        additionalAuthorizationViewModel.observeMediator().observe(this, Observer<Unit> {   })
        additionalAuthorizationViewModel.observePrimaryButtonLoadingState().observe(this, Observer<Boolean> {
            isLoading -> setPrimaryButtonLoading(isLoading)
        })
        additionalAuthorizationViewModel.observeNavigationDestination.observe(this, Observer<BaseNavigationDestination> {
            handleNavigationDestination(it)
        })
        additionalAuthorizationViewModel.observeGsmSuccess().observe(this,Observer<String>{ message ->
            showGsmSuccess(message)
        })
        additionalAuthorizationViewModel.observeGsmError().observe(this,Observer<String>{message-> showDialogError(message)})
        additionalAuthorizationViewModel.observeErrorStateLiveData.observe(this, Observer<String> {
            error -> showDialogError(error)
        })
        additionalAuthorizationViewModel.observeLogoutEvent.observe(this,Observer<Unit> {
            // The logout event carries no data; SignInLandingEventType.NONE is passed as the
            // landing reason.
            Util.logoutUser(this, SignInLandingEventType.NONE.value())
        })
    }
    /**
     * A null value leaves the button in its current state.
     */
    private fun setPrimaryButtonLoading(isLoading: Boolean?) {
        if(isLoading!=null){
            findViewById<ProgressButton>(R.id.btPrimaryAction).setLoadingState(isLoading)
        }
    }

    private fun setKeyboardVisibility(isShowKeyboard: Boolean?) {
        isShowKeyboard?.let {
            LayoutUtils.showOrHideSoftKeyboard(findViewById<ValidatableEditText>(R.id.etNewEmail),it)
        }
    }

    /**
     * Back does not return to the previous screen; it goes through promptForUserLogout instead.
     */
    override fun onBackPressed() {
        promptForUserLogout()
    }

    /**
     * Only IdentifyCode leads anywhere; every other destination is ignored on this screen.
     */
    private fun handleNavigationDestination(navigationDestination: BaseNavigationDestination) {
        when (navigationDestination) {
            is IdentifyCode -> {
                navigateToIdentificationCode(navigationDestination.contactBundle)
            }
            else -> {}
        }
    }

    private fun navigateToIdentificationCode(contactBundle: Bundle) {
        // The static session timer is stopped before leaving. finish() afterwards removes this
        // screen, so going back from the code screen does not return here.
        TokenLifecycleHandler.getInstance().stopStaticSessionTimer()
        val identificationCodeIntent = Intent(mContext, IdentificationCodeActivity::class.java)
        identificationCodeIntent.putExtras(contactBundle)
        startActivity(identificationCodeIntent)
        finish()
    }


    /**
     * Maps the anchor names "terms", "privacy" and "license" to legal types. Any other anchor is
     * only logged for analytics.
     */
    private fun setupAcceptTermsLink() {
        val linkClickSpannableTextView: TextView = findViewById<TextView>(R.id.tvAcceptTC)
        val plainHtml = LocaleUtils.getLocalizedString(R.string.tc_accept_tc_text)
        HtmlAnchorUtil.addClickableSpan(linkClickSpannableTextView, plainHtml, HtmlAnchorUtil.IHtmlAnchor { anchorTag ->

            changeEmailContactViewModel.logAEForLinkTaps(screenName, LinkLabel.fromHtmlAnchor(anchorTag))
            if (TextUtils.equals("terms", anchorTag)) {
                changeEmailContactViewModel.onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS)
            } else if (TextUtils.equals("privacy", anchorTag)) {
                changeEmailContactViewModel.onLinkClicked(LegalInformationData.LegalType.PRIVACY_POLICY)
            } else if (TextUtils.equals("license", anchorTag)) {
                changeEmailContactViewModel.onLinkClicked(LegalInformationData.LegalType.DISCLOSURES)
            }
        })
    }

    /**
     * The LegalActivity tab is chosen from openTab.tabPosition. Both URLs come from string
     * resources, not from openTab.
     */
    private fun openLegalActivity(openTab: LegalInformationData.LegalType) {
        changeEmailContactViewModel.sendLinkClickedEvent(screenName,openTab)
        val legal = Intent(this, LegalActivity::class.java)
        legal.putExtra("KEY_TAB_TO_LOAD", openTab.tabPosition)
        legal.putExtra("KEY_TNC_URL", getString(R.string.default_stepup))
        legal.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy))
        startActivity(legal)
    }



    private fun showEmailUpdateConfirmDialog(contact: Contact,message:String){
        //Event Analytics
        changeEmailContactViewModel.logAEForModalShownEvent(screenName,flowName)
        // Both button listeners are attached in the show listener because AlertDialog.getButton
        // returns null until the dialog is shown. Replacing a button's click listener also removes
        // its automatic dismissal, which is why each handler calls dismiss() itself.
        val alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.ADD_CONTACT_PROMPT, this)
        alertDialog.setMessage(Html.fromHtml(message, 0))
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setOnClickListener {
                //Event Analytics
                changeEmailContactViewModel.logAEForModalPositiveBtnTapEvent(screenName,flowName)
                alertDialog.dismiss()
                // onCreate already finished when probe was null, but the call stays guarded, and
                // the null case only writes a log line.
                probe?.let{
                    additionalAuthorizationViewModel.sendAuthorizationProbeReIssuanceDataForContact(contact,it,scopedOAuthDetails.access_token)
                }
                if(probe == null){
                    Log.e(TAG, "Probe is empty, sendAuthorizationProbeReIssuanceDataForContact failed ")
                }
            }
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
                //Event Analytics
                changeEmailContactViewModel.logAEForModalNegativeBtnTapEvent(screenName,flowName)
                alertDialog.dismiss()
            }
        }
        alertDialog.show()
    }


}
