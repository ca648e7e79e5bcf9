/*
 * Sends named events to Firebase Analytics by copying each event map into a Bundle, and reports
 * availability to one status listener. Availability becomes true during construction, before any
 * listener can be attached, so registering a listener later notifies it at once.
 */
package com.pelvinex.mobilefoundation.analytics.engines

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelvinex.mobilefoundation.analytics.AnalyticsEngine
import com.pelvinex.mobilefoundation.analytics.ContextProvider
import com.pelvinex.mobilefoundation.analytics.EngineStatusChangeListener
import kotlin.properties.Delegates

class FirebaseEngine(contextProvider: ContextProvider) : AnalyticsEngine {

    /**
     * Notifies only on a real change, so assigning the same value twice calls the listener once.
     */
    override var available: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            engineStatusChangeListener?.engineStatusChanged(newValue)
        }
    }

    private var firebaseAnalytics: FirebaseAnalytics =
            FirebaseAnalytics.getInstance(contextProvider.provideContext())

    var engineStatusChangeListener: EngineStatusChangeListener? = null

    init {
        available = true
    }

    override fun push(name: String, event: Map<String, Any>) {
        firebaseAnalytics.logEvent(name, Bundle().apply {
            event.forEach {
                // Values are copied by their runtime type; any other type, such as a Short or a
                // nested map, throws UnsupportedEventValue before logEvent runs. For example,
                // mapOf("count" to 3, "ratio" to 0.5) becomes putInt("count", 3) and
                // putDouble("ratio", 0.5).
                when (it.value) {
                    is Int -> putInt(it.key, it.value as Int)
                    is Float -> putFloat(it.key, it.value as Float)
                    is Long -> putLong(it.key, it.value as Long)
                    is Double -> putDouble(it.key, it.value as Double)
                    is String -> putString(it.key, it.value as String)
                    is Boolean -> putBoolean(it.key, it.value as Boolean)
                    else -> throw UnsupportedEventValue("FirebaseEngine does not support event value type for key: ${it.key} in event $name")
                }
            }
        })
    }

    /**
     * No value is read back from Firebase, so every key yields null.
     */
    override fun data(key: String): String? {
        return null
    }

    override fun registerEngineStatusChangeListener(
            engineStatusChangeListener: EngineStatusChangeListener) {
        this.engineStatusChangeListener = engineStatusChangeListener
        if (available) {
            engineStatusChangeListener.engineStatusChanged(available)
        }
    }
}
