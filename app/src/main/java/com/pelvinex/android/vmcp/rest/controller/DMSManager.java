/*
 * Builds a signed device authentication request, sends it, and checks the server's answer before
 * the session key is put into use. createDeviceAuthenticationRequest makes a fresh EC key pair and
 * stores both halves in RememberedData. It describes the public point as a JWK for ECDH-ES
 * agreement with a static party named only by kid, adds a CONCAT-KDF derivation method with three
 * key parts and a random nonce, and signs the claim set with the stored device authentication
 * keys. deviceAuthentication must come after it with that request, because its success path
 * reloads the same stored ephemeral pair to derive the shared secret. Results go to a
 * DMSManagerCallback as a Bundle.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.rest.model.common.AuthData;
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetails;
import com.pelvinex.android.common.rest.model.common.DeviceAuthenticationDetailsExtensions;
import com.pelvinex.android.common.rest.model.dms.AgreementPartyKeys;
import com.pelvinex.android.common.rest.model.dms.DerivationKeyMethod;
import com.pelvinex.android.common.rest.model.dms.DerivationKeyMethodParts;
import com.pelvinex.android.common.rest.model.dms.DeviceAuthenticationRequest;
import com.pelvinex.android.common.rest.model.dms.Jwk;
import com.pelvinex.android.common.rest.model.dms.KeyEstablishmentParameters;
import com.pelvinex.android.common.security.DMSKeyFactory;
import com.pelvinex.android.common.security.IDMSCryptoServiceProvider;
import com.pelvinex.android.common.security.JOSEUtil;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.utils.EncodeDecodeUtil;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.core.CryptoClaimSet;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;

import java.security.KeyPair;
import java.security.SecureRandom;
import java.util.Calendar;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Both methods are static and the fields are constants, so the ephemeral key pair reaches
 * deviceAuthentication through RememberedData rather than through instance state.
 */
public class DMSManager {
    /**
     * Bundle key for the identifier that becomes the iss claim.
     */
    public static final String DEVICE_IDENTIFIER = "DEVICE_IDENTIFIER";
    /**
     * Bundle key for the key identifier placed in the JWS header.
     */
    public static final String DEVICE_KEY_IDENTIFIER = "DEVICE_KEY_IDENTIFIER";
    private static final String TAG = "DMS";
    private static final String ERROR_SERVER_AUTHORIZATION_NOT_FOUND = "Failed to get Server-Authorization header in response";

    private static final String ERROR_MAC_TAG_VERIFICATION_FAILED = "Failed to verify Mac Tag";

    private static final String ERROR_DMS_DEVICE_ENROLLMENT_FAILED = "DMS Device Enrollment failed with the Error";
    /**
     * Key under which onSuccess receives the verified DeviceAuthenticationDetails.
     */
    public static final String PARCELABLE_DEVICE_AUTHENTICATION_RESPONSE = "PARCELABLE_DERIVE_AUTHENTICATION_RESPONSE";

    /**
     * Expects data to hold both identifier keys. A device authentication key pair must already be
     * stored in RememberedData, because it is decoded below for signing. Each call overwrites the
     * stored ephemeral pair, so the pair used later by deviceAuthentication is the one from the
     * most recent call.
     */
    public static DeviceAuthenticationRequest createDeviceAuthenticationRequest(Bundle data) {

        String deviceIdentifier = data.getString(DEVICE_IDENTIFIER);    // Retrieve the Device Identifier value
        String deviceKeyIdentifier = data.getString(DEVICE_KEY_IDENTIFIER);

        // create the fixed JOSE JWS Header
        String jwsHeader = JOSEUtil.INSTANCE.generateJWSHeader(deviceKeyIdentifier);


        // create the DMSKeyFactory instance
        DMSKeyFactory dmsKeyFactory = new DMSKeyFactory();
        // A new ephemeral pair is generated on every call, so no two requests share agreement
        // keys.
        KeyPair deviceEphemralKeyPair = dmsKeyFactory.getKeys().getDeviceEphemeralECKeyPair();
        String deviceEphimeralF6Pu = EncodeDecodeUtil.getBase64EncodedData(deviceEphemralKeyPair.getPublic().getEncoded());
        String deviceEphimeralF6Pr = EncodeDecodeUtil.getBase64EncodedData(deviceEphemralKeyPair.getPrivate().getEncoded());


        // Saving the ephemeral key pair
        RememberedData.setDeviceEphimeralECPubKey(deviceEphimeralF6Pu);
        // deviceAuthentication reads these back to compute the shared secret once the server
        // replies. Without them the success path cannot derive the session key.
        RememberedData.setDeviceEphimeralECPrivateKey(deviceEphimeralF6Pr);


        // The cast requires an EC public key. getW gives the affine point, whose coordinates
        // become the JWK x and y.
        java.math.BigInteger x = ((java.security.interfaces.ECPublicKey) deviceEphemralKeyPair.getPublic()).getW().getAffineX();
        java.math.BigInteger y = ((java.security.interfaces.ECPublicKey) deviceEphemralKeyPair.getPublic()).getW().getAffineY();
        // BigInteger arrays vary in length, while each P-256 coordinate in a JWK is exactly 32
        // bytes. A 33-byte array with a leading sign byte is trimmed to 32, and a 31-byte one gets
        // one zero byte in front.
        String b64x = EncodeDecodeUtil.getBase64UrlEncodedData(toFixedLength(x, 32));
        String b64y = EncodeDecodeUtil.getBase64UrlEncodedData(toFixedLength(y, 32));

        // Party U's JWK carries only the curve, key type and public coordinates, never the private
        // key.
        Jwk ephimeralJwkU = new Jwk.Builder()
                .setCrv("P-256")
                .setKty("EC")

                .setX(b64x)
                .setY(b64y)
                .build();

        AgreementPartyKeys agreementPartyUKeys = new AgreementPartyKeys.Builder()
                .withAgreementKeyKnd("EPHEMERAL")
                .withJwk(ephimeralJwkU)
                .build();

        // Party V's public key is not sent. The server is told to use its STATIC key, looked up by
        // reference through this kid.
        Jwk staticJwkV = new Jwk.Builder()
                .setKid("a9a5d97a")
                .build();
        AgreementPartyKeys agreementPartyVkeys = new AgreementPartyKeys.Builder()
                .withAgreementKeyKnd("STATIC")
                .withKeyIdKnd("REFID")
                .withJwk(staticJwkV)
                .build();
        // ECDH-ES between the ephemeral U key and the static V key. The server must use the same
        // pairing to reach the same shared secret.
        KeyEstablishmentParameters keyParamsATPopToken = new KeyEstablishmentParameters.Builder()
                .withAlg("ECDH-ES")
                .withAgreementPartyUKeys(agreementPartyUKeys)
                .withAgreementPartyVKeys(agreementPartyVkeys)
                .build();


        //Creating the derivationKeyMethodParts fields
        DerivationKeyMethodParts authKeys = new DerivationKeyMethodParts.Builder()
                .withKeyFun("PAYLOAD_CONFIDENTIALITY")
                .withKid("1")
                .withLength(128)
                .build();

        // Three parts with kids 1, 2 and 3 and lengths 128, 256 and 128, one for each key
        // function.
        DerivationKeyMethodParts macKeys = new DerivationKeyMethodParts.Builder()
                .withKeyFun("AUTHENTICITY")
                .withKid("2")
                .withLength(256)
                .build();
        DerivationKeyMethodParts fieldKeys = new DerivationKeyMethodParts.Builder()
                .withKeyFun("FIELD_CONFIDENTIALITY")
                .withKid("3")
                .withLength(128)
                .build();


    /*Generate nonce per run*/

        SecureRandom generator = new SecureRandom();
        // 16 random bytes encode to 22 URL-safe characters with no padding or line break. This
        // gives the derivation a different input on each run.
        byte[] randomBytes = new byte[16];
        generator.nextBytes(randomBytes);
        String nonceVal = Base64.encodeToString(randomBytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

    /*Creating DerivationKeyMethod fields*/
        DerivationKeyMethod derivationKeyMethod = new DerivationKeyMethod.Builder()
                .withAlg("CONCAT-KDF+S256")
                .withNonce(nonceVal)
                .withOpProfile("https://www.payments.example/key_dm/op_profile/concat-kdf/default")
                .withMacTagAlg("HS256")
                .withDerivationKeyMethodParts(authKeys)
                .withDerivationKeyMethodParts(macKeys)
                .withDerivationKeyMethodParts(fieldKeys)
                .build();

        // A single Calendar instance fixes one instant. For example, at 1,000,000,500 ms, iat and
        // nbf are both 1,000,000 after integer division and exp is 1,000,059, giving a 59-second
        // validity window.
        Calendar calendar = Calendar.getInstance();

        String[] audienceClaim = new String[]{"https://www.payments.example"};
        CryptoClaimSet dmsEnrollClaimSet = new CryptoClaimSet.Builder()
                .withAud(audienceClaim)
                .withIss(deviceIdentifier).withIat(calendar.getTimeInMillis() / 1000)
                .withExp((calendar.getTimeInMillis() / 1000) + 59)
                .withNbf((calendar.getTimeInMillis() / 1000))
                .withJti(String.valueOf(System.currentTimeMillis()))
                .withIssKnd("APP_INSTANCE_ID")
                .withKeyEstablishmentParameters(keyParamsATPopToken)
                .withDerivationKeyMethod(derivationKeyMethod)
                .build();

        // This JSON text is the exact payload that gets signed, so any later change to
        // dmsEnrollClaimSet is not reflected in the assertion.
        String unsignedClaimSetAsString = JsonUtil.convertObjectToJson(dmsEnrollClaimSet);


        // The long-term device authentication keys are stored Base64-encoded, so they are decoded
        // before being turned into the KeyPair used for signing.
        byte[] devAuthECPbK = EncodeDecodeUtil.getBase64DecodedData(RememberedData
                .getDeviceAuthECPubKey());
        byte[] devAuthECPrK = EncodeDecodeUtil.getBase64DecodedData(RememberedData
                .getDeviceAuthECPrivateKey());
        KeyPair deviceAuthenticationKeyPair = IDMSCryptoServiceProvider.Companion.getInstance().generateDeviceEphemeralECKeyPair(devAuthECPbK, devAuthECPrK);

        // Signs jwsHeader together with the JSON claims. The returned string becomes the assertion
        // below.
        String deviceAuthenticationRequestJWSSignedData = IDMSCryptoServiceProvider.Companion.getInstance().signingDeviceAuthenticationRequestWithDeviceAuthenticityPrivateKey(deviceAuthenticationKeyPair, jwsHeader, unsignedClaimSetAsString);
        // The request sends only the signed assertion, grant type and response type. All key
        // agreement details travel inside the signed claims.
        DeviceAuthenticationRequest deviceAuthenticationRequest = new DeviceAuthenticationRequest.Builder()
                .withAssertion(deviceAuthenticationRequestJWSSignedData)
                .withGrantType("authorized_jwt-bearer").withResponseTypes(new String[]{"token"}).build();

        Log.v(TAG, "Device Authentication Request::" + deviceAuthenticationRequest);
        return deviceAuthenticationRequest;
    }

    /**
     * Sends the request under authHeaderToken. Each branch below ends with one callback call:
     * onSuccess with the response, or onError with a RetrofitError under KEY_ERROR.
     */
    public static void deviceAuthentication(final String authHeaderToken,
                                            DeviceAuthenticationRequest deviceAuthenticationRequest,
                                            final DMSManagerCallback callback) {
        // One Bundle is shared by both handlers and filled only just before the callback is
        // called.
        final Bundle data = new Bundle();
        API.identityServicev2.dmsLoginDevice(authHeaderToken, deviceAuthenticationRequest, new ApiCallback<DeviceAuthenticationDetails>() {
            @Override
            public void success(final DeviceAuthenticationDetails deviceAuthenticationResponse, Response response) {
                super.success(deviceAuthenticationResponse, response);
                // The POP token comes back in the Server-Authorization header. A missing or empty
                // header goes to the last else branch.
                String serverAuthorization = RetrofitUtils.getSpecificHeaderValue(response
                        .getHeaders(), "Server-Authorization");

                if (!TextUtils.isEmpty(serverAuthorization)) {


                    Log.v(TAG, "Device Authentication is Successful :: " +
                            "Service AuthorizationHeader is ::" + serverAuthorization);

//                    Verifying the POP token with the agreement party public key
                    boolean postokenVerifyStatus = IDMSCryptoServiceProvider.Companion.getInstance().verifyPopTokenWithVisaPublicKey(serverAuthorization);
                    // A failed token check reports the generic enrollment failure message, not a
                    // token-specific one.
                    if (postokenVerifyStatus) {

                        AuthData AuthData = deviceAuthenticationResponse.getAuthData();

//                    Restoring the Device Ephimeral Key Pair
                        byte[] devAuthEphiECPbK = EncodeDecodeUtil.getBase64DecodedData(RememberedData
                                .getDeviceEphimeralECPubKey());
                        byte[] devAuthEphiECPrK = EncodeDecodeUtil.getBase64DecodedData(RememberedData
                                .getDeviceEphimeralECPrivateKey());
                        // This must be the same pair whose public key went into the request's JWK,
                        // or the derived secret will not match the server's.
                        KeyPair deviceAuthEphimeralKeyPair = IDMSCryptoServiceProvider.Companion.getInstance().generateDeviceEphemeralECKeyPair(devAuthEphiECPbK, devAuthEphiECPrK);


//                    Generating the shared secret from Device ephimeral Private key and the agreement key
                        byte[] sharedSecret = IDMSCryptoServiceProvider.Companion.getInstance().computeSharedSecret(deviceAuthEphimeralKeyPair.getPrivate(), JOSEUtil.INSTANCE.getVisaAgreementKey());

//                    Deriving Session Key from Shared secret
                        byte[] sessionKey = IDMSCryptoServiceProvider.Companion.getInstance().deriveOutputKeyFromSharedSecret(sharedSecret, DeviceAuthenticationDetailsExtensions.appInstanceId(deviceAuthenticationResponse));

                        //Verifying the HMAC value
                        byte[] derivedOutputMacLocalKey = IDMSCryptoServiceProvider.Companion.getInstance().getMacKeyFromDerivedKey(sessionKey);

                        // The MAC key is taken from the derived session key and checked against
                        // the tag in AuthData, together with the app instance id and the ephemeral
                        // pair.
                        boolean macTagVerifyStatus = IDMSCryptoServiceProvider.Companion.getInstance().verifyMacTag(AuthData, DeviceAuthenticationDetailsExtensions.appInstanceId(deviceAuthenticationResponse), derivedOutputMacLocalKey, deviceAuthEphimeralKeyPair);
                        Log.v(TAG, "MacTAG Status Verified :" + macTagVerifyStatus);
                        if (macTagVerifyStatus) {


                            Log.v(TAG, "Device Authentication is Successful :: " +
                                    "Device Login Response is ::" + deviceAuthenticationResponse);
                            // The session key is installed only after both the POP token check and
                            // the MAC tag check pass.
                            SessionKeyManager.initialize(sessionKey);

                            data.putSerializable(PARCELABLE_DEVICE_AUTHENTICATION_RESPONSE,
                                    deviceAuthenticationResponse);
                            callback.onSuccess(data);
                        } else {
                            Log.e(TAG, "Failed to verify Mac Tag" + "Pop Token is :" + serverAuthorization);
                            // All three local error branches build unexpectedError on the same
                            // path, so callers can tell them apart only by the exception message.
                            RetrofitError retrofitError = RetrofitError.unexpectedError("/apn/vdca-mobile/oauth2/token/authorized/jwt-bearer", new Exception
                                    (ERROR_MAC_TAG_VERIFICATION_FAILED));
                            data.putSerializable("KEY_ERROR", retrofitError);
                            callback.onError(data);
                        }
                    } else {
                        Log.e(TAG, "Failed to verify the Authenticity of POP token with Network Signature key, Pop Token : " + serverAuthorization);
                        RetrofitError retrofitError = RetrofitError.unexpectedError("/apn/vdca-mobile/oauth2/token/authorized/jwt-bearer", new Exception
                                (ERROR_DMS_DEVICE_ENROLLMENT_FAILED));
                        data.putSerializable("KEY_ERROR", retrofitError);
                        callback.onError(data);
                    }

                } else {
                    Log.e(TAG, ERROR_SERVER_AUTHORIZATION_NOT_FOUND);
                    RetrofitError retrofitError = RetrofitError.unexpectedError("/apn/vdca-mobile/oauth2/token/authorized/jwt-bearer", new Exception
                            (ERROR_SERVER_AUTHORIZATION_NOT_FOUND));
                    data.putSerializable("KEY_ERROR", retrofitError);
                    callback.onError(data);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                super.failure(retrofitError);
                Log.e(TAG, "DMS Device Authentication failed ::", retrofitError);

                // A non-null error first has any nonce or lludhn counter it carries saved. A null
                // error is replaced with a generic enrollment failure, so onError always finds a
                // non-null KEY_ERROR.
                if (null != retrofitError) {
                    //Save the Nonce/lludhn counter if available
                    RetrofitUtils.updateNonceLludhnCounterIfAvailableOnError(
                            VmcpApplication.getContext(), retrofitError);
                } else {
                    retrofitError = RetrofitError.unexpectedError("/apn/vdca-mobile/oauth2/token/authorized/jwt-bearer", new Exception
                            (ERROR_DMS_DEVICE_ENROLLMENT_FAILED));
                }
                data.putSerializable("KEY_ERROR", retrofitError);
                callback.onError(data);
            }
        });
    }

    /**
     * Copies the lowest length bytes of the big-endian array, right-aligned, into a zero-filled
     * array. For example, with length 32, a 30-byte input lands at offsets 2 to 31 with two
     * leading zeros, and a 33-byte input drops its first byte.
     */
    private static byte[] toFixedLength(java.math.BigInteger value, int length) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[length];
        int copy = Math.min(raw.length, length);
        System.arraycopy(raw, raw.length - copy, out, length - copy, copy);
        return out;
    }

    /**
     * Both methods receive the Bundle built in deviceAuthentication.
     */
    public interface DMSManagerCallback {

        void onSuccess(Bundle data);

        /**
         * The Bundle holds a RetrofitError under KEY_ERROR.
         */
        void onError(Bundle data);
    }
}
