/*
 * Identifies a push funds transfer by a primary purchase identifier and a secondary id, both
 * write-only.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

public class PushFundsTransaction {

    private String secondaryId;
    private PurchaseIdentifier primaryId;

    public void setSecondaryId(String secondaryId) {
        this.secondaryId = secondaryId;
    }

    public void setPrimaryId(PurchaseIdentifier primaryId) {
        this.primaryId = primaryId;
    }

    /**
     * This is a non-static inner class, so a PurchaseIdentifier needs an existing
     * PushFundsTransaction to be created; its two fields are write-only.
     */
    public class PurchaseIdentifier {

        private String referenceNumber;
        private String type;

        public void setReferenceNumber(String referenceNumber) {
            this.referenceNumber = referenceNumber;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
