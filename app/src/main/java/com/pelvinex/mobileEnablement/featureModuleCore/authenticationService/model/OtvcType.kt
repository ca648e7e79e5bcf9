/*
 * Maps each constant to a fixed wire string returned by value(); for example, LONG gives
 * "OTP_LONG".
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model

enum class OtvcType private constructor(private val type: String) {
    LONG("OTP_LONG"),
    SHORT("OTP_SHORT"),
    PASSWORD("PASSWORD");

    fun value(): String {
        return type
    }
}
