/*
 * Enumerates authentication side effects as singleton objects, so none carries data and a when
 * expression over SideEffect can match them exhaustively without an else branch.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator

sealed class SideEffect{
    object OnInitialization : SideEffect()
    object OnDeviceRegistered : SideEffect()
    object OnDeviceRegistrationFailed : SideEffect()
    object OnSignedIn : SideEffect()
    object OnSignInFailed : SideEffect()
    object OnSignInWithTwoFactor : SideEffect()
    object OnSignedInWithTwoFactor : SideEffect()
    object OnSignInWithTwoFactorFailed : SideEffect()
    object OnSignInWithIdVerification : SideEffect()
    object OnSignInWithIdVerified : SideEffect()
    object OnSignInWithIdVerificationFailed : SideEffect()
    object OnSignInSuccessful : SideEffect()
    object OnLoggedOut : SideEffect()
}
