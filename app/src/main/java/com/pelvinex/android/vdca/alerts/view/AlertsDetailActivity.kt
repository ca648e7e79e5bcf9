/*
 * Shows the detail of one alert offering for one card. The offering and the card's panGuid come
 * from the extras written by createIntent. The activity injects its view model, subscribes to its
 * streams, then initializes it and hosts an AlertsDetailFragment that shares it. The view model
 * drives the rest: it sets the toolbar title, reports errors, and sends navigation events. Those
 * events finish the activity with RESULT_OK after an update or RESULT_CANCELED after a cancel or
 * GSM error, or open the system app-settings page. The settings round trip is reported back to the
 * view model.
 */
package com.pelvinex.android.vdca.alerts.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.Observer
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.rest.model.alerts.ServiceOffering
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.MessageDisplayUtil
import com.pelvinex.android.vdca.alerts.NavigationEvent
import com.pelvinex.android.vdca.alerts.viewmodel.AlertsDetailViewModel
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity
import com.pelvinex.android.vmcp.R
import javax.inject.Inject

class AlertsDetailActivity : VdcaActivity() {
    companion object {
        private val TAG: String = AlertsDetailActivity::class.java.simpleName
        /**
         * This is the request code used when opening the app-details settings screen;
         * onActivityResult forwards it to the view model for comparison.
         */
        private const val REQUEST_CODE_APP_INFO = 101
        fun getTAG() = TAG

        /**
         * The extra keys written here must match the ones read in onCreate, and both extras are
         * required there.
         */
        fun createIntent(context: Context, panGuid: String, alert: ServiceOffering): Intent {
            val intent = Intent(context, AlertsDetailActivity::class.java)
            intent.putExtra("alert_fragment_to_load", alert)
            intent.putExtra("KEY_PAN_GUID", panGuid)
            return intent
        }
    }

    /**
     * This stays null until onCreate derives it from the alert's offering code; getScreenName
     * returns it as is.
     */
    private var screenName: ScreenName? = null
    lateinit var mPanGuid: String


    @Inject
    lateinit var viewModel: AlertsDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_general)
        activityComponent.inject(this)
        // The activity subscribes before viewModel.initialize runs below, so it is already
        // listening to anything initialization triggers.
        observeEvents()

        // A hard cast of a missing extra throws, so this activity has to be started through
        // createIntent.
        val alert: ServiceOffering = intent.getSerializableExtra(
                "alert_fragment_to_load") as ServiceOffering
        mPanGuid = intent.getStringExtra("KEY_PAN_GUID") as String
        screenName = ScreenName.getAlertsScreenName(alert.offeringCode)
        viewModel.initialize(mPanGuid, alert)

        // Reuse an existing fragment if one is already attached
        val fragment = supportFragmentManager.findFragmentByTag(TAG) as? AlertsDetailFragment
                ?: AlertsDetailFragment.newInstance(mPanGuid)
        // The view model is assigned on both paths, reused or new, so the fragment always works
        // with this activity's instance.
        fragment.viewModel = viewModel
        // Loading under TAG is what lets findFragmentByTag locate this fragment on a later
        // onCreate.
        loadFragment(fragment, true, R.id.fragment_container, TAG)
    }

    override fun onResume() {
        super.onResume()
        viewModel.setFlowName(FlowName.MANAGE_ALERTS)
    }

    private fun observeEvents(){
        // The toolbar is configured only when the view model emits a title, not directly in
        // onCreate.
        viewModel.observeAlertsDetailsTitleUpdateEvent().observe(
                this,
                Observer<String> { title -> configureToolbarWithBackButton(title, R.color.default_primary_background_text_color) })

        observeNavigationEvent()

        // A GSM error is queued as a critical message, and the screen closes with RESULT_CANCELED.
        viewModel.observeGsmError().observe(this, Observer<String> { errorMessage ->
            MessageDisplayUtil.addMessage(MessageDisplayUtil.MessageDetail(
                    errorMessage, MessageDisplayUtil.MessageType.CRITICAL, false))
            setResult(Activity.RESULT_CANCELED)
            finish()
        })

        // A dialog error, unlike a GSM error, leaves the activity open.
        viewModel.observeDialogError().observe(this, Observer<String> { errorMessage ->
            showDialogError(errorMessage)
        })


    }



    private fun observeNavigationEvent() {
        viewModel.observeNavigationEvent().observe(this,
                Observer<NavigationEvent> { navEvent ->
                    when (navEvent) {

                        is NavigationEvent.AlertsDetailsCancelled -> {
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }

                        is NavigationEvent.AlertsDetailsUpdated -> {
                            // The success message from the event is queued before the activity
                            // finishes with RESULT_OK.
                            MessageDisplayUtil.addMessage(MessageDisplayUtil.MessageDetail(
                                    navEvent.gsmMessage, MessageDisplayUtil.MessageType.SUCCESS, false))
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        is NavigationEvent.AppSettings -> {
                            // This opens the system details page for this app's own package; the
                            // return is handled in onActivityResult.
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.parse("package:$packageName")
                            startActivityForResult(intent, REQUEST_CODE_APP_INFO)
                        }
                        else -> Log.e(getTAG(), "Something went wrong! navigation event is $navEvent")
                    }
                })


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model receives the incoming request code together with the expected one; the
        // result code and data are not passed on.
        viewModel.onActivityResult(requestCode, REQUEST_CODE_APP_INFO)
    }

    override fun getScreenName() = screenName
}
