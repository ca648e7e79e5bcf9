/*
 * Analytics sign-in types, each carrying the lowercase string sent as sign_in_type.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics

enum class AnalyticsSignInType(val value: String) {
    UNDEFINED("undefined"),
    PASSWORD("password"),
    BIOMETRIC("biometric")
}
