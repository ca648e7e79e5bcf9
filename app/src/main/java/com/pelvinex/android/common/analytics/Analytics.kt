/*
 * Routes every analytics event through one shared provider, which initialize must set before any
 * log call.
 */
package com.pelvinex.android.common.analytics

import com.pelvinex.mobilefoundation.analytics.AnalyticsEvent
import com.pelvinex.mobilefoundation.analytics.AnalyticsProvider

class Analytics private constructor() {
    companion object {
        private lateinit var provider: AnalyticsProvider

        @JvmStatic
        fun initialize(analyticsProvider: AnalyticsProvider) {
            provider = analyticsProvider
        }

        @JvmStatic
        fun log(event: AnalyticsEvent) {
            // Throws UninitializedPropertyAccessException if initialize has not run yet, because
            // the provider is lateinit.
            provider.log(event)
        }
    }
}
