/*
 * Wraps one TransactionUiInfo as a list row and reports item type 1, which differs from the date
 * header's 0. The wrapped transaction can be replaced through its setter.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.model;

public class TransactionsRowViewItem implements TransactionsViewItem {

    public static final int ROW_VIEW_ITEM = 1;
    private TransactionUiInfo transaction;

    public TransactionsRowViewItem(TransactionUiInfo transaction) {
        this.transaction = transaction;
    }

    public TransactionUiInfo getTransaction() {
        return transaction;
    }

    public void setTransaction(TransactionUiInfo transaction) {
        this.transaction = transaction;
    }

    @Override
    public int getItemType() {
        return ROW_VIEW_ITEM;
    }


}
