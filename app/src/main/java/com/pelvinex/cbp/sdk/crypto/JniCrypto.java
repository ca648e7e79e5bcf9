/*
 * Implements the NativeCrypto calls with three primitives: ctr for data encipherment, HMAC-SHA256
 * for derivation and MACs, and triple-DES CBC for the cryptogram and for e. Every cipher key
 * passes through SHA-256 before it reaches AES or DESede, so keys of any length work and one input
 * key always gives the same cipher key. The deprecated overloads only reorder their arguments and
 * call the context form with a null context. The only state outside a call is the shared
 * SecureRandom and, in r, the files written through StoreAndRetrieveKeys.
 */
package com.pelvinex.cbp.sdk.crypto;

import android.content.Context;

import com.pelvinex.cbp.crypto.NativeCrypto;
import com.pelvinex.cbp.sdk.facade.data.StorageKeys;
import com.pelvinex.cbp.sdk.facade.error.SDKErrorType;
import com.pelvinex.cbp.sdk.facade.exception.InvalidVersionException;
import com.pelvinex.cbp.sdk.facade.util.StoreAndRetrieveKeys;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the binding of the payment SDK's native crypto library, which is not in the tree:
 * the same calls, done in Java with the JDK's ciphers. Keys are 32 bytes. Data is enciphered with
 * AES-256 in counter mode from a zero counter, so enciphering twice with the same key gives the
 * data back, as {@code CryptoProviderImpl.decryptData} relies on; the two-key calls use the
 * SHA-256 of DAR and SDAR as the key. Storage keys are derived with HMAC-SHA256 from the device
 * personalisation data, whose issuer key exponents are kept in the SDK's files; MACs and
 * signatures are HMAC-SHA256 under the stored SDAR key; the zero-IV cipher and the cryptogram are
 * triple DES in CBC mode, as EMV uses.
 */
public class JniCrypto implements NativeCrypto {

    /**
     * verifyVersion checks this text against a three-number dotted pattern, and __ returns its
     * UTF-8 bytes.
     */
    private static final String VERSION = "1.0.0";

    /**
     * One generator shared by every h call across all instances.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Checks that this library can serve the SDK: its version must be readable and well formed. */
    public static void verifyVersion(Object context) {
        // With the constant "1.0.0" the pattern always matches, so this throw is reached only if
        // VERSION becomes text such as "1.0" or "1.0.0-beta". The context is not read.
        if (!VERSION.matches("\\d+\\.\\d+\\.\\d+")) {
            throw new InvalidVersionException(SDKErrorType.INVALID_SDK_SL_VERSION_DATA);
        }
    }

    @Override
    public byte[] __(Object context) {
        return VERSION.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public byte[] b(Object context, byte[] darKey, byte[] data, byte[] sdarKey) {
        // DAR and SDAR are hashed together, DAR first, and ctr hashes that digest again for the
        // AES key. Swapping the two keys therefore gives a different key stream.
        return ctr(sha256(darKey, sdarKey), data);
    }

    @Override
    @Deprecated
    public byte[] b(byte[] doBytes, byte[] darBytes, byte[] sdarBytes) {
        // The data comes first in this overload but second in the context overload.
        return b(null, darBytes, doBytes, sdarBytes);
    }

    @Override
    public byte[] c(Object context, byte[] source, byte[] key) {
        // The key stream is XORed, so the same call both enciphers and deciphers.
        return ctr(key, source);
    }

    @Override
    @Deprecated
    public byte[] c(byte[] value, byte[] rSAKey) {
        // rSAKey is used as an ordinary ctr key.
        return c(null, value, rSAKey);
    }

    @Override
    public byte[] d(Object context, byte[] key, byte[] data) {
        // Same transform as c, with the key placed before the data.
        return ctr(key, data);
    }

    @Override
    @Deprecated
    public byte[] d(byte[] doBytes, byte[] rSAKey) {
        return d(null, rSAKey, doBytes);
    }

    @Override
    public byte[] e(Object context, byte[] plainTextData, byte[] key, byte[] iv, byte[] sdarKey) {
        // The 3DES key is the HMAC of key under sdarKey, which tripleDesCbc hashes again and cuts
        // to 24 bytes. iv must be 8 bytes or init fails with IllegalStateException. Padding always
        // adds bytes, so 16 bytes of input give 24.
        return tripleDesCbc(hmac(sdarKey, key), iv, pad(plainTextData));
    }

    @Override
    public byte[] f(Object context, byte[] authData, byte[] data, byte[] key) {
        // authData and data are joined with no separator or length, and a null part is skipped.
        return hmac(key, concat(authData, data));
    }

    @Override
    public byte[] h(Object context) {
        byte[] key = new byte[32];
        // A fresh 32 bytes on every call.
        RANDOM.nextBytes(key);
        return key;
    }

    @Override
    public byte[] q(Object context, byte[] data, byte[] key) {
        return hmac(key, data);
    }

    /**
     * Also keeps the issuer's key exponents in the SDK's files "issuer_enc" and, when the issuer
     * has an integrity key, "issuer_sign", beside the certificates the SDK stores.
     */
    @Override
    public StorageKeys r(Object context, String encryptingKey, String deviceId, String walletId,
                         String signExp, String enExp) {
        // The context is cast to Context only when an exponent is written, so a null context works
        // when both exponents are null or empty.
        if (enExp != null && !enExp.isEmpty()) {
            new StoreAndRetrieveKeys((Context) context, "issuer_enc").writeToFile(bytes(enExp));
        }
        if (signExp != null && !signExp.isEmpty()) {
            new StoreAndRetrieveKeys((Context) context, "issuer_sign").writeToFile(bytes(signExp));
        }
        // Null strings become empty arrays, so the seed is the UTF-8 concatenation of whichever
        // values were given.
        byte[] seed = concat(bytes(encryptingKey), bytes(deviceId), bytes(walletId));
        // DAR depends only on the seed, so it stays the same when the issuer exponents change.
        byte[] dar = hmac(seed, bytes("DAR"));
        // SDAR also takes in both exponents, signature first, so changing either gives a new SDAR
        // and with it new MACs.
        byte[] sdar = hmac(seed, concat(bytes("SDAR"), bytes(signExp), bytes(enExp)));
        return new StorageKeys(dar, sdar);
    }

    /** Re-enciphers data from the old key (iv) to the new key (aad). */
    @Override
    public byte[] s(Object context, byte[] iv, byte[] aad, byte[] data) {
        // Counter mode makes this work: ctr(iv) removes the old key stream and ctr(aad) lays on
        // the new one.
        return ctr(aad, ctr(iv, data));
    }

    @Override
    public byte[] t(Object context, byte[] iv, byte[] aad, byte[] data) {
        // Identical to s.
        return ctr(aad, ctr(iv, data));
    }

    /** The application cryptogram: the last 8 bytes of a triple-DES CBC-MAC of the data. */
    @Override
    public byte[] u(Object context, byte[] amount, byte[] key, byte[] atc, byte[] eccUdol,
                    byte[] unpredictableNumber, byte[] iv, byte[] cvr) {
        // The field order amount, unpredictable number, ATC, CVR, eccUdol is part of the result,
        // so reordering it changes every cryptogram. Null fields are skipped.
        byte[] enciphered = tripleDesCbc(key, iv, pad(concat(amount, unpredictableNumber, atc, cvr, eccUdol)));
        // CBC's last 8-byte block depends on every input block, and padding guarantees at least
        // one block.
        return Arrays.copyOfRange(enciphered, enciphered.length - 8, enciphered.length);
    }

    /** Keys in this library's format need no conversion: the same keys come back. */
    @Override
    public StorageKeys v(Object context, byte[] darBytes, byte[] sdarBytes) {
        // Cloned so that later changes to the caller's arrays do not reach the returned keys. Null
        // arguments throw NullPointerException.
        return new StorageKeys(darBytes.clone(), sdarBytes.clone());
    }

    /** 1: the stored keys are already in this library's format, nothing to migrate. */
    @Override
    public int w(Object context, byte[] sdarBytes) {
        // sdarBytes is not read.
        return 1;
    }

    /** This library keeps no key material between calls. */
    @Override
    public void wipeStoredElements() {
    }

    private static byte[] ctr(byte[] key, byte[] data) {
        // Null data passes through as null, so optional fields need no check before this call.
        if (data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // The zero IV starts the counter at zero on every call, so a key always gives the same
            // key stream. This is what lets ctr undo itself.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sha256(key), "AES"), new IvParameterSpec(new byte[16]));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] tripleDesCbc(byte[] key, byte[] iv, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
            // SHA-256 gives 32 bytes, and the first 24 form the three 8-byte DES keys, so any
            // input key length works.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(sha256(key), 24), "DESede"),
                    new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ISO/IEC 9797-1 padding method 2: 0x80, then zeros to a multiple of 8 bytes. */
    private static byte[] pad(byte[] data) {
        // At least one byte is always added. For example, 5 bytes become 8 with 0x80 at index 5,
        // and 8 bytes become 16 with 0x80 at index 8. copyOf fills the rest with zeros.
        byte[] padded = Arrays.copyOf(data, (data.length / 8 + 1) * 8);
        padded[data.length] = (byte) 0x80;
        return padded;
    }

    private static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // SecretKeySpec throws IllegalArgumentException for a null or empty key, which is not
            // a GeneralSecurityException and so escapes the catch.
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] sha256(byte[]... parts) {
        try {
            // concat drops null parts, so a null key hashes the same as an empty one.
            return MessageDigest.getInstance("SHA-256").digest(concat(parts));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String text) {
        // Null maps to an empty array, so derivation in r tolerates absent ids and exponents.
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // Skipping nulls lets callers pass optional fields without checks.
            if (part != null) {
                out.write(part, 0, part.length);
            }
        }
        return out.toByteArray();
    }
}
