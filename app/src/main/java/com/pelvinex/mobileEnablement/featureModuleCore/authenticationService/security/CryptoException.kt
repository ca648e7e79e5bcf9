package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security

/** A key, signing or encryption step that failed. */
class CryptoException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable?) : super(message, cause)
}
