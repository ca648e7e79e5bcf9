/*
 * Each constant carries a fixed int that getValue returns for storage, so reordering the constants
 * does not change stored numbers.
 */
package com.pelvinex.cbp.external.common;

/** Whether the device keeps keystore keys in secure hardware, as stored in the SDK's settings. */
public enum HardwareKeyStoreState {
    NO_HARDWARE_KEY_STORE(0),
    HAS_HARDWARE_KEY_STORE(1);

    private final int value;

    HardwareKeyStoreState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
