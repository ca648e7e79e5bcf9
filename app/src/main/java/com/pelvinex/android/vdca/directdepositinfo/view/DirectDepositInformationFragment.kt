/*
 * Displays the account and routing numbers for a pan guid read from the fragment arguments.
 * onCreate injects the view model, casts the host activity to the listener and reads the guid.
 * onViewCreated binds the views, and onActivityCreated initializes the view model and subscribes
 * to four LiveData streams. Loading toggles the content and loading groups, account info fills the
 * text and accessibility views, and an error posts a critical message and closes the activity. An
 * OTP request is forwarded to the host, which later calls successFromOTPVerificationNeededRequest
 * so the view model can continue.
 */
package com.pelvinex.android.vdca.directdepositinfo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.directdepositinfo.model.AccountInfo
import com.pelvinex.android.vdca.directdepositinfo.viewmodel.DirectDepositInformationViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.fragments.BaseFragment
import javax.inject.Inject

class DirectDepositInformationFragment : BaseFragment() {

    companion object {
        /**
         * Must match the key used in onCreate. It is separate from the activity's extra key, even
         * though the value is the same.
         */
        private const val EXTRA_PAN_GUID = "EXTRA_PAN_GUID"

        @JvmStatic
        fun newInstance(panGuid: String): DirectDepositInformationFragment {
            val args = Bundle()
            args.putString(EXTRA_PAN_GUID, panGuid)

            val fragment = DirectDepositInformationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: DirectDepositInformationViewModel

    private lateinit var directDepositInformationFragmentListener: DirectDepositInformationFragmentListener

    private lateinit var panGuid: String

    private lateinit var contentViewGroup: Group
    private lateinit var loadingViewGroup: Group
    private lateinit var accountNumberTextView: TextView
    private lateinit var routingNumberTextView: TextView
    private lateinit var accessibilityAccountNumberView: View
    private lateinit var accessibilityRoutingNumberView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getComponent(VdcaComponent::class.java).inject(this)

        // Throws ClassCastException if the hosting activity does not implement the listener.
        directDepositInformationFragmentListener = activity as DirectDepositInformationFragmentListener

        // Creating the fragment without newInstance, or without the argument, fails here rather
        // than later in the view model.
        panGuid = (this.arguments?.getString(EXTRA_PAN_GUID)
                ?: throw Exception("A pan guid is required for this fragment"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_direct_deposit_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentViewGroup = view.findViewById(R.id.dda_content_group)
        loadingViewGroup = view.findViewById(R.id.dda_loading_group)
        accessibilityAccountNumberView = view.findViewById(R.id.dda_accessibility_account_number_view)
        accessibilityRoutingNumberView = view.findViewById(R.id.dda_accessibility_routing_number_view)
        accountNumberTextView = view.findViewById(R.id.dda_account_number_text_view)
        routingNumberTextView = view.findViewById(R.id.dda_routing_number_text_view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated, so the lateinit views are already bound when the observers
        // below first deliver values.
        viewModel.initialize(panGuid, getScreenName())

        // Observers are tied to the fragment's lifecycle. Null loading or account values are
        // skipped.
        viewModel.observeLoadingState().observe(this, Observer { isLoading ->
            if (isLoading != null) {
                setLoadingState(isLoading)
            }
        })

        viewModel.observeAccountInfo().observe(this, Observer { accountInfo ->
            if (accountInfo != null) {
                showAccountInfo(accountInfo)
            }
        })

        // There is no null check here, so the error message is passed on as received. Any emission
        // ends the whole activity.
        viewModel.observeErrorState().observe(this, Observer { errorMessage ->
            MessageDisplayUtil.addMessage(MessageDisplayUtil.MessageDetail(errorMessage,
                    MessageDisplayUtil.MessageType.CRITICAL, false))
            activity?.finish()
        })

        viewModel.observeOtpVerificationNeeded().observe(this, Observer {
            if (it != null) {
                // The pair carries the event type in first and the pan guid in second. For
                // example, Pair(eventType, guid) becomes onOTPVerificationNeeded(guid, eventType).
                directDepositInformationFragmentListener
                        .onOTPVerificationNeeded(it.second, it.first)
            }
        })
    }

    /**
     * Called by the host activity only after the OTP screen returns RESULT_OK.
     */
    fun successFromOTPVerificationNeededRequest() {
        viewModel.onSuccessFromOTPVerificationNeededRequest()
    }

    private fun showAccountInfo(accountInfo: AccountInfo) {
        accountNumberTextView.text = accountInfo.accountNumber
        routingNumberTextView.text = accountInfo.routingNumber
        // Separate views carry the content descriptions, so screen readers can announce text that
        // differs from the displayed numbers.
        accessibilityAccountNumberView.contentDescription = accountInfo.accountNumberContentDescription
        accessibilityRoutingNumberView.contentDescription = accountInfo.routingNumberContentDescription
    }

    private fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            // INVISIBLE keeps each group's layout space, so switching between loading and content
            // does not shift the layout.
            contentViewGroup.visibility = View.INVISIBLE
            loadingViewGroup.visibility = View.VISIBLE
        } else {
            contentViewGroup.visibility = View.VISIBLE
            loadingViewGroup.visibility = View.INVISIBLE
        }
    }
}
