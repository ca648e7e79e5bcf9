/*
 * Renders the create-PIN or edit-PIN form and acts as the PinView that PinPresenter drives. In
 * onCreate the newInstance arguments are pushed into the injected presenter, which then gets an
 * interactor, this view, and its create and createViewModel calls. The fragment then observes
 * three PinViewModel streams: a mediator stream kept alive only by being observed, error messages,
 * and navigation. Each edit to the current, new and confirm fields is forwarded to the presenter,
 * and Continue hands off to presenter.onSubmit. The presenter calls back through PinView to
 * validate fields, show errors, move focus, toggle progress and finish.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.utils.AccessibilityUtil;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.base.BaseNavigationDestination;
import com.pelvinex.android.vdca.base.MainMenuWithPanGuid;
import com.pelvinex.android.vdca.digitalissuance.pin.interactor.PinManagementInteractor;
import com.pelvinex.android.vdca.digitalissuance.pin.presenter.PinPresenter;
import com.pelvinex.android.vdca.digitalissuance.pin.service.PinManagementService;
import com.pelvinex.android.vdca.digitalissuance.pin.viewmodel.PinViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.mainmenu.views.MainMenuActivity;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import javax.inject.Inject;

import kotlin.Unit;

public class PinFragment extends BaseFragment implements PinView {

    private static String ARG_PAN_GUID = "ARG_PAN_GUID";

    private static String ARG_PIN_DETAILS = "ARG_PIN_DETAILS";

    private static String ARG_IS_EDIT_MODE = "ARG_IS_EDIT_MODE";

    @Inject
    PinPresenter presenter;

    @Inject
    PinViewModel viewModel;

    @BindView(R.id.tvPinRequirements)
    TextView tvPinRequirements;

    @BindView(R.id.flCurrentPin)
    FloatLabelLayout flCurrentPin;

    @BindView(R.id.vtCurrentPin)
    ValidatableEditText vtCurrentPin;

    @BindView(R.id.vtNewPin)
    ValidatableEditText vtNewPin;

    @BindView(R.id.vtConfirmPin)
    ValidatableEditText vtConfirmPin;

    @BindView(R.id.tvHavingTrouble)
    TextView tvHavingTrouble;

    @BindView(R.id.tvContactUs)
    TextView tvContactUsWithPhoneNumber;

    @BindView(R.id.btPrimaryAction)
    ProgressButton btContinue;

    public PinFragment() {
    }

    /**
     * Arguments go in a Bundle rather than fields so they survive the fragment being recreated;
     * PinSettings is stored as Serializable and cast back in onCreate.
     */
    public static Fragment newInstance(String panGuid, PinSettings pinDetails, boolean isEditMode) {
        PinFragment fragment = new PinFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_EDIT_MODE, isEditMode);
        args.putString(ARG_PAN_GUID, panGuid);
        args.putSerializable(ARG_PIN_DETAILS, pinDetails);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because every following line uses the injected presenter or
        // viewModel.
        getComponent(VdcaComponent.class).inject(this);
        Bundle args = getArguments();
        // With no arguments none of the three setters run; onCreateView asks the presenter rather
        // than the Bundle for the mode, so the layout then rests on the presenter's own state.
        if (args != null) {
            presenter.setIsEditMode(args.getBoolean(ARG_IS_EDIT_MODE, false));
            presenter.setPanGuid(args.getString(ARG_PAN_GUID));
            presenter.setPinDetails((PinSettings) args.getSerializable(ARG_PIN_DETAILS));
        }
        // Interactor and view are handed over before create() and createViewModel(), so the
        // presenter already holds everything set in this method when those two run.
        PinManagementInteractor interactor = new PinManagementInteractor(new PinManagementService());
        presenter.setInteractor(interactor);
        presenter.setPinCreationView(this);
        presenter.create();

        presenter.createViewModel();

        // Observers are tied to the fragment as LifecycleOwner, so their callbacks stop once it is
        // destroyed.
        viewModel.getMediatorLiveData().observe(this, event -> onMediatorEvent(event));
        viewModel.getErrorEvent().observe(this, (errorMessage) -> showErrorMessage(errorMessage));
        viewModel.getNavigationEvent().observe(this, (navigationEvent) -> {
            handleNavigation(navigationEvent);
        });
    }

    /**
     * Also turns the progress indicator off, so a failed request does not leave the loading state
     * on screen.
     */
    private void showErrorMessage(String message) {
        MessageDisplayUtil.showMessage(getActivity(), message, MessageDisplayUtil.MessageType.CRITICAL, false);
        showProgressBar(false);
    }

    private static void onMediatorEvent(Unit nil) {
        // Observe so the mediatorLiveData gets notified.
        // Data is provided by event methods.
    }

    /**
     * Only MainMenuWithPanGuid destinations lead anywhere; any other BaseNavigationDestination is
     * ignored.
     */
    private void handleNavigation(BaseNavigationDestination navigation) {
        if (navigation instanceof MainMenuWithPanGuid) {
            MainMenuWithPanGuid mainMenuNavigation = (MainMenuWithPanGuid) navigation;
            navigateToMainMenu(mainMenuNavigation.getPanGuid());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout depends on the mode the presenter received in onCreate, which always runs
        // before onCreateView.
        int layoutId = presenter.isEditMode() ? R.layout.fragment_pin_edit : R.layout.fragment_pin_create;
        View view = inflater.inflate(layoutId, container, false);
        // Binding must come before setupViews, which dereferences the bound fields.
        ButterKnife.bind(this, view);
        setupViews();
        presenter.onCreateView();
        return view;
    }

    private void setupViews() {
        String contactPhoneNumber = getString(R.string.customer_support);
        // The support number from resources is formatted into the contact-us text once here;
        // showContactUs later only toggles its visibility.
        String contactUs = String.format(getString(R.string.error_contact_us), contactPhoneNumber);
        tvContactUsWithPhoneNumber.setText(contactUs);

        // Each watcher forwards the whole field text after every edit, deletions included, so the
        // presenter always holds the current value of each of the three fields; the before and
        // during callbacks are left empty.
        vtCurrentPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.currentPinChanged(s.toString());
            }
        });

        vtNewPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.newPinChanged(s.toString());
            }
        });

        vtConfirmPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.confirmPinChanged(s.toString());
            }
        });
    }

    @Override
    public void setupPinRequirementsView(String requirement) {
        tvPinRequirements.setText(requirement);
    }

    @Override
    public void setupCurrentPinViewVisibility(int visibility) {
        flCurrentPin.setVisibility(visibility);
    }

    /**
     * pinMax is applied twice, as the field's upper PIN bound and as its maximum input length;
     * with pinMin 4 and pinMax 6 the field gets bounds 4 and 6 and a length limit of 6.
     */
    @Override
    public void setupNewPin(int pinMin, int pinMax) {
        vtNewPin.setPinMin(pinMin);
        vtNewPin.setPinMax(pinMax);
        vtNewPin.setMaxLength(pinMax);
    }

    @Override
    public void setupConfirmPin(int pinMin, int pinMax) {
        vtConfirmPin.setPinMin(pinMin);
        vtConfirmPin.setPinMax(pinMax);
        vtConfirmPin.setMaxLength(pinMax);
    }

    @Override
    public void hideKeyboard() {
        hideKeyboard(btContinue);
    }

    @Override
    public void finishWithResult(int resultCode) {
        // Guarded because the fragment may already be detached when the presenter calls back; then
        // no result is set and nothing finishes.
        if (getActivity() != null) {
            getActivity().setResult(resultCode);
            getActivity().finish();
        }
    }

    @OnClick(R.id.btPrimaryAction)
    public void onContinueClicked() {
        // The tap is logged with this screen's name before presenter.onSubmit runs, so each tap is
        // recorded whatever the submission's outcome.
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder().buttonLabel(ButtonLabel.CONTINUE).screenName(getScreenName()).build();
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        presenter.onSubmit();
    }

    @Override
    public void setConfirmPinErrorMessage(String error) {
        // The content description is refreshed right after the error changes, so what it carries
        // stays in step with the new error.
        vtConfirmPin.setError(error);
        vtConfirmPin.updateContentDescription();
    }

    @Override
    public void setNewPinErrorMessage(String error) {
        vtNewPin.setError(error);
        vtNewPin.updateContentDescription();
    }

    @Override
    public void showErrorDialogAndFinishCreatePin(String error) {
        GenericAlertDialogBuilder.getGenericAlertDialog(GenericAlertDialogBuilder.AlertDialogUsecase.GENERIC_ERROR_DIALOG,
                getActivity()).show();
    }

    @Override
    public void showGSMErrorMsg(String message) {
        MessageDisplayUtil.showMessage(getActivity(), message, MessageDisplayUtil.MessageType.CRITICAL, false);
    }

    @Override
    public void showProgressBar(boolean show) {
        handleLoadingIndicator(true, show);
    }

    @Override
    public boolean validateCurrentPin() {
        // The three validate methods pass the Continue-tap label to the field's own validate and
        // return its verdict to the presenter.
        return vtCurrentPin.validate(EventLabel.CONTINUE_BUTTON_TAP);
    }

    @Override
    public boolean validateNewPin() {
        return vtNewPin.validate(EventLabel.CONTINUE_BUTTON_TAP);
    }

    @Override
    public boolean validateConfirmPin() {
        return vtConfirmPin.validate(EventLabel.CONTINUE_BUTTON_TAP);
    }

    @Override
    public String getConfirmPinError() {
        // Returns null when the field shows no error, otherwise the error text as a String; all
        // three error getters follow this pattern.
        CharSequence error = vtConfirmPin.getError();
        return error != null ? error.toString() : null;
    }

    @Override
    public String getCurrentPinError() {
        CharSequence error = vtCurrentPin.getError();
        return error != null ? error.toString() : null;
    }

    @Override
    public String getNewPinError() {
        CharSequence error = vtNewPin.getError();
        return error != null ? error.toString() : null;
    }

    @Override
    public void setAccessibilityFocusOnCurrentPin() {
        setAccessibilityFocus(vtCurrentPin);
    }

    @Override
    public void setAccessibilityFocusOnNewPin() {
        setAccessibilityFocus(vtNewPin);
    }

    @Override
    public void setAccessibilityFocusOnConfirmPin() {
        setAccessibilityFocus(vtConfirmPin);
    }

    @Override
    public void showContactUs(int visibility) {
        // Applied only in edit mode; in create mode the call has no effect and both views keep the
        // visibility the layout gave them.
        if (presenter.isEditMode()) {
            tvHavingTrouble.setVisibility(visibility);
            tvContactUsWithPhoneNumber.setVisibility(visibility);
        }
    }

    @Override
    public void pinCreateCompleted(String panGuid) {
        // The card guid goes to the view model to refresh the session's payment instruments; any
        // navigation arrives separately through getNavigationEvent and handleNavigation.
        viewModel.updateSessionPaymentInstruments(panGuid);
    }

    @Override
    public void setAccessibilityFocus(View view) {
        AccessibilityUtil.sendAccessibilityEvent(view);
    }

    private void navigateToMainMenu(String panGuid) {
        Activity activity = getActivity();
        // A detached fragment has no activity, in which case no navigation happens.
        if (activity != null) {
            Intent intent = new Intent(activity, MainMenuActivity.class);
            // SINGLE_TOP reuses the main menu if it is already on top; the PAN guid travels under
            // KEY_PAN_GUID, and finishing the host activity removes the PIN screen from the back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("KEY_PAN_GUID", panGuid);
            startActivity(intent);
            activity.finish();
        }
    }
}
