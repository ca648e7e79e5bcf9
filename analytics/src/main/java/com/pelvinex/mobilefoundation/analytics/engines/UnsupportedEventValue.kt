package com.pelvinex.mobilefoundation.analytics.engines

/**
 * An Event value cannot be processed by an engine.
 */
class UnsupportedEventValue constructor(errorMsg: String?, cause: Throwable? = null) : Exception(errorMsg, cause)
