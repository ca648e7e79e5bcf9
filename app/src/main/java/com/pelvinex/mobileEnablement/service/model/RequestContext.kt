package com.pelvinex.mobileEnablement.service.model

/**
 * Pairs a channel string with a sub-context string, both non-null.
 */
data class RequestContext(val channel: String, val subContext: String)
