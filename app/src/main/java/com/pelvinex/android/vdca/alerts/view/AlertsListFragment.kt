/*
 * Builds an alerts screen in a fragment from LiveData streams exposed by an injected view model.
 * After injection in onCreate, onViewCreated subscribes to those streams. An offerings stream
 * clears the alerts section and passes each offering to the view model, and a row-state stream
 * inflates each row. A list-state stream switches the loader, section, title and error views. A
 * terms stream opens a dialog whose agree button waits for acceptance before reloading alerts.
 */
package com.pelvinex.android.vdca.alerts.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.constants.ModalName
import com.pelvinex.android.common.utils.HtmlAnchorUtil
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.dependencyinjection.component.VdcaComponent
import com.pelvinex.android.vdca.alerts.AlertListViewState
import com.pelvinex.android.vdca.alerts.AlertRowViewState
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsListViewModel
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.fragments.BaseFragment
import kotlinx.android.synthetic.main.fragment_alerts.*

class AlertsListFragment: BaseFragment() {

    // Assigned by injection in onCreate; because it is lateinit, reading it earlier throws.
    internal lateinit var viewModel: AlertsListViewModel

    val TAG: String = AlertsListFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads viewModel through the observers.
        getComponent(VdcaComponent::class.java)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_alerts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        observeAlertsListState()
    }

    private fun setupObservers() {
        // The mediators only forward their sources while they have an active observer
        viewModel.observeMediator.observe(this, Observer {})
        viewModel.observeMediatorTerms.observe(this, Observer {})
        // Each emission rebuilds the section from scratch, so stale rows never remain; two
        // offerings lead to two getRowAlertView calls.
        viewModel.observeServiceOfferingsLiveData.observe(this, androidx.lifecycle.Observer { mServiceOfferings ->
            alertsSection.removeAllViews()
            for (row in mServiceOfferings) {
                // Nothing returned here is used; rows are only appended in addAlertRow, driven by
                // observeAlertRowViewState.
                viewModel.getRowAlertView(row)
            }
            alertsSection.setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.sixty_dp)
            )
        })

        viewModel.observeNonPrepaidTermsDialog.observe(this, Observer {
            showNonPrepaidAlertsTermsDialog()
        })

        viewModel.observeAlertRowViewState.observe(this, Observer { alertRowViewState ->
            addAlertRow(alertRowViewState)
        })
    }

    private fun observeAlertsListState() {
        // Every flag maps true to VISIBLE and false to GONE. A null state leaves the views as they
        // are and shows a critical technical error message instead.
        viewModel.observeAlertsListViewState().observe(this, Observer<AlertListViewState?> { alertsListViewState ->
            if (alertsListViewState != null) {
                pbLoader.visibility = if (alertsListViewState.isLoading) View.VISIBLE else View.GONE
                alertsSection.visibility = if (alertsListViewState.showAlertsSection) View.VISIBLE else View.GONE
                tvAlertsListTitle.visibility = if (alertsListViewState.showAlertsTitle) View.VISIBLE else View.GONE
                tvAlertsError.visibility =
                    if (alertsListViewState.showErrorText) View.VISIBLE else View.GONE
                // The text is set even when the error view is hidden.
                tvAlertsError.text = alertsListViewState.errorText
            } else {
                MessageDisplayUtil.showMessage(activity, getString(R.string.technical_error_message),
                    MessageDisplayUtil.MessageType.CRITICAL, false)
            }
        })
    }

    private fun showNonPrepaidAlertsTermsDialog() {
        // A modal-load event is sent every time the dialog is built.
        AnalyticsEventsManager.sendModalLoadEvent(ModalName.NON_PREPAID_ALERT_TNC.value)
        val alertsMessage = TextView(activity)
        // The terms from the view model get clickable spans, but the empty listener makes link
        // taps do nothing.
        HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(alertsMessage, viewModel.getTermsText(), object : HtmlAnchorUtil.IHtmlAnchor { override fun onHyperLinkClicked(key: String?) {} }, true)
        // The 24dp dimension is converted to pixels and truncated toward zero by toInt.
        val pad = resources.getDimension(R.dimen.twenty_four_dp).toInt()
        alertsMessage.setPadding(pad, pad, pad, pad)
        // The dialog is only built while an activity is attached. Because it is not cancelable,
        // only the two buttons close it.
        activity?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.tc_nonprepaid_mobile_title)
                .setPositiveButton(R.string.common_bt_i_agree) { _, _ ->
                    requireView().findViewById<LinearLayout>(R.id.llAlertsTerms).visibility = View.GONE
                    // Agreeing hides the inline terms at once, but alerts reload and list state is
                    // observed again only after observeAcceptTermsLiveData emits.
                    viewModel.observeAcceptTermsLiveData.observe(this, androidx.lifecycle.Observer {
                        viewModel.loadNonPrepaidAlerts()
                        observeAlertsListState()
                    })
                }
                .setNegativeButton(R.string.common_bt_cancel) { _, _ ->

                    requireView().findViewById<LinearLayout>(R.id.llAlertsTerms).visibility = View.VISIBLE
                    // Cancelling shows the inline terms again, informs the view model and
                    // reapplies clickable spans to the inline text.
                    viewModel.dismissAlertDialog()
                    HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(
                        tvAlertsTerms,
                        tvAlertsTerms.text.toString(),
                        object : HtmlAnchorUtil.IHtmlAnchor { override fun onHyperLinkClicked(key: String?) {} },
                        true
                    )
                }
                .setCancelable(false)
                .setView(alertsMessage)
                .create().show()
        }

    }

    private fun addAlertRow(row: AlertRowViewState) {
        val inflater = LayoutInflater.from(mContext)
        // With a null parent, the root layout params from XML are dropped, and the LinearLayout
        // defaults apply.
        val v = inflater.inflate(R.layout.list_item_alerts, null)
        val rowTextName = v.findViewById<TextView>(R.id.tvTransactionAlerts)
        val rowStatusText = v.findViewById<TextView>(R.id.tvTransactionAlertsStatus)

        rowStatusText.text = row.stateValue
        rowStatusText.setTextColor(ContextCompat.getColor(mContext, row.stateTextColor))
        // Combines description and state for accessibility, so "Low balance" and "On" become "Low
        // balance On".
        v.contentDescription = "${row.alertDescription} ${row.stateValue}"

        rowTextName.text = row.alertDescription
        // Replacing the id means a later lookup of R.id.tvTransactionAlerts on this row no longer
        // finds it.
        rowTextName.id = row.alertId
        v.alpha = row.alertAlpha

        val clickListener: View.OnClickListener = View.OnClickListener {
            // The view model receives the same alpha that dims the row.
            viewModel.alertClick(row.alert, row.alertAlpha)
        }

        // One listener on the row and both texts means a tap anywhere triggers a single
        // alertClick.
        v.setOnClickListener(clickListener)
        rowTextName.setOnClickListener(clickListener)
        rowStatusText.setOnClickListener(clickListener)

        // Each row is followed by a separator, so n rows give the section 2n children.
        alertsSection.addView(v)
        alertsSection.addView(createSeparatorView())

    }

    private fun createSeparatorView(): View {
        val inflater = LayoutInflater.from(mContext)
        val sepView = inflater.inflate(R.layout.separator, null)
        // getDimensionPixelSize rounds, so a nonzero dimension is never below one pixel.
        val thinLineheight = mContext.resources.getDimensionPixelSize(R.dimen.one_dp)
        sepView.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, thinLineheight)
        return sepView
    }

}
