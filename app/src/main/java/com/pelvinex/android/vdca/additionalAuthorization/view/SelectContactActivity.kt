/*
 * Lets the user choose one of the contacts carried in a serialized OAuthDetails extra and then
 * moves on to a code-entry screen for that contact. onCreate reads the contacts, passes them to
 * SelectContactViewModel and attaches observers. From then on, LiveData from the two view models
 * drives the screen: the list to show, the terms dialog, legal-link taps, reissuance requests for
 * a contact, errors, button loading and navigation. The row adapter and the primary button share
 * lastSelectedPosition, which marks the chosen contact.
 */
package com.pelvinex.android.vdca.additionalAuthorization.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.datastore.TokenLifecycleHandler
import com.pelvinex.android.common.rest.model.common.ContactType
import com.pelvinex.android.common.rest.model.common.OAuthDetails
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.HtmlAnchorUtil
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.AdditionalAuthorizationViewModel
import com.pelvinex.android.vdca.additionalAuthorization.viewmodel.SelectContactViewModel
import com.pelvinex.android.vdca.base.BaseNavigationDestination
import com.pelvinex.android.vdca.base.IdentifyCode
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.LegalActivity
import com.pelvinex.android.vmcp.utils.Util
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import javax.inject.Inject

class SelectContactActivity : VdcaActivity() {
    @Inject
    internal lateinit var additionalAuthorizationViewModel: AdditionalAuthorizationViewModel

    @Inject
    internal lateinit var selectContactViewModel: SelectContactViewModel

    /**
     * Read from the intent in onCreate and passed again, unchanged, with each reissuance request
     * for a contact.
     */
    private lateinit var scopedOAuthDetails: OAuthDetails

    /**
     * Indexed by lastSelectedPosition when the primary button is tapped, so its order must match
     * the rows shown.
     */
    private var contactsList: ArrayList<Contact> = ArrayList()

    /**
     * Starts at 0, so the first contact is checked and usable without a tap. Row click listeners
     * write it; binding and the primary button read it.
     */
    var lastSelectedPosition = 0

    companion object {
        private val TAG = SelectContactActivity::class.java.simpleName
        @JvmStatic
        fun createIntent(context: Context, dataBundle: Bundle?): Intent {
            return Intent(context, SelectContactActivity::class.java).apply {
                dataBundle?.let { this.putExtras(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contact)
        // Must run before any injected view model is touched below, as lateinit fields throw until
        // they are set.
        activityComponent.inject(this)

        configureToolbarWithBackButton(resourceProvider.getString(com.pelvinex.android.common.R.string.select_contact_mode_screen_title))

        // A hard cast: a missing extra, or one of another type, throws here instead of reaching
        // the empty-contacts branch.
        scopedOAuthDetails = intent?.extras?.getSerializable("EXTRA_SCOPED_OAUTH_DETAILS") as OAuthDetails

        val contacts =
            additionalAuthorizationViewModel.getContactsFromScopedOauthDetails(scopedOAuthDetails)
        // Null or empty contacts end the screen at once, so no observers or button listener are
        // ever attached.
        if (!contacts.isNullOrEmpty()) {
            contactsList = contacts.toCollection(ArrayList())

            Log.v(TAG, "Sends OTP to the Contact  :: $contactsList")

            // Runs before the observers are attached. LiveData still delivers a value that is
            // already set as soon as an observer starts, so a list published here reaches
            // showContactList.
            selectContactViewModel.initialize(screenName, contactsList)

            setupViewDataObservers()

            findViewById<ProgressButton>(R.id.btPrimaryAction)?.setOnClickListener {
                // For example, with three contacts and the second row tapped, lastSelectedPosition
                // is 1 and contactsList[1] is passed.
                val contact = contactsList[lastSelectedPosition]
                Log.v(TAG, "Selected contact :: $contact")
                selectContactViewModel.onButtonClicked(contact)
            }

        } else {
            Log.e(TAG, "Contact information is missing, hence finishing the activity")
            finish()
        }
    }

    private fun setupViewDataObservers() {
        // Registered only so this source counts as observed while the activity is started; the
        // callback does nothing.
        selectContactViewModel.observeMediator.observe(this, Observer {})

        selectContactViewModel.observeRegisteredContacts.observe(this, Observer<List<Contact>> {
            it?.run {
                showContactList(it)
            }
        })
        selectContactViewModel.observeProbeReIssuance.observe(this, Observer<Contact> {
            it?.run {
                sendProbeReIssuanceForContact(it)
            }
        })

        selectContactViewModel.observeAlertDialog.observe(this, Observer<Contact> {
            it?.run {
                showTermsAlertDialog(it)
            }
        })

        selectContactViewModel.observeLinkClick.observe(this, Observer<LegalInformationData.LegalType> {
            it?.run {
                openLegalLink(it)
            }
        })

        additionalAuthorizationViewModel.observeMediator().observe(this, Observer {
        })

        additionalAuthorizationViewModel.observeErrorStateLiveData.observe(this, Observer<String> {
            showDialogError(it)
        })

        additionalAuthorizationViewModel.observePrimaryButtonLoadingState().observe(this, Observer<Boolean> {
            showPrimaryButtonLoadingState(it)
        })

        additionalAuthorizationViewModel.observeNavigationDestination.observe(this, Observer<BaseNavigationDestination> {
            handleNavigationDestination(it)
        })

        additionalAuthorizationViewModel.observeGsmError().observe(this, Observer<String> {
            showGsmError(it)
        })

        // Any logout event ends the session through Util with the NONE landing type, whatever
        // screen state is current.
        additionalAuthorizationViewModel.observeLogoutEvent.observe(this, Observer<Unit> {
            Util.logoutUser(this, SignInLandingEventType.NONE.value())
        })
    }

    /**
     * The body text is built from the contact's USA-formatted number, and the modal-load event is
     * sent before the dialog appears.
     */
    private fun showTermsAlertDialog(contact: Contact) {

        val alertDialogBuilder = GenericAlertDialogBuilder.getGenericAlertDialog(
            GenericAlertDialogBuilder.AlertDialogUsecase.SELECT_CONTACT_MODE_DIALOG,
            this
        )

        val string = resourceProvider.getString(R.string.select_contact_mode_dialog_body)
        val updatedString = String.format(string, contact.usaFormattedPhoneNumberFromContact)
        selectContactViewModel.sendEventOnModalLoadEvent(screenName)

        // Buttons are wired in the show listener because AlertDialog creates its buttons only when
        // shown; getButton returns null earlier. Agree dismisses, logs, then accepts terms for
        // this contact, while cancel only logs and dismisses.
        alertDialogBuilder.setOnShowListener {
            val button = alertDialogBuilder.getButton(DialogInterface.BUTTON_POSITIVE)
            button?.setOnClickListener {
                alertDialogBuilder.dismiss()
                selectContactViewModel.sendEventOnAgreeBtnClicked(screenName)
                selectContactViewModel.acceptTerms(contact)
            }

            val negativeButton = alertDialogBuilder.getButton(DialogInterface.BUTTON_NEGATIVE)

            negativeButton?.setOnClickListener {
                selectContactViewModel.sendEventOnCancelBtnClicked(screenName)
                alertDialogBuilder.dismiss()
            }
        }

        alertDialogBuilder.show()
        // The message view exists only after show(), so this lookup must follow it.
        // LinkMovementMethod is what lets the clickable spans receive taps.
        val textView = alertDialogBuilder.findViewById<TextView>(android.R.id.message)!!
        textView.movementMethod = LinkMovementMethod.getInstance()

        // The anchor target "terms" maps to TERMS_CONDITIONS and "privacy" to PRIVACY_POLICY; any
        // other target is ignored. The type goes to the view model and returns through
        // observeLinkClick to openLegalLink.
        HtmlAnchorUtil.addClickableSpan(textView, updatedString) {
            if (TextUtils.equals("terms", it)) {
                selectContactViewModel.onLinkClicked(LegalInformationData.LegalType.TERMS_CONDITIONS)
            } else if (TextUtils.equals("privacy", it)) {
                selectContactViewModel.onLinkClicked(LegalInformationData.LegalType.PRIVACY_POLICY)
            }
        }
    }

    private fun showContactList(contacts: List<Contact>) {
        // Every published list gets a new layout manager and adapter. The checked row survives
        // because lastSelectedPosition lives in the activity, not the adapter.
        with(findViewById<View>(R.id.lvContactsList) as RecyclerView) {
            layoutManager = LinearLayoutManager(this@SelectContactActivity, RecyclerView.VERTICAL, false)
            adapter = ContactListAdapter(contacts)
        }
    }

    private fun showPrimaryButtonLoadingState(state: Boolean?) {
        // A null state leaves the button unchanged.
        state?.run {
            findViewById<ProgressButton>(R.id.btPrimaryAction).setLoadingState(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, not just once, so the flow name is reapplied whenever this screen
        // returns to the front.
        mUserSessionData.currentFlowName = FlowName.STEP_UP
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.CONFIRM_IDENTITY
    }

    private fun sendProbeReIssuanceForContact(contact: Contact) {
        additionalAuthorizationViewModel.sendAuthorizationProbeReIssuanceDataForContact(
            contact,
            scopedOAuthDetails
        )
    }

    /**
     * Back does not close the screen; it only offers logout.
     */
    override fun onBackPressed() {
        promptForUserLogout()
    }

    private fun handleNavigationDestination(navigationDestination: BaseNavigationDestination?) {
        // Only IdentifyCode leads anywhere; every other destination, including null, is ignored.
        when (navigationDestination) {
            is IdentifyCode -> navigateToIdentificationCode(navigationDestination.contactBundle)
            else -> {}
        }
    }

    private fun navigateToIdentificationCode(bundle: Bundle) {
        // The static session timer stops before leaving. finish() then removes this screen, so
        // back from the code screen does not return here.
        TokenLifecycleHandler.getInstance().stopStaticSessionTimer()

        val intent = Intent(mContext, IdentificationCodeActivity::class.java).apply {
            putExtras(bundle)
        }
        startActivity(intent)
        finish()
    }

    private fun openLegalLink(type: LegalInformationData.LegalType) {
        selectContactViewModel.sendLinkClickedEvent(screenName, type)

        val intent = Intent(this@SelectContactActivity, LegalActivity::class.java)
        // tabPosition picks the tab to open, while both the terms and privacy URLs are always
        // sent.
        intent.putExtra("KEY_TAB_TO_LOAD", type.tabPosition)
        intent.putExtra("KEY_TNC_URL", getString(R.string.default_stepup))
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy))
        startActivity(intent)
    }

    inner class ContactListAdapter(val contacts: List<Contact>) :
        RecyclerView.Adapter<ContactListAdapter.ContactViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_contact_summary,
                parent,
                false
            )
            return ContactViewHolder(view)
        }

        override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
            holder.bindItems(contacts[position], position)
        }

        override fun getItemCount(): Int {
            return contacts.size
        }

        inner class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Phone contacts show the USA-formatted number, and every other type shows the raw
             * value.
             */
            fun bindItems(contact: Contact, position: Int) {
                val tvContactSummary = itemView.findViewById<View>(R.id.tvContactSummary) as TextView
                val rbContact = itemView.findViewById<View>(R.id.rbContact) as RadioButton

                tvContactSummary.text = if (contact.contactType == ContactType.PHONE_NUMBER)
                    contact.usaFormattedPhoneNumberFromContact
                else contact.contactValue

                // Binding sets the check from the shared index, so recycled rows never keep a
                // stale check.
                rbContact.isChecked = lastSelectedPosition == position

                // Tapping the label selects the row just as the radio does. For example, with row
                // 0 checked, tapping row 2 sets the index to 2, and the full rebind unchecks row
                // 0.
                tvContactSummary.setOnClickListener {
                    lastSelectedPosition = this.adapterPosition
                    // Checks this row at once; notifyDataSetChanged then rebinds every row, so
                    // only one stays checked.
                    rbContact.isChecked = lastSelectedPosition == position
                    notifyDataSetChanged()
                }

                rbContact.setOnClickListener {
                    lastSelectedPosition = this.adapterPosition
                    rbContact.isChecked = lastSelectedPosition == position
                    notifyDataSetChanged()
                }
            }
        }
    }
}
