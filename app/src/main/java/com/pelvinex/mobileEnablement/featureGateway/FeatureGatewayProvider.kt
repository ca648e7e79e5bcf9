/*
 * Keeps a process-wide map from name to gateway; registering a name that already exists replaces
 * its gateway, and looking up an unknown name returns null.
 */
package com.pelvinex.mobileEnablement.featureGateway

object FeatureGatewayProvider {
    private val registry = mutableMapOf<String, FeatureGateway>()

    internal val featureGateways: Map<String, FeatureGateway>
        get() {
            // Returns the live mutable map, typed as read-only.
            return registry
        }

    fun register(name: String, featureGateway: FeatureGateway) {
        registry[name] = featureGateway
    }

    fun unregister(name: String) {
        registry.remove(name)
    }

    fun getFeatureGateway(name: String): FeatureGateway? {
        return registry[name]
    }
}
