/*
 * Forwards analytics events to the Google Tag Manager data layer and reports whether its tag
 * container has loaded. Construction starts an asynchronous container load. The load callback
 * stores the holder in a companion object shared by every instance, and on success sets
 * `available` to true. The observable `available` property notifies the registered status listener
 * only when its value changes. Registration also reports true at once if loading has already
 * finished. Pushes and lookups go straight to the data layer whether or not the engine is
 * available.
 */
package com.pelvinex.mobilefoundation.analytics.engines

import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tagmanager.ContainerHolder
import com.google.android.gms.tagmanager.ContainerHolder.ContainerAvailableListener
import com.google.android.gms.tagmanager.TagManager
import com.pelvinex.mobilefoundation.analytics.AnalyticsEngine
import com.pelvinex.mobilefoundation.analytics.ContextProvider
import com.pelvinex.mobilefoundation.analytics.EngineStatusChangeListener
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

/**
 * Analytics engine implementation that tracks events using GoogleTagManager.
 */
class GtmEngine(
    containerId: String,
    defaultContainerResourceId: Int,
    contextProvider: ContextProvider
) : AnalyticsEngine {
    private var tagManager: TagManager = TagManager.getInstance(contextProvider.provideContext())

    /**
     * Starts false, and the listener hears only real transitions, so later container refreshes
     * that set true again send no further notification.
     */
    override var available: Boolean by Delegates.observable(
        false
    ) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            engineStatusChangeListener?.engineStatusChanged(newValue)
        }
    }

    private companion object {
        /**
         * The result callback waits this many milliseconds for the load before it runs with a
         * timed-out result.
         */
        private const val CONTAINER_LOAD_TIMEOUT = 2000L
        /**
         * Shared by every GtmEngine instance, so each completed load overwrites the previous
         * holder.
         */
        val containerHolderSingleton = ContainerHolderSingleton(null)

        data class ContainerHolderSingleton(var containerHolder: ContainerHolder?)
    }

    init {
        val pending: PendingResult<ContainerHolder> =
            tagManager.loadContainerPreferNonDefault(containerId, defaultContainerResourceId)
        pending.setResultCallback(object : ResultCallback<ContainerHolder> {
            override fun onResult(containerHolder: ContainerHolder) {
                // When the resource is loaded, make it a singleton.
                containerHolderSingleton.containerHolder = containerHolder
                // On failure the engine stays unavailable and no refresh listener is attached.
                if (!containerHolder.status.isSuccess) {
                    return
                }
                available = true

                /**
                 * Register as a listener to the remote resource through the ContainerHolder's
                 * ContainerAvailableListener, which hears of containers refreshed later.
                 */
                containerHolder.setContainerAvailableListener(object : ContainerAvailableListener {
                    override fun onContainerAvailable(
                        containerHolder: ContainerHolder,
                        containerName: String
                    ) {
                        available = true
                    }
                })
            }
        }, CONTAINER_LOAD_TIMEOUT, TimeUnit.MILLISECONDS)
    }

    /**
     * Sends a push to [com.google.android.gms.tagmanager.DataLayer]
     */
    override fun push(name: String, event: Map<String, Any>) {
        // The name argument is not used; only the event map reaches the data layer.
        tagManager.dataLayer.push(event)
    }

    override fun data(key: String): String? {
        // A missing key gives null, while a stored value that is not a String makes this cast
        // throw ClassCastException.
        return tagManager.dataLayer[key] as String?
    }

    private var engineStatusChangeListener: EngineStatusChangeListener? = null

    override fun registerEngineStatusChangeListener(engineStatusChangeListener: EngineStatusChangeListener) {
        // Replaces any earlier listener, which then hears nothing more.
        this.engineStatusChangeListener = engineStatusChangeListener
        // If the container hasn't loaded yet, we'll notify the listener then
        if (available) {
            engineStatusChangeListener.engineStatusChanged(available)
        }
    }
}
