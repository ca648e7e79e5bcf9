package com.pelvinex.android.vdca.ezcard.payments.interactor;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.cardbalance.PaymentInstrumentAccountBalances;
import com.pelvinex.android.common.rest.model.ezcard.payments.PaymentDueInfo;
import com.pelvinex.android.vdca.ezcard.payments.presenter.PaymentDuePresenter;
import com.pelvinex.android.vdca.ezcard.payments.service.PaymentDueService;

import javax.inject.Inject;

/**
 * Supplies payment due info from the stored account balances when possible, and from the service
 * otherwise.
 */
public class PaymentDueInteractor {

    private PaymentDueService paymentsService;
    private PaymentDueService.PaymentDueServiceCallBack serviceCallBack;

    @Inject
    public PaymentDueInteractor(PaymentDueService paymentsService) {
        this.paymentsService = paymentsService;
    }

    /**
     * Delivers the payment due info to <b>callback</b>.
     * Without shouldRefresh the stored account balances are checked first;
     * otherwise, or if nothing is stored, the info is requested from the service and the
     * result or error is passed on to <b>callback</b>.
     */
    public void getPaymentDueInfo(String panGuid, boolean shouldRefresh,
        final PaymentDuePresenter.PaymentDuePresenterCallBack callback) {

        // A refresh always goes to the service. The stored balances are checked only
        // otherwise.
        if (!shouldRefresh) {
            PaymentInstrumentAccountBalances paymentInstrumentAccountBalances =
                VmcpAppData.getInstance().getUserOwnedData().getCardsAccountBalances(panGuid);
            // Card balances are checked first. Debit account details are used only when no card
            // balances are stored for this card.
            if (null == paymentInstrumentAccountBalances) {
                paymentInstrumentAccountBalances = VmcpAppData.getInstance().getUserOwnedData().getAccountDetailsForDebit(panGuid);
            }

            // A stored entry without payment due info is treated like a missing entry and falls
            // through to the service call.
            if (null != paymentInstrumentAccountBalances && paymentInstrumentAccountBalances.getPaymentDueInfo() != null) {
                PaymentDueInfo paymentDueInfo =
                    paymentInstrumentAccountBalances.getPaymentDueInfo();
                callback.displayPaymentDueInfo(paymentDueInfo);
                // Returning here means the callback fires once, from stored data, and no service
                // request is made.
                return;
            }

        }

        // The field holds only the most recent callback; each service request replaces it.
        serviceCallBack = getServiceCallback(callback);

        paymentsService.getPaymentDueInfo(panGuid, serviceCallBack);
    }

    /**
     * Returns a service callback that forwards results and errors to the given presenter callback.
     */
    public PaymentDueService.PaymentDueServiceCallBack getServiceCallback(final PaymentDuePresenter.PaymentDuePresenterCallBack presenterCallBack) {
        return new PaymentDueService.PaymentDueServiceCallBack() {
            @Override
            public void success(PaymentDueInfo paymentDueInfo) {
                presenterCallBack.displayPaymentDueInfo(paymentDueInfo);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                presenterCallBack.displayErrorInfo(errorCode, errorMessage);
            }
        };
    }


}
