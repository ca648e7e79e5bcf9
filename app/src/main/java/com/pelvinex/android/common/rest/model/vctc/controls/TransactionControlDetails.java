/*
 * A card's controls document: its id plus the global and per-type control lists, each replaceable
 * through its setter. Java serialization of the whole object also requires the lists' runtime
 * classes to be serializable; the element classes are.
 */
package com.pelvinex.android.common.rest.model.vctc.controls;

import java.io.Serializable;
import java.util.List;

public class TransactionControlDetails implements Serializable {

    private String documentId;
    /**
     * The setters store the caller's list itself, so later changes to that list show through this
     * object.
     */
    private List<GlobalControl> globalControls;
    private List<TransactionControl> transactionControls;

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public List<GlobalControl> getGlobalControls() {
        return globalControls;
    }

    public void setGlobalControls(List<GlobalControl> globalControls) {
        this.globalControls = globalControls;
    }

    public List<TransactionControl> getTransactionControls() {
        return transactionControls;
    }

    public void setTransactionControls(List<TransactionControl> transactionControls) {
        this.transactionControls = transactionControls;
    }
}
