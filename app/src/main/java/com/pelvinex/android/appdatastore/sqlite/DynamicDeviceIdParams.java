package com.pelvinex.android.appdatastore.sqlite;

/**
 * POJO to save or retrieve the required parameters for device cloning from
 * SQLite database
 */
public class DynamicDeviceIdParams {

    /**
     * DCVV parameter
     */
    private String lludhn;

    /**
     * DCVV parameter
     */
    private String serverNonce;

    /**
     * DCVV parameter
     */
    private String monotonicCounter;

    /**
     * 3 argument parameterized constructor to initialize DynamicDeviceIdParams object
     *
     * @param serverNonce      value of field
     * @param lludhn           value of field
     * @param monotonicCounter value of field
     */
    public DynamicDeviceIdParams(final String serverNonce, final String lludhn,
            final String monotonicCounter) {

        // Arguments go in the order serverNonce, lludhn, monotonicCounter, not the field order.
        // Swapping two of them still compiles, because all three are Strings.
        setServerNonce(serverNonce);
        setLludhn(lludhn);
        setMonotonicCounter(monotonicCounter);
    }

    /**
     * Leaves all three fields null. readEntry uses this and fills the fields through the setters
     * only when a row is found.
     */
    public DynamicDeviceIdParams() {

    }

    /**
     * Get LLUDHN parameter
     *
     * @return lludhn
     */
    public String getLludhn() {

        return lludhn;
    }

    /**
     * Set LLUDHN parameter
     *
     * @param lludhn String
     */
    public void setLludhn(String lludhn) {

        this.lludhn = lludhn;
    }

    /**
     * Get server nonce
     *
     * @return serverNonce
     */
    public String getServerNonce() {

        return serverNonce;
    }

    /**
     * Set server nonce
     *
     * @param serverNonce String
     */
    public void setServerNonce(String serverNonce) {

        this.serverNonce = serverNonce;
    }

    /**
     * Get monotonic counter
     *
     * @return monotonicCounter
     */
    public String getMonotonicCounter() {

        return monotonicCounter;
    }

    /**
     * Set monotonic counter
     *
     * @param monotonicCounter String
     */
    public void setMonotonicCounter(String monotonicCounter) {

        // Kept as a String exactly as given. Nothing here checks that the value is numeric or that
        // it only increases.
        this.monotonicCounter = monotonicCounter;
    }
}
