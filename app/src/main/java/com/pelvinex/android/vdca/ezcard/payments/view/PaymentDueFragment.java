/*
 * Renders one card's payment-due summary and acts as the PaymentDueView that PaymentDuePresenter
 * drives. onCreate injects the presenter and calls create. onCreateView binds the layout's views,
 * registers itself with the presenter, and reads the card title and identifier from its arguments.
 * onResume calls presenter.resume. After that the presenter calls the show and hide methods to
 * toggle sections. Several of them read dates from presenter.getViewModel() rather than from
 * parameters, so the presenter must fill its view model first. The primary button logs analytics
 * and then delegates to presenter.onMakePaymentsCall.
 */
package com.pelvinex.android.vdca.ezcard.payments.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.LocaleUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.ezcard.payments.presenter.PaymentDuePresenter;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;

import java.util.Locale;

import javax.inject.Inject;

public class PaymentDueFragment extends BaseFragment implements PaymentDueView {

    /**
     * Assigned by the VdcaComponent injection in onCreate. The field is package-visible so the
     * injector can write it, and it stays null until that call.
     */
    @Inject
    PaymentDuePresenter presenter;

    @BindView(R.id.btPrimaryAction)
    ProgressButton btPrimaryAction;

    @BindView(R.id.tvCardTitle)
    TextView tvCardTitle;

    @BindView(R.id.tvTotalDueVal)
    TextView tvTotalDueVal;

    @BindView(R.id.tvDueDate)
    TextView tvDueDate;

    @BindView(R.id.layPastDue)
    LinearLayout layPastDue;

    @BindView(R.id.tvPastDue)
    TextView tvPastDue;

    @BindView(R.id.llMinPayment)
    LinearLayout llMinPayment;

    @BindView(R.id.tvMinDueBy)
    TextView tvMinDueBy;

    @BindView(R.id.tvMinDueVal)
    TextView tvMinDueVal;

    @BindView(R.id.tvDueByVal)
    TextView tvDueByVal;

    @BindView(R.id.tvLastDate)
    TextView tvLastDate;

    @BindView(R.id.tvLastPayment)
    TextView tvLastPayment;

    @BindView(R.id.tvLastDateVal)
    TextView tvLastDateVal;

    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.separator2)
    View separator2;

    @BindView(R.id.separator3)
    View separator3;

    @BindView(R.id.llLastPayment)
    LinearLayout llLastPayment;

    @BindView(R.id.layDueDetails)
    LinearLayout layDueDetails;

    @BindView(R.id.layDueBy)
    LinearLayout layDueBy;

    @BindView(R.id.layTotalDue)
    LinearLayout layTotalDue;

    @BindView(R.id.layLastPaymentDetails)
    LinearLayout layLastPaymentDetails;

    @BindView(R.id.layMinPaymentDetails)
    LinearLayout layMinPaymentDetails;

    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;

    /**
     * Filled from the CARD_PANID argument in onCreateView and returned to the presenter by
     * getPanGuid. It is null before onCreateView runs.
     */
    private String panGuid;

    public static PaymentDueFragment newInstance(Bundle args) {
        PaymentDueFragment fragment = new PaymentDueFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before presenter.create(), otherwise presenter is still null and the
        // call throws.
        getComponent(VdcaComponent.class).inject(this);
        presenter.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layoutView = (ViewGroup) inflater.inflate(R.layout.fragment_payments, null);
        // The binding must happen before setView, so that any presenter callback that touches a
        // view finds the fields already set.
        ButterKnife.bind(this, layoutView);
        presenter.setView(this);
        // Both values come from the arguments set by newInstance. In PaymentDueActivity those are
        // the launch extras, so a missing key yields a null title or a null identifier.
        tvCardTitle.setText(getArguments().getString(PaymentDueActivity.CARD_DETAILS_TITLE));
        panGuid = getArguments().getString(PaymentDueActivity.CARD_PANID);
        return layoutView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so anything the presenter does in resume
        // repeats each time the screen returns to the foreground.
        presenter.resume();
    }

    @OnClick(R.id.btPrimaryAction)
    public void btPrimaryActionClick() {
        // The tap is recorded twice, once as a ButtonTapEvent through Analytics and once through
        // AnalyticsEventsManager, before the presenter acts on it.
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.MAKE_PAYMENT)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        AnalyticsEventsManager.sendButtonClickEvent(R.string.ez_make_payment, getScreenName().getValue());
        presenter.onMakePaymentsCall();
    }

    @Override
    public void showLoadingScreen() {
        pbLoader.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingScreen() {
        pbLoader.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorViews(String message) {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(message, MessageDisplayUtil.MessageType.CRITICAL, true));
        if(getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void hideError() {

    }

    @Override
    public void hidePaymentsButton() {
        btPrimaryAction.setVisibility(View.GONE);
    }

    @Override
    public void showPaymentsButton() {
        btPrimaryAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMinPaymentDate() {
        layMinPaymentDetails.setVisibility(View.GONE);
    }

    @Override
    public void showMinPaymentDate() {
        layMinPaymentDetails.setVisibility(View.VISIBLE);
        tvDueByVal.setText(presenter.getViewModel().getPaymentDueDate());
    }

    @Override
    public void showPastDue(String pastDueAmount) {
        layPastDue.setVisibility(View.VISIBLE);
        tvPastDue.setText(pastDueAmount);
    }

    @Override
    public void hidePastDue() {
        layPastDue.setVisibility(View.GONE);
    }

    @Override
    public void showLastPaymentDate() {
        layLastPaymentDetails.setVisibility(View.VISIBLE);
        tvLastDateVal.setText(presenter.getViewModel().getLastPaymentPosted());
    }

    @Override
    public void hideLastPaymentDate() {
        layLastPaymentDetails.setVisibility(View.GONE);
    }

    @Override
    public void hideMinPaymentRow() {
        llMinPayment.setVisibility(View.GONE);
        separator2.setVisibility(View.GONE);
    }

    @Override
    public void showMinPaymentRow(String mindue) {
        llMinPayment.setVisibility(View.VISIBLE);
        tvMinDueVal.setText(mindue);
        separator2.setVisibility(View.VISIBLE);

    }

    @Override
    public void showLastPaymentRow(String lastPayment) {
        llLastPayment.setVisibility(View.VISIBLE);
        separator3.setVisibility(View.VISIBLE);
        tvLastPayment.setText(lastPayment);
    }

    @Override
    public void hideLastPaymentRow() {
        llLastPayment.setVisibility(View.GONE);
        separator3.setVisibility(View.GONE);
    }

    @Override
    public void showTotalAmountDue(String totalAmount) {
        tvTotalDueVal.setText(totalAmount);
        tvDueDate.setText(presenter.getViewModel().getPaymentDueDate());
    }

    @Override
    public void showOnlyTotalDue(String totalAmount) {
        container.setVisibility(View.VISIBLE);
        container.setGravity(Gravity.CENTER);
        tvTotalDueVal.setText(totalAmount);
        tvDueDate.setText(presenter.getViewModel().getPaymentDueDate());
        hidePaymentDetails();

    }

    @Override
    public void showPaymentDetails() {
        layDueDetails.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePaymentDetails() {
        layDueDetails.setVisibility(View.GONE);
    }

    @Override
    public Locale getAppLocale() {
        return LocaleUtils.getAppDefaultLocale();
    }

    @Override
    public String getPanGuid() {
        return panGuid;
    }

    @Override
    public void makePaymentsCall() {
    }

    @Override
    public void setAccessibilityFocus() {

    }
}
