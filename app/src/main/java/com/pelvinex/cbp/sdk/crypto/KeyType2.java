/*
 * Two constants: DAR at ordinal 0 and SDAR at ordinal 1.
 */
package com.pelvinex.cbp.sdk.crypto;

/** The two stored storage keys: DAR and SDAR. */
public enum KeyType2 {
    DAR,
    SDAR
}
