/*
 * Risk event types, which RequestContext stores by name.
 */
package com.pelvinex.android.common.rest.model.signIn;

public enum RiskEventTypeEnum {
    CHALLENGE_ADVICE,
    LOGIN
}
