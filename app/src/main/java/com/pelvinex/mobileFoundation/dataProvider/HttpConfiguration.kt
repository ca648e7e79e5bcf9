package com.pelvinex.mobileFoundation.dataProvider

import com.pelvinex.mobileFoundation.dataProvider.offline.OfflineInterceptor

/**
 * Immutable HTTP settings where every field has a default, so callers name only what they change.
 * Timeouts are whole seconds, and copy() gives a variant without altering an existing instance.
 */
data class HttpConfiguration(
    /**
     * Value indicating if respect SSL Warning, normally it should be set to **true** in production.
     */
    val respectSslWarning :Boolean = true,

    /**
     * Value indicating if the call is agains a SSL host.
     * **Note:** in production must use only SSL protocol
     */
    val isSSL : Boolean = true,

    /**
     * An interceptor instance that allows to run the SDK in offline mode.
     * Offline mode is not suited for production.
     */
    val offlineInterceptor: OfflineInterceptor? = null,

    /**
     * True if http logging is enabled, false otherwise
     */
    val enableHttpLogging :Boolean = false,
    /**
     * Timeout in seconds for the connection to establish.
     */
    val connectTimeoutInSec : Long = 10,

    /**
     * Timeout in seconds for read operations. Default value 10sec.
     */
    val readTimeoutInSec : Long = 10,

    /**
     * Timeout in seconds for write operations. Default value 10sec.
     */
    val writeTimeoutInSec: Long = 10,

    /**
     * True if the host's certificate must be one of the pinned ones; this library holds no pin set,
     * so the platform's trust checks apply either way.
     */
    val pinnedRequiredCertificates: Boolean = true,

    /**
     * True if a call whose connection fails or times out may be retried on a new connection.
     */
    val allowSocketTimeoutRetries: Boolean = true
)
