/*
 * Declares the callbacks through which an authentication orchestrator reports each step's outcome:
 * initialization, password sign-in, two-factor, ID verification, overall sign-in success and
 * logout. Every callback receives the orchestrator that raised it, so a listener can act on that
 * instance directly, for example by calling its next sign-in step.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator

interface AuthenticationListener {

    fun initializationRequired(orchestrator: AuthenticationOrchestrator)

    fun initialized(orchestrator: AuthenticationOrchestrator)

    fun initializationFailed(orchestrator: AuthenticationOrchestrator)

    fun signedIn(orchestrator: AuthenticationOrchestrator)

    fun signInFailed(orchestrator: AuthenticationOrchestrator)

    fun twoFactorRequired(orchestrator: AuthenticationOrchestrator)

    fun signedInWithTwoFactor(orchestrator: AuthenticationOrchestrator)

    fun signInWithTwoFactorFailed(orchestrator: AuthenticationOrchestrator)

    fun idVerificationRequired(orchestrator: AuthenticationOrchestrator)

    fun signInWithIdVerified(orchestrator: AuthenticationOrchestrator)

    fun signInWithIdVerificationFailed(orchestrator: AuthenticationOrchestrator)

    /**
     * Kept apart from signedIn, signedInWithTwoFactor and signInWithIdVerified, which each report
     * one step.
     */
    fun signInSuccessful(orchestrator: AuthenticationOrchestrator)

    fun loggedOut(orchestrator: AuthenticationOrchestrator)

    fun logoutFailed(orchestrator: AuthenticationOrchestrator)
}
