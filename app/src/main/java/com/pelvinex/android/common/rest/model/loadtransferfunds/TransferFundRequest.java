/*
 * Collects a transfer request: a card id, an Amount, and an account number, type and alias id for
 * each side. It is written only through setters, and any field left unset stays null. Nothing here
 * checks that both sides are filled or that they differ.
 */
package com.pelvinex.android.common.rest.model.loadtransferfunds;

public class TransferFundRequest {

    private String cardId;
    private Amount amount;
    /**
     * The from and to groups mirror each other field for field, so each setter for one side has a
     * twin for the other.
     */
    private String fromAccountNum;
    private String fromAccountType;
    private String fromAccountAliasId;
    private String toAccountNum;
    private String toAccountType;
    private String toAccountAliasId;

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setFromAccountNum(String fromAccountNum) {
        this.fromAccountNum = fromAccountNum;
    }

    public void setFromAccountType(String fromAccountType) {
        this.fromAccountType = fromAccountType;
    }

    public void setFromAccountAliasId(String fromAccountAliasId) {
        this.fromAccountAliasId = fromAccountAliasId;
    }

    public void setToAccountNum(String toAccountNum) {
        this.toAccountNum = toAccountNum;
    }

    public void setToAccountType(String toAccountType) {
        this.toAccountType = toAccountType;
    }

    public void setToAccountAliasId(String toAccountAliasId) {
        this.toAccountAliasId = toAccountAliasId;
    }
}
