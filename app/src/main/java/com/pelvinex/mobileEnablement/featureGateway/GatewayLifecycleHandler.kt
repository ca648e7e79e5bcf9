/*
 * Declares the callbacks through which listeners follow the gateway activity's lifecycle and user
 * interactions.
 */
package com.pelvinex.mobileEnablement.featureGateway

import android.app.Activity
import android.os.Bundle

interface GatewayLifecycleHandler {
    fun onCreate(savedInstanceState: Bundle?, activity: Activity)
    fun onResume(activity: Activity)
    fun onDestroy(activity: Activity)
    fun onPause(activity: Activity)
    fun onUserInteraction()
}
