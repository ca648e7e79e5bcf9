package com.pelvinex.pushprovisioning.samsungpay.helper

import com.samsung.android.sdk.samsungpay.v2.SpaySdk
import java.lang.reflect.Modifier

/**
 * Names Samsung Pay SDK error codes for logs: the name of the SpaySdk ERROR_ constant that holds
 * the code.
 */
class ErrorCode private constructor() {

    private val names: Map<Int, String> by lazy {
        SpaySdk::class.java.fields
            .filter { Modifier.isStatic(it.modifiers) && it.type == Int::class.javaPrimitiveType && it.name.startsWith("ERROR_") }
            .associate { it.getInt(null) to it.name }
    }

    fun getErrorCodeName(errorCode: Int): String = names[errorCode] ?: "UNKNOWN_ERROR($errorCode)"

    companion object {
        private val shared by lazy { ErrorCode() }

        @JvmStatic
        fun getInstance(): ErrorCode = shared
    }
}
