/*
 * Request to create an alias for a phone, named by its guid and its last three digits; both fields
 * are write-only.
 */
package com.pelvinex.android.common.rest.model.receivemoney;

public class CreateAliasRequest {

    private String phoneGuid;
    private String phoneLastThree;

    public void setPhoneGuid(String phoneGuid) {
        this.phoneGuid = phoneGuid;
    }

    public void setPhoneLastThree(String phoneLastThree) {
        this.phoneLastThree = phoneLastThree;
    }
}
