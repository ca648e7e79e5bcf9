/*
 * Represents one feature that registers itself by name in FeatureGatewayProvider, tracks whether
 * its initialization has started and finished, and passes each lifecycle outcome to its
 * FeatureGatewayListener. initialize wraps caller-supplied suspend work between the start and
 * completion callbacks and turns any Exception into a failure Bundle. launch hands an input
 * FeatureBundle to the context, which starts GatewayActivity.
 */
package com.pelvinex.mobileEnablement.featureGateway

import android.os.Bundle

import kotlin.reflect.KClass

open class FeatureGateway(
    val featureGatewayContext: FeatureGatewayContext,
    private val featureGatewayListener: FeatureGatewayListener
) {

    //region Feature Gateway properties
    var name = ""
        set(value) {
            field = value
            // Registration runs on every assignment and replaces any gateway already registered
            // under the same name.
            FeatureGatewayProvider.register(value, this)
        }

    var isInitializationStarted = false
        private set
    var initialized = false
        private set

    var mainFeatureActivityClass: KClass<*>? = null
    //endregion

    fun unregister() {
        // Removes the entry for the current name, which is an empty string if name was never set.
        FeatureGatewayProvider.unregister(name)
    }

    fun startingInitialization() {
        isInitializationStarted = true
        featureGatewayListener.initializationDidStart()
    }
    fun initializationCompleted() {
        initialized = true
        featureGatewayListener.initializationDidComplete()
    }
    fun initializationFailed(e: Exception) = initializationFailed(exceptionToBundle(e))
    fun initializationFailed(output: Bundle?) = featureGatewayListener.initializationDidFail(output)
    fun launchCompleted() = featureGatewayListener.launchDidComplete()
    fun launchFailed(e: Exception) = launchFailed(exceptionToBundle(e))
    fun launchFailed(output: Bundle?) = featureGatewayListener.launchDidFail(output)

    fun featureCompleted(output: Bundle?) = featureGatewayListener.featureDidComplete(output)
    fun featureFailed(output: Bundle?) = featureGatewayListener.featureDidFail(output)

    suspend fun initialize(doWork: (suspend () -> Unit) = {}) {
        try {
            startingInitialization()
            doWork()
            initializationCompleted()
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure Bundle carries e.toString() under the key "exception".
            initializationFailed(e)
        }
    }

    fun launch(input: FeatureBundle = FeatureBundle()) {
        featureGatewayContext.startActivity(this, input)
    }

    internal fun exceptionToBundle(e: Exception): Bundle {
        val bundle = Bundle()
        bundle.putString("exception", e.toString())
        return bundle
    }
}
