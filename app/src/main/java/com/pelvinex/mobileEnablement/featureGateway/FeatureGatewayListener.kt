/*
 * Receives a feature gateway's initialization, launch and feature outcomes; the failure and
 * feature-result callbacks take a nullable Bundle.
 */
package com.pelvinex.mobileEnablement.featureGateway

import android.os.Bundle

interface FeatureGatewayListener {
    // FeatureGateway lifecycle callbacks
    fun initializationDidStart()
    fun initializationDidComplete()
    fun initializationDidFail(output: Bundle?)
    fun launchDidComplete()
    fun launchDidFail(output: Bundle?)

    fun featureDidComplete(output: Bundle?)
    fun featureDidFail(output: Bundle?)
}
