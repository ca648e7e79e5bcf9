package com.pelvinex.mobileEnablement.cryptoClient

object CryptoClientProvider {

    private var cryptoClient: CryptoClient? = null

    fun registerCryptoClient(cryptoClient: CryptoClient) {
        this.cryptoClient = cryptoClient
    }

    /**
     * Throws a plain Exception until registerCryptoClient has been called. A later registration
     * replaces the client returned.
     */
    fun getCryptoClient(): CryptoClient {
        return cryptoClient ?: throw Exception("no cryptoClient registered")
    }
}
