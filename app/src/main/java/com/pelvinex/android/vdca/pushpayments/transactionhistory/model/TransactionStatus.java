/*
 * Lists the five display states of a push-payment transaction. Each constant ties its state to
 * three Android resource ids: a label string, a text color and a background color. The ids are
 * plain ints, so they must be resolved through Android resources before anything can be shown.
 */
package com.pelvinex.android.vdca.pushpayments.transactionhistory.model;

import com.pelvinex.android.vmcp.R;

public enum TransactionStatus {

    IN_PROGRESS(R.string.push_payments_transactions_status_inprogress,
                R.color.push_payments_transactions_status_inprogress,
                R.color.push_payments_transactions_status_inprogress_bg),

    DECLINED(R.string.push_payments_transactions_status_declined,
                R.color.push_payments_transactions_status_declined,
                R.color.push_payments_transactions_status_declined_bg),

    REVERSED(R.string.push_payments_transactions_status_reversed,
                R.color.push_payments_transactions_status_reversed,
                R.color.push_payments_transactions_status_reversed_bg),

    ERROR(R.string.push_payments_transactions_status_error,
                R.color.push_payments_transactions_status_error,
                R.color.push_payments_transactions_status_error_bg),

    SUCCESS(R.string.push_payments_transactions_status_success,
                R.color.push_payments_transactions_status_success,
                R.color.push_payments_transactions_status_success_bg);

    /**
     * Assigning fields that are declared further down is legal here, because a constructor body
     * may use any instance field.
     */
    TransactionStatus(int text, int textColor, int backgroudColor) {
        this.text = text;
        this.textColor = textColor;
        this.backgroudColor = backgroudColor;
    }

    /**
     * Each of these fields holds an R resource id, not a resolved string or color value.
     */
    private int text;
    private int textColor;
    private int backgroudColor;

    public int getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroudColor() {
        return backgroudColor;
    }
}
