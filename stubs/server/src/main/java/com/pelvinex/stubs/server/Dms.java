/*
 * Stand-in server (stubs/server): the device management side of the app's session protocol. It keeps
 * the server's two key pairs (agreement a9a5d97a, authenticity 2888ad26), checks the device's ES256
 * assertion, runs ECDH-ES + Concat KDF as the app's DMSCryptoServiceProvider does, computes the
 * auth_data mac_tag and the Server-Authorization JWS, checks PoP headers and handles the JWE bodies.
 */
package com.pelvinex.stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.JWEAlgorithm;
import com.nimbusds.jose.JWEHeader;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.AESDecrypter;
import com.nimbusds.jose.crypto.AESEncrypter;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.crypto.ECDSAVerifier;
import com.nimbusds.jose.crypto.MACVerifier;
import com.nimbusds.jose.crypto.impl.ConcatKDF;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.util.Base64URL;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Dms {

    static final String ISSUER = "https://www.issuer.example";
    private static final int DERIVED_BITS = 1280;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final ECKey agreementKey = loadKey("agreement-key.jwk.json");
    private final ECKey authenticityKey = loadKey("authenticity-key.jwk.json");

    /** Session keys of one device authentication, split as SessionKeyManager.initialize does. */
    static final class Keys {
        final byte[] payload, authenticity, field, identity, mac;

        Keys(byte[] derived) {
            payload = Arrays.copyOfRange(derived, 0, 32);
            authenticity = Arrays.copyOfRange(derived, 32, 64);
            field = Arrays.copyOfRange(derived, 64, 96);
            identity = Arrays.copyOfRange(derived, 96, 128);
            mac = Arrays.copyOfRange(derived, 128, 160);
        }
    }

    private static ECKey loadKey(String name) {
        try (InputStreamReader in = new InputStreamReader(
                Dms.class.getResourceAsStream("/stub-server/" + name), StandardCharsets.UTF_8)) {
            return ECKey.parse(JsonParser.parseReader(in).toString());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the server key " + name, e);
        }
    }

    /** Parses the assertion and checks its ES256 signature with the device's enrolled key. */
    static JsonObject verifyAssertion(String assertion, ECKey deviceKey) throws Exception {
        JWSObject jws = JWSObject.parse(assertion);
        if (!JWSAlgorithm.ES256.equals(jws.getHeader().getAlgorithm())
                || !jws.verify(new ECDSAVerifier(deviceKey))) {
            return null;
        }
        return JsonParser.parseString(jws.getPayload().toString()).getAsJsonObject();
    }

    /** ECDH of the agreement key with the device's ephemeral key, then Concat KDF over the app's other info. */
    Keys derive(String ephemeralX, String ephemeralY, String appInstanceId) throws Exception {
        ECKey ephemeral = new ECKey.Builder(Curve.P_256, new Base64URL(ephemeralX), new Base64URL(ephemeralY)).build();
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(agreementKey.toECPrivateKey());
        agreement.doPhase(ephemeral.toECPublicKey(), true);
        byte[] z = agreement.generateSecret();
        byte[] otherInfo = lengthPrefixed(utf8("CONCAT-KDF+S256"), utf8(appInstanceId), utf8(ISSUER), int32(DERIVED_BITS));
        byte[] derived = new ConcatKDF("SHA-256").deriveKey(new SecretKeySpec(z, "AES"), DERIVED_BITS, otherInfo).getEncoded();
        return new Keys(derived);
    }

    /** The mac_tag the app's verifyMacTag recomputes; x and y are the ephemeral JWK's coordinates as sent. */
    static String macTag(Keys keys, String appInstanceId, byte[] nonce, byte[] serverNonce, String ephemeralX,
                         String ephemeralY) throws Exception {
        byte[] block = lengthPrefixed(nonce, serverNonce, int32(DERIVED_BITS));
        byte[] input = lengthPrefixed(utf8("KC_1_V"), utf8(ISSUER), utf8(appInstanceId), serverNonce,
                utf8(ephemeralX + ephemeralY), block);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(keys.mac, "HmacSHA256"));
        return b64url(mac.doFinal(input));
    }

    /** The Server-Authorization value: a compact JWS signed with the server's authenticity key. */
    String serverAuthorization(String appInstanceId, String accessToken) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", ISSUER);
        claims.addProperty("sub", appInstanceId);
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 59);
        JsonObject cnf = new JsonObject();
        cnf.addProperty("tkn", accessToken);
        claims.add("cnf", cnf);
        JWSObject jws = new JWSObject(new JWSHeader.Builder(JWSAlgorithm.ES256).keyID(authenticityKey.getKeyID())
                .type(new JOSEObjectType("JOSE+ext.authenticated_message")).build(), new Payload(claims.toString()));
        jws.sign(new ECDSASigner(authenticityKey));
        return jws.serialize();
    }

    /** Checks a PoP JWS (HS256 with the session's authenticity key); returns its claims, or null. */
    static JsonObject verifyPop(JWSObject jws, Keys keys) throws Exception {
        if (!JWSAlgorithm.HS256.equals(jws.getHeader().getAlgorithm()) || !jws.verify(new MACVerifier(keys.authenticity))) {
            return null;
        }
        return JsonParser.parseString(jws.getPayload().toString()).getAsJsonObject();
    }

    /** Decrypts a JWE from the app: dir with the identity key, AES key wrap with the payload key. */
    static String decrypt(String compact, Keys keys) throws Exception {
        JWEObject jwe = JWEObject.parse(compact);
        if (JWEAlgorithm.DIR.equals(jwe.getHeader().getAlgorithm())) {
            jwe.decrypt(new DirectDecrypter(new SecretKeySpec(keys.identity, "AES")));
        } else {
            jwe.decrypt(new AESDecrypter(new SecretKeySpec(keys.payload, "AES")));
        }
        return jwe.getPayload().toString();
    }

    /** Encrypts a response for the app's decryptPayload: A256GCMKW + A256GCM with the payload key. */
    static String encrypt(String plain, Keys keys) throws Exception {
        JWEObject jwe = new JWEObject(new JWEHeader.Builder(JWEAlgorithm.A256GCMKW, EncryptionMethod.A256GCM)
                .type(JOSEObjectType.JOSE).build(), new Payload(plain));
        jwe.encrypt(new AESEncrypter(new SecretKeySpec(keys.payload, "AES")));
        return jwe.serialize();
    }

    static String sha256(String text) throws Exception {
        return b64url(MessageDigest.getInstance("SHA-256").digest(utf8(text)));
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    static String b64url(byte[] data) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }

    static byte[] b64urlDecode(String data) {
        return Base64.getUrlDecoder().decode(data.replace("=", ""));
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] int32(int v) {
        return ByteBuffer.allocate(4).putInt(v).array();
    }

    /** Each part as a 4-byte big-endian length and its bytes (the app's BufferUtil). */
    private static byte[] lengthPrefixed(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(int32(part.length));
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
