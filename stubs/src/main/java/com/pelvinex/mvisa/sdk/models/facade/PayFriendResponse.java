// Stand-in for the mVisa QR payment SDK's com.pelvinex.mvisa.sdk.models.facade.PayFriendResponse: the
// send-money the payer confirmed: to whom and how much, in major units with two decimals.
package com.pelvinex.mvisa.sdk.models.facade;

public class PayFriendResponse {

    private final String payeeName;
    private final String transactionAmount;

    public PayFriendResponse(String payeeName, String transactionAmount) {
        this.payeeName = payeeName;
        this.transactionAmount = transactionAmount;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    @Override
    public String toString() {
        return "PayFriendResponse{payee=" + payeeName + ", amount=" + transactionAmount + "}";
    }
}
