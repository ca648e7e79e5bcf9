/*
 * Lists account kinds, each holding a one-character code that getValue returns, e.g. 'C' for
 * CREDIT_CARD.
 */
package com.pelvinex.android.common.rest.model.enums;

public enum AccountType {

    ACH            ('A'),
    CREDIT_CARD    ('C'),
    DEBIT_CARD     ('D'),
    PREPAID_CARD   ('P')
    ;
    private char value;

    AccountType(final char v) {
        value = v;
    }

    public final char getValue() {
        return value;
    }
}
