/*
 * Gathers the fields shared by the event parameter classes into one map. Session values, sign-in
 * type and timestamp are captured once, when the object is constructed, and getParams only reads
 * them. Subclasses override getParams, call super and add their own entries on the right of the
 * result, so their entries win on any shared key.
 */
package com.pelvinex.android.common.analytics.event.params

import com.pelvinex.android.common.analytics.event.constants.EventLabel
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.constants.ScreenName
import com.pelvinex.android.common.analytics.event.constants.SignInType
import com.pelvinex.android.common.analytics.event.constants.UserFlow
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.utils.BuildConstants
import com.pelvinex.android.common.utils.putNonNull
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSS"

private const val TIMEZONE = "UTC"

abstract class EventParams constructor(var screenName: ScreenName? = null, var flowName: FlowName? = null) {
    var eventLabel: EventLabel? = null

    @Deprecated("This will be removed in future")
    var stringFlowName: String? = null

    open fun getParams(): Map<String, Any> {
        // These three keys are always set here, while the rest go through putNonNull.
        val params = mutableMapOf<String, Any>(
            Pair("utc_timestamp", timeStamp),
            Pair("correlation_id", correlationId),
            Pair("environment", environment)
        )

        params.putNonNull("screen_name", screenName?.value)
        // A string flow name, when set, takes precedence over the enum flowName.
        params.putNonNull("flow_name", stringFlowName ?: flowName?.value)
        params.putNonNull("sign_in_type", signInType.value)
        params.putNonNull("user_flow", userFlow.value)
        params.putNonNull("event_label", eventLabel?.value)
        params.putNonNull("user_guid", userGuid)

        return params
    }

    private val sdf = SimpleDateFormat(TIMESTAMP, Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone(TIMEZONE)
    }
    /**
     * This value is fixed at construction, so a params object used later still reports its
     * creation time, formatted in UTC with milliseconds.
     */
    private val timeStamp: String = sdf.format(Date())
    private val correlationId: String
    private val userGuid: String?
    private val userFlow: UserFlow
    private val signInType: SignInType

    init {
        val userSessionData = VmcpAppData.getInstance().userSessionData
        val userOwnedData = VmcpAppData.getInstance().userOwnedData
        correlationId = userSessionData.correlationId
        userGuid = userOwnedData.userGuid
        userFlow = userSessionData.userFlow
        // Fingerprint is checked first, so a session flagged for both fingerprint and password
        // reports FINGERPRINT.
        signInType =
            when {
                userSessionData.isAuthenticatedWithFingerprint -> SignInType.FINGERPRINT
                userSessionData.isAuthenticatedWithPassword -> SignInType.PASSWORD
                else -> SignInType.UNDEFINED
            }

        // Without an explicit flow, derive it from the screen
        screenName?.let {
            // An explicit flowName is kept. With no screen name, nothing is derived and flowName
            // stays as passed.
            flowName = flowName ?: FlowName.getFlowNameForScreenName(it)
        }
    }

    private val environment: String = BuildConstants.FLAVOR_ENVIRONMENT
}
