package com.pelvinex.android.vdca.alerts.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.gson.JsonElement
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.alerts.viewmodel.PrepaidCardViewContactsViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.fragments.BaseFragment
import javax.inject.Inject

/**
* Fragment class for Prepaid Card View Contacts screen
*/
class PrepaidCardViewContactsInfoFragment : BaseFragment() {

    /**
     * Injected in onCreate, which runs before onViewCreated, the first place it is used.
     */
    @Inject
    lateinit var viewModel: PrepaidCardViewContactsViewModel

    internal var panGuid: String? = null

    companion object {

        @JvmStatic
        fun newInstance(panGuid: String): PrepaidCardViewContactsInfoFragment {
            val fragment = PrepaidCardViewContactsInfoFragment()
            val args = Bundle()
            args.putString("KEY_PAN_GUID", panGuid)
            fragment.arguments = args
            return fragment
        }

        val TAG = PrepaidCardViewContactsInfoFragment::class.java.simpleName
    }

    /**
     * @param savedInstanceState previous saved state bundle
     * @see Fragment.onCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read from the host activity's intent, not from the fragment arguments.
        panGuid = activity?.intent?.getStringExtra("KEY_PAN_GUID")
        getComponent(VdcaComponent::class.java).inject(this)
    }

    /**
     * Inflates the layout for this fragment
     *
     * @param inflater fragment inflater
     * @param container parent view that the fragment's UI should be attached to
     * @param savedInstanceState previous saved state bundle
     * @return The view for the fragment's UI
     * @see Fragment.onCreateView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_prepaid_card_view_contact_info, container, false)
    }

    /**
     * Setup the views in this Fragment
     *
     * @param view               root view of fragment's UI
     * @param savedInstanceState previous saved state bundle
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before initialize so that events it emits reach this view.
        setupObservers()
        // With no pan GUID, initialize never runs and the views keep their layout defaults.
        panGuid?.let {
            viewModel.initialize(it)
        }
    }

    private fun setupObservers() {
        // These two observers have empty bodies and change no view.
        viewModel.observeMediator.observe(this, Observer<AlertsPreference> { })
        viewModel.observeUpdatePrepaidContactsMediator.observe(this, Observer<JsonElement> { })
        // The emitted Boolean is ignored: any emission, even false, shows the email label and
        // value.
        viewModel.observeEmailLabelEvent.observe(this, Observer<Boolean> {
            view!!.findViewById<TextView>(R.id.tvDMEmail).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvDMEmailValue).visibility = View.VISIBLE
        })
        viewModel.observeMobileLabelEvent.observe(this, Observer<Boolean> {
            view!!.findViewById<TextView>(R.id.tvDMMobileNumber).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tvDMNumberValue).visibility = View.VISIBLE
        })
        viewModel.observeEmailValueEvent.observe(this, Observer<String> {
            // A null value shows the "none" text instead of an empty field.
            view!!.findViewById<TextView>(R.id.tvDMEmailValue).text = it ?: getString(R.string.alerts_delivery_methods_none)
        })
        viewModel.observeMobileValueEvent.observe(this, Observer<String> {
            view!!.findViewById<TextView>(R.id.tvDMNumberValue).text = it ?: getString(R.string.alerts_delivery_methods_none)
        })
        // Any emission, whatever its value, shows the unverified marker. Nothing here hides it
        // again.
        viewModel.observeMobileVerificationStatusEvent.observe(this, Observer<Boolean> {
            view!!.findViewById<TextView>(R.id.tvDMMobileNumberUnverified).visibility = View.VISIBLE
        })
    }
}
