/*
 * Supplies the fields shared by all 3DS analytics events. Subclasses merge its build() result
 * last, after their own entries, which adds correlation id, user flow, UTC timestamp, flow name
 * and sign-in type string.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics

import com.pelvinex.mobilefoundation.analytics.AnalyticsEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal abstract class Base3dsEvent(
    private val correlationId: String,
    private val signInType: AnalyticsSignInType
) : AnalyticsEvent {
    /**
     * Each event has its own formatter, pinned to UTC, so the device's local zone never shifts the
     * reported time.
     */
    private val timestampFormatter = SimpleDateFormat(
        TIMESTAMP, Locale.US
    ).apply {
        timeZone = TimeZone.getTimeZone(TIMEZONE)
    }

    /**
     * The timestamp is read when build() runs, not when the event is constructed.
     */
    override fun build(): Map<String, Any> = mutableMapOf(
        EventConstants.KEY_CORRELATION_ID to correlationId,
        EventConstants.KEY_USER_FLOW to VALUE_USER_FLOW_EXISTING,
        EventConstants.KEY_TIMESTAMP to timestampFormatter.format(Date()),
        EventConstants.KEY_FLOW_NAME to VALUE_FLOW_NAME,
        EventConstants.KEY_SIGN_IN_TYPE to signInType.value
    )

    companion object {
        private const val VALUE_USER_FLOW_EXISTING = "existing"
        private const val VALUE_FLOW_NAME = "3DS Authentication"

        private const val TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ss.SSS"
        private const val TIMEZONE = "UTC"
    }
}
