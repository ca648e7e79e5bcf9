/*
 * Static-only wrapper over the JDK MIME decoder, which ignores characters outside the Base64
 * alphabet.
 */
package com.pelvinex.cbp.external.common;

/** Decodes Base64 text; line breaks (as in PEM bodies) are skipped. */
public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
