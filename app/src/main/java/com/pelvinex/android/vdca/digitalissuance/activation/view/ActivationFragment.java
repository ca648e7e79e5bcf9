/*
 * Shows the activation-code screen and passes its input to an injected ActivationPresenter, which
 * responds through the ActivationView callbacks. onCreate injects the presenter and gives it an
 * interactor built over an ActivationService. onCreateView binds the views, hands the presenter
 * this view and the session data, then calls create. The Done key and the continue button both
 * copy the field's text into the presenter's view model before calling processCode, and the
 * continue button also logs a tap event. onResume and onPause forward to the presenter.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.digitalissuance.activation.interactor.ActivationInteractor;
import com.pelvinex.android.vdca.digitalissuance.activation.presenter.ActivationPresenter;
import com.pelvinex.android.vdca.digitalissuance.activation.service.ActivationService;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import javax.inject.Inject;

/**
 * Digital Issuance Activation View.
 *
 */
@Deprecated
public class ActivationFragment extends BaseFragment implements ActivationView {
    private static final String TAG = ActivationFragment.class.getSimpleName();

    /**
     * Set by the dependency injector in onCreate, so it is null until then.
     */
    @Inject ActivationPresenter presenter;
    /**
     * Bound by ButterKnife in onCreateView, so these are null before binding and after unbinding.
     */
    @BindView(R.id.etActivationCode) ValidatableEditText etActivationCode;
    @BindView(R.id.llErrorLayout) LinearLayout llErrorLayout;
    @BindView(R.id.tvContactUs) TextView tvContactUs;
    /**
     * Loaded from resources by the view binding when onCreateView binds the layout.
     */
    @BindString(R.string.error_contact_us) String strContactUs;
    @BindString(R.string.customer_support) String strCustomerSupportNumber;
    @BindString(R.string.di_no_code) String strNoCode;
    @BindString(R.string.di_not_enough_digits) String strNotEnoughDigits;
    @BindString(R.string.error_having_trouble) String strHavingTrouble;
    /**
     * The support message with the phone number filled in. It is built in onCreateView and reused
     * by readErrorMessages, and it stays null until onCreateView runs.
     */
    private String contactUsWithPhoneNumber;

    public static ActivationFragment newInstance() {
        return new ActivationFragment();
    }

    public ActivationFragment() {
        // The instance is retained across configuration changes, so the instance, its presenter
        // and its interactor survive a rotation, and onCreate is not repeated for the retained
        // instance.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because the next line dereferences the presenter.
        getComponent(VdcaComponent.class).inject(this);

        // Runs once per retained instance and builds the service over the base fragment's resource
        // provider.
        presenter.setInteractor(new ActivationInteractor(new ActivationService(getResourceProvider())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied. Binding must
        // follow before any bound field is used.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_digital_issuance_activation, null);
        ButterKnife.bind(this, rootView);

        // The view and the session data are passed before create, so both are set when create
        // runs.
        presenter.setView(this);
        presenter.setUserSessionData(mUserSessionData);
        presenter.create();

        // The support string's format placeholder receives the phone number, and the result is
        // kept for the accessibility announcement.
        contactUsWithPhoneNumber = String.format(strContactUs, strCustomerSupportNumber);
        tvContactUs.setText(contactUsWithPhoneNumber);

        final ActivationFragment fragment = this;
        etActivationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action submits. The text is read at that moment, in the same order
                // the continue button uses.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    fragment.presenter.getViewModel().setActivationCode(etActivationCode.getText().toString());
                    fragment.presenter.processCode();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        return rootView;
    }

    @OnClick(R.id.etActivationCode)
    void pressedActivationCodeEditText() {
        // Tapping the field clears any error that is showing and restores the cursor.
        hideErrorViews();
        etActivationCode.setCursorVisible(true);
    }

    @OnClick(R.id.btPrimaryAction)
    void pressedContinueButton() {
        // The code must reach the view model before processCode reads it. The analytics event is
        // logged after processing has started.
        presenter.getViewModel().setActivationCode(etActivationCode.getText().toString());
        presenter.processCode();
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .screenName(ScreenName.DIGITAL_ISSUANCE_ACTIVATION)
                .buttonLabel(ButtonLabel.CONTINUE)
                .flowName(FlowName.ADD_CARD)
                .build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
    }

    @Override
    public void hideKeyboard() {
        hideKeyboard(etActivationCode);
    }

    @Override
    public boolean validateActivationCode(EventLabel eventLabel) {
        // Delegates to the edit text's own validation and returns whether the current text passes.
        return etActivationCode.validate(EventLabel.CONTINUE_BUTTON_TAP);
    }

    @Override
    public void showServerResponseMessager(String message) {
        // Shows the server's text over the hosting activity as a critical message.
        MessageDisplayUtil.showMessage(getActivity(), message, MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    @Override
    public void showGenericErrorDialog() {
        // strTechnicalErrorMessage comes from the base fragment.
        GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), strTechnicalErrorMessage, true);
    }

    @Override
    public void showErrorViews() {
        llErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideErrorViews() {
        llErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar(boolean isShow) {
        // Both branches pass true as the first argument; only the second argument follows isShow.
        if (isShow) {
            handleLoadingIndicator(true, true);
        } else {
            handleLoadingIndicator(true, false);
        }
    }

    @Override
    public void setAccessibilityFocus() {
        setAccessibilityFocus(etActivationCode);
    }

    @Override
    public void readErrorMessages() {
        // The two strings are joined with no separator and announced to accessibility services.
        // This relies on onCreateView having built contactUsWithPhoneNumber.
        String msg = strHavingTrouble + contactUsWithPhoneNumber;
        llErrorLayout.announceForAccessibility(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lifecycle call is forwarded only after the base class has handled it.
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

}
