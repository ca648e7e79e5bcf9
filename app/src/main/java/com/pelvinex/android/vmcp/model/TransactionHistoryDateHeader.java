/*
 * Row object for a date header in a transaction history list; view type 997 lets an adapter tell
 * it apart from transaction rows.
 */
package com.pelvinex.android.vmcp.model;

public class TransactionHistoryDateHeader implements RecyclerViewItem {
    public static final int HEADER_RECYCLER_VIEW_TYPE = 997;
    private String formattedDate;

    public TransactionHistoryDateHeader(String date) {
        formattedDate = date;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    @Override
    public int getItemType() {
        return HEADER_RECYCLER_VIEW_TYPE;
    }
}
