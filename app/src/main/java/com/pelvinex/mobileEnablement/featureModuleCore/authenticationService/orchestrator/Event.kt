package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator

/**
 * Sealed class to store Events.
 */
sealed class Event{

    /**
     * Object to indicate Authentication Initialization by [AuthenticationOrchestrator].
     */
    object OnInitialize : Event()

    object OnLoggedout : Event()

    /**
     * Registration has a request event, then either a success or a failure event.
     */
    object OnDeviceRegistration : Event()
    object OnDeviceRegistered : Event()
    object OnDeviceRegistrationFailed : Event()

    /**
     * Object to indicate login flow initiation via [AuthenticationOrchestrator].
     */
    object OnSigningIn : Event()

    /**
     * Sign in and each follow-up step use the same pattern: a request event, then a success or a
     * failure event.
     */
    object OnSignedIn : Event()
    object OnSignInFailed : Event()

    object OnSignInWithTwoFactor : Event()
    object OnSignedInWithTwoFactor : Event()
    object OnSignInWithTwoFactorFailed : Event()

    object OnSignInWithIdVerification : Event()
    object OnSignInWithIdVerified : Event()
    object OnSignInWithIdVerificationFailed : Event()

    object OnSignInSuccessful : Event()
}
