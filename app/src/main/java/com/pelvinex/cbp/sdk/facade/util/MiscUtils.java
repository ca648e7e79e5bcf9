/*
 * Stateless byte-array helpers for comparing slices and decoding numbers.
 */
package com.pelvinex.cbp.sdk.facade.util;

/** Byte array helpers. */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** Whether length bytes of first from firstOffset equal those of second from secondOffset. */
    public static boolean arrayCompare(byte[] first, int firstOffset, byte[] second, int secondOffset, int length) {
        // A slice running past either array's end gives false instead of an exception.
        if (first.length - firstOffset < length || second.length - secondOffset < length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (first[firstOffset + i] != second[secondOffset + i]) {
                return false;
            }
        }
        return true;
    }

    /** The unsigned big-endian value of the bytes. */
    public static int byteArrayToInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            // Masking with 0xFF stops sign extension: {0x01, 0xFF} gives 256 + 255 = 511. With
            // more than four bytes, the earliest bytes shift out.
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
