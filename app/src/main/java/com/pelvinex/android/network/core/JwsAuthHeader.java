/*
 * Builds a signed request credential in the compact JWS form and returns it as one header value.
 * Builder collects device ids, access token, request body, URL, endpoint, verb and the credential
 * and token types. build() encodes the credential, hashes the credential header and the sorted
 * request body with SHA-256, and serializes a JwsHeader and a JwsClaimSet to base64url JSON. It
 * then signs "header.claims" with HMAC-SHA256 keyed by the dynamic device id and formats
 * everything into one string, which is the only thing JwsAuthHeader carries.
 */
package com.pelvinex.android.network.core;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.pelvinex.android.common.rest.model.cloning.JwsClaimSet;
import com.pelvinex.android.common.utils.Log;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * JWS Header generator
 *
 */
public class JwsAuthHeader {

    public static final String KEY_TYPE_SELF_DESCRIBED = "SELF_DESCRIBED";
    public static final String KEY_TYPE_DEVICEID = "DEVICEID";
    public static final String ALG_HMAC_SHA256 = "HS256";
    /**
     * Base64url alphabet without '=' padding or line breaks, used for every JWS segment and hash
     * here.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
    public static final String KDA_VISA_SBOX512 = "VISA_SBOX512";
    private String endpoint;
    private String verb;
    private String url;
    private Map<String, String> requestBody;
    /**
     * Final header value, set by Builder.build after construction.
     */
    private String jwsToken;

    private static final String AUTH_HEADER_FORMAT_ADF_CT = " %s;adf=\"JWS\",ct=\"%s\"";
    private static final String AUTH_HEADER_FORMAT_ADF_CT_AD = " %s;adf=\"JWS\",ct=\"%s\",ad=\"%s\"";
    private static final String SPACE = " ";
    private static final String COMMA_SEPARATOR = ",";
    private static final String DELIMITER_DOT = ".";
    private static final String EQUALS = "=";
    private static final String EMPTY_STR = "";
    private static final String EXTERNAL_APP_ID = "";

    private static final String TAG = JwsAuthHeader.class.getSimpleName();


    public static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String HMAC_SHA_256 = "HmacSHA256";

    final private String staticDeviceId;
    final private String dynamicDeviceId;
    final private String accessToken;
    final private Gson mSerializer;


    /**
     * @param builder Builder containing params to build current object.
     */
    public JwsAuthHeader(Builder builder) {
        // The jwsToken copied here is the builder's value from any earlier build (null on the
        // first); build overwrites it once the new token exists.
        this.staticDeviceId = builder.staticDeviceId;
        this.dynamicDeviceId = builder.dynamicDeviceId;
        this.accessToken = builder.accessToken;
        this.requestBody = builder.requestBody;
        this.endpoint = builder.endpoint;
        this.verb = builder.verb;
        this.mSerializer = builder.mSerializer;
        this.jwsToken=builder.JwsToken;
    }

    /**
     * Returns the full value, for example `Bearer abc;adf="JWS",ct="X",ad="h.c.s"`, where h, c and
     * s are the three base64url segments.
     */
    public String getJwsToken() {
        return jwsToken;
    }

    /**
     * Builder class for JWS Auth Header Generation.
     */
    public static class Builder {

        private final Gson mSerializer;

        private String staticDeviceId;
        private String dynamicDeviceId;

        private String credentialType;
        private String tokenType;
        private String url;
        private String verb;
        private String JwsToken;

        private Map<String, String> requestBody;
        private String endpoint;
        private String accessToken;

        private static final String SECRET_KEY_HASH_TRANSFORMATION = "SHA-256";
        /**
         * Owned by one builder and reused by each build; digest() resets it, so repeated builds
         * each hash only their own credential header.
         */
        private final MessageDigest digest;


        /**
         * Package-private; fails with NoSuchAlgorithmException if the platform has no SHA-256.
         */
        Builder() throws NoSuchAlgorithmException {
            mSerializer = new Gson();
            digest = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION);
        }


        /**
         * Sets the Static Device Id
         *
         * @param staticDeviceId Static Device Id
         * @return Builder instance
         */
        public Builder staticDeviceId(String staticDeviceId) {
            this.staticDeviceId = staticDeviceId;
            return this;
        }

        /**
         * Sets the dynamic Device Id
         *
         * @param dynamicDeviceId Dynamic Device Id
         * @return Builder instance
         */
        public Builder dynamicDeviceId(String dynamicDeviceId) {
            this.dynamicDeviceId = dynamicDeviceId;
            return this;
        }

        /**
         * Sets the access token
         *
         * @param accessToken Access Token
         * @return Builder instance
         */
        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * Null gives an empty payload to hash; otherwise entries are sorted by key before hashing,
         * so insertion order does not change the signature.
         */
        public Builder requestBody(Map<String, String> requestBody) {
            this.requestBody = requestBody;
            return this;
        }

        /**
         * Endpoint, url and verb are passed unchanged into the claim set.
         */
        public Builder endpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * To generate JWS Signature
         */
        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder verb(String verb) {
            this.verb = verb;
            return this;
        }

        /**
         * Selects how build encodes the credential and is written as the ct attribute of both
         * header strings.
         */
        public Builder credentialType(String credentialType) {
            this.credentialType = credentialType;
            return this;
        }

        /**
         * "Bearer" makes the credential the raw access token; the value also prefixes both header
         * strings, and a null type is printed as "null".
         */
        public Builder tokenType(String tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        /**
         * Builds the header and computes its JWS token.
         */
        public JwsAuthHeader build() throws NoSuchAlgorithmException {
            JwsAuthHeader jwsAuthHeader= new JwsAuthHeader(this);
            // tokenType "Bearer" is checked before credentialType; otherwise SELF_DESCRIBED
            // encodes a query-style string and any other type encodes the static device id, which
            // must then be non-null.
            String encodedAuthCode = accessToken;

            if (TextUtils.equals("Bearer", tokenType)) {
                encodedAuthCode = accessToken;

            }
            else if (TextUtils.equals(JwsAuthHeader.KEY_TYPE_SELF_DESCRIBED, credentialType)) {
                String deviceIdPlain = "deviceid=" + staticDeviceId
                        + "&productcode=DPS" + "&appid=";
                // For static id "D1" the plain text is "deviceid=D1&productcode=DPS&appid=", which
                // is then base64url-encoded.
                encodedAuthCode = Base64.encodeToString(deviceIdPlain.getBytes(JwsAuthHeader.UTF_8), JwsAuthHeader.FLAGS);

            } else {
                encodedAuthCode = Base64.encodeToString(staticDeviceId.getBytes(UTF_8), JwsAuthHeader.FLAGS);
            }
            Log.v(TAG, "Credentials ::".concat(String.valueOf(encodedAuthCode)));
            // Example: tokenType "Bearer", token "abc" and credentialType "X" give `Bearer
            // abc;adf="JWS",ct="X"`, whose SHA-256 becomes authHeaderHash and ties the claim set
            // to this credential string.
            String headerFormat = tokenType + JwsAuthHeader.AUTH_HEADER_FORMAT_ADF_CT;
            String headerStr = String.format(headerFormat, encodedAuthCode, credentialType);
            digest.update(headerStr.getBytes(UTF_8));
            String authHeaderHash = Base64.encodeToString(digest.digest(), JwsAuthHeader.FLAGS);
            Log.v(TAG, "Authorization Hash ::".concat(String.valueOf(authHeaderHash)));

            // Http Payload
            String httpPayload = requestBody==null?JwsAuthHeader.EMPTY_STR: getSortedRequestBody();
// Http url
            String httpUrl = url;

            //claimset values
            Calendar calendar = Calendar.getInstance();
            // Issued and not-before times are the current epoch second, and expiry is 59 seconds
            // later. For example, second 1000000 gives 1000000 and 1000059.
            String[] times = new String[2];
            times[0] = String.valueOf((calendar.getTimeInMillis() / 1000));
            calendar.add(Calendar.SECOND, 59);
            times[1] = String.valueOf((calendar.getTimeInMillis() / 1000));
            // The app id and kdoc claims are always empty strings here.
            String iosc = JwsAuthHeader.EXTERNAL_APP_ID;
            String sub = staticDeviceId;
            String kdoc = JwsAuthHeader.EMPTY_STR;

            //header values
            String alg = ALG_HMAC_SHA256;
            String kda = KDA_VISA_SBOX512;
            String kty = KEY_TYPE_DEVICEID;

            // The static device id serves as the key id, and the header always declares HS256 with
            // the kda and kty constants.
            JwsHeader header = new JwsHeader(staticDeviceId, alg, kda, kty);
            Log.d(TAG,"JSON HEADER Value: "+new Gson().toJson(header));
            // By default Gson leaves out null fields, so the unset hdn does not appear in the
            // JSON.
            byte[] headerAsByte = new Gson().toJson(header).getBytes(JwsAuthHeader.UTF_8);
            String headerEncoded = Base64.encodeToString(headerAsByte, JwsAuthHeader.FLAGS);
            Log.v(TAG, "JwsHeader ::".concat(String.valueOf(headerEncoded)));
            byte[] httpPayloadDecodedBytes = (httpPayload != null) ? httpPayload.getBytes(JwsAuthHeader.UTF_8)
                    : JwsAuthHeader.EMPTY_STR.getBytes(JwsAuthHeader.UTF_8);
            // A fresh digest keeps the payload hash apart from the builder's digest; an absent
            // body hashes the empty byte array.
            MessageDigest payloadDigest = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION);
            byte[] hashPayload = payloadDigest.digest(httpPayloadDecodedBytes);
            String httpPayloadHash = Base64.encodeToString(hashPayload, JwsAuthHeader.FLAGS);
            Log.d(TAG,"httpPayloadHash :"+String.valueOf(httpPayloadHash));

            // times[0] is passed in two positions and times[1] once; authHeaderHash and the
            // payload hash bind the signature to the credential and the body.
            JwsClaimSet jwsClaimSet = new JwsClaimSet(sub, iosc, httpUrl, times[0], times[1], times[0], kdoc, httpPayloadHash, endpoint, verb,authHeaderHash);
            byte[] claimsetAsByte = new Gson().toJson(jwsClaimSet).getBytes(JwsAuthHeader.UTF_8);
            String claimsetEncoded = Base64.encodeToString(claimsetAsByte, JwsAuthHeader.FLAGS);
            Log.v(TAG, "ClaimSet ::".concat(String.valueOf(claimsetEncoded)));
            String sharedSecret = dynamicDeviceId;
            // The signing input is headerEncoded + "." + claimsetEncoded; if dynamicDeviceId is
            // null or empty, computeHmac returns no bytes and the third segment becomes an empty
            // string.
            byte[] hmacsha256 = computeHmac(HMAC_SHA_256, headerEncoded + JwsAuthHeader.DELIMITER_DOT
                    + claimsetEncoded, sharedSecret);
            String hmacsha256Encoded = Base64.encodeToString(hmacsha256, JwsAuthHeader.FLAGS);
            Log.d(TAG,"Static Device Id:"+String.valueOf(staticDeviceId));
            Log.d(TAG,"Static Device Id(Encoded):"+String.valueOf(encodedAuthCode));
            Log.d(TAG,"Http Payload:"+String.valueOf(httpPayload));
            Log.d(TAG,"Http url:"+String.valueOf(httpUrl));
            Log.d(TAG,"Http path:"+String.valueOf(url));
            Log.d(TAG,"Http Verb:"+String.valueOf(verb));
            // The segments are decoded back here only so their JSON can be logged.
            Log.d(TAG,"JWS HEADER(Decoded):"+String.valueOf(new String(Base64.decode(headerEncoded.getBytes(JwsAuthHeader.UTF_8), JwsAuthHeader.FLAGS))));
            Log.d(TAG,"JWS Claim Set(Decoded):"+String.valueOf(new String(Base64.decode(claimsetEncoded.getBytes(JwsAuthHeader.UTF_8), JwsAuthHeader.FLAGS))));
            Log.d(TAG,"JWS Checksum (Encoded):"+String.valueOf(hmacsha256Encoded));

            StringBuffer ads;
            {
                // Joins the segments as header.claims.signature, the compact JWS layout that goes
                // into the ad attribute.
                String[] arr = new String[]{headerEncoded,
                        claimsetEncoded, hmacsha256Encoded};
                ads = new StringBuffer(arr[0]).append(JwsAuthHeader.DELIMITER_DOT)
                        .append(arr[1])
                        .append(JwsAuthHeader.DELIMITER_DOT).append(arr[2]);
            }

            // Uses the same prefix, credential and ct as the hashed header string, with ad
            // appended.
            headerFormat = tokenType + JwsAuthHeader.AUTH_HEADER_FORMAT_ADF_CT_AD;
            JwsToken = String.format(headerFormat, encodedAuthCode, credentialType,
                    ads.toString());
            Log.v(TAG, "JwsToken ::"+JwsToken);
            // Needed because the header object was created before the token was computed.
            jwsAuthHeader.jwsToken= JwsToken;
            return jwsAuthHeader;
        }


        /**
         * Common method for computing HMAC
         *
         * @param algo    Algorithm
         * @param message Plain text message
         * @param secret  Secret
         * @return Hashed message
         */
        private static byte[] computeHmac(String algo, String message, String secret) {
            byte[] hmac;
            try {
                // A null or empty secret is not rejected; the result is a zero-length array, which
                // encodes to "".
                if (secret != null && secret.length() > 0) {
                    SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(UTF_8), algo);
                    Mac mac = Mac.getInstance(algo);
                    mac.init(signingKey);
                    hmac = mac.doFinal(message.getBytes(UTF_8));
                } else {
                    hmac = "".getBytes();
                }
            } catch (NoSuchAlgorithmException | InvalidKeyException e) {
                // Checked algorithm and key errors are rethrown unchecked, with the algorithm,
                // whether a secret was given and the message length in the message, but not the
                // secret itself.
                String errorMessage = String.format("Algorithm : %s; Has secret: %b; Message length : %d",
                        algo, secret != null, message != null ? message.length() : 0);
                throw new RuntimeException(errorMessage, e);
            }
            return hmac;
        }

        /**
         * Returns sorted request Body
         *
         * @return request body sorted
         */
        private String getSortedRequestBody() {
            // TreeMap orders keys by natural String order and throws NullPointerException on a
            // null key.
            Map<String, String> finalMap = new TreeMap<>(requestBody);
            StringBuilder builder = new StringBuilder();
            int size = finalMap.size();
            for (Map.Entry mapEntry : finalMap.entrySet()) {
                // An entry's toString gives key=value, so {b=2, a=1} becomes "a=1&b=2"; the
                // countdown puts '&' only between entries.
                builder.append(mapEntry);
                size--;
                if (size > 0) {
                    builder.append("&");
                }
            }

            Log.v(TAG, "getSortedDecodedRequestBody ::".concat(String.valueOf(builder)));
            return builder.toString();
        }


        @Override
        public String toString() {
            return "data";
        }
    }
}
