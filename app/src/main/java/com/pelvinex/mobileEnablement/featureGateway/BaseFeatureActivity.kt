/*
 * Forwards each lifecycle event and each user interaction to every handler returned by
 * GatewayLifecycleProvider, so activities that extend it share gateway lifecycle handling.
 */
package com.pelvinex.mobileEnablement.featureGateway

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

open class BaseFeatureActivity : AppCompatActivity() {

    //region Lifecycle events
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GatewayLifecycleProvider.getHandlers()
            .forEach { it.onCreate(savedInstanceState, this) }
    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        GatewayLifecycleProvider.getHandlers()
            .forEach { it.onUserInteraction() }
    }

    override fun onResume() {
        super.onResume()

        GatewayLifecycleProvider.getHandlers()
            .forEach { it.onResume(this) }
    }

    override fun onPause() {
        super.onPause()

        GatewayLifecycleProvider.getHandlers()
            .forEach { it.onPause(this) }
    }

    override fun onDestroy() {
        // Unlike the other events, handlers run before super.onDestroy() rather than after the
        // superclass call.
        GatewayLifecycleProvider.getHandlers()
            .forEach { it.onDestroy(this) }

        super.onDestroy()
    }
    //endregion
}
