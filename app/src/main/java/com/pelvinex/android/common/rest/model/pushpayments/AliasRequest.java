/*
 * Names a push payment recipient by a type and a value; both fields are write-only and read only
 * by serialization.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

public class AliasRequest {

    private String recipientInfoType;
    private String recipientInfoValue;

    public void setRecipientInfoType(String recipientInfoType) {
        this.recipientInfoType = recipientInfoType;
    }

    /**
     * Stores the constant's name, so ALIAS becomes "ALIAS". Both setters write the same field, so
     * the later call wins.
     */
    public void setRecipientInfoType(RecipientInfoType recipientInfoType) {
        this.recipientInfoType = recipientInfoType.name();
    }

    public void setRecipientInfoValue(String recipientInfoValue) {
        this.recipientInfoValue = recipientInfoValue;
    }
}
