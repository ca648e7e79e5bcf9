/*
 * Request to look up a recipient: the alias request that names them, the business type and the
 * guid of the sender's card.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

public class RecipientDetailsRequest {

    private AliasRequest aliasRequest;
    /**
     * This is a String, not BusinessType, so any text is accepted; BusinessType.MERCHANT.name()
     * would give "MERCHANT".
     */
    private String businessType;
    private String senderPanGuid;

    public void setAliasRequest(AliasRequest aliasRequest) {
        this.aliasRequest = aliasRequest;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setSenderPanGuid(String senderPanGuid) {
        this.senderPanGuid = senderPanGuid;
    }
}
