package com.pelvinex.android.network.core.error;

/**
 * The enum ARM api error context prefix.
 *
 */
public enum ARMAPIErrorContextPrefix {
    /**
     * The enum element Probe api error context prefix.
     */
    probe("PROBE_"),
    /**
     * The enum element Probe reissuance api error context prefix.
     */
    probeReissuance("PROBE_REISSUANCE_"),
    /**
     * The enum element Forgot password api error context prefix.
     */
    forgotPassword("FORGOTPASS_"),
    /**
     * The enum element Change password api error context prefix.
     */
    changePassword("CHANGEPASS_"),
    /**
     * The enum element Promise api error context prefix.
     */
    promise("PROMISE_"),
    /**
     * The enum element Login api error context prefix.
     */
    login("LOGIN_"),
    /**
     * The enum element Terms api error context prefix.
     */
    terms("TERMS_PROBE_");

    private final String text;

    /**
     * Instantiates a new ARMAPIErrorContextPrefix.
     *
     * @param text the text
     */
    ARMAPIErrorContextPrefix(final String text) {
        this.text = text;
    }

    /**
     * Returns the prefix rather than the constant name, so concatenation yields "LOGIN_" for login
     * and "TERMS_PROBE_" for terms; name() still gives the constant.
     */
    @Override
    public final String toString() {
        return text;
    }
}
