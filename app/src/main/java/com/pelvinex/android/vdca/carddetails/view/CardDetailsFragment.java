/*
 * Collects a card number and expiry date and reacts to events from an injected
 * CardDetailsViewModel. onCreate injects the view model and subscribes to three streams:
 * eligibility events, a loading flag that toggles the progress view, and error strings shown as
 * critical messages. Each edit to the card number goes to the view model, and the Continue button
 * or the expiry field's editor action only tells it to continue. The form is submitted when a
 * VALIDATE_FORM event comes back, and PROCEED_TO_NEXT_SCREEN opens enrollment.
 */
package com.pelvinex.android.vdca.carddetails.view;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.utils.BuildConstants;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.carddetails.model.CardEligibilityViewEvent;
import com.pelvinex.android.vdca.carddetails.viewmodel.CardDetailsViewModel;
import com.pelvinex.android.vdca.enroll.view.EnrollmentActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.FormattingTextWatcher;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.ValidatableTextInputLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import javax.inject.Inject;

public class CardDetailsFragment extends BaseFragment {

    @BindView(R.id.progressView)
    RelativeLayout progressView;

    @BindView(R.id.etCreditCardNumber)
    ValidatableEditText etCreditCardNumber;

    @BindView(R.id.etCreditCardNumberTextInputLayout)
    ValidatableTextInputLayout etCreditCardNumberTextInputLayout;

    @BindView(R.id.etCardExpiration)
    ValidatableEditText etCardExpiration;

    @Inject
    CardDetailsViewModel cardDetailsViewModel;

    public static CardDetailsFragment newInstance() {
        return new CardDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Retaining the instance keeps this fragment, with its injected view model and
        // subscriptions, across configuration changes; the flag is set before super.onCreate.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

        // Injection must come first because cardDetailsViewModel stays null until this call, and
        // the subscriptions below use it.
        getComponent(VdcaComponent.class).inject(this);

        cardDetailsViewModel.observeCardPrefixEligibility().observe(this, this::handleEligibilityEvent);

        cardDetailsViewModel.observeViewLoadingState().observe(this, this::setProgressVisible);

        cardDetailsViewModel.observeGsmError().observe(this, this::showErrorMessage);
    }

    private void showErrorMessage(String message) {
        MessageDisplayUtil.showMessage(getActivity(), message,
                MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_card_details, container, false);

        // Binding must come before setUpCardFormatting, since both edit text fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);

        setUpCardFormatting();

        return view;
    }

    private void setUpCardFormatting() {
        etCreditCardNumber.addTextChangedListener(
                new FormattingTextWatcher(etCreditCardNumber, FormattingTextWatcher.EditTextFormattingStyle.CREDIT_CARD,
                        CardDetailsViewModel.CREDIT_CARD_LENGTH_PLUS_SPACES));
        etCardExpiration.addTextChangedListener(
                new FormattingTextWatcher(etCardExpiration, FormattingTextWatcher.EditTextFormattingStyle.EXPIRATION_DATE,
                        CardDetailsViewModel.CARD_EXPIRATION_LENGTH_PLUS_SLASH));
    }

    /**
     * Every constant of CardEligibilityViewEvent has a case here. Each event leads to one UI
     * action: setting or clearing the card field error, moving accessibility focus, showing a
     * critical message, submitting the form or navigating.
     */
    private void handleEligibilityEvent(CardEligibilityViewEvent event) {
        switch (event) {
            case CARD_ELIGIBLE:
                etCreditCardNumberTextInputLayout.clearCardErrorMessage();
                break;
            case CARD_NOT_ELIGIBLE:
            case CARD_NUMBER_EMPTY:
                // The event's string fills the error_prefix template; for example,
                // CARD_NUMBER_EMPTY puts the mpi_empty_error_cardnum text into it.
                etCreditCardNumberTextInputLayout.displayCardErrorMessage(true,
                        String.format(getString(R.string.error_prefix), getString(event.getErrorResource())));
                break;
            // An incomplete prefix is not treated as an error, so any earlier message is cleared,
            // the same as for an eligible card.
            case CARD_PREFIX_INCOMPLETE:
                etCreditCardNumberTextInputLayout.clearCardErrorMessage();
                break;
            // Submission happens here rather than in continueClicked, which only notifies the view
            // model.
            case VALIDATE_FORM:
                submitCardDetails();
                break;
            case PROCEED_TO_NEXT_SCREEN:
                openEnrollment();
                break;
            // Field errors only move accessibility focus to the field; no message is shown from
            // here.
            case ERROR_CARD_NUMBER_FIELD:
                setAccessibilityFocus(etCreditCardNumber);
                break;
            case ERROR_EXPIRY_FIELD:
                setAccessibilityFocus(etCardExpiration);
                break;
            case ERROR_GSM_CARD_NOT_ELIGIBLE:
            case ERROR_TECHNICAL_ISSUE:
                MessageDisplayUtil.showMessage(getActivity(), getString(event.getErrorResource()),
                        MessageDisplayUtil.MessageType.CRITICAL, false);
                break;
        }
    }

    @OnTextChanged(value = R.id.etCreditCardNumber, callback =
            OnTextChanged.Callback.AFTER_TEXT_CHANGED) void onCardNumberChanged(Editable text) {
        cardDetailsViewModel.onCardNumberChanged(text.toString());
    }

    @OnEditorAction(R.id.etCardExpiration)
    public boolean doneClickedFromCardExpirationField() {
        continueClicked();
        return true;
    }

    @OnClick(R.id.btPrimaryAction)
    public void continueClicked() {
        LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false);

        cardDetailsViewModel.onContinueClicked();
    }

    private void setProgressVisible(boolean shouldShowProgress) {
        progressView.setVisibility(shouldShowProgress ? View.VISIBLE : View.GONE);
    }

    private void submitCardDetails() {
        // Java evaluates the arguments left to right, so both validate calls run before
        // processRequest, and the expiry field is validated even when the card number fails. The
        // view model receives both results and both raw texts.
        cardDetailsViewModel.processRequest(etCreditCardNumber.validate(EventLabel.CONTINUE_BUTTON_TAP),
                etCreditCardNumber.getText().toString(), etCardExpiration.validate(EventLabel.CONTINUE_BUTTON_TAP),
                etCardExpiration.getText().toString());
    }

    private void openEnrollment() {
        // The build flag chooses between two enrollment activities; only the vdca.enroll one takes
        // a second argument, which is passed as null.
        if (BuildConstants.KEY_MVVM_FOR_LOGIN_ENABLED) {
			startActivity(EnrollmentActivity.createIntent(mContext, null));
        } else {
            startActivity(com.pelvinex.android.vmcp.activities.EnrollmentActivity.createIntent(mContext));
        }
    }

    @Override public void onDetach() {
        // The view model's cached card details are cleared once the fragment leaves its activity.
        super.onDetach();
        cardDetailsViewModel.clearUserEnteredCardDetailsCache();
    }
}
