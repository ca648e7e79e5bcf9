/*
 * Hosts the card list for managing alerts. It hands its own injected view model to the list
 * fragment, so both share one instance. It opens AlertsListActivity whenever that view model emits
 * a navigation event. Injection has to happen before the fragment is built.
 */
package com.pelvinex.android.vdca.alerts.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsCardsListViewModel
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

class AlertsCardsListActivity : VdcaActivity() {

    companion object {
        fun createIntent(context: Context)  = Intent(context, AlertsCardsListActivity::class.java)
    }

    @Inject lateinit var viewModel: AlertsCardsListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_general)
        configureToolbarWithBackButton(getString(R.string.alerts_cards_list_title))

        // This must run before the fragment is created, because the next lines read the lateinit
        // viewModel, and reading it unassigned throws.
        getComponent().inject(this)

        val fragment = AlertsCardsListFragment.newInstance()
        fragment.viewModel = viewModel
        loadFragment(fragment, true, R.id.fragment_container)

        // Each value emitted on this stream is passed unchanged to
        // AlertsListActivity.createIntent, which opens a new screen.
        viewModel.observeNavigationEvent.observe(this, Observer {
            startActivity(AlertsListActivity.createIntent(mContext, it))
        })
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the flow name is applied again when the user returns from
        // AlertsListActivity.
        viewModel.setFlowName(FlowName.MANAGE_ALERTS)
    }

    override fun getScreenName(): ScreenName = ScreenName.ALERTS
}
