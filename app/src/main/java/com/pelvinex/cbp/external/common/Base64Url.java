/*
 * Static-only wrapper over the JDK URL decoder; text outside its alphabet throws
 * IllegalArgumentException.
 */
package com.pelvinex.cbp.external.common;

/** Decodes URL-safe Base64 text, with or without padding. */
public final class Base64Url {
    private Base64Url() {
    }

    public static byte[] bs64Decode(String data) {
        return java.util.Base64.getUrlDecoder().decode(data);
    }
}
