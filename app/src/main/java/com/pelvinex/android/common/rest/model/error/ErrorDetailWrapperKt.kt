/*
 * Defines the module-internal log tag used by ErrorDetailWrapper's error logging.
 */
@file:JvmName("ErrorDetailWrapperKt")

package com.pelvinex.android.common.rest.model.error

internal const val TAG = "ErrorDetailWrapper"
