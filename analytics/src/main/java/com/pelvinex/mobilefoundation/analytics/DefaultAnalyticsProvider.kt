package com.pelvinex.mobilefoundation.analytics

/**
 * Default implementation of [AnalyticsProvider].
 *
 */
class DefaultAnalyticsProvider(private val engine: AnalyticsEngine) : AnalyticsProvider, EngineStatusChangeListener {

    /**
     * Indicates whether this provider will log events or not.
     */
    @Volatile
    override var enabled: Boolean = true

    @Volatile
    private var engineAvailable = engine.available

    private val analyticsEventQueue = mutableListOf<AnalyticsEvent>()

    init {
        engine.registerEngineStatusChangeListener(this)
    }

    /**
     * This method builds the data that will be sent to the [AnalyticsEngine]. Once the it is built,
     * the event will be pushed to the [AnalyticsEngine].
     *
     * @param [event] The analytics event to be logged.
     */
    @Synchronized
    override fun log(event: AnalyticsEvent) {

        // Events logged while disabled are dropped, not queued, and are not sent when re-enabled.
        if (!enabled) {
            return
        } else if (engine.available) {
            engine.push(event.name, event.build())
        } else {
            // The queue has no size limit; it is flushed only after the engine reports itself
            // available.
            analyticsEventQueue.add(event)
        }
    }

    @Synchronized
    override fun engineStatusChanged(available: Boolean) {

        engineAvailable = available

        if (engineAvailable && analyticsEventQueue.any()) {
            pushQueuedEvents()
        }
    }

    @Synchronized
    private fun pushQueuedEvents() {

        // Re-checks the engine itself; if it is not available, the queue is kept.
        if (engine.available) {

            for (event in analyticsEventQueue) {
                engine.push(event.name, event.build())
            }

            analyticsEventQueue.clear()
        }
    }
}
