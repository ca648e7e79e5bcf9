/*
 * Shows a mobile-number entry screen with a fixed +254 prefix and hands the typed number to an
 * injected view model for validation. A Continue tap logs an analytics event, then passes the
 * field's text, validations and constraints to validateTextField. The view model answers through
 * two LiveData streams. An error marks the field; a validated string shows the loading indicator
 * and goes to the host activity. The host must implement SendMoneyEventListener, which also
 * receives contact-icon taps, and removeLoader lets it clear the indicator later.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.validations.Validator;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.pushpayments.sendmoney.viewmodel.MobileNumberEntryViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import javax.inject.Inject;

/**
 * Fragment for display UI for Use Mobile Number scenario
 */
public class MobileNumberEntryFragment extends BaseFragment {

    @Inject
    MobileNumberEntryViewModel mobileNumberEntryViewModel;

    @BindView(R.id.etMobileNumber)
    ValidatableEditText etMobileNumber;

    @BindView(R.id.txtCountryCode)
    TextView txtCountryCode;

    /**
     * Set in onAttach, before any click or LiveData callback can reach the host.
     */
    private SendMoneyEventListener mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // Casts getActivity(), not the context passed in.
            mCallback = (SendMoneyEventListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity() + " must implement " +
                    SendMoneyEventListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because observeViewModels reads mobileNumberEntryViewModel
        // and would throw a NullPointerException while it is still null.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_use_mobile_number, container, false);
        // Binding must come before observeViewModels and setText, which both use the bound views.
        ButterKnife.bind(this, view);
        observeViewModels();
        // Formats "+" and "254" into "+254" for display only; validateTextField receives only the
        // text typed into etMobileNumber, without this prefix.
        String prefixNumber = String.format("%s%s", "+", "254");
        txtCountryCode.setText(prefixNumber);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the keyboard is hidden again whenever the screen returns to the
        // foreground.
        hideKeyboard(etMobileNumber);
    }

    private void observeViewModels() {
        // Observers use the view lifecycle, so they stop when the view is destroyed and are
        // registered again on each onCreateView.
        mobileNumberEntryViewModel.observeOnUiErrorLiveData()
                .observe(getViewLifecycleOwner(), validator -> showValidationError(validator));
        mobileNumberEntryViewModel.observeOnValidatedInputLiveData()
                .observe(getViewLifecycleOwner(), string -> notifyInputValidated(string));
    }

    @OnClick(R.id.imgContact)
    public void onContactClicked() {
        mCallback.onContactClicked();
    }

    @OnClick(R.id.btPrimaryAction)
    public void onContinueClicked() {
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE)
                .screenName(ScreenName.P2P_SEND_MONEY).flowName(FlowName.P2P_SEND_MONEY).build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        // Returns nothing; the result arrives later through one of the two observers registered in
        // observeViewModels.
        mobileNumberEntryViewModel.validateTextField(etMobileNumber.getText().toString(), etMobileNumber.getValidations(), etMobileNumber.getConstraints());
    }

    private void notifyInputValidated(String string) {
        // removeLoader makes the same call with false as its second argument.
        handleLoadingIndicator(true, true);
        // Hands the host the validated string, null as the second argument and Boolean.TRUE.
        mCallback.onInputValidated(string, null, Boolean.TRUE);
    }

    /**
     * Screen validation error handling
     *
     * @param validator - validation result
     */
    private void showValidationError(final Validator validator) {
        etMobileNumber.setErrorOnTextField(validator, R.id.id_invalid_mobile_num_error);
        // Moves accessibility focus to the field that now shows the error.
        setAccessibilityFocus(etMobileNumber);
    }

    public static MobileNumberEntryFragment newInstance() {
        return new MobileNumberEntryFragment();
    }

    public void removeLoader() {
        handleLoadingIndicator(true, false);
    }
}
