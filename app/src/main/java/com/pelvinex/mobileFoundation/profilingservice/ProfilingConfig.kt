package com.pelvinex.mobilefoundation.profilingservice

import android.content.Context

/**
 * Configuration for device profiling
 *
 * @property context Android application context
 * @property id Organization ID provided by the profiling provider
 * @property serverUrl Profiling server URL
 * @property networkTimeout Optional network timeout in seconds
 */
data class ProfilingConfig @JvmOverloads constructor(
    val context: Context,
    val id: String,
    val serverUrl: String,
    val networkTimeout: Int? = null
)
