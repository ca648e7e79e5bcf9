/*
 * The calls that may follow sign-in.
 */
package com.pelvinex.android.common.rest.model.signIn;

import java.util.Locale;

public enum PostLoginCallType {
    CHALLENGE_USER,
    PARTNER_CONSUMER_ENROLL,
    TERMS_AND_CONDITIONS,
    VERIFY_IDENTITY;

    /** The scope that the sign-in answer names the call by. */
    public String getType() {
        return name().toLowerCase(Locale.US);
    }
}
