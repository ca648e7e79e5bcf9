package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics

import android.content.Context
import com.pelvinex.mobilefoundation.analytics.ContextProvider

object Analytics {
    /**
     * Provides an instance of [ContextProvider] for use with MFO analytics.
     *
     * @param context The [Context] to provide via the [ContextProvider].
     */
    fun contextProvider(context: Context): ContextProvider = object : ContextProvider {
        // Every call returns the same Context captured at creation, so keeping this provider keeps
        // that Context reachable.
        override fun provideContext(): Context {
            return context
        }
    }
}
