package com.pelvinex.mobilefoundation.profilingservice.internal

import com.pelvinex.mobilefoundation.profilingservice.ProfilingConfig
import com.pelvinex.mobilefoundation.profilingservice.ProfilingResult

/**
 * Internal interface for device profilers
 */
internal interface IProfiler {
    /**
     * Initialize profiler with configuration
     *
     * @param config Profiling configuration
     */
    fun initialize(config: ProfilingConfig)

    /**
     * Perform device profiling
     *
     * @return Profiling result
     */
    suspend fun profile(): ProfilingResult
}
