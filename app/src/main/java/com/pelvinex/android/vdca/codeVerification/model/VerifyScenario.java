/*
 * Verification flows the code screen can build a request for; there is only one.
 */
package com.pelvinex.android.vdca.codeVerification.model;

public enum VerifyScenario {
    CARD_LINKED_WITH_MOBILE_VERIFICATION
}
