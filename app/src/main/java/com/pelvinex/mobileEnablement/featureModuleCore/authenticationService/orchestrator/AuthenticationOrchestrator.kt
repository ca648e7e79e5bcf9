package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator

import java.io.UnsupportedEncodingException

/**
 * AuthenticationOrchestrator Definition.
 */
interface AuthenticationOrchestrator {

    /**
     * Authentication state machine initialization.
     */
    fun initialize()

    /**
     * Submits the credentials to signIn.
     */
    @Throws(UnsupportedEncodingException::class)
    suspend fun signIn(username: String, password: String)

    /**
     * Completes the Sign In by validating the One Time Password.
     */
    @Throws(UnsupportedEncodingException::class)
    suspend fun signInWithTwoFactor(verificationCode: String)

    /**
     * Completes the Sign In by validating the ID Verification Code.
     */
    suspend fun signInWithIdVerification(verificationCode: String)

    /**
     * Handles the case of a device that is already registered.
     */
    fun deviceAlreadyRegistered(staticDeviceId: String, nonce: String, monotonicCounter: String)

    /**
     * Logout operation.
     */
    @Throws(UnsupportedEncodingException::class)
    suspend fun logout()

    /**
     * Executed post device login success to setup device.
     */
    suspend fun postSignIn()

    /**
     * Provides the listener instance set to the Authentication Service.
     */
    val listener: AuthenticationListener

    /**
     * Provides the user GUID.
     */
    fun getUserGuid(): String?

    /**
     * Makes registration call to register device
     */
    @Throws(UnsupportedEncodingException::class)
    suspend fun registerDevice()
}
