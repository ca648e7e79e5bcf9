package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator

/**
 * Sealed class to store states
 */
sealed class State {
    /**
     * Object to indicate Authentication Initialization Start State.
     */
    object Start : State()

    object DeviceRegistration : State()
    object DeviceRegistered : State()
    object DeviceRegistrationFailed : State()

    /**
     * Object to indicate login Start State.
     */
    object SignIn : State()

    object SignedIn : State()
    object SignInFailed : State()

    /**
     * Two-factor and ID verification each have a single state, with no separate success or failure
     * state.
     */
    object SignInWithTwoFactor : State()
    object SignInWithIdv : State()

    object SignInSuccessful : State()
}
