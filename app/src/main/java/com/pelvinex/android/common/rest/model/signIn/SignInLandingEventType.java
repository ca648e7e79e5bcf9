/*
 * Reasons the sign-in screen is shown, with a lookup from a string that never throws.
 */
package com.pelvinex.android.common.rest.model.signIn;

public enum SignInLandingEventType {
    FORGOT_PASSWORD_FLOW,
    NONE,
    PASSWORD_RESET,
    PAYMENT_ADDITIONAL_AUTH_REQUIRED,
    PROFILE_DELETED,
    QUICK_ACCESS_OAUTH_FAILED,
    SESSION_TIME_OUT_BACKGROUND,
    SESSION_TIME_OUT_FOREGROUND,
    SIGN_IN_OAUTH_FAILED,
    SIGN_IN_WITH_PASSWORD,
    TOKEN_RENEWAL_OAUTH_FAILED,
    USER_ACCOUNT_HOLD_DENY,
    USER_LOCKOUT,
    USER_LOGOUT;

    public String value() {
        return name();
    }

    /** The type of the given value, NONE for an unknown one. */
    public static SignInLandingEventType fromValue(String value) {
        for (SignInLandingEventType type : values()) {
            // equals is called on the constant's name, so a null value matches nothing and gives
            // NONE. Matching is case-sensitive, so "user_logout" also gives NONE.
            if (type.value().equals(value)) {
                return type;
            }
        }
        return NONE;
    }
}
