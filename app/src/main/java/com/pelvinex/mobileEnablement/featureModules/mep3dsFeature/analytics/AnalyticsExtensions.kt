/*
 * Maps the feature's sign-in method to the analytics sign-in type, and NONE becomes undefined.
 */
package com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.analytics

import com.pelvinex.mobileEnablement.featureModules.mep3dsFeature.VerifyTransactionViewModel.Companion.SignInMethods

internal fun toSignInType(signInMethod: SignInMethods): AnalyticsSignInType {
    // There is no else branch, so a new SignInMethods value must be mapped here before this
    // compiles.
    return when (signInMethod) {
        SignInMethods.NONE -> AnalyticsSignInType.UNDEFINED
        SignInMethods.PASSWORD -> AnalyticsSignInType.PASSWORD
        SignInMethods.BIO_AUTHENTICATION -> AnalyticsSignInType.BIOMETRIC
    }
}
