package com.pelvinex.android.common.security

/**
 * A failure in the app's JOSE and DMS key work. Unchecked: the Java callers of the payload
 * helpers do not catch it.
 */
class CryptoException @JvmOverloads constructor(message: String?, cause: Throwable? = null) :
    RuntimeException(message, cause)
