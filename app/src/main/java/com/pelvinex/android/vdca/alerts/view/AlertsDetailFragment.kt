/*
 * Shows and edits the alert delivery settings for one card, identified by a pan GUID: a threshold
 * amount, a list of contact rows with checkboxes, a push-notification option, and an
 * add/verify-mobile plus terms-acceptance flow. The injected view model drives the screen.
 * onResume asks it for alerts, and it answers through LiveData streams, chiefly a stream of
 * ViewStateEvent values that one when block turns into view changes, dialogs and activity
 * launches. User input flows the other way: click and checkbox listeners call view-model methods
 * with the selected contacts, an unsaved-changes flag and the threshold text, all read straight
 * from the views at tap time. Each checkbox's tag holds its last loaded state, which is the
 * baseline hasUnsavedChanges compares against.
 */
package com.pelvinex.android.vdca.alerts.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference
import com.pelvinex.android.common.rest.model.enrollment.Contact
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.AccessibilityUtil
import com.pelvinex.android.common.utils.HtmlAnchorUtil
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.common.views.ProgressButton
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.alerts.ViewStateEvent
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsDetailViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.AddContactActivity
import com.pelvinex.android.vmcp.activities.LegalActivity
import com.pelvinex.android.vmcp.activities.VerifyContactActivity
import com.pelvinex.android.vmcp.fragments.BaseFragment
import com.pelvinex.android.vmcp.views.FloatLabelLayout
import com.pelvinex.android.vmcp.views.FrameLayoutViewGroup
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder
import com.pelvinex.android.vmcp.views.TextViewLink
import com.pelvinex.android.vmcp.views.ValidatableEditText
import javax.inject.Inject

/**
 * Keeps only the card GUID and the current contact list as fields; everything else is read back
 * from the views when needed.
 */
class AlertsDetailFragment : BaseFragment() {

    /**
     * Filled in by the inject call in onCreate, which runs before onViewCreated, so the observers
     * registered there can use it.
     */
    @Inject
    internal lateinit var viewModel: AlertsDetailViewModel

    /**
     * Set from the arguments bundle in onViewCreated and read only when launching the add-contact
     * and verify-contact screens.
     */
    lateinit var panGuid: String
    /**
     * Replaced on every contacts update; entry i must match child i of the contact container,
     * because collectSelectedContacts maps checked rows back to contacts by position.
     */
    lateinit var contacts: List<Contact>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(VdcaComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_alerts_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the listeners are bound. LiveData delivers values only
        // once the view lifecycle reaches STARTED, which is after onViewCreated returns, so every
        // listener is in place before the first event arrives.
        setupObservers()
        if (arguments != null) {
            // newInstance always supplies a bundle with KEY_PAN_GUID. A bundle without that key
            // throws here. With no bundle at all, panGuid stays unset, and the later intents that
            // read it would throw.
            panGuid = arguments?.getString(KEY_PAN_GUID) ?: throw NullPointerException()
        }
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning from the add-contact or verify-contact screen
        // refreshes the alerts and re-renders the rows.
        viewModel.getAlerts()
    }

    private fun bindClickListeners() {
        // With accessibility on, the whole push row becomes the tap target and flips the checkbox;
        // otherwise only the checkbox itself handles taps.
        if (AccessibilityUtil.isAccessibilityEnabled(context)) {
            requireView().findViewById<FrameLayoutViewGroup>(R.id.pushNotifyViewGroup).setAccessibilityViewTouchListener(object : FrameLayoutViewGroup.OnAccessibilityViewTouchListener {
                override fun onAccessibilityViewClicked(viewGroup: FrameLayoutViewGroup) {
                    val checkBox = requireView().findViewById<CheckBox>(R.id.cbPushNotify)
                    toggleCheckBox(checkBox)
                }
            })
        }
        // Fires for user taps and for programmatic isChecked changes alike, whenever the value
        // actually changes. The changes made in updatePushNotifyState, toggleCheckBox and
        // showTurnOnAppNotificationsDialog therefore also notify the view model and refresh the
        // spoken description.
        requireView().findViewById<CheckBox>(R.id.cbPushNotify).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                viewModel.pushNotificationCheckboxChanged(isChecked)
                updatePushNotifyDescription()
            }
        })

        requireView().findViewById<ProgressButton>(R.id.saveBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Sends, in order: whether any checkbox differs from its stored baseline, the
                // checked contacts plus push, the threshold field's validation result, the screen
                // name and the raw threshold text. The view model decides how to handle an invalid
                // or unchanged form.
                viewModel.saveButtonClicked(
                        hasUnsavedChanges(),
                        collectSelectedContacts(),
                        requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount).validate(EventLabel.SAVE_BUTTON_TAP),
                        screenName,
                        requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount).text.toString())
            }
        })
    }

    /**
     * Clears the existing rows and asks the view model to produce a row for each contact. The rows
     * come back as DeliveryChannelListRow events handled by addContactRowView. They must be
     * appended in list order for the index mapping in collectSelectedContacts to hold.
     */
    private fun renderContacts(contacts: List<Contact>){
        this.contacts = contacts
        requireView().findViewById<LinearLayout>(R.id.llEmailAddressAndPhoneContainer).removeAllViews()
        contacts.forEach({contact:Contact->
           this.viewModel.getContactRowView(contact)
        })

    }

    /**
     * Builds one checkbox row and appends it to the contact container. When isEnable is true, the
     * title, the detail text and the checkbox are all disabled, so the user cannot change that
     * row.
     */
    private fun addContactRowView(contactDetails: String, title: String, isChecked: Boolean, isEnable: Boolean) {
        val rowView = LayoutInflater.from(context).inflate(R.layout.list_item_alerts_contact_prepaid, null) as FrameLayoutViewGroup
        val detailRowView = rowView.findViewById<View>(R.id.rlAlertRowItemContainer)

        val tvAlertRowItemTitle = detailRowView.findViewById<TextView>(R.id.tvAlertRowItemTitle)
        tvAlertRowItemTitle.text = title
        tvAlertRowItemTitle.contentDescription = title
        detailRowView.contentDescription = title + " " + getString(R.string.alert_delivery_method_at) + " " + contactDetails

        val tvAlertRowItem = detailRowView.findViewById<TextView>(R.id.tvAlertRowItem)
        tvAlertRowItem.text = contactDetails
        tvAlertRowItem.contentDescription = contactDetails

        val checkBox = detailRowView.findViewById<CheckBox>(R.id.cbAlertRowItem)
        checkBox.isChecked = isChecked
        // The tag is stored before any listener is attached, so the baseline is the loaded value
        // and not a user change.
        checkBox.tag = checkBox.isChecked
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // Rebuilds the spoken description with the new checkbox state first, then the
                // title, then the contact detail, so a screen reader hears the current state.
                detailRowView.contentDescription = AccessibilityUtil.getCheckBoxStateContentDescription(checkBox) + " " + tvAlertRowItemTitle.text.toString() + " " + tvAlertRowItem.text.toString()
            }
        })
        detailRowView.contentDescription = AccessibilityUtil.getCheckBoxStateContentDescription(checkBox) + " " + title + " " + contactDetails

        if (isEnable) {
            tvAlertRowItemTitle.isEnabled = false
            tvAlertRowItem.isEnabled = false
            checkBox.isEnabled = false
        }

        // In accessibility mode, a tap anywhere on the row toggles the checkbox, which also
        // triggers the listener above.
        if (AccessibilityUtil.isAccessibilityEnabled(context)) {
            rowView.setAccessibilityViewTouchListener(object : FrameLayoutViewGroup.OnAccessibilityViewTouchListener {
                override fun onAccessibilityViewClicked(viewGroup: FrameLayoutViewGroup) {
                    toggleCheckBox(checkBox)
                }
            })
        }

        // The order rows are appended here is what ties each row to contacts[i].
        requireView().findViewById<LinearLayout>(R.id.llEmailAddressAndPhoneContainer).addView(rowView)
    }

    /**
     * Walks the rows by position and pairs each checked row with the contact at the same index.
     * For example, with three rows where only the second is checked, the list starts with
     * contacts[1]. A push contact built from the device user ID is added last when the push box is
     * checked.
     */
    private fun collectSelectedContacts(): List<Contact> {
        val outList = ArrayList<Contact>()
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.llEmailAddressAndPhoneContainer).childCount) {
            val isChecked = requireView().findViewById<LinearLayout>(R.id.llEmailAddressAndPhoneContainer).getChildAt(i).findViewById<CheckBox>(R.id.cbAlertRowItem).isChecked
            if (isChecked) {
                outList.add(contacts[i])
            }
        }

        // Add Push Notification
        if (requireView().findViewById<CheckBox>(R.id.cbPushNotify) != null && requireView().findViewById<CheckBox>(R.id.cbPushNotify).isChecked) {
            outList.add(Contact.getPushContact(mUserSessionData.appDeviceUserID))
        }
        return outList
    }

    /**
     * Returns true as soon as any checkbox differs from the state stored in its tag. The push box
     * counts only while it is enabled. With no rows and the push state unchanged, the result is
     * false.
     */
    private fun hasUnsavedChanges(): Boolean {
        if(requireView().findViewById<CheckBox>(R.id.cbPushNotify) != null && requireView().findViewById<CheckBox>(R.id.cbPushNotify).isEnabled) {
            // The cast relies on updatePushNotifyState having already stored a Boolean tag on the
            // push box.
            val originalChecked = requireView().findViewById<CheckBox>(R.id.cbPushNotify).tag as Boolean
            if (originalChecked != requireView().findViewById<CheckBox>(R.id.cbPushNotify).isChecked) {
                return true
            }
        }
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.llEmailAddressAndPhoneContainer).childCount) {
            val checkBox = requireView().findViewById<LinearLayout>(R.id.llEmailAddressAndPhoneContainer).getChildAt(i).findViewById<CheckBox>(R.id.cbAlertRowItem)
            // addContactRowView sets a tag on every row it adds, so each child here carries a
            // Boolean baseline.
            if (checkBox.tag as Boolean != checkBox.isChecked) {
                return true
            }
        }
        return false
    }

    companion object {

        private const val KEY_PAN_GUID = "KEY_PAN_GUID"
        /**
         * Request code passed with the verify-contact launch.
         */
        private const val UNUSUAL_CARD_ACTIVITY_ALERT_REQ_CODE = 1000
        val TAG = AlertsDetailFragment::class.java.simpleName

        /**
         * Stores the GUID under KEY_PAN_GUID, the key onViewCreated reads it back from.
         */
        fun newInstance(panGuid: String): AlertsDetailFragment {
            val fragment = AlertsDetailFragment()
            val args = Bundle()
            args.putString(KEY_PAN_GUID, panGuid)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are removed with the view and
     * registered again if the view is recreated.
     */
    private fun setupObservers() {
        // An empty observer keeps the mediator and its sources active.
        viewModel.observeMediator.observe(viewLifecycleOwner, Observer<AlertsPreference> { alertsPreference ->
        })

        viewModel.observeOnContactsUpdate.observe(viewLifecycleOwner, object : Observer<List<Contact>> {
            override fun onChanged(contacts: List<Contact>) {
                renderContacts(contacts)
            }
        })

        // The event carries no payload; each delivery opens the app-notifications dialog.
        viewModel.observePushNotificationShowAppNotificationDialogEvent.observe(viewLifecycleOwner, object : Observer<Unit> {
            override fun onChanged(unit: Unit) {
                showTurnOnAppNotificationsDialog()
            }
        })

        viewModel.observePushNotificationCheckedChangeEvent.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isChecked: Boolean?) {
                // The !! treats the stream as never carrying null; a null value would throw here.
                updatePushNotifyState(isChecked!!)
            }
        })
        observeViewStateEvents()
    }

    private fun observeViewStateEvents() {
        // Each ViewStateEvent variant maps to one view change, dialog or launch; a null event does
        // nothing.
        viewModel.observeViewStateEvent().observe(viewLifecycleOwner, object : Observer<ViewStateEvent> {
            override fun onChanged(event: ViewStateEvent?) {
                when (event) {
                    is ViewStateEvent.AlertsDescription -> {
                        requireView().findViewById<TextView>(R.id.tvSubtitleTransactionAlert).text = event.text
                        this@AlertsDetailFragment.view?.isFocusableInTouchMode = true
                    }
                    is ViewStateEvent.ThresholdAmount -> {
                        requireView().findViewById<TextView>(R.id.tvThresholdTitle).visibility = if (event.isVisible) View.VISIBLE else View.GONE
                        requireView().findViewById<FloatLabelLayout>(R.id.fllThresholdAmount).visibility = if (event.isVisible) View.VISIBLE else View.GONE
                        // The symbol views are updated only when the threshold is visible. Exactly
                        // one of the left and right symbol views is shown, depending on
                        // isLeftCurrencySymbol, and both get the same text.
                        if (event.isVisible) {
                            setThresholdAmount(event.amount)
                            requireView().findViewById<TextView>(R.id.tvCurrencySymbolLeft).visibility = if (event.isLeftCurrencySymbol) View.VISIBLE else View.GONE
                            requireView().findViewById<TextView>(R.id.tvCurrencySymbolLeft).text = event.symbol
                            requireView().findViewById<TextView>(R.id.tvCurrencySymbolRight).visibility = if (event.isLeftCurrencySymbol) View.GONE else View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tvCurrencySymbolRight).text = event.symbol
                            requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount).setCurrencySymbolForAccessibility(event.symbol)
                        }
                    }
                    is ViewStateEvent.SaveButton -> requireView().findViewById<ProgressButton>(R.id.saveBtn).visibility = if (event.isVisible) View.VISIBLE else View.GONE
                    is ViewStateEvent.PushNotificationDeliveryChannel -> {
                        requireView().findViewById<FrameLayoutViewGroup>(R.id.pushNotifyViewGroup).visibility = if (event.isVisible) View.VISIBLE else View.GONE
                        // Re-applies the box's current state, which refreshes its description and
                        // resets the tag baseline to what is on screen.
                        updatePushNotifyState(requireView().findViewById<CheckBox>(R.id.cbPushNotify).isChecked)
                    }
                    is ViewStateEvent.AddMobileNumber -> showAddMobileNumberPrompt(event.offeringName)
                    is ViewStateEvent.VerifyMobileNumber -> showVerifyMobileNumberPrompt(event.offeringName, event.contact)
                    is ViewStateEvent.AddMobileNumberClick -> startActivity(AddContactActivity.createIntent(mContext, panGuid, true, "UNUSUAL_ACTIVITY"))
                    is ViewStateEvent.VerifyMobileNumberClick -> startActivityForResult(VerifyContactActivity.createIntent(mContext, panGuid, event.contact.contactValue, event.contact.guid), UNUSUAL_CARD_ACTIVITY_ALERT_REQ_CODE)
                    is ViewStateEvent.PhoneAddedNow -> hideAddMobileViews()
                    is ViewStateEvent.PhoneAleadyVerifiedInDps -> showTermsAcceptance(event.agreementText)
                    is ViewStateEvent.GSMErrorWhenNoTermsAccept -> showTermsNotAcceptedError()
                    is ViewStateEvent.AmountAccessibilityFocus -> setAccessibilityFocus(requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount))
                    is ViewStateEvent.DeliveryChannelListRow-> addContactRowView(event.contactDetails, event.title, event.isContactSelected, event.isPhoneContactEnabled)

                    is ViewStateEvent.SaveBtnLoader ->
                    {
                        // Only a visible button gets the loading state, so the same event serves
                        // both the plain save button and the save-with-terms button.
                        if (requireView().findViewById<ProgressButton>(R.id.saveBtn).visibility == View.VISIBLE) {
                            requireView().findViewById<ProgressButton>(R.id.saveBtn).setLoadingState(event.isLoading)
                        }
                        if (requireView().findViewById<ProgressButton>(R.id.saveWithTermsBtn).visibility == View.VISIBLE) {
                            requireView().findViewById<ProgressButton>(R.id.saveWithTermsBtn).setLoadingState(event.isLoading)
                        }
                    }
                    is ViewStateEvent.ProgressLoader -> {
                        // While loading, every content section is hidden and only the progress bar
                        // shows.
                        if (event.isLoading) {
                            requireView().findViewById<ProgressBar>(R.id.pbLoader).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tvSubtitleTransactionAlert).visibility = View.GONE
                            requireView().findViewById<FloatLabelLayout>(R.id.fllThresholdAmount).visibility = View.GONE

                            requireView().findViewById<TextView>(R.id.tvThresholdTitle).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tvSendAlertTo).visibility = View.GONE
                            requireView().findViewById<FrameLayoutViewGroup>(R.id.pushNotifyViewGroup).visibility = View.GONE
                            requireView().findViewById<ProgressButton>(R.id.saveBtn).visibility = View.GONE
                            requireView().findViewById<View>(R.id.llUnusualAlertAddMobile).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.llTCAgreement).visibility = View.GONE
                            requireView().findViewById<View>(R.id.llUnusualAlertAddNewMobile).visibility = View.GONE
                        } else if (!event.isLoading) {
                            // After loading, only the subtitle, the send-to label and the save
                            // button come back. The threshold and push sections are shown by their
                            // own events. The add-mobile and terms sections stay hidden until a
                            // prompt event opens them.
                            requireView().findViewById<ProgressBar>(R.id.pbLoader).visibility = View.GONE
                            requireView().findViewById<TextView>(R.id.tvSubtitleTransactionAlert).visibility = View.VISIBLE
                            requireView().findViewById<TextView>(R.id.tvSendAlertTo).visibility = View.VISIBLE
                            requireView().findViewById<ProgressButton>(R.id.saveBtn).visibility = View.VISIBLE

                            requireView().findViewById<View>(R.id.llUnusualAlertAddMobile).visibility = View.GONE
                            requireView().findViewById<LinearLayout>(R.id.llTCAgreement).visibility = View.GONE
                            requireView().findViewById<View>(R.id.llUnusualAlertAddNewMobile).visibility = View.GONE
                        }
                    }
                    is ViewStateEvent.OpenLegalScreen -> openLegalScreen()
                    is ViewStateEvent.ShowSupportedCarrierDialog -> showSupportedCarrierDialog()
                    null -> {}
                }
            }
        })
    }

    /**
     * Shows the add-mobile block, with the offering name formatted into its text, and points the
     * shared add/verify button at the add action. Each prompt replaces the button's listener, so
     * the last prompt shown decides what a tap does.
     */
    private fun showAddMobileNumberPrompt(offeringName: String) {
        requireView().findViewById<View>(R.id.llUnusualAlertAddNewMobile).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.llUnusualAlertAddMobile).visibility = View.GONE

        val addMobileText = requireView().findViewById<TextView>(R.id.tvUnusualAlertAddMobile)
        addMobileText.text = String.format(getString(R.string.prepaid_alert_unusual_activity_add_mobile), offeringName)

        requireView().findViewById<ProgressButton>(R.id.addVerifyBtn).text = getString(R.string.mup_add_phone)
        requireView().findViewById<ProgressButton>(R.id.addVerifyBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                viewModel.addNumberBtnClicked()
            }
        })
    }

    /**
     * Uses the same layout as the add prompt but with verify text. The contact is captured in the
     * click lambda, so a null contact throws only when the button is tapped.
     */
    private fun showVerifyMobileNumberPrompt(offeringName: String, contact: Contact?) {
        requireView().findViewById<View>(R.id.llUnusualAlertAddNewMobile).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.llUnusualAlertAddMobile).visibility = View.GONE

        val addMobileText = requireView().findViewById<TextView>(R.id.tvUnusualAlertAddMobile)
        addMobileText.text = String.format(getString(R.string.prepaid_alert_unusual_activity_add_mobile), offeringName)

        requireView().findViewById<ProgressButton>(R.id.addVerifyBtn).text = getString(R.string.mup_title_verify_mobile)
        requireView().findViewById<ProgressButton>(R.id.addVerifyBtn).setOnClickListener { viewModel.verifyNumberBtnClicked(contact!!) }
    }

    /**
     * Hides the add-mobile, terms and add-new-mobile sections together.
     */
    private fun hideAddMobileViews() {
        requireView().findViewById<View>(R.id.llUnusualAlertAddMobile).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.llTCAgreement).visibility = View.GONE
        requireView().findViewById<View>(R.id.llUnusualAlertAddNewMobile).visibility = View.GONE
    }

    /**
     * Shows the terms block with the agreement rendered from HTML and hides the add-new-mobile
     * block. The save-with-terms button sends the acceptance box's state first, then the same
     * values the plain save button sends, all gathered at tap time.
     */
    private fun showTermsAcceptance(agreementText: String) {
        requireView().findViewById<View>(R.id.llUnusualAlertAddMobile).visibility = View.VISIBLE
        requireView().findViewById<CheckBox>(R.id.cbAccept).text = Html.fromHtml(agreementText)
        setupLinks()
        requireView().findViewById<LinearLayout>(R.id.llTCAgreement).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.llUnusualAlertAddNewMobile).visibility = View.GONE
        requireView().findViewById<ProgressButton>(R.id.saveWithTermsBtn).setOnClickListener { viewModel.saveWithTermsBtnClicked(
                requireView().findViewById<CheckBox>(R.id.cbAccept).isChecked,
                hasUnsavedChanges(),
                collectSelectedContacts(),
                requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount).validate(EventLabel.SAVE_BUTTON_TAP),
                screenName,
                requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount).text.toString()) }
    }

    /**
     * The view model is reached only through each link view's own click listener; the anchor
     * callbacks passed to HtmlAnchorUtil are empty.
     */
    private fun setupLinks() {
        requireView().findViewById<TextViewLink>(R.id.tvAcceptTcLink).setOnClickListener { viewModel.termsAndPrivacyLinkClicked() }
        HtmlAnchorUtil.addClickableSpan(requireView().findViewById<TextViewLink>(R.id.tvAcceptTcLink), R.string.tc_prepaid_unusual_activity_privacy, object : HtmlAnchorUtil.IHtmlAnchor { override fun onHyperLinkClicked(key: String?) {} })

        requireView().findViewById<TextViewLink>(R.id.tvCarriersLink).setOnClickListener { viewModel.carriersLinkClicked() }
        HtmlAnchorUtil.addClickableSpan(requireView().findViewById<TextViewLink>(R.id.tvCarriersLink), R.string.tc_prepaid_unusual_activity_supported_carriers, object : HtmlAnchorUtil.IHtmlAnchor { override fun onHyperLinkClicked(key: String?) {} })
    }

    /**
     * The tab index and both URLs are passed under literal keys, so LegalActivity must read the
     * same names.
     */
    private fun openLegalScreen() {
        val intent = Intent(activity as Context, LegalActivity::class.java)
        intent.putExtra("KEY_TAB_TO_LOAD", LegalInformationData.LegalType.TERMS_CONDITIONS.getTabPosition())
        intent.putExtra("KEY_TNC_URL", getString(R.string.terms_conditions))
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy))
        startActivity(intent)
    }

    /**
     * Builds an information dialog and fills its title and message from string resources.
     */
    private fun showSupportedCarrierDialog() {
        val genericAlertDialog: AlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_INFORMATION_DIALOG,
                activity as Context)

        genericAlertDialog.setTitle(R.string.tc_prepaid_supported_carriers_dialog_title)
        genericAlertDialog.setMessage(getString(R.string.tc_prepaid_supported_carriers_dialog_message))
        genericAlertDialog.show()
    }

    /**
     * Setting isChecked fires the box's change listener, so this toggle has the same effects as a
     * direct tap; the new state is then announced.
     */
    private fun toggleCheckBox(checkBox: CheckBox) {
        checkBox.isChecked = !checkBox.isChecked
        AccessibilityUtil.announceForAccessibilityCheckBoxState(checkBox)
    }

    /**
     * Refreshes the description before changing the state. If the state does change, the listener
     * bound in bindClickListeners refreshes it again and notifies the view model. The tag is set
     * last, so the applied state becomes the new baseline and hasUnsavedChanges sees no change
     * from it.
     */
    private fun updatePushNotifyState(isChecked: Boolean) {
        updatePushNotifyDescription()

        requireView().findViewById<CheckBox>(R.id.cbPushNotify).isChecked = isChecked
        requireView().findViewById<CheckBox>(R.id.cbPushNotify).contentDescription = getString(R.string.alert_delivery_method_push_notification)
        requireView().findViewById<CheckBox>(R.id.cbPushNotify).tag = requireView().findViewById<CheckBox>(R.id.cbPushNotify).isChecked
    }

    private fun showTurnOnAppNotificationsDialog() {
        // The box is cleared before the dialog opens. If it was checked, its change listener also
        // reports the change to the view model.
        requireView().findViewById<CheckBox>(R.id.cbPushNotify).isChecked = false
        val genericAlertDialog: AlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.TURN_ON_APP_NOTIFICATIONS_DIALOG, mContext)
        // The button listeners are attached in onShow because AlertDialog creates its buttons only
        // when it is shown. Replacing a button's listener also drops the default auto-dismiss,
        // which is why each handler calls dismiss itself.
        genericAlertDialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(dialog: DialogInterface) {
                val positiveButton: Button? = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        viewModel.positiveButtonClickOnAppNotificationDialog()
                        genericAlertDialog.dismiss()
                    }
                })
                val negativeButton: Button? = genericAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        genericAlertDialog.dismiss()
                    }
                })
            }
        })
        genericAlertDialog.show()
    }

    private fun updatePushNotifyDescription() {
        // Joins the checkbox state, the push label and the info text with spaces and sets the
        // result on the container, so the row is read as one item.
        val stringBuilder = StringBuilder()
        stringBuilder.append(AccessibilityUtil.getCheckBoxStateContentDescription(requireView().findViewById(R.id.cbPushNotify)))
        stringBuilder.append(" ")
        stringBuilder.append(getString(R.string.alert_delivery_method_push_notification))
        stringBuilder.append(" ")
        stringBuilder.append(getString(R.string.alert_push_notification_info))
        requireView().findViewById<RelativeLayout>(R.id.rlPushNotifyContainer).contentDescription =stringBuilder
    }

    private fun setThresholdAmount(amount: String) {
        requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount).setText(amount)
        // Moves the cursor to the end of the text; for "250.00" that is position 6.
        requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount).setSelection(amount.length)
        setAccessibilityFocus(requireView().findViewById<ValidatableEditText>(R.id.etThresholdAmount))
    }

    private fun showTermsNotAcceptedError() {
        // Shows a critical message, then moves accessibility focus to the acceptance box so the
        // user lands on what needs attention.
        MessageDisplayUtil.showMessage(activity as Activity, getString(R.string.tc_accept_message), MessageDisplayUtil.MessageType.CRITICAL, false)
        setAccessibilityFocus(requireView().findViewById<CheckBox>(R.id.cbAccept))
    }
}
