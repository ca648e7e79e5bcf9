package com.pelvinex.mobilefoundation.profilingservice.internal

/**
 * Factory for creating profiler instances
 */
internal class ProfilerFactory {
    companion object {
        /**
         * Create profiler instance for given provider type
         *
         * @param provider Profiler provider type (default: THM)
         * @return IProfiler implementation
         */
        @JvmOverloads
        fun create(provider: ProfilerProvider = ProfilerProvider.THM): IProfiler {
            // The when is exhaustive over ProfilerProvider, so each new provider needs a branch
            // here before this compiles.
            return when (provider) {
                ProfilerProvider.THM -> ThreatMetrixProfiler()
            }
        }
    }
}
