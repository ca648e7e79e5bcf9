/*
 * Shows the card-entry form for adding a card. newInstance places an optional partner-issued
 * instrument in the arguments. onCreate reads it back and subscribes to two view models:
 * AddEditCardViewModel callbacks are applied to this fragment through
 * ResolveIntent.passCallbackToActivity, and CardDetailsViewModel's prefix-eligibility events set
 * or clear the card-number error. Edits to the card number feed CardDetailsViewModel. Tapping Add
 * builds a PaymentInstrument from the fields and passes it, with the partner instrument, to
 * addCardClicked. Outcomes reach the host through AddCardFragmentEventListener, which onAttach
 * requires the host to implement.
 */
package com.pelvinex.android.vdca.addEditCard.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelvinex.android.common.rest.model.addcard.AddCardRequest;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.enums.AccountType;
import com.pelvinex.android.common.rest.model.enums.CardBrandType;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.validations.Validation;
import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.vdca.addEditCard.model.IntentAndValue;
import com.pelvinex.android.vdca.addEditCard.model.PaymentInstrumentData;
import com.pelvinex.android.vdca.addEditCard.model.TargetEnum;
import com.pelvinex.android.vdca.addEditCard.util.ResolveIntent;
import com.pelvinex.android.vdca.carddetails.model.CardEligibilityViewEvent;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.views.FormattingTextWatcher;
import com.pelvinex.android.vmcp.views.VDCATextInputLayout.ValidatableTextInputLayout;
import com.pelvinex.android.vmcp.views.ValidatableEditText;
import com.pelvinex.cbp.external.common.StepUpRequest;

import java.util.ArrayList;

public class AddCardFragment extends BaseAddEditCardFragment {

    @BindView(R.id.view_stub) ViewStub viewStub;
    @BindView(R.id.et_credit_card_number) ValidatableEditText etCreditCardNumber;
    @BindView(R.id.tv_dont_add_from_this_card) TextView tvdontAddAThisCard;
    @BindView(R.id.et_credit_card_number_layout) ValidatableTextInputLayout etCreditCardNumberTextInputLayout;
    @BindString(R.string.cbp_gsm_addcard_card_ready_message)
    String strCbpGsmAddcardCardReadyMessage;
    private FormattingTextWatcher mCardTextWatcher;
    /**
     * Set in onAttach. The forwarding methods below dereference it, so they assume the fragment is
     * attached.
     */
    private AddCardFragmentEventListener mCallback;
    /**
     * Null in the normal flow. Non-null means the card details come from the partner and the form
     * is filled in and locked.
     */
    private PaymentInstrument partnerIssuedPaymentInstrument;

    public static AddCardFragment newInstance(PaymentInstrument partnerPi) {
        AddCardFragment fragment = new AddCardFragment();
        Bundle bundle = new Bundle();
        // A null partnerPi is still stored under the key. containsKey in onCreate is then true,
        // and the field is set to null.
        bundle.putParcelable("TEMP_PARTNER_CONSUMER_PAYMENT_INSTRUMENT", partnerPi);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("TEMP_PARTNER_CONSUMER_PAYMENT_INSTRUMENT")) {
            partnerIssuedPaymentInstrument = getArguments().getParcelable("TEMP_PARTNER_CONSUMER_PAYMENT_INSTRUMENT");
        }
        // Observed with the fragment as lifecycle owner, so callbacks stop once the fragment is
        // destroyed.
        addEditCardViewModel.observeForCallBacks().observe(this, this::onUpdateViewsRequested);

        cardDetailsViewModel.observeCardPrefixEligibility().observe(this, this::updateCardEligibilityView);
    }

    private void onUpdateViewsRequested(IntentAndValue intentAndValue) {
        ResolveIntent.passCallbackToActivity(this, intentAndValue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with a null parent, so the root is not attached here. The fragment system
        // attaches the returned view.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_add_card, null);

        // Binding must come before the calls below, which touch the bound and inherited views.
        ButterKnife.bind(this, root);

        // The address layout is inflated before inputs are set up and before initAddressLayout
        // fills it from the partner instrument.
        addEditCardViewModel.inflateAddressLayout();

        setupCardInputs();

        addEditCardViewModel.initAddressLayout(partnerIssuedPaymentInstrument);

        addEditCardViewModel.disableCvvAndDoNotAddThisCardForDI(partnerIssuedPaymentInstrument);

        return root;
    }

    public void verificationNeeded(PaymentInstrument addedPaymentInstrument) {
        // Forwards the added card's pan GUID and event type. The host opens the one-time-password
        // screen with them.
        mCallback.cardVerificationNeeded(addedPaymentInstrument.getPanGuid(), addedPaymentInstrument.getEventType());
    }

    public void launchMainMenu(String panGuid) {
        mCallback.launchMainMenu(panGuid);
    }

    public void cardAddedSuccessfully(PaymentInstrumentData paymentInstrumentData) {
        // Unpacks the pan GUID, provision id and step-up options, so the host never handles
        // PaymentInstrumentData itself.
        mCallback.onCardAddedSuccessfully(paymentInstrumentData.getPaymentInstrument().getPanGuid(), paymentInstrumentData.getProvisionID(), paymentInstrumentData.getStepUpOptions());
    }

    public void launchReceiveMoney(String panGuid) {
        mCallback.launchReceiveMoney(panGuid);
    }

    public void validateCreditCardField() {
        // The view model checks the current text against the validations and constraints carried
        // by the field itself.
        addEditCardViewModel.validateField(TargetEnum.CREDIT_CARD, etCreditCardNumber.getText().toString(),
                etCreditCardNumber.getValidations(), etCreditCardNumber.getConstraints());
    }

    public void setErrorOnCreditCardField(Validator validator, int messageId) {
        setError(etCreditCardNumber, validator, messageId);
    }

    public void clearErrorOnCreditCardField() {
        etCreditCardNumber.clearError();
    }

    public void validateCardNickName() {
        // Passes null as the last argument, unlike calls that supply one.
        addEditCardViewModel.validateNickName(TargetEnum.CARD_NICK_NAME_ADD_CARD,
                etCardNickName.getText().toString(), etCardNickName.getValidations(),
                etCardNickName.getConstraints(), null);
    }

    private void updateCardEligibilityView(CardEligibilityViewEvent cardEligibilityViewEvent) {
        // CARD_ELIGIBLE and CARD_PREFIX_INCOMPLETE both clear the error, so a prefix that is still
        // short is never shown as wrong. Only CARD_NOT_ELIGIBLE shows an error.
        switch (cardEligibilityViewEvent) {
            case CARD_ELIGIBLE:
            case CARD_PREFIX_INCOMPLETE:
                etCreditCardNumberTextInputLayout.clearCardErrorMessage();
                break;
            case CARD_NOT_ELIGIBLE: {
                etCreditCardNumberTextInputLayout.setId(R.id.id_invalid_card_error);
                // The event's own error string is substituted into the error_prefix format string
                // before it is displayed.
                etCreditCardNumberTextInputLayout.displayCardErrorMessage(true, String.format(getString(R.string.error_prefix), getString(cardEligibilityViewEvent.getErrorResource())));
                break;
            }
        }
    }

    public void setUserEnteredCardDetails(PaymentInstrument userEnteredPaymentInstrument) {
        // Only the card number and expiry are restored. The nickname, CVV and address are left as
        // they are.
        etCreditCardNumber.setPrePopulatedText(true, userEnteredPaymentInstrument.getAccountNumber());
        etCardExpiration.setPrePopulatedText(true, userEnteredPaymentInstrument.getCardExpiration());
    }

    /**
     * Requires partnerIssuedPaymentInstrument to be non-null; otherwise the first line throws a
     * NullPointerException.
     */
    public void updateUIForPartnerConsumer() {
        etCreditCardNumber.setPrePopulatedText(true, partnerIssuedPaymentInstrument.getAccountNumber());
        etCardExpiration.setPrePopulatedText(true, partnerIssuedPaymentInstrument.getCardExpiration());
        // The UNIQUE rule is dropped from the nickname field, so a partner card's nickname is not
        // checked for uniqueness.
        etCardNickName.getValidations().remove(Validation.UNIQUE);
        cbPrimaryAddress.setVisibility(View.GONE);

        // Each prefilled card and address field is disabled and given a transparent background, so
        // it reads as fixed text the user cannot edit.
        etCreditCardNumber.setEnabled(false);
        etCreditCardNumber.setBackgroundResource(android.R.color.transparent);

        etCardExpiration.setEnabled(false);
        etCardExpiration.setBackgroundResource(android.R.color.transparent);

        populateAddressFields(partnerIssuedPaymentInstrument.billingAddress);

        etAddAddressAddressLine1.setEnabled(false);
        etAddAddressAddressLine1.setBackgroundResource(android.R.color.transparent);

        etAddAddressAddressLine2.setEnabled(false);
        etAddAddressAddressLine2.setBackgroundResource(android.R.color.transparent);

        etCity.setEnabled(false);
        etCity.setBackgroundResource(android.R.color.transparent);

        etZipCode.setEnabled(false);
        etZipCode.setBackgroundResource(android.R.color.transparent);

        etStateCode.setEnabled(false);
        etStateCode.setBackgroundResource(android.R.color.transparent);
    }

    public void showDoNotAddThisCard() {
        tvdontAddAThisCard.setVisibility(View.VISIBLE);
    }

    public void hideCvv() {
        etCvv.setVisibility(View.GONE);
    }

    private void setupCardInputs() {
        // The formatting watcher is added before prefillUserEnteredCardDetails, so any number set
        // by that prefill passes through the watcher.
        addCommonListeners();
        addCardTextWatcher();
        addEditCardViewModel.prefillUserEnteredCardDetails();

        // The scroll view takes focus before its children and asks for focus on every touch.
        // Touching outside a field therefore pulls focus off the edit texts.
        svAddCard.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        svAddCard.setFocusable(true);
        svAddCard.setFocusableInTouchMode(true);
        svAddCard.setOnTouchListener(AddCardFragment::requestFocusOnTouch);
        fivCardArt.setClickable(false);
    }

    private static boolean requestFocusOnTouch(View view, MotionEvent event) {
        view.requestFocusFromTouch();
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume with the partner instrument, which may be null.
        addEditCardViewModel.onResumeOfAddCardFragment(partnerIssuedPaymentInstrument);
    }

    public void populateDefaultCardNickName(String defaultNickName) {
        etCardNickName.setPrePopulatedText(true, defaultNickName);
        flCardNickName.setLabelTextColorForHighlighting();
    }

    public void setLabelTextColor() {
        flCardNickName.setLabelTextColorForHighlighting();
    }

    private void addCardTextWatcher() {
        // Add formatting textWatchers
        mCardTextWatcher = new FormattingTextWatcher(etCreditCardNumber,
                FormattingTextWatcher.EditTextFormattingStyle.CREDIT_CARD, CREDIT_CARD_LENGTH_PLUS_SPACES);
        etCreditCardNumber.addTextChangedListener(mCardTextWatcher);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement the listener. The rethrown exception names the host
            // and the required interface.
            mCallback = (AddCardFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " +
                    AddCardFragment.AddCardFragmentEventListener.class.getSimpleName());
        }
    }

    @OnClick(R.id.btn_add_card)
    public void addCard() {
        // Hide the keyboard
        LayoutUtils.showOrHideSoftKeyboard(etCreditCardNumber, false);

        AddCardRequest request = new AddCardRequest();
        request.paymentInstrument = buildPaymentInstrument();

        addEditCardViewModel.addCardClicked(request, partnerIssuedPaymentInstrument);
    }

    private PaymentInstrument buildPaymentInstrument() {
        PaymentInstrument paymentInstrument = new PaymentInstrument();
        paymentInstrument.setAccountNumber(etCreditCardNumber.getText().toString());
        paymentInstrument.accountNickname = etCardNickName.getText().toString();
        // The account type, brand and sequence number are fixed values, not user input. The method
        // returns whatever populatePIRequest makes of this object, with the partner instrument and
        // true as inputs.
        paymentInstrument.accountType = AccountType.CREDIT_CARD;
        paymentInstrument.cardType = CardBrandType.VISA;
        paymentInstrument.cvv = etCvv.getText().toString();
        paymentInstrument.setCardExpiration(etCardExpiration.getText().toString());
        paymentInstrument.sequenceNumber = 0;
        return addEditCardViewModel.populatePIRequest(paymentInstrument, partnerIssuedPaymentInstrument, true);
    }

    @OnClick(R.id.tv_dont_add_from_this_card)
    void dontAddAThisCardClicked() {
        // Receives the partner instrument, which is null outside the partner flow.
        addEditCardViewModel.doNotAddThisCardClicked(partnerIssuedPaymentInstrument);
    }

    @OnTextChanged(value = R.id.et_credit_card_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onCardNumberChanged(Editable editable) {
        // Runs after each text change, including changes made by the formatting watcher and by
        // prefill.
        cardDetailsViewModel.onCardNumberChanged(editable.toString());
    }

    /**
     * AddCardActivity implements this. Each method carries the values the host needs to open the
     * next screen.
     */
    public interface AddCardFragmentEventListener {
        void cardVerificationNeeded(String mAddedCardPanGuid, String eventType);

        void launchMainMenu(String panGuid);

        void onCardAddedSuccessfully(String mAddedCardPanGuid, String mVProvisionedTokenId, ArrayList<StepUpRequest> mStepUpOptionsList);

        void launchReceiveMoney(String panGuid);
    }
}
