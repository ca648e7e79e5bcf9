package com.pelvinex.mobilefoundation.profilingservice

import com.pelvinex.mobilefoundation.profilingservice.internal.ProfilerFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Service for device profiling functionality
 *
 * This service provides device fingerprinting capabilities.
 *
 * Current provider: ThreatMetrix (THM)
 */
class ProfilingService {

    /**
     * Perform device profiling
     *
     * @param config Profiling configuration
     * @return Profiling result with status and session ID
     */
    suspend fun profile(config: ProfilingConfig): ProfilingResult {
        // A fresh profiler is built for each call, and initialization always runs before
        // profiling.
        val profiler = ProfilerFactory.create()
        profiler.initialize(config)
        return profiler.profile()
    }

    /**
     * Perform device profiling asynchronously
     *
     * @param config Profiling configuration
     * @return Deferred profiling result
     */
    fun profileAsync(config: ProfilingConfig): Deferred<ProfilingResult> {
        // The profiler is initialized before the coroutine starts
        val profiler = ProfilerFactory.create()
        // Initialization runs on the caller's thread, so its exceptions are thrown here and not
        // from the Deferred. The GlobalScope coroutine is not cancelled along with the caller.
        profiler.initialize(config)
        return GlobalScope.async {
            profiler.profile()
        }
    }
}
