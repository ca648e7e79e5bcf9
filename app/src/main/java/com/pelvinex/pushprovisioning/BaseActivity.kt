/*
 * Base activity that ties each screen to session and analytics state held in the VmcpAppData
 * singleton. Creating the activity logs a screen-load event and adds the screen to the session
 * path. Resuming closes the screen when a valid session's token has expired. Back presses log a
 * tap event, and each user interaction stamps the token handler's last-interaction time.
 */
package com.pelvinex.pushprovisioning

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.AnalyticsEventsManager
import com.pelvinex.android.common.analytics.event.ButtonTapEvent
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams
import com.pelvinex.android.common.datastore.VmcpAppData

abstract class BaseActivity : AppCompatActivity(), AnalyticsEventsManager.AnalyticsEventData {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.log(
            event = ScreenLoadEvent(
                ScreenLoadParams.Builder()
                    .screenName(screenName)
                    .flowName(flowName)
                    .build()
            )
        )
        // A null screenName still produces the screen-load event above, but adds nothing to the
        // session path.
        screenName?.let {
            val vmcpData = VmcpAppData.getInstance()
            vmcpData.userSessionData.addScreenToPath(it.value)
        }
    }

    override fun onResume() {
        super.onResume()
        val tokenLifecycleHandler = VmcpAppData.getInstance().tokenLifecycleHandler
        val userSessionData = VmcpAppData.getInstance().userSessionData
        // The expiry check applies only to valid sessions, so screens shown before a session
        // exists are never finished here.
        if (!userSessionData.isValidSession) return

        if (tokenLifecycleHandler.isSessionExpired) {
            finish()
        }
    }

    /**
     * The flow name is read from the session on each call, so it can differ between calls.
     */
    override fun getFlowName(): FlowName = VmcpAppData.getInstance().userSessionData.currentFlowName

    override fun onBackPressed() {
        super.onBackPressed()
        Analytics.log(
            event = ButtonTapEvent(
                ButtonTapParams.Builder()
                    .buttonLabel(ButtonLabel.BACK)
                    .screenName(screenName)
                    .build()
            )
        )
    }

    override fun onUserInteraction() {
        // Android calls this for each key, touch or trackball event, and the handler keeps these
        // wall-clock milliseconds as the latest activity.
        val tokenLifecycleHandler = VmcpAppData.getInstance().tokenLifecycleHandler
        tokenLifecycleHandler.timeLastUserInteraction = System.currentTimeMillis()
    }
}
