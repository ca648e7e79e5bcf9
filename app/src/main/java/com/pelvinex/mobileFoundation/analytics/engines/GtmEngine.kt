/*
 * Loads a Tag Manager container when constructed, then pushes events into the Tag Manager data
 * layer and reads string values back from it. The load is asynchronous: availability starts false
 * and is raised by the result callback on success. Each change reaches the one registered listener
 * through the observable. The loaded holder sits in a companion-object field shared by every
 * instance.
 */
package com.pelvinex.mobilefoundation.analytics.engines

import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.google.android.gms.tagmanager.ContainerHolder
import com.google.android.gms.tagmanager.TagManager
import com.pelvinex.mobilefoundation.analytics.AnalyticsEngine
import com.pelvinex.mobilefoundation.analytics.ContextProvider
import com.pelvinex.mobilefoundation.analytics.EngineStatusChangeListener
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class GtmEngine(containerId: String,
                defaultContainerResourceId: Int,
                contextProvider: ContextProvider) : AnalyticsEngine {

    override var available: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            engineStatusChangeListener?.engineStatusChanged(newValue)
        }
    }

    private companion object {

        data class ContainerHolderSingleton(var containerHolder: ContainerHolder?)

        /**
         * Shared by all instances; each load result, whether it succeeded or not, replaces the
         * held value.
         */
        val containerHolderSingleton = ContainerHolderSingleton(null)

        private const val CONTAINER_LOAD_TIMEOUT: Long = 2000
    }

    var engineStatusChangeListener: EngineStatusChangeListener? = null

    private val tagManager: TagManager = TagManager.getInstance(contextProvider.provideContext())

    init {
        val pendingResult =
                tagManager.loadContainerPreferNonDefault(containerId, defaultContainerResourceId)
        pendingResult.setResultCallback(object : ResultCallback<ContainerHolder> {
            override fun onResult(containerHolder: ContainerHolder) {
                containerHolderSingleton.containerHolder = containerHolder
                val status: Status = containerHolder.status
                // A failed status returns before availability changes, so no listener is told
                // anything.
                if (!status.isSuccess) {
                    return
                }
                available = true
                // available turns true once a container loads or later becomes available; a
                // failed load leaves it false.
                containerHolder.setContainerAvailableListener(
                        object : ContainerHolder.ContainerAvailableListener {
                            // Setting true when it is already true sends no extra notification,
                            // since the observable compares the old and new values.
                            override fun onContainerAvailable(
                                    containerHolder: ContainerHolder?,
                                    containerVersion: String?) {
                                available = true
                            }
                        })
            }

        }, CONTAINER_LOAD_TIMEOUT, TimeUnit.MILLISECONDS)
    }

    override fun push(name: String, event: Map<String, Any>) {
        // The map is pushed to the data layer as is; name takes no part.
        tagManager.dataLayer.push(event)
    }

    override fun data(key: String): String? {
        // A missing key gives null; a stored value that is not a String makes the cast throw
        // ClassCastException.
        return tagManager.dataLayer.get(key) as String?
    }

    override fun registerEngineStatusChangeListener(
            engineStatusChangeListener: EngineStatusChangeListener) {
        // Replaces any earlier listener. If the container has already loaded, the new listener
        // hears true at once; otherwise it waits for the load callback.
        this.engineStatusChangeListener = engineStatusChangeListener
        if (available) {
            engineStatusChangeListener.engineStatusChanged(available)
        }
    }
}
