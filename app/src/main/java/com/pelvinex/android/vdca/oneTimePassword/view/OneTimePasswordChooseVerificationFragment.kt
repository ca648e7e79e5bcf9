/*
 * Shows the one-time password verification choices and hands every user decision to the injected
 * view model. Injection in onCreate must come before onViewCreated, which reads the view model
 * when it registers observers. Each list the view model emits is rebuilt into tappable rows, and a
 * tap sends that option's request id back. An SMS-terms event opens a dialog with the phone number
 * and terms and privacy links, and logs a modal-load analytics event. Agreeing or cancelling is
 * reported back to the view model.
 */
package com.pelvinex.android.vdca.oneTimePassword.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.ModalLoadEvent
import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams
import com.pelvinex.android.common.utils.HtmlAnchorUtil
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.oneTimePassword.model.VerificationRequestUiModel
import com.pelvinex.android.vdca.oneTimePassword.viewmodel.OneTimePasswordViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.fragments.BaseFragment
import kotlinx.android.synthetic.main.fragment_otp_choose_verification_method.*
import kotlinx.android.synthetic.main.layout_otp_verification_option.view.*
import javax.inject.Inject

class OneTimePasswordChooseVerificationFragment : BaseFragment() {

    /**
     * lateinit, so any read before injection in onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModel: OneTimePasswordViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(VdcaComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_otp_choose_verification_method, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two joined strings form the format pattern, so any placeholder in either one is
        // filled with the customer support name.
        tvOtpContactUs.text =
                String.format(
                    "${getString(R.string.error_having_trouble)}\n${getString(R.string.error_contact_us)}",
                    getString(R.string.customer_support))

        setupObservers()
    }

    private fun setupObservers() {
        // An empty observer keeps the mediator and its sources active
        viewModel.observeMediator.observe(this, androidx.lifecycle.Observer { })
        // Each emitted list replaces the options already shown in the container.
        viewModel.observeVerificationRequestsUiModel.observe(this, androidx.lifecycle.Observer { addVerificationOptions(it) })
        viewModel.observeShowSmsTermsModalEvent.observe(this, androidx.lifecycle.Observer { showSmsTermsDialog(it) })
        // Each GSM error message the view model emits is passed to showGsmError.
        viewModel.observeGsmErrorMsgEvent.observe(this, androidx.lifecycle.Observer { errorMsg -> showGsmError(errorMsg) })
    }

    private fun addVerificationOptions(viewModels: List<VerificationRequestUiModel>?) {
        viewModels?.let {
            val layoutInflater = LayoutInflater.from(mContext)
            verificationOptionsContainer?.removeAllViews()

            viewModels.forEach {
                // The id is read outside the listener, so each row's click sends its own request
                // id and not the last one in the list.
                val verificationId = it.verificationRequest.verificationRequestId
                val optionView = createVerificationOptionView(layoutInflater, it.titleText, it.subtitleText,
                        View.OnClickListener { viewModel.onVerificationOptionClicked(verificationId) }
                )
                verificationOptionsContainer?.addView(optionView)
            }
        }
    }

    private fun createVerificationOptionView(layoutInflater: LayoutInflater,
                                             title: String?,
                                             subtitle: String?,
                                             onClickListener: View.OnClickListener
    ): View {
        // With a null parent the row's root layout params are dropped, and the container gives it
        // default params when it is added.
        val view = layoutInflater.inflate(R.layout.layout_otp_verification_option, null)
        view.tvVerificationOptionTitle.text = title
        view.tvVerificationOptionSubtitle.text = subtitle
        // Only clVerificationOption takes clicks, not the whole inflated row.
        view.clVerificationOption.setOnClickListener(onClickListener)
        return view
    }

    private fun showSmsTermsDialog(phoneNumber: String?) {
        // With a null phone number no dialog is shown and no modal event is logged.
        phoneNumber?.let {
            val phoneNumberMessage = String.format(getString(R.string.mup_alert_phone_number_dialog_message), phoneNumber)
            val view = TextView(activity)
            view.text = phoneNumberMessage
            // Links inside the message open the terms or the privacy notice
            HtmlAnchorUtil.addClickableSpan(view, phoneNumberMessage, object : HtmlAnchorUtil.IHtmlAnchor {
                override fun onHyperLinkClicked(url: String?) {
                    when {
                        // TextUtils.equals accepts a null url, and any link other than these two
                        // is ignored.
                        TextUtils.equals("terms", url) -> viewModel.onTermsLinkClicked()
                        TextUtils.equals("privacy", url) -> viewModel.onPrivacyLinkClicked()
                    }
                }
            })
            // The dimension comes back in pixels as a float and is truncated, then used as equal
            // padding on all four sides.
            val pad = resources.getDimension(R.dimen.twenty_four_dp).toInt()
            view.setPadding(pad, pad, pad, pad)

            // activity!! throws if the event arrives while the fragment is not attached to an
            // activity.
            val alertDialogBuilder = AlertDialog.Builder(activity!!)
                .setTitle(R.string.select_contact_mode_dialog_title)
                .setPositiveButton(R.string.common_bt_i_agree) { _, _ -> viewModel.onTermsAgreeClicked() }
                .setNegativeButton(R.string.common_bt_cancel) { _, _ -> viewModel.onTermsCancelClicked() }
                .setOnCancelListener { viewModel.onTermsCancelClicked() }
                .setView(view)

            // The analytics event is logged before the dialog is built and shown.
            val modalLoadParams = ModalLoadParams.Builder().screenName(ScreenName.OTP_VERIFY_IDENTITY).eventLabel(EventLabel.TEXT_MESSAGE_CONFIRMATION).build()
            val modalLoadEvent = ModalLoadEvent(modalLoadParams)
            Analytics.log(modalLoadEvent)
            val alertDialog = alertDialogBuilder.create()
            alertDialog.show()
        }
    }

    companion object {
        /**
         * No arguments bundle is set; what the screen shows comes from the injected view model.
         */
        fun newInstance(): OneTimePasswordChooseVerificationFragment {
            val fragment = OneTimePasswordChooseVerificationFragment()
            return fragment
        }
    }
}
