package com.pelvinex.cbp.sdk.facade.util;

import com.pelvinex.cbp.external.common.Hex;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Hashing and hex helpers. */
public final class Utils {
    private Utils() {
    }

    /** The SHA-256 of the passcode's UTF-8 bytes, as hex text; the passcode itself is not kept. */
    public static String hashPassocde(String passcode) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return new String(Hex.encode(digest.digest(passcode.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.US_ASCII);
        } catch (NoSuchAlgorithmException e) {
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
