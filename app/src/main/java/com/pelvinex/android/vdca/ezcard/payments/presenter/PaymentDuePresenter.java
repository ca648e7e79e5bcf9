/*
 * Drives the payment-due screen: after setView and create, each resume shows a loading state and
 * asks the interactor for the card's payment data, whose reply arrives through a callback built
 * here. A data reply is mapped to a view model and checked for a total due and a due date. It is
 * then rendered either as one formatted total or as separate rows for total, past due, minimum
 * payment and last payment. Amounts are formatted with the card's currency from the shared app
 * data, and the refreshUI flag carries a visit to the payment page into the next interactor
 * request.
 */
package com.pelvinex.android.vdca.ezcard.payments.presenter;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.ezcard.payments.PaymentDueInfo;
import com.pelvinex.android.common.utils.CurrencyUtil;
import com.pelvinex.android.dependencyinjection.PerActivity;
import com.pelvinex.android.vdca.digitalissuance.base.Navigator;
import com.pelvinex.android.vdca.digitalissuance.base.Presenter;
import com.pelvinex.android.vdca.digitalissuance.base.ResourceProvider;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vdca.ezcard.payments.interactor.PaymentDueInteractor;
import com.pelvinex.android.vdca.ezcard.payments.mapper.PaymentDueMapper;
import com.pelvinex.android.vdca.ezcard.payments.view.PaymentDueView;
import com.pelvinex.android.vdca.ezcard.payments.viewmodel.PaymentDueViewModel;
import com.pelvinex.android.vmcp.R;

import java.math.BigDecimal;

import javax.inject.Inject;

@PerActivity
public class PaymentDuePresenter
        implements Presenter {
    private final Navigator navigator;
    private final ResourceProvider resourceProvider;
    /**
     * Set by setView and used by nearly every method, so setView must be called before resume or
     * any callback runs.
     */
    private PaymentDueView view;
    /**
     * Read once in create; an empty value keeps the make-payment button hidden.
     */
    private String cardPaymentUrl;
    private PaymentDueMapper mapper;
    private PaymentDueViewModel viewModel;
    /**
     * Set true when the user leaves for the payment page and passed to the interactor on the next
     * load; cleared only in showPaymentDetailRows.
     */
    private boolean refreshUI = false;
    private PaymentDuePresenterCallBack presenterCallBack;
    private PaymentDueInteractor interactor;

    @Inject
    public PaymentDuePresenter(Navigator navigator, ResourceProvider resourceProvider,
                               PaymentDueInteractor interactor) {
        this.navigator = navigator;
        this.resourceProvider = resourceProvider;
        this.interactor = interactor;
        mapper = new PaymentDueMapper();
    }

    /**
     * Read the external payment URL
     */
    @Override
    public void create() {
        cardPaymentUrl = resourceProvider.getString(R.string.payment_url);
    }

    /**
     * Show the loading screen and load the payment due information
     */
    @Override
    public void resume() {
        view.hidePaymentsButton();
        view.showLoadingScreen();
        loadPaymentDueInfo();
    }

    @Override
    public void pause() {
    }

    @Override
    public void createView() {

    }

    /**
     * Set view
     */
    public void setView(PaymentDueView paymentsView) {
        this.view = paymentsView;
    }

    @Override
    public void destroy() {
    }

    /**
     * Get mapper
     */
    public PaymentDueMapper getMapper() {
        return mapper;
    }

    /**
     * Get view model
     */
    public PaymentDueViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Open the payment URL and request a refresh on the next load
     */
    public void onMakePaymentsCall() {
        // The flag is set before navigating, so the next loadPaymentDueInfo call passes refreshUI
        // as true to the interactor.
        refreshUI = true;
        navigator.navigateToUrl(cardPaymentUrl);
    }

    /**
     * Create PaymentDuePresenterCallBack to handle responses from the Interactor
     *
     * @return presenterCallBack created PaymentDuePresenterCallBack which will handle the response
     */
    public PaymentDuePresenterCallBack getPresenterCallBack() {
        // Returns a new anonymous callback on every call. Data replies go to showPaymentDueInfo,
        // and error replies show the generic technical error message whatever the code and
        // message.
        return new PaymentDuePresenterCallBack() {

            @Override
            public void displayPaymentDueInfo(PaymentDueInfo paymentDueInfo) {
                showPaymentDueInfo(paymentDueInfo);

            }

            @Override
            public void displayErrorInfo(int errorCode, String errorMessage) {
                view.showErrorViews(resourceProvider.getString(R.string.technical_error_message));
            }
        };
    }

    /**
     * Call the interactor to execute the business logic
     */
    private void loadPaymentDueInfo() {
        // A new callback is stored on each load, then the interactor is called with the card's PAN
        // GUID.
        presenterCallBack = getPresenterCallBack();
        interactor.getPaymentDueInfo(view.getPanGuid(), refreshUI, presenterCallBack);
    }

    /**
     * Show payment due information in the view
     *
     * @param paymentDueInfo instance of a PaymentDueInfo object
     */
    private void showPaymentDueInfo(PaymentDueInfo paymentDueInfo) {

        // A null reply, or a reply lacking a total due or a due date, leaves the loading screen up
        // and shows the technical error instead.
        if (paymentDueInfo == null) {
            view.showErrorViews(
                    resourceProvider.getString(R.string.technical_error_message));
            return;
        }

        viewModel = getMapper().toPaymentsViewModel(paymentDueInfo);
        if (StringUtils.isEmpty(viewModel.getTotalAmountDueNow()) || StringUtils.isEmpty(viewModel.getPaymentDueDate())) {
            view.showErrorViews(resourceProvider.getString(R.string.technical_error_message));
            return;
        }

        view.hideLoadingScreen();
        updatePaymentsButton();

        // The mapper's flag picks the short form only when the past due, minimum and last payment
        // amounts are all empty.
        if (viewModel.isShowTotalDueOnly()) {
            view.showOnlyTotalDue(formatAmount(viewModel.getTotalAmountDueNow()));
        } else {
            showPaymentDetailRows();
        }
    }

    private void showPaymentDetailRows() {
        refreshUI = false;
        // Details start hidden, and each row method shows them again when it has an amount.
        // Because the short form was not chosen, at least one of the three amounts is set, so the
        // details end up shown.
        view.hidePaymentDetails();
        showTotalAndPastDue();
        showMinimumPaymentRow();
        showLastPaymentRow();
    }

    private void updatePaymentsButton() {
        if (!StringUtils.isEmpty(cardPaymentUrl)) {
            view.showPaymentsButton();
        } else {
            view.hidePaymentsButton();
        }
    }

    private void showTotalAndPastDue() {
        view.showTotalAmountDue(formatAmount(viewModel.getTotalAmountDueNow()));
        if (StringUtils.isEmpty(viewModel.getTotalPastDueAmount())) {
            view.hidePastDue();
        } else {
            view.showPastDue(formatAmount(viewModel.getTotalPastDueAmount()));
            view.showPaymentDetails();
        }
    }

    private void showLastPaymentRow() {
        if (!StringUtils.isEmpty(viewModel.getLastPaymentAmount())) {
            view.showLastPaymentRow(formatAmount(viewModel.getLastPaymentAmount()));
            view.showPaymentDetails();

            if (!StringUtils.isEmpty(viewModel.getLastPaymentPosted())) {
                view.showLastPaymentDate();
            } else {
                view.hideLastPaymentDate();
            }
        } else {
            view.hideLastPaymentRow();
            view.hideLastPaymentDate();
        }
    }

    private void showMinimumPaymentRow() {
        if (!StringUtils.isEmpty(viewModel.getMinimumPaymentAmount())) {
            view.showMinPaymentRow(formatAmount(viewModel.getMinimumPaymentAmount()));
            view.showPaymentDetails();

            if (!StringUtils.isEmpty(viewModel.getPaymentDueDate())) {
                view.showMinPaymentDate();
            } else {
                view.hideMinPaymentDate();
            }
        } else {
            view.hideMinPaymentRow();
            view.hideMinPaymentDate();
        }
    }

    private String formatAmount(String amount) {
        // Throws NumberFormatException if the string is not a decimal number. Decimals are kept
        // only when the string has them: "25.50" has scale 2 and keeps decimals, while "25" has
        // scale 0 and is formatted without.
        BigDecimal formattedAmount = new BigDecimal(amount);
        boolean shouldAddDecimal = formattedAmount.scale() > 0;
        // The currency code comes from the card looked up by the view's PAN GUID in the shared
        // user-owned data.
        PaymentInstrument paymentInstrument =
                VmcpAppData.getInstance()
                        .getUserOwnedData()
                        .getCard(view.getPanGuid());
        return CurrencyUtil
                .format(view.getAppLocale(),
                        paymentInstrument.getCurrencyCode(),
                        formattedAmount, shouldAddDecimal)
                .getFormattedValueWithSymbol();
    }

    /**
     * Presenter call back interface to handle responses from the Interactor
     */
    public interface PaymentDuePresenterCallBack {

        void displayPaymentDueInfo(PaymentDueInfo paymentDueInfo);
        void displayErrorInfo(int errorCode, String errorMessage);
    }
}
