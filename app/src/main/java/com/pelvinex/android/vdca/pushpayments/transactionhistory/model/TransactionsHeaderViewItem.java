/*
 * Represents a date header among transaction list entries. It holds a preformatted date string and
 * reports item type 0, so it can be told apart from rows.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.model;

public class TransactionsHeaderViewItem implements TransactionsViewItem {

    public static final int DATE_HEADER = 0;
    private String formattedDate;

    public TransactionsHeaderViewItem(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public String getFormattedDate() {
        return formattedDate;
    }


    @Override
    public int getItemType() {
        return DATE_HEADER;
    }
}
