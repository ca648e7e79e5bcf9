package com.pelvinex.mobilefoundation.profilingservice.internal

/**
 * Device profiler provider types
 */
internal enum class ProfilerProvider {
    /**
     * Adding an entry requires a matching branch in ProfilerFactory.create.
     */
    THM, // ThreatMetrix
}
