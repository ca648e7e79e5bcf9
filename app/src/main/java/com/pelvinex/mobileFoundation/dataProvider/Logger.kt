/*
 * Forwards log messages to OkHttp's default HttpLoggingInterceptor logger through one shared
 * object.
 */
package com.pelvinex.mobileFoundation.dataProvider

import okhttp3.logging.HttpLoggingInterceptor

internal object Logger {
    private val logger = HttpLoggingInterceptor.Logger.DEFAULT
    fun log(message: String) {
        logger.log(message)
    }
}
