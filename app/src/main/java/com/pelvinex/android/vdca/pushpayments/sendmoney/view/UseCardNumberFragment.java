/*
 * Card-number entry page. Typed text is formatted as it is entered, and on Continue the view model
 * checks it against the field's validations and constraints. Failures come back as a field error;
 * success shows a loader and reports the number to the host through SendMoneyEventListener. The
 * host later calls removeLoader.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberEntryViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.FormattingTextWatcher;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import javax.inject.Inject;

public class UseCardNumberFragment extends BaseFragment {
    public static final int CREDIT_CARD_LENGTH = 16;
    /**
     * This limit is given to the formatter and is CREDIT_CARD_LENGTH plus three, the extra
     * characters the name reserves for spaces.
     */
    public static final int CREDIT_CARD_LENGTH_PLUS_SPACES = 19;

    @Inject
    MobileNumberEntryViewModel mobileNumberEntryViewModel;

    @BindView(R.id.etCardNumber)
    ValidatableEditText etCardNumber;

    private SendMoneyEventListener mCallback;

    public static UseCardNumberFragment newInstance() {
        return new UseCardNumberFragment();
    }

    /**
     * The host activity must implement SendMoneyEventListener. A failed cast is rethrown with a
     * message naming the context.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        try {
            mCallback = (SendMoneyEventListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + SendMoneyEventListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected in onCreate, so the view model exists before onCreateView observes it.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_use_card_number, container, false);
        // Binding must precede the formatter setup, which uses etCardNumber.
        ButterKnife.bind(this, view);
        setupCardNumberFormatting();
        observeViewModel();
        return view;
    }

    private void observeViewModel() {
        // Bound to the view lifecycle, so observers go away with the view and are not added twice
        // when it is recreated.
        mobileNumberEntryViewModel.observeOnUiErrorLiveData().observe(getViewLifecycleOwner(), this::showCardNumberError);
        mobileNumberEntryViewModel.observeOnValidatedInputLiveData().observe(getViewLifecycleOwner(), this::onCardNumberValidated);
    }

    private void setupCardNumberFormatting() {
        final FormattingTextWatcher formattingTextWatcher = new FormattingTextWatcher(etCardNumber,
                FormattingTextWatcher.EditTextFormattingStyle.CREDIT_CARD, CREDIT_CARD_LENGTH_PLUS_SPACES);
        etCardNumber.addTextChangedListener(formattingTextWatcher);
    }

    @OnClick(R.id.btContinue)
    public void onContinueClicked() {
        // Sends the raw text, including formatting characters, together with the field's own
        // validations and constraints.
        mobileNumberEntryViewModel.validateTextField(etCardNumber.getText().toString(), etCardNumber.getValidations(), etCardNumber.getConstraints());
    }

    private void showCardNumberError(final Validator validator) {
        etCardNumber.setErrorOnTextField(validator, R.id.id_invalid_cardnumber_error);
        // Moves accessibility focus to the field so the error is announced.
        setAccessibilityFocus(etCardNumber);
    }

    private void onCardNumberValidated(final String cardNumber) {
        // Shows the loader before notifying the host. The host removes it through removeLoader,
        // which passes false as the second flag.
        handleLoadingIndicator(true, true);
        mCallback.onInputValidated(cardNumber);
    }

    public void removeLoader() {
        handleLoadingIndicator(true, false);
    }
}
