/*
 * Defines the calls PaymentDuePresenter uses to drive the payment-due screen. Paired show and hide
 * methods toggle the loader, the payment button, the past-due, minimum-payment and last-payment
 * sections and the details block. Getters hand back the locale and the card identifier the view
 * holds.
 */
package com.pelvinex.android.vdca.ezcard.payments.view;

import com.pelvinex.android.vdca.base.IView;

import java.util.Locale;

public interface PaymentDueView extends IView {

    void showLoadingScreen();

    void hideLoadingScreen();

    void showErrorViews(String message);

    void hideError();

    void hidePaymentsButton();

    void showPaymentsButton();

    void hideMinPaymentDate();

    void showMinPaymentDate();

    void showPastDue(String pastDueAmount);

    void hidePastDue();

    void showLastPaymentDate();

    void hideLastPaymentDate();

    void hideMinPaymentRow();

    void showMinPaymentRow(String mindue);

    void showLastPaymentRow(String lastPayment);

    void hideLastPaymentRow();

    void showTotalAmountDue(String totalAmount);

    /**
     * Unlike showTotalAmountDue, this is also expected to collapse the details block.
     * PaymentDueFragment does so through hidePaymentDetails.
     */
    void showOnlyTotalDue(String totalAmount);

    void showPaymentDetails();

    void hidePaymentDetails();

    Locale getAppLocale();

    /**
     * Returns the card identifier from the view's launch arguments. In PaymentDueFragment it is
     * null until onCreateView has run.
     */
    String getPanGuid();

    void makePaymentsCall();

    void setAccessibilityFocus();
}
