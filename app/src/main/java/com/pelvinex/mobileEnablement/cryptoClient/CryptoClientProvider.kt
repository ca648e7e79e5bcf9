/*
 * Holds one process-wide CryptoClient; registering again replaces it, and reading cryptoClient
 * before any registration throws.
 */
package com.pelvinex.mobileEnablement.cryptoClient

object CryptoClientProvider {

    private var registeredClient: CryptoClient? = null

    fun registerCryptoClient(cryptoClient: CryptoClient) {
        this.registeredClient = cryptoClient
    }

    val cryptoClient: CryptoClient
        get() = registeredClient ?: throw Exception("no cryptoClient registered")
}
