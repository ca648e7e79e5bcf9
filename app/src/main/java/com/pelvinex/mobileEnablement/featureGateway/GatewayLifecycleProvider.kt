package com.pelvinex.mobileEnablement.featureGateway

/**
 * Holds the handlers registered to listen to the gateway's activity lifecycle
 */
object GatewayLifecycleProvider {

    /**
     * Exposes the live list, not a copy; registering during iteration throws
     * ConcurrentModificationException.
     */
    fun getHandlers(): List<GatewayLifecycleHandler> = mutableHandlers
    private val mutableHandlers = mutableListOf<GatewayLifecycleHandler>()

    /**
     * see GatewayLifecycleHandler
     */
    fun registerGatewayLifecycleHandler(handler: GatewayLifecycleHandler) {
        // Duplicates are kept; unregistering removes one occurrence.
        mutableHandlers.add(handler)
    }

    /**
     * see GatewayLifecycleHandler
     */
    fun unregisterGatewayLifecycleHandler(handler: GatewayLifecycleHandler) {
        mutableHandlers.remove(handler)
    }
}
