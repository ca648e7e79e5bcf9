/*
 * Output is twice the input length; empty input gives an empty array.
 */
package com.pelvinex.cbp.external.common;

/** Hexadecimal text of bytes (upper case, as ASCII bytes). */
public final class Hex {
    private static final byte[] DIGITS = "0123456789ABCDEF".getBytes();

    private Hex() {
    }

    public static byte[] encode(byte[] data) {
        byte[] out = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign bits that the shift keeps for negative bytes: 0xF0 >> 4
            // gives -1, and & 0x0F turns that into 15, 'F'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return out;
    }
}
