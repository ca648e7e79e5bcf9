/*
 * Holds one page of transaction history: the transactions, a flag for whether more rows exist, and
 * a page count left out of serialization.
 */
package com.pelvinex.android.common.rest.model.transactionhistory;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionHistoryDetails implements Serializable {

    private ArrayList<TransactionDetail> transactions = new ArrayList<>();

    private boolean moreRowsInd;

    /**
     * Because it is transient, Java deserialization does not restore it, and it comes back as 0,
     * not 1, since field initializers don't run then.
     */
    private transient int pageCount = 1;

    public ArrayList<TransactionDetail> getTransactions() {
        return transactions;
    }

    public boolean moreRowsAvailable() {
        return moreRowsInd;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
