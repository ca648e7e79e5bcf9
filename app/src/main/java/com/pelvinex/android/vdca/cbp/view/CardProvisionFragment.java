/*
 * Shows card details and a CVV field during provisioning, sending input to CardProvisionViewModel
 * and rendering the LiveData streams it exposes. onCreate injects the view model, initialises it
 * from the arguments, subscribes to its streams and then calls startUp, while the views are bound
 * later in onCreateView. Because the fragment is the lifecycle owner, LiveData delivers values
 * only once it is at least STARTED, which is after onCreateView, so the view callbacks find their
 * widgets bound. Submitting through the button or the keyboard's Done action validates the field
 * first and calls verifyCvv only when validation passes.
 */
package com.pelvinex.android.vdca.cbp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.cbp.viewmodel.CardProvisionViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import javax.inject.Inject;

/**
 * The UI responsible for displaying verify CVV during provision process.
 */

public class CardProvisionFragment extends BaseFragment {

    /**
     * These keys are used only between newInstance and onCreate, so each value is written and read
     * under the same name.
     */
    private static final String ARG_PAN_GUID = "ARG_PAN_GUID";
    private static final String ARG_REQUIRE_CVV = "ARG_REQUIRE_CVV";

    @Inject
    CardProvisionViewModel viewModel;

    // ui
    private ConstraintLayout viewsContainer;
    private ProgressBar progressBar;
    private Button btPrimaryAction;
    private TextView tvCardDetails;
    private ValidatableEditText etCvv;


    /**
     * Creates new instance.
     *
     * @param panGuid PAN guid of the card to display verify the CVV.
     * @return New instance.
     */
    public static CardProvisionFragment newInstance(String panGuid, boolean requireCvv) {
        CardProvisionFragment fragment = new CardProvisionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PAN_GUID, panGuid);
        args.putBoolean(ARG_REQUIRE_CVV, requireCvv);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because every later step in onCreate uses viewModel.
        getComponent(VdcaComponent.class).inject(this);

        // With no arguments the view model is never initialised or observed, so the screen shows
        // its bare layout.
        if (getArguments() == null) {
            return;
        }

        // initData runs before startUp so that startUp works with this card's panGuid and CVV
        // requirement.
        viewModel.initData(getArguments().getString(ARG_PAN_GUID), getArguments().getBoolean(ARG_REQUIRE_CVV));
        observeViewModel();
        viewModel.startUp();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_provision_card, container, false);
        bindViews(view);
        return view;
    }


    private void observeViewModel() {
        viewModel.observeLoadingState().observe(this, this::showProgress);
        viewModel.observeCvvRequestFocus().observe(this, this::requestCvvFocus);
        viewModel.observeCardDetailsText().observe(this, this::setCardDetails);
        viewModel.observeShowHideKeyboard().observe(this, this::toggleSoftKeyboard);
        // The callback does nothing, but having an observer keeps this stream active, since a
        // LiveData only runs its onActive work while it has active observers.
        viewModel.observeMediator().observe(this, CardProvisionFragment::onVoidEvent);
        // The emitted panGuid is passed to the pay in store set-up screen.
        viewModel.observeNavigateGuid().observe(this, this::navigateToPayInStoreSetUp);
        viewModel.observeHideLayout().observe(this, this::hideViews);
        viewModel.observeGsmError().observe(this, this::showGsmError);
        viewModel.observeDialogError().observe(this, this::showDialogError);
    }


    // Update ui

    private void showProgress(Boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void requestCvvFocus(Boolean focus) {
        etCvv.requestFocus();
    }

    private void setCardDetails(String cardDetails) {
        tvCardDetails.setText(cardDetails);
    }

    private void toggleSoftKeyboard(Boolean hide) {
        // The Boolean is passed straight through as the hide flag, with the CVV field as the view
        // the keyboard is attached to.
        LayoutUtils.showOrHideSoftKeyboard(etCvv, hide);
    }

    private void navigateToPayInStoreSetUp(String panGuid) {
        // getActivity() is null once the fragment is detached, so navigation is skipped then;
        // otherwise the host is finished so Back does not return to the CVV screen.
        if (getActivity() != null) {
            startActivity(PayInStoreSetUpActivity.createIntent(getActivity(), panGuid));
            getActivity().finish();
        }
    }

    private void hideViews(Boolean hide) {
        viewsContainer.setVisibility(View.GONE);
    }

    protected void showDialogError(String message) {
        GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), strTechnicalErrorMessage, true);
    }

    private static void onVoidEvent(Void v) {}


    // UI

    private void bindViews(View view) {
        viewsContainer = view.findViewById(R.id.llCvvContainer);
        progressBar = view.findViewById(R.id.pbProvision);
        tvCardDetails = view.findViewById(R.id.tvCardDetails);
        etCvv = view.findViewById(R.id.etCvv);
        // Every edit sends the full current text to the view model, so verifyCvv works with the
        // view model's copy of the CVV and not with a value read from the field.
        etCvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onCvvChanged(s.toString());
            }
        });
        etCvv.setOnEditorActionListener(this::onEditorAction);
        btPrimaryAction = view.findViewById(R.id.btPrimaryAction);
        btPrimaryAction.setOnClickListener(this::onContinueClicked);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action is consumed by returning true; any other action returns false so
        // the system handles it as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCvv();
            return true;
        }
        return false;
    }

    private void onContinueClicked(View v) {
        submitCvv();
    }

    private void submitCvv() {
        // Validation is tagged with the continue-button label even when Done on the keyboard
        // triggered it, and failing input marks the field with an error without contacting the
        // view model.
        if (etCvv.validate(EventLabel.CONTINUE_BUTTON_TAP)) {
            viewModel.verifyCvv();
        } else {
            setErrorOnEditTexts(EventLabel.CONTINUE_BUTTON_TAP);
        }
    }

}
