/*
 * Builds OkHttp client builders whose TLS sockets check certificates against the platform's
 * default trust store, plus three connection specs that each allow a single TLS version. A lazily
 * created platform trust manager sits behind a forwarding X509TrustManager. getUnsafeOkHttpClient
 * installs that forwarder in an SSLContext and gives both the socket factory and the forwarder to
 * a new OkHttpClient.Builder. The specs are separate values that a caller can pass to the
 * builder's connectionSpecs.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.TlsVersion

object SSLUtil {
    /**
     * Created once, on the first certificate check or getAcceptedIssuers call, not when the object
     * loads.
     */
    private val platformTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // With a null KeyStore the factory falls back to the platform's default set of trusted
        // certificate authorities.
        factory.init(null as KeyStore?)
        // first() throws NoSuchElementException if the factory yields no X509TrustManager.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    /**
     * Kept in an array because SSLContext.init takes one. Every method forwards to the platform
     * manager, so a chain passes here exactly when the platform would accept it, and any
     * CertificateException reaches the caller unchanged.
     */
    val trustAllCerts = arrayOf<X509TrustManager>(object : X509TrustManager {
        @Throws(CertificateException::class)
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkClientTrusted(chain, authType)
        }

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            platformTrustManager.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
    })

    /**
     * Returns the unbuilt builder so callers can add timeouts, interceptors or connection specs
     * before build(). Each call makes a new SSLContext and builder.
     */
    fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
        try {
            // Install the platform-backed trust manager
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())

            // Create an ssl socket factory with the platform-backed manager
            val sslSocketFactory = sslContext.socketFactory

            val builder = OkHttpClient.Builder()

            // OkHttp uses this manager to clean certificate chains, so it must be the same one
            // that backs sslContext.
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0])

            return builder
        } catch (e: Exception) {
            // Any failure, such as the requested protocol being unavailable, surfaces as an
            // unchecked RuntimeException that wraps the cause.
            throw RuntimeException(e)
        }

    }




    /**
     * Starts from MODERN_TLS but allows only TLS 1.2. OkHttp enables only the listed suites that
     * the socket also supports, and the handshake fails if none overlap.
     */
    val spec12 = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        .tlsVersions(TlsVersion.TLS_1_2)
        .cipherSuites(
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256
        )
        .build()


    /**
     * Uses the same suite list as spec12 but allows only TLS 1.0.
     */
    val spec10 = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        .tlsVersions(TlsVersion.TLS_1_0)
        .cipherSuites(
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256
        )
        .build()

    /**
     * Uses the same suite list but allows only TLS 1.1, so the three specs differ only in protocol
     * version.
     */
    val spec11 = ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
        .tlsVersions(TlsVersion.TLS_1_1)
        .cipherSuites(
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
            CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
            CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256
        )
        .build()


}
