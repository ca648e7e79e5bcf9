/*
 * Shows the user's payment instruments in a RecyclerView and turns a tap on one into a call on the
 * view model with that card's panGuid. The view model is not created here; the host assigns it
 * before the fragment's view exists. setupViews subscribes to three view-model streams: hide the
 * title, set the title text, and replace the list. It then calls initUi, so the data arrives
 * through those streams rather than being returned. Clicks look the item up in whatever adapter is
 * currently installed.
 */
package com.pelvinex.android.vdca.alerts.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument
import com.pelvinex.android.common.views.DividerItemDecoration
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsCardsListViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.adapters.ManageAlertsCardsAdapter
import com.pelvinex.android.vmcp.fragments.BaseFragment

class AlertsCardsListFragment : BaseFragment(), AdapterView.OnItemClickListener {

    /**
     * This must be assigned before onViewCreated, because setupViews reads it and a lateinit read
     * before assignment throws.
     */
    internal lateinit var viewModel: AlertsCardsListViewModel

    companion object {
        private val TAG: String = AlertsCardsListFragment::class.java.simpleName
        fun getTAG() = TAG

        fun newInstance(): AlertsCardsListFragment {
            return AlertsCardsListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent(VdcaComponent::class.java).inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_alerts_cards_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        // A fixed size tells the RecyclerView that changes to its items do not alter its own
        // dimensions, so it can skip relayout of itself.
        requireView().findViewById<RecyclerView>(R.id.rvManageAlertsCardsList).setHasFixedSize(true)
        this.requireView().findViewById<RecyclerView>(R.id.rvManageAlertsCardsList).layoutManager = LinearLayoutManager(requireActivity())
        this.requireView().findViewById<RecyclerView>(R.id.rvManageAlertsCardsList).addItemDecoration(DividerItemDecoration(requireActivity(), null, true, true))

        // Any emission hides the title and the emitted value is ignored. If this fires, later text
        // from the next stream is set but stays invisible.
        viewModel.observeTitleEvent.observe(this, Observer {
            requireView().findViewById<TextView>(R.id.tvManageAlertsTitle).visibility = View.GONE
        })

        viewModel.observeNotAllCardsSupportedEvent.observe(this, Observer {
             this.requireView().findViewById<TextView>(R.id.tvManageAlertsTitle).text = it
        })

        // Each emission builds a fresh adapter for the new card list and replaces the previous
        // one. The fragment is registered as its click listener so that taps reach onItemClick.
        viewModel.observeCardsUpdateEvent.observe(this, Observer {
            val adapter = ManageAlertsCardsAdapter(requireActivity(), it)
            adapter.setOnItemClickListener(this)
            requireView().findViewById<RecyclerView>(R.id.rvManageAlertsCardsList).adapter = adapter
        })

        // This is called only after all observers are attached, so whatever initUi emits already
        // has a subscriber.
        viewModel.initUi()
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The nullable cast means that a tap before any card list has arrived yields a null
        // adapter rather than an exception.
        val mAdapter: ManageAlertsCardsAdapter? = requireView().findViewById<RecyclerView>(R.id.rvManageAlertsCardsList).adapter as ManageAlertsCardsAdapter?
        val card: PaymentInstrument? = mAdapter?.getItem(position)
        // If there is no adapter or no item at that position, the tap is ignored; otherwise only
        // the card's panGuid is forwarded.
        card?.let { selectedCard ->
            val selectedCardPanGuid = selectedCard.panGuid
            viewModel.onCardForManagingAlertsClicked(selectedCardPanGuid)
        }
    }
}
