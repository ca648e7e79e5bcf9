/*
 * Wraps the history list of a response. Nothing here sets the list, so callers must allow for
 * null.
 */
package com.pelvinex.android.common.rest.model.pushpayments;

import java.util.List;

public class DirectTransactionHistoryResponse {

    private List<DirectTransactionHistory> directTransactionHistoryList;

    public List<DirectTransactionHistory> getDirectTransactionHistoryList() {
        return directTransactionHistoryList;
    }
}
