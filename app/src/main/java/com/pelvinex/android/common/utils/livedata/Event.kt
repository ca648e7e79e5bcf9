package com.pelvinex.android.common.utils.livedata

/**
 * A value sent once through LiveData: the first read of [contentIfNotHandled] takes it, later
 * reads get null.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
