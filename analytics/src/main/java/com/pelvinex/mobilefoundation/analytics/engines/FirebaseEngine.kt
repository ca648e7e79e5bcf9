/*
 * Sends events to Firebase Analytics by copying each map entry into a Bundle according to its
 * runtime type. The engine marks itself available during construction, and a listener registered
 * afterward is told at once, so it can start pushing without waiting.
 */
package com.pelvinex.mobilefoundation.analytics.engines

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvinex.mobilefoundation.analytics.AnalyticsEngine
import com.pelvinex.mobilefoundation.analytics.ContextProvider
import com.pelvinex.mobilefoundation.analytics.EngineStatusChangeListener
import kotlin.properties.Delegates

class FirebaseEngine(contextProvider: ContextProvider) : AnalyticsEngine {

    private var firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(contextProvider.provideContext())

    private var engineStatusChangeListener: EngineStatusChangeListener? = null

    /**
     * Listeners hear only real changes; init sets true before any listener exists, so that first
     * change reaches no one.
     */
    override var available: Boolean by Delegates.observable(false) { _, oldValue, newValue ->

        if (oldValue != newValue) engineStatusChangeListener?.engineStatusChanged(newValue)
    }

    init {
        available = true
    }

    override fun push(name: String, event: Map<String, Any>) {

        val bundle = Bundle()

        for ((key, value) in event) {

            // Any other value type, such as a nested map or list, throws and aborts the whole
            // push, so none of the event is logged.
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Float -> bundle.putFloat(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is String -> bundle.putString(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> throw UnsupportedEventValue("FirebaseEngine does not support event value type for key: $key in event $name")
            }
        }

        firebaseAnalytics.logEvent(name, bundle)
    }

    override fun data(key: String): String? {
        return null
    }

    override fun registerEngineStatusChangeListener(engineStatusChangeListener: EngineStatusChangeListener) {
        this.engineStatusChangeListener = engineStatusChangeListener
        // Reports the current availability immediately to make up for the notification missed
        // during init.
        if (this.available) this.engineStatusChangeListener?.engineStatusChanged(this.available)
    }
}
