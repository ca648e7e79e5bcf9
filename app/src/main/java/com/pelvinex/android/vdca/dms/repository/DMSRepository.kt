/*
 * Runs a device's enrolment and login against a device management service and turns a verified
 * login into session keys. Enrolment builds a request from a freshly obtained authenticity key
 * pair and two referenced server keys, and saves that pair in RememberedData. Login reads the
 * saved pair back to sign an assertion, and saves a new ephemeral pair for the reply.
 * validateDeviceEnrollResponse stores the device and key identifiers that getDMSDeviceId and
 * getDMSDeviceKeyId later return. So the expected order is enrol, validate enrolment, authenticate
 * with those identifiers, then validate the login response, which hands the derived key to
 * SessionKeyManager.
 */
package com.pelvinex.android.vdca.dms.repository

import android.text.TextUtils
import androidx.lifecycle.LiveData
import com.pelvinex.android.appdatastore.util.JsonUtil
import com.pelvinex.android.common.analytics.Analytics
import com.pelvinex.android.common.analytics.event.DebugEvent
import com.pelvinex.android.common.analytics.event.constants.FlowName
import com.pelvinex.android.common.analytics.event.params.DebugEventParams
import com.pelvinex.android.common.coroutines.CoroutineDispatcherProvider
import com.pelvinex.android.common.datastore.RememberedData
import com.pelvinex.android.common.datastore.VmcpAppData
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails
import com.pelvinex.android.common.rest.model.common.appInstanceId
import com.pelvinex.android.common.rest.model.dms.AgreementPartyKeys
import com.pelvinex.android.common.rest.model.dms.DerivationKeyMethod
import com.pelvinex.android.common.rest.model.dms.DerivationKeyMethodParts
import com.pelvinex.android.common.rest.model.dms.DeviceAuthenticationRequest
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollRequest
import com.pelvinex.android.common.rest.model.dms.DeviceEnrollResponse
import com.pelvinex.android.common.rest.model.dms.Jwk
import com.pelvinex.android.common.rest.model.dms.KeyEstablishmentParameters
import com.pelvinex.android.common.rest.model.dms.ServiceProviderKeys
import com.pelvinex.android.common.rest.model.dms.SubjectKeys
import com.pelvinex.android.common.security.CryptoException
import com.pelvinex.android.common.security.DMSKeyFactory
import com.pelvinex.android.common.security.IDMSCryptoServiceProvider
import com.pelvinex.android.common.security.ISessionKeyManager
import com.pelvinex.android.common.security.JOSEUtil
import com.pelvinex.android.common.security.SessionKeyManager
import com.pelvinex.android.common.utils.EncodeDecodeUtil
import com.pelvinex.android.common.utils.Log
import com.pelvinex.android.common.utils.MapUtil
import com.pelvinex.android.common.utils.Utility
import com.pelvinex.android.network.INetworkManager
import com.pelvinex.android.network.core.APIParams
import com.pelvinex.android.network.core.CryptoClaimSet
import com.pelvinex.android.network.core.SoftwareStatementClaimset
import com.pelvinex.android.network.core.TenancyContext
import com.pelvinex.android.network.core.UEBA_SOURCE
import com.pelvinex.android.network.core.Ueba
import com.pelvinex.android.network.utils.Resource
import com.pelvinex.android.vdca.base.BaseRepository
import java.security.SecureRandom
import java.security.interfaces.ECPublicKey
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Network calls go through networkManager.dmsService from BaseRepository, and every key and
 * identifier handed between steps passes through RememberedData. The dispatcher provider is used
 * only by the suspending authentication call.
 */
class DMSRepository @Inject constructor(manager: INetworkManager,
                                        apiParams: APIParams?, sessionKeyManager: ISessionKeyManager,
                                        private val dispatchers: CoroutineDispatcherProvider) :
        BaseRepository(manager, apiParams, sessionKeyManager), IDMSRepository {

    /**
     * The request is built synchronously on the calling thread, including key generation and
     * storage, before the service returns its LiveData.
     */
    override fun enrollDeviceWithDMS(): LiveData<Resource<DeviceEnrollResponse>> {
        Log.v(TAG, "enrollDeviceWithDMS")
        return networkManager.dmsService.enrollDevice(buildDeviceEnrollRequest())
    }

    /**
     * Assembles the enrolment body from fixed product and entity codes, app identifiers, the
     * device's own authenticity key and two server-side key references.
     */
    private fun buildDeviceEnrollRequest(): DeviceEnrollRequest {

        var ddtDeviceId = RememberedData.getDdtDeviceId()
        // When no alias is stored, a random one is generated for this request; nothing in this
        // method writes it back, so the next call without a stored value makes another.
        if (TextUtils.isEmpty(ddtDeviceId)) {
            ddtDeviceId = Utility.getSubjectAlias(Utility.generateRandomNumber())
        }
        // withServiceProviderKeys is called once for the key-agreement reference and once for the
        // authenticity reference, in that order.
        val deviceEnrollRequest = DeviceEnrollRequest.Builder()
                .withProductCode("DPS")
                .withAppId(Utility.getExternalAppId())
                .withSubjectEntity("APP_INSTANCE")
                .withSubjectPreferredName(Utility.getSubjectName())
                .withSubjectAlias(ddtDeviceId)
                .withSubjectKeys(buildSubjectKeys())
                .withServiceProviderKeys(buildKeyAgreementKeys())
                .withServiceProviderKeys(buildAuthenticityKeys())
                .build()
        Log.v(TAG, "Device Enrollment Request ::$deviceEnrollRequest")
        return deviceEnrollRequest
    }

    /**
     * Side effect: this saves the authenticity key pair, overwriting any earlier one.
     * createDeviceAuthenticationRequest later reads it back to sign the login assertion, so
     * enrolling again changes the key used for every later login.
     */
    private fun buildSubjectKeys(): SubjectKeys {

        val dmsKeyFactoryHelper = DMSKeyFactory()
        val dmsKeyHolder = dmsKeyFactoryHelper.getKeys()
        val authKeyPair = dmsKeyHolder.getDeviceAuthenticityECKeyPair()
        val pubKey = authKeyPair.public
        // Both halves are stored as Base64 of their standard encodings, the same form the login
        // path decodes again.
        val encodedAuthenticityPubKey = EncodeDecodeUtil.getBase64EncodedData(pubKey.encoded)
        val encodedAuthenticityPrivateKey = EncodeDecodeUtil.getBase64EncodedData(authKeyPair.private.encoded)
        Log.v(TAG, "Authenticity Public Key : $encodedAuthenticityPubKey")

        //Store the authentication Key Pair to shared preference
        RememberedData.setDeviceAuthECPubKey(encodedAuthenticityPubKey)
        RememberedData.setDeviceAuthECPrivateKey(encodedAuthenticityPrivateKey)

        // The cast assumes the key factory returns an elliptic-curve key; any other key type
        // throws ClassCastException here.
        val eCPublicKeyAffinePoint = JOSEUtil
                .getECPublicKeyAffinePoint(pubKey as ECPublicKey)

        // Only the public point goes on the wire, as an EC JWK on P-256 with its affine x and y
        // coordinates.
        val subjectJwk = Jwk.Builder()
                .setCrv("P-256")
                .setKty("EC")
                .setX(eCPublicKeyAffinePoint.x)
                .setY(eCPublicKeyAffinePoint.y)
                .build()

        return SubjectKeys.Builder()
                .setKeyFun("AUTHENTICITY")
                .setJwk(subjectJwk)
                .build()
    }

    /**
     * References a server key by identifier only ("REFID"), with no key material. The same
     * identifier is reused as the static receiver key during login.
     */
    private fun buildKeyAgreementKeys(): ServiceProviderKeys {

        val agreementPubKeyJwk = Jwk.Builder()
                .setKid("a9a5d97a")
                .setUse("enc")
                .build()

        return ServiceProviderKeys.Builder()
                .setKeyFun("KEY_AGREEMENT")
                .setKidKnd("REFID")
                .setJwk(agreementPubKeyJwk)
                .build()
    }


    /**
     * Same shape as the key-agreement reference, but it points to a server signing key marked for
     * "sig" use.
     */
    private fun buildAuthenticityKeys(): ServiceProviderKeys {

        val authenticationPubKeyJwk = Jwk.Builder()
                .setKid("2888ad26")
                .setUse("sig")
                .build()

        return ServiceProviderKeys.Builder()
                .setKeyFun("AUTHENTICITY")
                .setKidKnd("REFID")
                .setJwk(authenticationPubKeyJwk)
                .build()
    }

    @Throws(IllegalArgumentException::class)
    override fun authenticateDeviceWithDMS(deviceIdentifier: String, deviceKeyIdentifier: String):
            LiveData<Resource<DeviceAuthenticationDetails>> {

        // Empty identifiers are reported as an analytics debug event only; the request is still
        // built and sent with them.
        if (TextUtils.isEmpty(deviceIdentifier) || TextUtils.isEmpty(deviceKeyIdentifier)) {
            val debugEventParams = DebugEventParams.Builder(
                    flowName = FlowName.DMS_LOGIN,
                    stringLabel = "Either Device Identifier or Device Key Identifier is empty").build()
            Analytics.log(DebugEvent(debugEventParams))
        }
        val authenticationRequestString = createAuthenticationRequestString(deviceIdentifier, deviceKeyIdentifier)
        return networkManager.dmsService.authenticateDevice(authenticationRequestString)
    }

    /**
     * Same request as authenticateDeviceWithDMS, but key work and the blocking call run on the IO
     * dispatcher. An IllegalArgumentException from request creation reaches the caller, and this
     * variant logs no event for empty identifiers.
     */
    @Throws(IllegalArgumentException::class)
    override suspend fun authenticateDeviceWithDMSAsync(deviceIdentifier: String, deviceKeyIdentifier: String):
            Resource<DeviceAuthenticationDetails> = withContext(dispatchers.io()) {
        val authenticationRequestString = createAuthenticationRequestString(deviceIdentifier, deviceKeyIdentifier)
        return@withContext networkManager.dmsService.authenticateDeviceAsync(authenticationRequestString)
    }

    /**
     * Turns the request object into the string body the service receives.
     */
    private fun createAuthenticationRequestString(deviceIdentifier: String, deviceKeyIdentifier: String):
            String {
        val authenticationRequest = createDeviceAuthenticationRequest(deviceIdentifier, deviceKeyIdentifier)
        Log.v(TAG, "The Authentication Request String ::" + authenticationRequest.toString())
        // The request's toString() output goes through MapUtil to a map and back to a string, so
        // the body follows the format those helpers produce.
        val requestString = MapUtil.convertObjectToMap(authenticationRequest.toString())
        return MapUtil.mapToString(requestString)
    }

    /**
     * Builds a signed JWT-bearer assertion that carries an ECDH-ES offer (a fresh ephemeral key
     * against the static server key), a Concat-KDF description of four 256-bit derived keys, and
     * risk-session data. It is signed with the authenticity key saved during enrolment, so
     * enrolment must already have run on this device.
     */
    private fun createDeviceAuthenticationRequest(deviceIdentifier: String, deviceKeyIdentifier: String): DeviceAuthenticationRequest {
        // create the JWS header to generate assertion with key
        try {
            // The header is built from the key identifier the server assigned at enrolment.
            val jwsHeader = JOSEUtil.generateJWSHeader(deviceKeyIdentifier)
            val dmsKeyFactoryHelper = DMSKeyFactory()
            val dmsKeyHolder = dmsKeyFactoryHelper.getKeys()
            //Ephemeral
            val ephemeralKeyPair = dmsKeyHolder.getDeviceEphemeralECKeyPair()
            val pubKey = ephemeralKeyPair.public
            val privKey = ephemeralKeyPair.private
            // Storing the ephemeral pair overwrites any previous one. If a second request is built
            // before the first reply is validated, that validation will use the newer private key.
            val encodedEphemeralPubKey = EncodeDecodeUtil.getBase64EncodedData(pubKey.encoded)
            val encodedEphemeralPrivateKey = EncodeDecodeUtil.getBase64EncodedData(privKey.encoded)
            Log.v(TAG, "Ephemeral Public Key :: $encodedEphemeralPubKey")

            //Store the ephemeral Key Pair to shared preference
            RememberedData.setDeviceEphimeralECPubKey(encodedEphemeralPubKey)
            RememberedData.setDeviceEphimeralECPrivateKey(encodedEphemeralPrivateKey)

            val eCPublicKeyAffinePoint = JOSEUtil
                    .getECPublicKeyAffinePoint(pubKey as ECPublicKey)

            val ephemeralJwk = Jwk.Builder()
                    .setCrv("P-256")
                    .setKty("EC")
                    .setX(eCPublicKeyAffinePoint.x)
                    .setY(eCPublicKeyAffinePoint.y)
                    .build()

            val senderKeys = AgreementPartyKeys.Builder()
                    .withAgreementKeyKnd("EPHEMERAL")
                    .withJwk(ephemeralJwk)
                    .build()

            // This key reference has only a kid, which matches the one used in
            // buildKeyAgreementKeys.
            val authJwkPubKey = Jwk.Builder()
                    .setKid("a9a5d97a")
                    .build()

            val receiverKeys = AgreementPartyKeys.Builder()
                    .withAgreementKeyKnd("STATIC")
                    .withKeyIdKnd("REFID")
                    .withJwk(authJwkPubKey)
                    .build()

            // Party U is the device's ephemeral key and party V is the server's static key.
            val parameters = buildKeyEstablishmentParameters(senderKeys, receiverKeys)
            // Each part asks for one 256-bit key, labelled by function with kids "1" to "4". The
            // server is expected to derive the same set from the shared secret.
            val dmsKeyFnPayLoadConf = DerivationKeyMethodParts.Builder()
                    .withKeyFun("PAYLOAD_CONFIDENTIALITY")
                    .withKid("1")
                    .withLength(256)
                    .build()

            val dmsKeyFnAuth = DerivationKeyMethodParts.Builder()
                    .withKeyFun("AUTHENTICITY")
                    .withKid("2")
                    .withLength(256)
                    .build()
            val dmsKeyFnFieldLevel = DerivationKeyMethodParts.Builder()
                    .withKeyFun("FIELD_CONFIDENTIALITY")
                    .withKid("3")
                    .withLength(256)
                    .build()
            val dmsKeyFnIdConf = DerivationKeyMethodParts.Builder()
                    .withKeyFun("IDENTITY_CONFIDENTIALITY")
                    .withKid("4")
                    .withLength(256)
                    .build()

            // A fresh 16-byte (128-bit) random nonce per request, sent base64url-encoded in the
            // derivation method.
            val random = SecureRandom()
            val bytes = ByteArray(16)
            random.nextBytes(bytes)

            val derivationKeyMethod = DerivationKeyMethod.Builder()
                    .withAlg("CONCAT-KDF+S256")
                    .withNonce(EncodeDecodeUtil.getBase64UrlEncodedData(bytes))
                    .withOpProfile("https://www.issuer.example/key_dm/op_profile/concat-kdf/default")
                    .withMacTagAlg("HS256")
                    .withDerivationKeyMethodParts(dmsKeyFnPayLoadConf)
                    .withDerivationKeyMethodParts(dmsKeyFnAuth)
                    .withDerivationKeyMethodParts(dmsKeyFnFieldLevel)
                    .withDerivationKeyMethodParts(dmsKeyFnIdConf)
                    .build()

            //tenancy context and ueba source code

            val tenancyContext = TenancyContext.Builder()
                    .build()
            // The risk-scoring block uses the fingerprint session id from the current user session
            // data as its identifier.
            val uebaBuilder = Ueba.Builder()
            uebaBuilder.withUebaSource(UEBA_SOURCE.THREAT_METRIX.name)
            val sessionId = VmcpAppData.getInstance().userSessionData.dfpSessionId
            uebaBuilder.withUebaId(sessionId)
            val softwareStatementClaimsetBuilder = SoftwareStatementClaimset.Builder()
            val softwareStatementClaimset = softwareStatementClaimsetBuilder
                    .withTenancyContext(tenancyContext)
                    .withUeba(uebaBuilder.build())
                    .build()

            // The same Calendar reading is used for iat, nbf and exp, so all three share one base
            // second.
            val calendar = Calendar.getInstance()

            //Generate Assertion-JWS Payload
            val builder = CryptoClaimSet.Builder()
            builder.withAud(arrayOf("https://www.issuer.example"))
            builder.withIss(deviceIdentifier)
            // Milliseconds are truncated to whole seconds. For example, 10_999 ms gives iat 10,
            // nbf 10 and exp 69, a validity window of 59 seconds.
            builder.withIat(calendar.timeInMillis / 1000)
            builder.withExp(calendar.timeInMillis / 1000 + 59)
            builder.withNbf((calendar.timeInMillis) / 1000)
            // The jti comes from a separate clock read in milliseconds, so two requests made
            // within the same millisecond would carry the same value.
            builder.withJti(System.currentTimeMillis().toString())
            builder.withIssKnd("APP_INSTANCE_ID")
            builder.withKeyEstablishmentParameters(parameters)
            builder.withDerivationKeyMethod(derivationKeyMethod)
            builder.withSoftwareStatementClaimset(softwareStatementClaimset)

            // The payload is the claim set serialized to JSON. It is signed as built, so nothing
            // may change it after this line.
            val jwsPayload = JsonUtil.convertObjectToJson(builder.build())

            //Retrieve the Device Authenticity Key Pair from the Shared Preference
            val authenticityPublicKey = RememberedData.getDeviceAuthECPubKey()
            val decodedAuthPublicKey = EncodeDecodeUtil.getBase64DecodedData(authenticityPublicKey)
            val authenticityPrivateKey = RememberedData.getDeviceAuthECPrivateKey()
            val decodedAuthPrivateKey = EncodeDecodeUtil.getBase64DecodedData(authenticityPrivateKey)
            // Rebuilds the stored authenticity pair from its decoded bytes. The helper called is
            // the one also used for ephemeral pairs.
            val authenticityKeyPair = IDMSCryptoServiceProvider.instance
                    .generateDeviceEphemeralECKeyPair(decodedAuthPublicKey, decodedAuthPrivateKey)

            // Produces the JWS that becomes the assertion, from the header built above, the JSON
            // payload and the authenticity private key.
            val assertion = IDMSCryptoServiceProvider.instance
                    .signingDeviceAuthenticationRequestWithDeviceAuthenticityPrivateKey(authenticityKeyPair, jwsHeader, jwsPayload)

            //Generate the Device Authentication Request
            val deviceAuthenticationRequest = DeviceAuthenticationRequest.Builder()
                    .withAssertion(assertion)
                    .withGrantType(EncodeDecodeUtil.getUrlEncodedData("urn:ietf:params:oauth:grant-type:jwt-bearer"))
                    .withResponseType("token")
                    .build()
            Log.v(TAG, "Device Authentication Request::$deviceAuthenticationRequest")
            return deviceAuthenticationRequest

        } catch (cryptoException: CryptoException) {
            // Only CryptoException is converted here; it is rethrown as the
            // IllegalArgumentException declared by both authenticate methods. Other exceptions
            // pass through unchanged.
            Log.e(TAG, "Failed to create Device Authentication Request :$cryptoException")
            throw IllegalArgumentException("Failed to create Device Authentication Request :: $cryptoException")
        }

    }

    private fun buildKeyEstablishmentParameters(partyUKeys: AgreementPartyKeys,
                                                partyVKeys: AgreementPartyKeys): KeyEstablishmentParameters {

        return KeyEstablishmentParameters.Builder()
                .withAlg("ECDH-ES")
                .withAgreementPartyUKeys(partyUKeys)
                .withAgreementPartyVKeys(partyVKeys)
                .build()
    }

    /**
     * Returns what validateDeviceEnrollResponse last stored; before a successful enrolment this
     * depends on RememberedData's default.
     */
    override fun getDMSDeviceId(): String = RememberedData.getDMSDeviceIdentifier()

    override fun getDMSDeviceKeyId(): String = RememberedData.getDMSDeviceKeyIdentifier()

    /**
     * Validate the DMS Device Enroll response
     * Get DMS Device Identifier and DMS Device Key Identifier from response
     * Store it in shared pref for future use
     */
    override fun validateDeviceEnrollResponse(deviceEnrollResponse: DeviceEnrollResponse): Boolean {
        // Any failure while reading the response counts as invalid. An empty subject-key list
        // makes get(0) throw, which the catch turns into false.
        try {
            val deviceIdentifier = deviceEnrollResponse.subjectId
            // Only the first subject key's kid is used; a null list or null jwk gives null, which
            // the emptiness check then rejects.
            val dmsKeyIdentifier = deviceEnrollResponse.getSubjectKeys()?.get(0)?.jwk?.kid
            if (TextUtils.isEmpty(deviceIdentifier) || TextUtils.isEmpty(dmsKeyIdentifier)) {
                val debugEventParams = DebugEventParams.Builder(
                        flowName = FlowName.DMS_ENROLL,
                        stringLabel = "Either Device Identifier or Device Key Identifier is empty").build()
                Analytics.log(DebugEvent(debugEventParams))
                return false
            }
            Log.v(TAG, "validateDeviceEnrollResponse: Stored DMS Device and Key IDs in shared preference")
            // The identifiers are stored only after both are non-empty, so a rejected response
            // leaves earlier values in place.
            RememberedData.setDMSDeviceIdentifier(deviceIdentifier)
            RememberedData.setDMSDeviceKeyIdentifier(dmsKeyIdentifier)
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to Parse Device Enroll Response ")
            return false
        }

    }

    /**
     * Validate the DMS Device Login Response
     * Get the Ephimeral Key Pair from StoredData and generate the shared secret
     * using Ephimeral Private Key and the Agreement Public Key
     * Derive a key from the sharedSecret and AppInstanceID and get the macKey from it
     * Validate the Mac TAG of the AuthData from the Device Authentication Response
     * if Mac Tag is successfully validated then Device Authentication is successfully Done
     */
    override fun validateDeviceLoginResponse(deviceAuthenticationResourceResponse: Resource<DeviceAuthenticationDetails>): Boolean {
        // The checks run in order: token signature, then presence of authData, then MAC tag. The
        // first failure returns false, and session keys are set up only when all three pass.
        try {
            // A missing Server-Authorization header leaves serverAuthToken null, which
            // short-circuits to not verified without calling the crypto provider.
            val serverAuthToken = deviceAuthenticationResourceResponse.getValueForHeader("Server-Authorization")
            val isPopTokenVerified = serverAuthToken != null &&
                    IDMSCryptoServiceProvider.instance.verifyPopTokenWithVisaPublicKey(serverAuthToken)
            if (isPopTokenVerified) {
                val oauthDetailsContainer: DeviceAuthenticationDetails? = deviceAuthenticationResourceResponse.data
                if (oauthDetailsContainer?.authData != null) {
                    val authData = oauthDetailsContainer.authData
                    //Recreate the key pair
                    val encodedEphimeralPubKey = RememberedData.getDeviceEphimeralECPubKey()
                    val decodedEphimeralECPubKey = EncodeDecodeUtil.getBase64DecodedData(encodedEphimeralPubKey)
                    val encodedEphimeralPrivateKey = RememberedData.getDeviceEphimeralECPrivateKey()
                    val decodedEphimeralPrivateKey = EncodeDecodeUtil.getBase64DecodedData(encodedEphimeralPrivateKey)
                    // Needs the ephemeral pair saved by the most recent
                    // createDeviceAuthenticationRequest; its private half is combined with the
                    // server's static agreement key.
                    val keyPair = IDMSCryptoServiceProvider.instance
                            .generateDeviceEphemeralECKeyPair(decodedEphimeralECPubKey, decodedEphimeralPrivateKey)
                    //Calculate shared secret
                    val sharedSecret = IDMSCryptoServiceProvider.instance
                            .computeSharedSecret(keyPair.private, JOSEUtil.getVisaAgreementKey())
                    //Generate Derived Key Using AppInstanceId
                    val derivedKey = IDMSCryptoServiceProvider.instance
                            .deriveOutputKeyFromSharedSecret(sharedSecret, oauthDetailsContainer.appInstanceId())
                    //Generate MacKey From DerivedKey For Mac Tag Validation
                    val macKey = IDMSCryptoServiceProvider.instance.getMacKeyFromDerivedKey(derivedKey)
                    //Validate Mac Tag
                    val isMacTagVerified = IDMSCryptoServiceProvider.instance.verifyMacTag(authData, oauthDetailsContainer.appInstanceId(), macKey, keyPair)
                    Log.v(TAG, "MacTAG Status Verified :$isMacTagVerified")
                    //If Mac Tag is successfully validated then initialize the session keys with the KDF derived value
                    if (isMacTagVerified) {
                        Log.v(TAG, "Device Authentication is Successful :: Device Authentication Response is ::"
                                + deviceAuthenticationResourceResponse.data)
                        // The same derived key that produced the MAC key seeds the session keys,
                        // and only after the tag has been verified.
                        SessionKeyManager.initialize(derivedKey)
                        return true
                    } else {
                        Log.d(TAG, "Mac Tag Verification failed")
                        return false
                    }
                } else {
                    Log.d(TAG, "Auth Data is not present in OauthDetails")
                    return false
                }
            } else {
                Log.d(TAG, "Signature Verification failed for the POP Token ")
                return false
            }

        } catch (e: CryptoException) {
            // Only CryptoException is turned into false here; any other exception from decoding or
            // missing data propagates to the caller.
            Log.e(TAG, "validateDeviceLoginResponse :: " + e.message)
            return false
        }

    }

    companion object {

        /**
         * Log tag taken from the simple class name, "DMSRepository".
         */
        val TAG: String = DMSRepository::class.java.simpleName
    }

}
