/*
 * Holds one shared coroutine scope that runs on Dispatchers.Default; it is built once when the
 * file loads, and getScope() hands it out.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Coroutines launched from the shared scope become children of this job, so cancelling it cancels
 * them all.
 */
private val parentJob = Job()

private val coroutineContext: CoroutineContext
    get() = parentJob + Dispatchers.Default

private val scope = CoroutineScope(coroutineContext)

fun getScope(): CoroutineScope {
    return scope
}
