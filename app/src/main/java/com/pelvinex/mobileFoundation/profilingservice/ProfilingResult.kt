package com.pelvinex.mobilefoundation.profilingservice

/**
 * Result from device profiling
 *
 * @property statusCode Status code from profiling provider
 * @property resultValue Session ID or result value
 * @property description Human-readable status description
 */
data class ProfilingResult(
    val statusCode: String?,
    val resultValue: String?,
    val description: String?
)
