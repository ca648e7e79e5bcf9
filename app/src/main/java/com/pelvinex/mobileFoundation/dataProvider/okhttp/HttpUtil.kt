/*
 * Builds configured OkHttp clients and converts headers and request bodies between OkHttp and
 * data-provider types. Each factory passes a fresh builder to one of two assemblers. The default
 * one applies timeouts, retry, logging and, for SSL configs, connection specs. The offline one
 * applies only logging and an optional offline interceptor.
 */
package com.pelvinex.mobileFoundation.dataProvider.okhttp

import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.offline.OfflineInterceptor
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.SSLUtil
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import java.util.concurrent.TimeUnit

internal object HttpUtil {

    /**
     * Builds the same client as createHttpClient, since both pass a new builder to
     * createDefaultHttpClient.
     */
    fun createUnsafeHttpClient(config: HttpConfiguration): OkHttpClient {
        return createDefaultHttpClient(config, okhttp3.OkHttpClient.Builder())
    }

    fun createHttpClient(config: HttpConfiguration): OkHttpClient {
        return createDefaultHttpClient(config, okhttp3.OkHttpClient.Builder())
    }

    fun createOfflineHttpClient(config: HttpConfiguration): OkHttpClient {
        return createOfflineHttpClient(config, okhttp3.OkHttpClient.Builder())
    }

    /**
     * Timeouts are read in seconds, so connectTimeoutInSec = 30 gives a 30-second connect limit.
     */
    fun createDefaultHttpClient(config: HttpConfiguration, httpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        return httpClientBuilder
            .connectTimeout(config.connectTimeoutInSec, TimeUnit.SECONDS)
            .readTimeout(config.readTimeoutInSec, TimeUnit.SECONDS)
            .writeTimeout(config.writeTimeoutInSec, TimeUnit.SECONDS)
            .retryOnConnectionFailure(config.allowSocketTimeoutRetries)
            .applyLogging(config.enableHttpLogging)
            .applyCipherSuites(config.isSSL)
            .build()
    }

    /**
     * Sets no timeouts or connection specs, so the given builder's own values apply, which are
     * OkHttp defaults for a fresh builder.
     */
    fun createOfflineHttpClient(config: HttpConfiguration, httpClientBuilder: OkHttpClient.Builder): OkHttpClient {
        return httpClientBuilder
            .applyLogging(config.enableHttpLogging)
            .applyOfflineInterceptor(config.offlineInterceptor)
            .build()
    }

    /**
     * A null interceptor leaves the builder unchanged. Otherwise the adapter runs as an
     * application interceptor, ahead of the network interceptors.
     */
    fun OkHttpClient.Builder.applyOfflineInterceptor(offlineInterceptor: OfflineInterceptor?) = apply {
        if (offlineInterceptor == null) return@apply

        addInterceptor(OfflineOkHttpInterceptor(offlineInterceptor))
    }

    /**
     * Non-SSL configs keep the builder's connection specs, while SSL configs replace them with
     * these three.
     */
    fun OkHttpClient.Builder.applyCipherSuites(isSSL: Boolean): OkHttpClient.Builder {
        if (!isSSL) return this
        val spec12 = SSLUtil.spec12
        val spec10 = SSLUtil.spec10
        val spec11 = SSLUtil.spec11

        return connectionSpecs(listOf(spec12, spec10, spec11))
    }

    /**
     * The logger is always added, at level NONE when debug is off and with a final level of BODY
     * when debug is on. As a network interceptor it logs requests as sent on the wire.
     */
    fun OkHttpClient.Builder.applyLogging(debug: Boolean): OkHttpClient.Builder {
        val loggingIntercept = HttpLoggingInterceptor()
        if (debug) {
            loggingIntercept.level = HttpLoggingInterceptor.Level.HEADERS
            loggingIntercept.level = HttpLoggingInterceptor.Level.BODY
        } else {
            loggingIntercept.level = HttpLoggingInterceptor.Level.NONE
        }

        return addNetworkInterceptor(loggingIntercept)
    }

    /**
     * Every value of a multi-valued header is added separately, so repeated headers stay repeated;
     * the reverse mapping below follows the same rule.
     */
    fun mapHeaders(headers: okhttp3.Headers): Headers {
        val headersBuilder =
            Headers.Builder()

        headers.toMultimap().forEach { entry ->
            entry.value.forEach { value ->
                headersBuilder.add(entry.key, value)
            }
        }

        return headersBuilder.build()
    }

    fun mapHeaders(headers: Headers): okhttp3.Headers {
        val headersBuilder = okhttp3.Headers.Builder()

        headers.toMultimap().forEach { entry ->
            entry.value.forEach { value ->
                headersBuilder.add(entry.key, value)
            }
        }

        return headersBuilder.build()
    }

    /**
     * Writes the body into an Okio buffer and reads it back as UTF-8, so a request with no body
     * gives an empty string.
     */
    fun bodyToString(request: Request): String {
        val copy = request.newBuilder().build()
        val buffer = Buffer()
        copy.body()?.writeTo(buffer)
        return buffer.readUtf8()
    }
}
