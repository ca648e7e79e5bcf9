package com.pelvinex.mobilefoundation.analytics.engines

/**
 * Exception when an event is pushed with a type of an event value that is not supported by the analytics engine.
 *
 * @param errorMsg the message/description of the exception.
 * @param cause the cause of the exception
 */
class UnsupportedEventValue(errorMsg: String, cause: Throwable? = null) : Exception(errorMsg,
        cause)
