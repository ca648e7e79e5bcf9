/*
 * Common type for list entries, each reporting an integer kind code.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.model;

public interface TransactionsViewItem {
    int getItemType();
}
