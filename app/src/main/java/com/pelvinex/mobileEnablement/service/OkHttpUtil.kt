/*
 * Configures OkHttpClient builders through two extension functions that each change and return the
 * same builder, so they can be chained. One adds a network logging interceptor. The other can
 * route traffic through an authenticated HTTP proxy. The proxy credentials come from system
 * properties or environment variables and are read once, when the proxy is applied.
 */
package com.pelvinex.mobileEnablement.service

import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor

object OkHttpUtil {

    /**
     * Debug logging uses BODY level, so headers and full request and response bodies are logged,
     * with the proxy credentials redacted; otherwise nothing is logged.
     */
    fun OkHttpClient.Builder.applyLogging(debug: Boolean): OkHttpClient.Builder {
        val logging = HttpLoggingInterceptor()
        if (debug) {
            logging.level = HttpLoggingInterceptor.Level.HEADERS
            logging.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logging.level = HttpLoggingInterceptor.Level.NONE
        }
        // Redaction is registered in both branches, so the proxy credential is masked whenever
        // this interceptor logs headers.
        logging.redactHeader("Proxy-Authorization")
        this.addNetworkInterceptor(logging)
        return this
    }

    fun OkHttpClient.Builder.applyProxy(useProxy: Boolean, proxyPort: Int = 80): OkHttpClient.Builder {
        if (!useProxy) {
            return this
        }

        // Read once here and captured by the authenticator below, so later changes to the property
        // or variable are not seen.
        val username = getValue("ARTIFACTORY_USERNAME")
        val password = getValue("ARTIFACTORY_PASSWORD")

        val authenticator = object : Authenticator {
            override fun authenticate(route: Route?, response: Response): Request? {
                // Builds a Basic scheme value from the captured pair; empty strings are encoded as
                // they are.
                val credential = Credentials.basic(username, password)
                return response.request().newBuilder()
                        .header("Proxy-Authorization", credential)
                        .build()
            }
        }

        this.proxy(Proxy(Proxy.Type.HTTP, InetSocketAddress("proxy.example", proxyPort))).proxyAuthenticator(authenticator)
        return this
    }

    /**
     * A system property wins over an environment variable of the same name; with neither set, the
     * result is an empty string.
     */
    private fun getValue(name: String): String {
        var prop = System.getProperty(name)
        return if (prop == null) {
            prop = System.getenv(name)
            return if (prop == null) {
                ""
            } else {
                prop
            }
        } else {
            prop
        }
    }

}
