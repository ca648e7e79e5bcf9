/*
 * Converts payment-due data between the REST entity PaymentDueInfo and the screen's
 * PaymentDueViewModel by copying the same nine fields one by one. Going to the view model, it also
 * derives the showTotalDueOnly flag, which the presenter reads to choose between a single total
 * line and the detailed rows. toPaymentsEntity does not write that flag back.
 */
package com.pelvinex.android.vdca.ezcard.payments.mapper;

import com.pelvinex.android.common.rest.model.ezcard.payments.PaymentDueInfo;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vdca.ezcard.payments.viewmodel.PaymentDueViewModel;

/**
 * Mapping class between view model and REST entity
 */
public class PaymentDueMapper
{

    /**
     * Builds a fresh entity from the view model with values passed straight through, with no
     * conversion or validation. A null argument fails with a NullPointerException on the first
     * getter.
     */
    public PaymentDueInfo toPaymentsEntity(PaymentDueViewModel paymentDueViewModel) {

        PaymentDueInfo paymentDueEntity = new PaymentDueInfo();
        paymentDueEntity.setAvailableCredit(paymentDueViewModel.getAvailableCredit());
        paymentDueEntity.setCreditLimit(paymentDueViewModel.getCreditLimit());
        paymentDueEntity.setPaymentDueDate(paymentDueViewModel.getPaymentDueDate());
        paymentDueEntity.setStatementBalance(paymentDueViewModel.getStatementBalance());
        paymentDueEntity.setMinimumPaymentAmount(paymentDueViewModel.getMinimumPaymentAmount());
        paymentDueEntity.setLastPaymentPosted(paymentDueViewModel.getLastPaymentPosted());
        paymentDueEntity.setLastPaymentAmount(paymentDueViewModel.getLastPaymentAmount());
        paymentDueEntity.setTotalAmountDueNow(paymentDueViewModel.getTotalAmountDueNow());
        paymentDueEntity.setTotalPastDueAmount(paymentDueViewModel.getTotalPastDueAmount());

        return paymentDueEntity;
    }

    public PaymentDueViewModel toPaymentsViewModel(PaymentDueInfo paymentDueEntity) {

        PaymentDueViewModel paymentDueViewModel = new PaymentDueViewModel();

        paymentDueViewModel.setAvailableCredit(paymentDueEntity.getAvailableCredit());
        paymentDueViewModel.setCreditLimit(paymentDueEntity.getCreditLimit());
        paymentDueViewModel.setLastPaymentAmount(paymentDueEntity.getLastPaymentAmount());
        paymentDueViewModel.setLastPaymentPosted(paymentDueEntity.getLastPaymentPosted());
        paymentDueViewModel.setMinimumPaymentAmount(paymentDueEntity.getMinimumPaymentAmount());
        paymentDueViewModel.setPaymentDueDate(paymentDueEntity.getPaymentDueDate());
        paymentDueViewModel.setStatementBalance(paymentDueEntity.getStatementBalance());
        paymentDueViewModel.setTotalAmountDueNow(paymentDueEntity.getTotalAmountDueNow());
        paymentDueViewModel.setTotalPastDueAmount(paymentDueEntity.getTotalPastDueAmount());

        // True only when all three optional amounts are empty according to StringUtils.isEmpty.
        // For example, past due empty, minimum payment empty and last payment set to a value gives
        // false, so the detailed rows are shown.
        boolean isShowTotalDueOnly = StringUtils.isEmpty(paymentDueEntity.getTotalPastDueAmount())
                                     && StringUtils.isEmpty(paymentDueEntity.getMinimumPaymentAmount())
                                     && StringUtils.isEmpty(paymentDueEntity.getLastPaymentAmount());
        paymentDueViewModel.setShowTotalDueOnly(isShowTotalDueOnly);

        return paymentDueViewModel;
    }
}
