package com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.orchestrator.v2

import com.google.gson.Gson
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JWSAlgorithm
import com.nimbusds.jose.JWSObject
import com.nimbusds.jose.crypto.ECDSAVerifier
import com.nimbusds.jose.jwk.Curve
import com.nimbusds.jose.jwk.ECKey
import com.nimbusds.jose.jwk.KeyUse
import com.nimbusds.jose.util.Base64URL
import com.pelvinex.mobileEnablement.cryptoClient.CryptoClientProvider
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.AgreementPartyKey
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.CryptoClaimSet
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DerivationKeyMethod
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DerivationKeyMethodParts
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceAuthenticationDetails
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceAuthenticationRequest
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceEnrollRequest
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.DeviceEnrollResponse
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.Jwk
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.KeyEstablishmentParameters
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.ServiceProviderKeys
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.SoftwareStatementClaimset
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.SubjectKey
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.model.TenancyContext
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.CryptoException
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.DMSCryptoServiceProvider
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.DefaultCryptoClient
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.IDMSCryptoServiceProvider
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.ISessionKeyManager
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.security.SessionKeyManager
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.service.v2.GetScopedAccessTokenService
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.EncodeDecodeUtil
import com.pelvinex.mobileEnablement.featureModuleCore.authenticationService.util.JOSEUtil
import com.pelvinex.mobileEnablement.service.EnvironmentConfiguration
import com.pelvinex.mobileEnablement.service.JsonUtil
import com.pelvinex.mobileEnablement.service.model.DeviceParameters
import com.pelvinex.mobileFoundation.dataProvider.HttpConfiguration
import com.pelvinex.mobileFoundation.dataProvider.Logger

import java.nio.charset.Charset
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.text.ParseException

/**
 * A class to handle the cryptographic operations for the orchestrator.
 * This class encapsulates the cryptographic operations required for the device enrollment and authentication process.
 *
 * @property environmentConfig The configuration for the environment.
 * @property httpConfiguration The configuration for HTTP requests.
 */
internal class CryptoService(
    val environmentConfig: EnvironmentConfiguration,
    val httpConfiguration: HttpConfiguration
) {
    /**
     * Parsed once at construction, so malformed JSON fails the constructor rather than a later
     * call.
     */
    val keyAgreement: Jwk =
        Gson().fromJson(environmentConfig.keyAgreementJson, Jwk::class.java)
    val keyAuthenticity: Jwk =
        Gson().fromJson(environmentConfig.keyAuthenticityJson, Jwk::class.java)


    /**
     * Holds the state carried between calls: the enroll request sets the authenticity keys, the
     * enroll response sets both identifiers, and the authentication request sets the ephemeral
     * keys. Every field stays null until its step has run.
     */
    private data class CryptoInternalState(
        var deviceIdentifier: String? = null,
        var deviceKeyIdentifier: String? = null,
        var base64EncodedPublicKey: String? = null,
        var base64EncodedPrivateKey: String? = null,
        var base64EncodedEphemeralPublicKey: String? = null,
        var base64EncodedEphemeralPrivateKey: String? = null,
        var keyManager: ISessionKeyManager? = null
    )

    /**
     * One instance per service, so each step overwrites whatever the previous run of that step
     * stored.
     */
    private var internalState: CryptoInternalState = CryptoInternalState()

    /**
     * Get Key Manager generated for the current session
     * @return ISessionKeyManager
     */
    // Null until handleAuthenticateDeviceResponse has passed both the signature check and the
    // MAC check.
    val keyManager: ISessionKeyManager?
        get() = internalState.keyManager

    /**
     * Creates a Device enroll request.
     * This function generates a key pair for device authenticity, extracts Android ID from device parameters,
     * and constructs a [DeviceEnrollRequest] object with the necessary information.
     *
     * @param deviceParameters The device parameters required for enrollment.
     * @return The constructed [DeviceEnrollRequest].
     */
    internal fun createDeviceEnrollRequest(deviceParameters: DeviceParameters): DeviceEnrollRequest {
        // A fresh authenticity key pair is generated on every call. Storing it replaces any
        // earlier pair, so later authentication requests are signed with the key from the most
        // recent enroll request.
        val dmsCryptoService = DMSCryptoServiceProvider()
        val deviceKeyPair = dmsCryptoService.getDeviceAuthenticityECKeyPair()

        internalState.base64EncodedPublicKey = EncodeDecodeUtil.getBase64EncodedData(deviceKeyPair.public.encoded)
        internalState.base64EncodedPrivateKey = EncodeDecodeUtil.getBase64EncodedData(deviceKeyPair.private.encoded)

        // Uses the first attribute keyed exactly "androidID". If there is none the value is null
        // and the subject alias becomes an empty string.
        val androidId =
            deviceParameters.attributes.filter { kvp -> kvp.key == "androidID" }.firstOrNull()?.value
        return DeviceEnrollRequest(
            productCode = environmentConfig.productCode,
            subjectAlias = getSubjectAlias(androidId),
            subjectEntity = "APP_INSTANCE",
            subjectPreferredName = deviceParameters.deviceNameModel,
            subjectKeys = listOf(getSubjectAuthenticityKeys(deviceKeyPair)),
            serviceProviderKeys = listOf(
                getAgreementServiceProviderKeys(),
                getAuthenticityServiceProviderKeys()
            ),
            appId = environmentConfig.externalAppId
        )
    }

    /**
     * Creates a Device Authentication Request.
     * This function generates the necessary keys and signed data for device authentication based on the provided parameters.
     * It also includes computation of JWS and JWT headers and payloads.
     *
     * @param isAuthorized Selects the authorized grant type when true.
     * @param now The current time in milliseconds, used for the claim timestamps and nonce.
     * @return The constructed [DeviceAuthenticationRequest].
     */
    internal fun createDeviceAuthenticationRequest(isAuthorized: Boolean = false, now: Long): DeviceAuthenticationRequest {
        // Only CryptoException is wrapped here. The plain Exceptions thrown for missing state pass
        // through unchanged.
        try {

            // Both identifiers come from handleEnrollDeviceResponse, so that must have run
            // successfully before this call.
            val deviceIdentifier = internalState.deviceIdentifier
            if (deviceIdentifier == null) {
                throw Exception("deviceIdentifier cannot be empty")
            }
            val deviceKeyIdentifier = internalState.deviceKeyIdentifier
            if (deviceKeyIdentifier == null) {
                throw Exception("deviceKeyIdentifier cannot be empty")
            }
            // Generate JwsHeader
            val jwsHeader = JOSEUtil.generateJWSHeader(
                keyIdentifier = deviceKeyIdentifier
            )

            // Generate Ephemeral KeyPair
            val dmsCryptoService = DMSCryptoServiceProvider()
            // A new ephemeral pair is stored on every call, replacing the previous one.
            // handleAuthenticateDeviceResponse uses the stored pair, so the response it handles
            // must belong to the latest request built here.
            val ephemeralKeyPair = dmsCryptoService.getDeviceEphemeralECKeyPair()

            internalState.base64EncodedEphemeralPublicKey = EncodeDecodeUtil.getBase64EncodedData(ephemeralKeyPair.public.encoded)
            internalState.base64EncodedEphemeralPrivateKey = EncodeDecodeUtil.getBase64EncodedData(ephemeralKeyPair.private.encoded)

            // The ephemeral public point is sent as x/y so the server can run ECDH against the
            // device's side of the agreement.
            val w: ECPoint = (ephemeralKeyPair.public as ECPublicKey).w
            val xUnsigned = w.affineX
            val yUnsigned = w.affineY

            // Generate Key Establishment Parameters - JWT Claims
            val agreementPartyDeviceKeys = AgreementPartyKey(
                agreementKeyKnd = "EPHEMERAL",
                jwk = Jwk(
                    kty = "EC",
                    crv = "P-256",
                    x = EncodeDecodeUtil.getBase64UrlEncodedData(xUnsigned.toByteArray()),
                    y = EncodeDecodeUtil.getBase64UrlEncodedData(yUnsigned.toByteArray())
                )
            )
            // Only the kid of the configured agreement key is sent for the server party, not its
            // coordinates.
            val agreementPartyVisaKeys = AgreementPartyKey(
                agreementKeyKnd = "STATIC",
                keyIdKnd = "REFID",
                jwk = Jwk(
                    kid = keyAgreement.kid
                )
            )
            val keyEstablishmentParameters =
                getKeyEstablishmentParameters(agreementPartyDeviceKeys, agreementPartyVisaKeys)

            // Generate Derivation Key Method Parameters - JWT Claims
            val parts = arrayListOf(
                DerivationKeyMethodParts(
                    keyFun = "PAYLOAD_CONFIDENTIALITY",
                    kid = "1",
                    length = DerivationKeyMethodParts.KEY_SIZE_128
                ),
                DerivationKeyMethodParts(
                    keyFun = "AUTHENTICITY",
                    kid = "2",
                    length = DerivationKeyMethodParts.KEY_SIZE_256
                ),
                DerivationKeyMethodParts(
                    keyFun = "FIELD_CONFIDENTIALITY",
                    kid = "3",
                    length = DerivationKeyMethodParts.KEY_SIZE_128
                ),
                DerivationKeyMethodParts(
                    keyFun = "IDENTITY_CONFIDENTIALITY",
                    kid = "4",
                    length = DerivationKeyMethodParts.KEY_SIZE_128
                )
            )
            // Sixteen fresh random bytes, base64url-encoded, become the nonce, so the derivation
            // input differs on every request.
            val randomBytes = ByteArray(16)
            val secureRandom = SecureRandom()
            secureRandom.nextBytes(randomBytes)
            val randomString = EncodeDecodeUtil.getBase64UrlEncodedData(randomBytes)

            val derivationKeyMethod = DerivationKeyMethod(
                alg = "CONCAT-KDF+S256",
                opProfile = "https://www.issuer.example/key_dm/op_profile/concat-kdf/default",
                nonce = randomString,
                derivationKeyMethodPartsList = parts,
                macTagAlg = "HS256"
            )

            // Product code and app id repeat the values sent in the enroll request.
            val tenancyContext = TenancyContext(
                productCode = environmentConfig.productCode,
                appId = environmentConfig.externalAppId
            )

            val softwareStatementClaimset = SoftwareStatementClaimset(
                softwareId = environmentConfig.softwareId,
                softwareVersion = environmentConfig.softwareVersion,
                tenancyContext = tenancyContext
            )

            // Generate Crypto Claim Set - JWT Payload
            val claimSet = CryptoClaimSet(
                issKnd = "APP_INSTANCE_ID",
                aud = arrayOf("https://www.issuer.example"),
                iat = (now) / 1000,
                exp = ((now) / 1000) + 59,
                nbf = (now) / 1000,
                jti = (now).toString(),
                sub = deviceIdentifier,
                iss = deviceIdentifier,
                keyEstablishmentParameters = keyEstablishmentParameters,
                derivationKeyMethod = derivationKeyMethod,
                softwareStatementClaimset = softwareStatementClaimset
            )
            // The claim set uses seconds for iat, nbf and exp, and milliseconds for the jti. For
            // example, now = 5,000,999 gives iat = nbf = 5,000, exp = 5,059 and jti "5000999",
            // so the assertion is valid for 59 seconds.
            val claim =
                JsonUtil.convertObjectToJson(claimSet)

            // These are the keys stored by createDeviceEnrollRequest, so that call must precede
            // this one in the same instance.
            val base64EncodedPublicKey = internalState.base64EncodedPublicKey
            if (base64EncodedPublicKey == null) {
                throw Exception("publicKey cannot be empty")
            }

            val base64EncodedPrivateKey = internalState.base64EncodedPrivateKey
            if (base64EncodedPrivateKey == null) {
                throw Exception("privateKey cannot be empty")
            }

            val decodedPublicKey = EncodeDecodeUtil.getBase64DecodedData(base64EncodedPublicKey)
            val decodedPrivateKey = EncodeDecodeUtil.getBase64DecodedData(base64EncodedPrivateKey)

           // Rebuilds the authenticity key pair from its stored encodings so that it can sign the
           // claim.
           val deviceKeyPair = IDMSCryptoServiceProvider.instance.generateDeviceEphemeralECKeyPair(decodedPublicKey, decodedPrivateKey)

            // Only the header is logged. The claim and the keys are not.
            Logger.log("jwsHeader: $jwsHeader")
            //sign the cryptoclaim data to generate JWT
            val jwsObject =
                IDMSCryptoServiceProvider.instance.signingDeviceAuthenticationRequestWithDeviceAuthenticityPrivateKey(
                    deviceKeyPair, jwsHeader, claim
                )

            // When isAuthorized is false the standard JWT-bearer grant URN is sent, otherwise
            // "authorized_jwt-bearer".
            return DeviceAuthenticationRequest(
                grantType = if (!isAuthorized)
                    "urn:ietf:params:oauth:grant-type:jwt-bearer"
                else "authorized_jwt-bearer",
                assertion = jwsObject,
                responseType = "token"
            )
        } catch (e: CryptoException) {
            Logger.log("Failed to create Device Authentication Request :$e")
            throw IllegalArgumentException("Failed to create Device Authentication Request", e)
        }
    }

    /**
     * Handles the response obtained from enrolling a device.
     * This function extracts the device identifier and device key identifier from the response
     * and stores them for the subsequent authentication request.
     *
     * @param response The response containing the device enrollment details.
     */
    fun handleEnrollDeviceResponse(response: DeviceEnrollResponse) {
        // subjectId is stored before the checks below. If they throw, the new device identifier
        // remains beside whatever key identifier was stored earlier.
        internalState.deviceIdentifier = response.subjectId
        if (response.subjectKeys.isEmpty()) {
            throw Exception("subjectKeys cannot be empty")
        }

        // Only the first subject key is read. Any further entries are ignored.
        val subjectKeys = response.subjectKeys[0]
        val deviceKeyIdentifier = subjectKeys?.jwk?.kid

        if (deviceKeyIdentifier == null) {
            throw Exception("deviceKeyIdentifier missing in enrollDevice response")
        }

        internalState.deviceKeyIdentifier = deviceKeyIdentifier
    }

    /**
     * Handles the response obtained from authenticating a device.
     * This function verifies the authorization header received from the server, computes shared secrets,
     * derives session keys, and registers a crypto client using the derived session keys.
     *
     * @param authorizationHeader The authorization header from the Authenticate API response.
     * @param authDetails The response containing the authentication details.
     */
    fun handleAuthenticateDeviceResponse(
        authorizationHeader: String?,
        authDetails: DeviceAuthenticationDetails
    ) {
        // All stored values are checked before the signature, so a call made out of order fails
        // without contacting any crypto provider.
        val deviceIdentifier = internalState.deviceIdentifier
        if (deviceIdentifier == null) {
            throw Exception("deviceIdentifier cannot be empty")
        }
        val deviceKeyIdentifier = internalState.deviceKeyIdentifier
        if (deviceKeyIdentifier == null) {
            throw Exception("deviceKeyIdentifier cannot be empty")
        }
        if (authorizationHeader == null) {
            throw Exception("authorizationHeader missing in response")
        }
        // The header signature is checked before any key derivation. A header that is not ES256
        // returns false and ends up here as "invalid authorizationHeader".
        if (!isSignedWithVisa(authorizationHeader)) {
            throw Exception("invalid authorizationHeader")
        }

        // Compute Shared Secret - ECDH-ES key agreement
        val base64EncodedEphemeralPublicKey = internalState.base64EncodedEphemeralPublicKey
        if (base64EncodedEphemeralPublicKey == null) {
            throw Exception("ephemeralPublicKey cannot be empty")
        }
        val base64EncodedEphemeralPrivateKey = internalState.base64EncodedEphemeralPrivateKey
        if (base64EncodedEphemeralPrivateKey == null) {
            throw Exception("ephemeralPrivateKey cannot be empty")
        }

        val decodedPublicKey = EncodeDecodeUtil.getBase64DecodedData(base64EncodedEphemeralPublicKey)
        val decodedPrivateKey = EncodeDecodeUtil.getBase64DecodedData(base64EncodedEphemeralPrivateKey)

        // Rebuilds the ephemeral pair stored by the last createDeviceAuthenticationRequest call.
        val clientKeyPair = IDMSCryptoServiceProvider.instance.generateDeviceEphemeralECKeyPair(decodedPublicKey,decodedPrivateKey)

        val appInstanceId = authDetails.getAppInstanceId()
        Logger.log("appInstanceId $appInstanceId")
        // The shared secret is ECDH between the device's ephemeral private key and the server
        // agreement public key.
        val ikm = IDMSCryptoServiceProvider.instance
            .computeSharedSecret(clientKeyPair.private, visaAgreementKey)

        // appInstanceId from the response feeds both the derivation and the MAC check. The session
        // key manager below is given deviceIdentifier instead.
        val outputKey = IDMSCryptoServiceProvider.instance
            .deriveOutputKeyFromSharedSecret(ikm, appInstanceId)
        val isVerified = IDMSCryptoServiceProvider.instance
            .verifyMacTag(
                authDetails.authData,
                appInstanceId,
                outputKey.macKey,
                clientKeyPair
            )

        Logger.log("MacTAG Status Verified :$isVerified")

        // On failure nothing is stored or registered, so getKeyManager keeps returning the
        // previous value.
        if (!isVerified) {
            throw Exception("Mac Tag Verification failed")
        }

        val sessionKeyManager = SessionKeyManager(
            derivedKey = outputKey,
            deviceIdentifier = deviceIdentifier,
            deviceKeyIdentifier = deviceKeyIdentifier,
            accessToken = authDetails.accessToken
        )

        // The key manager is stored before the crypto client is registered, so it is already set
        // if registration throws.
        internalState.keyManager = sessionKeyManager

        CryptoClientProvider.registerCryptoClient(
            DefaultCryptoClient(
                GetScopedAccessTokenService(
                    environmentConfig,
                    httpConfiguration
                ), sessionKeyManager
            )
        )
    }

    /**
     * Retrieves the visa agreement public key from the provided JSON Web Key (JWK) (Key Agreement)
     * @return The visa agreement public key (as a PublicKey object).
     * @throws Exception If there's an error while generating the agreement public key.
     */
    val visaAgreementKey: PublicKey
        get() {
            // Rebuilt from the configured JWK on every access. A JOSEException is wrapped into a
            // plain Exception.
            try {
                return ECKey.Builder(
                    Curve.P_256,
                    Base64URL(keyAgreement.x),
                    Base64URL(keyAgreement.y)
                )
                    .keyID(keyAgreement.kid).keyUse(KeyUse.ENCRYPTION).build()
                    .toPublicKey()
            } catch (e: JOSEException) {
                throw Exception("getVisaAgreementKey :: Failed to generate Visa Agreement Key", e)
            }
        }

    /**
     * Retrieves the visa authenticity key from the provided JSON Web Key (JWK) (Key Authenticity)
     * @return The visa authenticity key (as an ECKey object).
     */
    val visaAuthenticityKey: ECKey
        get() {
            // Rebuilt on every access, and failures here are not wrapped.
            return ECKey.Builder(
                Curve.P_256,
                Base64URL(keyAuthenticity.x),
                Base64URL(keyAuthenticity.y)
            )
                .keyID(keyAuthenticity.kid).keyUse(KeyUse.SIGNATURE).build()
        }

    /**
     * Retrieves the service provider keys related to key agreement.
     * @return The service provider keys (as a ServiceProviderKeys object).
     */
    fun getAgreementServiceProviderKeys(): ServiceProviderKeys {
        // Only kid and use are sent, marked with the fixed reference "REFID".
        return ServiceProviderKeys(
            keyFun = "KEY_AGREEMENT",
            kidKnd = "REFID",
            jwk = Jwk(
                kid = keyAgreement.kid,
                use = keyAgreement.use
            )
        )
    }

    /**
     * Retrieves the service provider keys related to authenticity.
     * @return The service provider keys (as a ServiceProviderKeys object).
     */
    fun getAuthenticityServiceProviderKeys(): ServiceProviderKeys {
        return ServiceProviderKeys(
            keyFun = "AUTHENTICITY",
            kidKnd = "REFID",
            jwk = Jwk(
                kid = keyAuthenticity.kid,
                use = keyAuthenticity.use
            )
        )
    }

    /**
     * Verifies whether the server authorization header is signed with the visa authenticity key.
     * @param serverAuthorization The server authorization header.
     * @return True if the server authorization header is signed with the visa authenticity key, false otherwise.
     * @throws Exception If there's an error while verifying the server authorization header.
     */
    @Throws(CryptoException::class)
    fun isSignedWithVisa(serverAuthorization: String): Boolean {
        // Only JOSEException and ParseException are wrapped. Other failures propagate as they are.
        try {
            Logger.log("isSignedWithVisa : Server Authorization Header received")
            // Trailing empty segments are dropped, so "a;;" gives ["a"]. A header of only ";"
            // gives an empty array and throws.
            val authValue = serverAuthorization.split(";".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            if (authValue.isEmpty()) {
                throw Exception("ServerAuthorization popValue cannot be empty")
            }

            // Expects the first segment to look like "<scheme> <compact JWS>". The JWS is the
            // second space-separated token.
            val tokens: Array<String> = authValue[0].split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val jws = JWSObject.parse(tokens[1])

            // Any algorithm other than ES256 returns false without attempting verification.
            return if (jws.header.algorithm == JWSAlgorithm.ES256) {
                val verifier = ECDSAVerifier(visaAuthenticityKey)
                val popValue = jws.verify(verifier)
                Logger.log("isSignedWithVisa : Status :: $popValue")
                popValue
            } else {
                false
            }
        } catch (e: JOSEException) {
            throw Exception("Failed to verify the Server Authorization Header", e)
        } catch (e: ParseException) {
            throw Exception("Failed to verify the Server Authorization Header", e)
        }
    }

    /**
     * Retrieves the subject authenticity keys.
     * @param deviceKeyPair The device authenticity key pair.
     * @return The subject keys (as a SubjectKey object).
     */
    private fun getSubjectAuthenticityKeys(deviceKeyPair: KeyPair): SubjectKey {
        // The same x/y encoding is used for the ephemeral key in the authentication request.
        val w: ECPoint = (deviceKeyPair.public as ECPublicKey).w
        val xUnsigned = w.affineX
        val yUnsigned = w.affineY

        return SubjectKey(
            keyFun = "AUTHENTICITY",
            jwk = Jwk(
                kty = "EC",
                crv = "P-256",
                x = EncodeDecodeUtil.getBase64UrlEncodedData(xUnsigned.toByteArray()),
                y = EncodeDecodeUtil.getBase64UrlEncodedData(yUnsigned.toByteArray())
            )
        )
    }

    /**
     * Generates a subject alias based on the device's Android ID.
     * @param androidId The Android ID of the device.
     * @return The generated subject alias.
     * @throws IllegalArgumentException If an error occurs while generating the subject alias.
     */
    fun getSubjectAlias(androidId: String?): String {
        var messageDigest: MessageDigest
        try {
            // A null Android ID yields an empty alias rather than an error.
            if (androidId == null) {
                return ""
            }
            messageDigest = MessageDigest.getInstance("SHA-256")
            // The current time in milliseconds is appended, so two calls with the same inputs
            // produce different aliases. The alias cannot be recomputed later.
            val appendTimeStamp: String = environmentConfig.externalAppId + "_" + androidId + System.currentTimeMillis()
            messageDigest.update(appendTimeStamp.toByteArray(Charset.defaultCharset()))
            // The SHA-256 digest is always 32 bytes before base64url encoding.
            return EncodeDecodeUtil.getBase64UrlEncodedData(messageDigest.digest())
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalArgumentException("Failed to generate Subject Alias", e)
        }
    }

    /**
     * Constructs the key establishment parameters based on the agreement party keys.
     * @param agreementPartyDeviceKeys The key of the device as an agreement party.
     * @param agreementPartyVisaKeys The key of the visa as an agreement party.
     * @return The constructed key establishment parameters.
     */
    private fun getKeyEstablishmentParameters(
        agreementPartyDeviceKeys: AgreementPartyKey,
        agreementPartyVisaKeys: AgreementPartyKey
    ): KeyEstablishmentParameters {
        // The device key is always party U and the server key party V. Each list holds exactly one
        // key.
        return KeyEstablishmentParameters(
            alg = "ECDH-ES",
            agreementPartyUKeys = listOf(agreementPartyDeviceKeys),
            agreementPartyVKeys = listOf(agreementPartyVisaKeys)
        )
    }


}
