package com.pelvinex.cbp.sdk.facade.util;

import com.pelvinex.cbp.external.common.Hex;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/** Hashing and hex helpers. */
public final class Utils {
    private static final int PASSCODE_HASH_ITERATIONS = 100000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Utils() {
    }

    /**
     * PBKDF2 with HMAC-SHA256 over the passcode and a new random salt, as "salt:hash" in hex text;
     * the passcode itself is not kept.
     */
    public static String hashPassocde(String passcode) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        return hashPassocde(passcode, salt);
    }

    /** The same hash under the salt of a stored "salt:hash"; a stored value without one gets a new salt. */
    public static String hashPassocde(String passcode, String saltedHash) {
        int colon = saltedHash == null ? -1 : saltedHash.indexOf(':');
        return colon < 0 ? hashPassocde(passcode) : hashPassocde(passcode, hexToByteArray(saltedHash.substring(0, colon)));
    }

    private static String hashPassocde(String passcode, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
                    new PBEKeySpec(passcode.toCharArray(), salt, PASSCODE_HASH_ITERATIONS, 256)).getEncoded();
            return new String(Hex.encode(salt), StandardCharsets.US_ASCII) + ":"
                    + new String(Hex.encode(hash), StandardCharsets.US_ASCII);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes of hex text; an odd last digit stands for the high half of a last byte. */
    public static byte[] hexToByteArray(String hex) {
        byte[] bytes = new byte[(hex.length() + 1) / 2];
        for (int i = 0; i < hex.length(); i++) {
            int digit = Character.digit(hex.charAt(i), 16);
            if (digit < 0) {
                throw new IllegalArgumentException("Not a hex digit: " + hex.charAt(i));
            }
            bytes[i / 2] |= (byte) (i % 2 == 0 ? digit << 4 : digit);
        }
        return bytes;
    }
}
