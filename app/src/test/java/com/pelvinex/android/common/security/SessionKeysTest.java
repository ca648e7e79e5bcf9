/*
 * Derives session key material from a fixed 32-byte shared secret and an app instance id, and
 * installs it in the SessionKeyManager singleton before every test. The tests then check the
 * material's layout, JWE encryption of payloads and identity, verification of server PoP tokens,
 * and HMAC signing of request headers. Because initialize replaces the keys for the whole process,
 * @Before installs fresh ones each time. A test that installs other keys therefore affects only
 * itself.
 */
package com.pelvinex.android.common.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.crypto.DirectDecrypter;
import com.nimbusds.jose.crypto.MACVerifier;
import com.pelvinex.android.network.core.AuthenticatedMessage;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The session keys that the DMS handshake derives, and the JWE payloads they protect. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionKeysTest {

    private final DMSCryptoServiceProvider dms = new DMSCryptoServiceProvider();
    /**
     * Kept so that tests can slice raw keys out of it and compare them with what the manager uses.
     */
    private byte[] derivedKey;

    @Before
    public void deriveSessionKeys() {
        // A secret filled with 7s gives the same keys on every run.
        byte[] sharedSecret = new byte[32];
        Arrays.fill(sharedSecret, (byte) 7);
        derivedKey = dms.deriveOutputKeyFromSharedSecret(sharedSecret, "app-instance-1");
        SessionKeyManager.initialize(derivedKey);
    }

    @Test
    public void derivationGivesFourSessionKeysAndAMacKeyThatDependOnTheInstance() {
        // 160 bytes is five 32-byte keys, and the MAC key is one of them.
        assertEquals(160, derivedKey.length);
        assertEquals(32, dms.getMacKeyFromDerivedKey(derivedKey).length);
        // Both the secret and the instance id differ here, so this shows only that the output
        // changes, not which input caused it.
        byte[] other = dms.deriveOutputKeyFromSharedSecret(new byte[32], "app-instance-2");
        assertFalse(Arrays.equals(derivedKey, other));
    }

    @Test
    public void payloadRoundTripsAndOtherKeysCannotOpenIt() throws Exception {
        ISessionKeyManager keys = SessionKeyManager.getInstance();
        String json = "{\"panGuid\":\"abc\"}";
        String jwe = keys.encryptPayload(json);
        assertNotEquals(json, jwe);
        // The limit of -1 keeps empty trailing parts, so the count is the five parts of a JWE
        // compact serialization even when one part is empty.
        assertEquals(5, jwe.split("\\.", -1).length);
        assertEquals(json, keys.decryptPayload(jwe));

        // keys was fetched before this call, yet decryption now fails. So the manager decrypts
        // with whatever key material initialize installed most recently.
        SessionKeyManager.initialize(dms.deriveOutputKeyFromSharedSecret(new byte[32], "other"));
        try {
            keys.decryptPayload(jwe);
            fail("a payload opened with another session's key");
        } catch (CryptoException expected) {
            // the key-wrap check fails
        }
    }

    @Test
    public void identityIsEncryptedDirectlyWithTheIdentityKey() throws Exception {
        String jwe = SessionKeyManager.getInstance().encryptIdentity("{\"username\":\"u\"}");
        JWEObject object = JWEObject.parse(jwe);
        // Bytes 96 to 128, the fourth 32-byte key, open the identity JWE by direct decryption with
        // no key wrap.
        object.decrypt(new DirectDecrypter(Arrays.copyOfRange(derivedKey, 96, 128)));
        assertEquals("{\"username\":\"u\"}", object.getPayload().toString());
    }

    @Test
    public void serverSignatureCheckRejectsForeignAndMalformedTokens() throws Exception {
        java.security.KeyPair foreign = dms.getNewECKeyPair();
        String jws = JOSEUtil.INSTANCE.getECDSASignedJWS(foreign,
                JOSEUtil.INSTANCE.generateJWSHeader("2888ad26"), "{\"iss\":\"x\"}");
        // A well-formed JWS signed by an unrelated EC key yields false; only unparsable input
        // throws.
        assertFalse(dms.verifyPopTokenWithVisaPublicKey(jws));
        try {
            dms.verifyPopTokenWithVisaPublicKey("not a jws");
            fail("a malformed token passed");
        } catch (CryptoException expected) {
            // validateDeviceLoginResponse turns this into a failed login
        }
    }

    @Test
    public void aRequestWhoseQueryHasABareFlagIsStillSigned() throws Exception {
        String header = new AuthenticatedMessage.Builder().setAppInstanceId("app-instance-1")
                .setRequestMethod("GET").setRequestUrl("/dps/apps/1/users/2/alerts")
                .setRequestQueryUrl("refresh&page=2").setAccessToken("token").setScheme("POP").build();

        // The header has the form "POP <jws>;…", with the JWS between the scheme and the first
        // semicolon.
        String jws = header.substring("POP ".length(), header.indexOf(';'));
        JWSObject signed = JWSObject.parse(jws);
        // Verified with the static authenticityKey that initialize set, so request signing uses
        // the session's HMAC key.
        assertTrue(signed.verify(new MACVerifier(SessionKeyManager.authenticityKey)));
        // The payload doubles as the failure message, so a missing flag shows the claims that were
        // actually signed.
        assertTrue(signed.getPayload().toString(), signed.getPayload().toString().contains("refresh"));
    }
}
