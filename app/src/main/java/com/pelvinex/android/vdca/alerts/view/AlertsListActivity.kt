/*
 * Hosts the alerts list screen for one card, identified by a pan GUID passed in the launch intent.
 * onCreate injects the view model, reuses or creates the list fragment by tag and gives it the
 * same view model. It then subscribes to navigation and error events before it initializes the
 * view model with the GUID. The view model drives the screen from there: it opens alert details,
 * opens legal pages, shows the contacts panel and reveals the help menu item. Alerts are fetched
 * again on every resume.
 */
package com.pelvinex.android.vdca.alerts.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.vdca.alerts.AlertsListNavigationEvent
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsListViewModel
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R
import com.pelvinex.android.vmcp.activities.LegalActivity
import com.pelvinex.android.vmcp.utils.Util
import javax.inject.Inject

class AlertsListActivity : VdcaActivity() {

    @Inject
    internal lateinit var viewModel: AlertsListViewModel

    internal lateinit var panGuid: String

    private lateinit var menuItemHelp: MenuItem

    companion object {
        const val ALERTS_LIST_FRAGMENT_TAG = "alerts_list_fragment_tag"

        /**
         * onCreate reads only the "KEY_PAN_GUID" extra, so callers should launch through this
         * builder rather than a bare Intent.
         */
        fun createIntent(context: Context, panGuid: String): Intent {
            return Intent(context, AlertsListActivity::class.java).also {
                it.putExtra("KEY_PAN_GUID", panGuid)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alerts_list)

        configureToolbarWithBackButton(getString(R.string.alerts_title_text))

        // Injection has to happen before viewModel is read below, because reading the lateinit
        // field earlier would throw.
        getComponent()?.inject(this)

        if (intent != null) {
            panGuid = intent.getStringExtra("KEY_PAN_GUID")!!

            if (!TextUtils.isEmpty(panGuid)) {

                // After recreation the fragment manager may already hold the list fragment under
                // this tag, so it is reused instead of a second one being added. The view model is
                // assigned on every pass because it is set here, not restored.
                val fragment = supportFragmentManager.findFragmentByTag(ALERTS_LIST_FRAGMENT_TAG)
                val alertsListFragment = (fragment as? AlertsListFragment) ?: AlertsListFragment()

                alertsListFragment.viewModel = viewModel
                loadFragment(alertsListFragment, true, R.id.alerts_fragment_container,
                        ALERTS_LIST_FRAGMENT_TAG)
            }
        }

        // Subscribing before initialize lets the activity react to events that the view model
        // posts while it initializes.
        observeViewModelEvents()
        viewModel.initialize(panGuid)
    }

    private fun observeViewModelEvents() {

        viewModel.observeNavigationEvent.observe(this, Observer { navigationEvent ->
            when (navigationEvent) {
                is AlertsListNavigationEvent.AlertSelected -> {
                    val intent: Intent = AlertsDetailActivity.createIntent(this, panGuid, navigationEvent.alert)
                    startActivity(intent)
                }
                is AlertsListNavigationEvent.LegalActivityOnTncLinkClicked -> {
                    openLegalActivity(navigationEvent.legalType)
                }
                is AlertsListNavigationEvent.PrepaidContactInfo -> {
                    // The contacts container is made visible before its fragment is loaded into
                    // it.
                    val frameLayoutToShow = findViewById<FrameLayout>(R.id.prepaid_contacts_fragment_container)
                    frameLayoutToShow.visibility = View.VISIBLE
                    loadFragment(PrepaidCardViewContactsInfoFragment.newInstance(panGuid), true, R.id.prepaid_contacts_fragment_container)
                }
                is AlertsListNavigationEvent.ShowOptionMenu -> {
                    // menuItemHelp is set only when onCreateOptionsMenu found a help URL, so this
                    // check stops the event from hitting an uninitialized property.
                    if ( this::menuItemHelp.isInitialized) {
                        menuItemHelp.isVisible = true
                    }
                }
            }
        })

        viewModel.observeDialogError().observe(this, Observer { errorMessage: String ->
            showDialogError(errorMessage)
        })

        // A GSM error closes this screen and hands the text to MessageDisplayUtil as a critical
        // message, instead of showing a dialog here.
        viewModel.observeGsmError().observe(this, Observer { errorMessage: String ->
            finish()
            MessageDisplayUtil.addMessage(MessageDisplayUtil.MessageDetail(errorMessage,
                    MessageDisplayUtil.MessageType.CRITICAL, false))
        })
    }

    /**
     * This runs on every resume, including a return from the detail screen, so the flow name is
     * set and the list reloaded each time.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setFlowName(FlowName.MANAGE_ALERTS)
        viewModel.getAlerts()
    }

    override fun getScreenName(): ScreenName {
        return ScreenName.ALERTS
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The help item is inflated only when a help URL exists for the "PrepaidAlerts" anchor,
        // and it starts hidden. updateOptionMenu then leaves it to the view model whether to post
        // ShowOptionMenu.
        if (!TextUtils.isEmpty(Util.getHelpUrl(this, smsHelpAnchor))) {
            menuInflater.inflate(R.menu.menu_help, menu)
            menuItemHelp = menu.findItem(R.id.action_help)
            menuItemHelp.isVisible = false
        }

        viewModel.updateOptionMenu()

        return super.onCreateOptionsMenu(menu)
    }

    private fun openLegalActivity(type: LegalInformationData.LegalType) {
        AnalyticsEventsManager.sendLinkClickedEvent(screenName.value, type.linkResource)

        val intent = Intent(this, LegalActivity::class.java)
        // The tab position picks the tab LegalActivity opens on, and both URL extras are passed
        // whatever the legal type is.
        intent.putExtra("KEY_TAB_TO_LOAD", type.tabPosition)
        intent.putExtra("KEY_TNC_URL", getString(R.string.valerts_feature_phone))
        intent.putExtra("KEY_PRIVACY_URL", getString(R.string.privacy_policy))
        startActivity(intent)
    }

    /**
     * The view model is told about the back press first, then finish closes the screen without
     * calling super.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
        finish()
    }

    /**
     * onCreateOptionsMenu uses this anchor to look up the help URL.
     */
    override fun getSmsHelpAnchor(): String {
        return "PrepaidAlerts"
    }
}
