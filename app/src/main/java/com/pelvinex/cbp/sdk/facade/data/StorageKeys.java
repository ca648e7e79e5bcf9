/*
 * Immutable holder of the two key arrays. The same array references are stored and returned, so
 * every caller shares them.
 */
package com.pelvinex.cbp.sdk.facade.data;

/**
 * The two storage keys derived from the device personalization data: DAR and SDAR.
 */
public class StorageKeys {
    private final byte[] darBytes;
    private final byte[] sdarBytes;

    public StorageKeys(byte[] darBytes, byte[] sdarBytes) {
        this.darBytes = darBytes;
        this.sdarBytes = sdarBytes;
    }

    public byte[] getDarBytes() {
        return darBytes;
    }

    public byte[] getSdarBytes() {
        return sdarBytes;
    }
}
