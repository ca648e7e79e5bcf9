/*
 * Drives device enrollment and a multi-step sign-in by calling network services in turn and
 * sending an event to a state machine after each outcome. All steps share one mutable
 * InternalState holding tokens, the user, the static device id and the values read from response
 * headers. Once a verification step stores authDetails, its token and user guid are used ahead of
 * the sign-in's dmsAuthDetails. Calls are expected in the order initialize, registerDevice or
 * deviceAlreadyRegistered, signIn, postSignIn, then signInWithIdVerification or
 * signInWithTwoFactor. logout clears the state and the crypto service.
 */
package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator.v2

import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.dynamicdeviceid.DeviceCloningUtil
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AuthDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceAuthenticationDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DmsAuthDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.User
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator.AuthenticationListener
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator.AuthenticationOrchestrator
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator.AuthenticationStateMachineFactory
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator.Event
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.GetUserDetailService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.IdVerificationService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.SendOtvcService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.SignIn2faService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.SignOutService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2.AuthenticateDeviceService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2.EnrollDeviceService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2.ProbeReissuanceService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2.SignInService
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.Headers
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Logger
import com.pelvinex.mobileFoundation.dataProvider.NetworkResult

/**
 * Every service is built with the same environment configuration and HTTP configuration, so they
 * all talk to the same backend setup; the listener is also called directly when identity
 * verification fails.
 */
internal class AuthenticationOrchestratorImpl(
    val environmentConfig: EnvironmentConfiguration,
    val httpConfiguration : HttpConfiguration,
    val deviceParameters: DeviceParameters,
    override val listener: AuthenticationListener
) : AuthenticationOrchestrator {
    /**
     * Declared var because logout swaps in a new instance, dropping the keys and the keyManager
     * built up during enrollment and sign-in.
     */
    private var cryptoService = CryptoService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val enrollDeviceService = EnrollDeviceService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val authenticateDeviceService = AuthenticateDeviceService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val signInService = SignInService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val probeReissuanceService = ProbeReissuanceService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val signIn2faService = SignIn2faService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val signOutService = SignOutService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val sendOtvcService = SendOtvcService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val idVerificationService = IdVerificationService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )
    val getUserDetailService = GetUserDetailService(
        environmentConfig = environmentConfig,
        httpConfiguration = httpConfiguration
    )

    /**
     * Defaults to a blank record; nonce, lludhn and monotonicCounter start as empty strings rather
     * than null, and logout resets everything at once by replacing the whole instance.
     */
    private data class InternalState(
        var deviceAuthDetails: DeviceAuthenticationDetails? = null,
        var dmsAuthDetails: DmsAuthDetails? = null,
        var authDetails: AuthDetails? = null,
        var user: User? = null,
        var staticDeviceId: String? = null,
        var nonce: String? = "",
        var lludhn: String? = "",
        var monotonicCounter: String? = ""
    )
    /**
     * The factory receives this orchestrator, and transition below sends every event through the
     * machine it returns.
     */
    val stateMachine = AuthenticationStateMachineFactory(this).stateMachine
    private var internalState = InternalState()


    override fun initialize() {
        transition(Event.OnInitialize)
    }

    /**
     * The token from a completed verification step is preferred over the sign-in token; the
     * sign-out call is made only when one of them exists, and its result is not checked before
     * local state is cleared.
     */
    override suspend fun logout() {
        (internalState.authDetails?.accessToken ?: internalState.dmsAuthDetails?.accessToken)?.let {
            signOutService(
                accessToken = it
            )
        }
        // With the state cleared, staticDeviceId is null again, so signInWithTwoFactor returns
        // early until deviceAlreadyRegistered stores a new one.
        internalState = InternalState()
        cryptoService = CryptoService(
            environmentConfig = environmentConfig,
            httpConfiguration = httpConfiguration
        )
        transition(Event.OnLoggedout)
    }

    override fun getUserGuid(): String? = internalState.dmsAuthDetails?.endUserSubjectId

    /**
     * Restores a registration stored earlier without any network call; it still sends both
     * registration events so the state machine follows the same path as registerDevice. lludhn is
     * left as it was.
     */
    override fun deviceAlreadyRegistered(
        staticDeviceId: String,
        nonce: String,
        monotonicCounter: String
    ) {
        transition(Event.OnDeviceRegistration)
        internalState.staticDeviceId = staticDeviceId
        internalState.nonce = nonce
        internalState.monotonicCounter =monotonicCounter
        transition(Event.OnDeviceRegistered)
    }

    /**
     * Enrollment and device authentication run back to back: success chains into
     * authenticateDevice, which sends OnDeviceRegistered, while a failed enrollment sends
     * OnDeviceRegistrationFailed and stops there.
     */
    override suspend fun registerDevice() {
        Logger.log("registerDevice")
        transition(Event.OnDeviceRegistration)
        val request = cryptoService.createDeviceEnrollRequest(deviceParameters)
        val result = enrollDeviceService(request)
        if (result is NetworkResult.Success) {
            // cryptoService takes in the enrollment response before authenticateDevice asks the
            // same service to build the next request.
            cryptoService.handleEnrollDeviceResponse(result.result)
            Logger.log("result = ${result.statusCode} ${result.result}")
            authenticateDevice()
        } else if (result is NetworkResult.Failure) {
            transition(Event.OnDeviceRegistrationFailed)
        }
    }

    /**
     * Builds an unauthorized request stamped with the current time in milliseconds. On success,
     * cryptoService gets the Server-Authorization header along with the body, and the body is kept
     * as deviceAuthDetails.
     */
    suspend fun authenticateDevice() {
        val request = cryptoService.createDeviceAuthenticationRequest(
            isAuthorized = false,
            now = System.currentTimeMillis()
        )
        val result = authenticateDeviceService(request)
        if (result is NetworkResult.Success) {
            cryptoService.handleAuthenticateDeviceResponse(
                authorizationHeader = result.headers.get("Server-Authorization"),
                authDetails = result.result
            )
            internalState.deviceAuthDetails = result.result
            transition(Event.OnDeviceRegistered)
            Logger.log("result = ${result.statusCode} ${result.result}")
        } else if (result is NetworkResult.Failure) {
            transition(Event.OnDeviceRegistrationFailed)
        }
    }

    /**
     * Needs the keyManager from cryptoService; when there is none, OnSignInFailed is sent without
     * any network call.
     */
    override suspend fun signIn(username: String, password: String) {
        Logger.log("signIn")
        transition(Event.OnSigningIn)
        cryptoService.keyManager?.let { keyManager ->
            val result = signInService.invoke(
                username = username,
                password = password,
                keyManager = keyManager
            )
            if (result is NetworkResult.Success) {
                // Header values are saved before the body is stored. The access token is copied
                // into the keyManager so later calls that receive this keyManager, such as probe
                // reissuance, carry it.
                saveAuthenticationInfo(result.headers)
                internalState.dmsAuthDetails = result.result
                internalState.dmsAuthDetails?.accessToken?.let { accessToken ->
                    cryptoService.keyManager?.accessToken = accessToken
                }
                transition(Event.OnSignedIn)
                Logger.log("result = ${result.statusCode} ${result.result}")
            } else if (result is NetworkResult.Failure) {
                transition(Event.OnSignInFailed)
            }
        } ?: run {
            transition(Event.OnSignInFailed)
        }
    }

    /**
     * Checks run in a fixed order: full authentication, then a missing keyManager, then a username
     * probe, then a challenge probe. Each of these ends the method. Only when none applies, or
     * when dmsAuthDetails is null, does control reach the scope check.
     */
    override suspend fun postSignIn() {
        Logger.log("postSignIn")
        internalState.dmsAuthDetails?.let { dmsAuthDetails ->
            if (dmsAuthDetails.isFullyAuthenticated) {
                transition(Event.OnSignInSuccessful)
                return
            }
            val keyManager = cryptoService.keyManager ?: run {
                transition(Event.OnSignInFailed)
                return
            }

            // A pending username verification probe ends the flow here
            dmsAuthDetails.probeForVerifyUserName?.let {
                return
            }

            // A reissued probe replaces dmsAuthDetails and returns at once, so its scope is never
            // checked for idv or 2fa.
            dmsAuthDetails.probeForSolveChallenge?.let { probe ->
                val result = probeReissuanceService(
                    probe = probe,
                    authDetails = dmsAuthDetails,
                    keyManager = keyManager
                )
                if (result is NetworkResult.Success) {
                    internalState.dmsAuthDetails = result.result
                    transition(Event.OnSignInSuccessful)
                } else if (result is NetworkResult.Failure) {
                    transition(Event.OnSignInFailed)
                }
                return
            }

            dmsAuthDetails.probeForAcceptTNC?.let {
            }
        }

        // Until a step replaces them, the scope, user and token are the sign-in's. A missing scope
        // counts as a successful sign-in. The idv scope is tested before 2fa, so a scope that
        // contains both takes the identity verification path.
        (internalState.authDetails?.scope ?: internalState.dmsAuthDetails?.scope)?.let {
            when {
                it.contains("/oauth2/token/idv") -> {
                    // Identity Verification (IdV) challenge is present
                    fetchUserDetail()
                    transition(Event.OnSignInWithIdVerification)
                    return
                }

                it.contains("/oauth2/token/2fa") -> {
                    // Two-factor authentication (2FA) challenge is present
                    fetchUserDetail()
                    // sendOtvc reads the user that fetchUserDetail has just stored; if none was
                    // stored, it returns without making a call.
                    sendOtvc()
                    transition(Event.OnSignInWithTwoFactor)
                    return
                }

                else -> {
                    transition(Event.OnSignInSuccessful)
                }
            }
        } ?: run {
            transition(Event.OnSignInSuccessful)
        }
    }

    /**
     * Returns quietly, with no event, when either the user guid or the access token is missing.
     * Each value is taken from authDetails first, then from dmsAuthDetails. The lookup uses the
     * STEPUP use case.
     */
    suspend fun fetchUserDetail() {
        val userGuid = internalState.authDetails?.userGuid ?: internalState.dmsAuthDetails?.userGuid ?: return
        val accessToken = internalState.authDetails?.accessToken ?: internalState.dmsAuthDetails?.accessToken ?: return
        val result = getUserDetailService(
            accessToken = accessToken,
            useCase = "STEPUP",
            userGuid = userGuid
        )
        if (result is NetworkResult.Success) {
            // Header values are refreshed on every successful lookup, and the user is stored for
            // later code-based verification.
            saveAuthenticationInfo(result.headers)
            internalState.user = result.result
        } else if (result is NetworkResult.Failure) {
            transition(Event.OnSignInFailed)
        }
    }

    /**
     * Only a failed send produces an event; success leaves the state unchanged so the caller can
     * send its own next event.
     */
    suspend fun sendOtvc() {
        Logger.log("sendOtvc")
        val user = internalState.user ?: return
        val userGuid = internalState.authDetails?.userGuid ?: internalState.dmsAuthDetails?.userGuid ?: return
        val accessToken = internalState.authDetails?.accessToken ?: internalState.dmsAuthDetails?.accessToken ?: return
        val result = sendOtvcService(
            accessToken = accessToken,
            userGuid = userGuid,
            user = user
        )
        if (result is NetworkResult.Failure) {
            transition(Event.OnSignInFailed)
        }
    }

    /**
     * A missing token or contact guid ends the call with no event and no listener callback.
     */
    override suspend fun signInWithIdVerification(verificationCode: String) {
        Logger.log("signInWithIdVerification")
        val accessToken = internalState.authDetails?.accessToken ?: internalState.dmsAuthDetails?.accessToken ?: return
        val contactGuid = internalState.user?.vuser?.primaryContact?.guid ?: return
        // The static device id is only checked for presence here. It is not sent to the identity
        // verification service.
        internalState.staticDeviceId ?: return
        val result = idVerificationService(
            accessToken = accessToken,
            verificationCode = verificationCode,
            contactGuid = contactGuid
        )
        if (result is NetworkResult.Success) {
            // The returned details become authDetails, so later token and user guid lookups prefer
            // them over the sign-in's.
            internalState.authDetails = result.result
            transition(Event.OnSignInWithIdVerified)
        } else if (result is NetworkResult.Failure) {
            // The listener is called before the failure event is sent.
            listener.signInWithIdVerificationFailed(this)
            transition(Event.OnSignInWithIdVerificationFailed)
        }
    }

    /**
     * Unlike identity verification, this call also sends the static device id stored by
     * deviceAlreadyRegistered. It returns with no event when that id, the token or the contact
     * guid is missing.
     */
    override suspend fun signInWithTwoFactor(verificationCode: String) {
        Logger.log("signInWithTwoFactor")
        val accessToken = internalState.authDetails?.accessToken ?: internalState.dmsAuthDetails?.accessToken ?: return
        val contactGuid = internalState.user?.vuser?.primaryContact?.guid ?: return
        val staticDeviceId = internalState.staticDeviceId ?: return
        val result = signIn2faService(
            accessToken = accessToken,
            verificationCode = verificationCode,
            contactGuid = contactGuid,
            staticDeviceId = staticDeviceId
        )
        if (result is NetworkResult.Success) {
            internalState.authDetails = result.result
            transition(Event.OnSignedInWithTwoFactor)
        } else if (result is NetworkResult.Failure) {
            transition(Event.OnSignInWithTwoFactorFailed)
        }
    }

    /**
     * Every state change in this class goes through here, so the state machine sees events in the
     * order these methods send them.
     */
    internal fun transition(event: Event) {
        stateMachine.transition(event)
    }

    /**
     * When the helper finds nothing in the headers, the earlier nonce, lludhn and counter are
     * kept. Otherwise all three are overwritten together from the map it returns.
     */
    internal fun saveAuthenticationInfo(headers: Headers) {
        DeviceCloningUtil.getNonceLludhnCounter(headers)?.let {
            internalState.nonce = it[DeviceCloningUtil.KEY_NONCE_SBOX]
            internalState.lludhn = it[DeviceCloningUtil.KEY_LLUDHN]
            internalState.monotonicCounter = it[DeviceCloningUtil.KEY_MONOTONIC_COUNTER]
        }
    }
}
