/*
 * Two modes with no other data; callers pass one to processWithMode.
 */
package com.pelvinex.cbp.sdk.crypto;

/** Which stored keys a cipher call uses: DAR alone, or DAR and SDAR together. */
public enum CipherMode {
    SINGLE_KEY,
    DOUBLE_KEY
}
