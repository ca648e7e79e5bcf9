/*
 * Holds one transaction row's merchant name, amount, status and date as ready-made strings, fixed
 * at construction because there are no setters. Its view type 3919 differs from the date header's
 * 997, so a mixed list of both RecyclerViewItem kinds can be split into two layouts.
 */
package com.pelvinex.android.vmcp.model;

public class TransactionHistoryItem implements RecyclerViewItem {
    public static final int TRANS_HISTORY_ITEM_RECYCLER_VIEW_TYPE = 3919;
    private String merchantName;
    private String transactionAmount;
    private String status;
    private String transactionDate;

    public TransactionHistoryItem(String merchantName, String transactionAmount, String status, String transactionDate){
        this.merchantName = merchantName;
        this.transactionAmount = transactionAmount;
        this.status = status;
        this.transactionDate = transactionDate;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    @Override
    public int getItemType() {
        return TRANS_HISTORY_ITEM_RECYCLER_VIEW_TYPE;
    }

}
