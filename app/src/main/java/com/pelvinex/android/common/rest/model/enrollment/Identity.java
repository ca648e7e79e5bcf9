/*
 * Pairs an identity type, such as USERNAME, with its value; the constructor stores both as given.
 */
package com.pelvinex.android.common.rest.model.enrollment;

public class Identity {

    private IdentityType identityType;
    private String identityValue;

    public Identity(IdentityType identityType, String identityValue) {
        this.identityType = identityType;
        this.identityValue = identityValue;
    }
}
