/*
 * Hosts a pay-in-store setup checklist of up to three steps (verify card, secure device, set
 * default payment app) and acts as a thin view over PayInStoreSetupViewModel. Taps on each step's
 * container go to the view model, which answers through observable streams: loading state, errors,
 * initial layout, per-step UI model, accessibility text and navigation destinations. Each
 * destination becomes an activity launch with a request code, and onActivityResult hands every
 * result back to the view model, closing the loop. Injection in onCreate must come before
 * onCreateView, which reads the card argument, gives it to the view model, subscribes and then
 * calls startUp.
 */
package com.pelvinex.android.vdca.cbp.view;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.nfc.cardemulation.CardEmulation;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.vdca.cbp.model.PayInStoreSetupDestination;
import com.pelvinex.android.vdca.cbp.model.PayInStoreSetupUiModel;
import com.pelvinex.android.vdca.cbp.viewmodel.PayInStoreSetupViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.DeviceAdminInfoActivity;
import com.pelvinex.android.vmcp.activities.SelectDefaultCardActivity;
import com.pelvinex.android.vmcp.activities.SuccessActivity;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.receivers.DeviceAdminPolicy;
import com.pelvinex.android.vmcp.services.HcePaymentApduService;

import javax.inject.Inject;

public class PayInStoreSetupFragment extends BaseFragment {

    /**
     * Request codes passed to startActivityForResult in navigate. onActivityResult forwards them
     * unchanged, so the view model tells results apart only by these values, and they must stay
     * distinct.
     */
    public static final int REQUEST_CODE_CBP_VERIFY_IDENTITY = 1;
    public static final int REQUEST_CODE_DEVICE_ADMIN_TERMS_ACCEPTED = 2;
    public static final int REQUEST_CODE_PASSWORD_SET = 3;
    public static final int REQUEST_CODE_MAKE_APP_DEVICE_ADMIN = 4;
    public static final int REQUEST_CODE_MAKE_DEFAULT_PAYMENT_APP = 5;

    private static final String ARG_CARD_BRAND_TYPE = "ARG_CARD_BRAND_TYPE";
    /**
     * Bundle key under which newInstance stores the card identifier and onCreateView reads it
     * back.
     */
    private static final String ARG_PAN_GUID = "ARG_PAN_GUID";

    /**
     * Set by the member injector when onCreate calls inject. Every listener and observer below
     * dereferences it, so none of them may run before onCreate.
     */
    @Inject
    PayInStoreSetupViewModel viewModel;

    private ProgressBar loadingProgressBar;

    private Group verifyGroup;
    private View verifyCardContainer;
    private ImageView ivVerifyCardIcon;
    private TextView tvStep1;
    private TextView tvVerifyCard;
    private ImageView ivVerifyCardAction;
    private View verifyAndDeviceConnector;
    private View secureDeviceContainer;
    private ImageView ivSecureDeviceIcon;
    private TextView tvStep2;
    private TextView tvSecureDevice;
    private ImageView ivSecureDeviceAction;
    private View deviceAndPaymentConnector;
    private View setDefaultPaymentContainer;
    private ImageView ivDefaultPaymentAppIcon;
    private TextView tvStep3;
    private TextView tvDefaultPaymentApp;
    private ImageView ivDefaultPaymentAction;

    /**
     * Card identifier from the arguments, kept so the VerifyCard destination can pass it to
     * StepUpActivity.
     */
    private String panGuid;

    /**
     * Each listener only reports the tap. Whether a destination follows, and which one, comes back
     * from the view model through the navigation stream.
     */
    private final View.OnClickListener verifyCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.onVerifyCardClicked();
        }
    };

    private final View.OnClickListener secureDeviceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.onSecureDeviceClicked();
        }
    };

    private final View.OnClickListener setDefaultPaymentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            viewModel.onSetDefaultPaymentClicked();
        }
    };


    /**
     * Stores the card identifier in the arguments. onCreateView finishes the host activity when
     * that argument is absent, so callers must pass a non-null value.
     */
    public static PayInStoreSetupFragment newInstance(String pan) {
        PayInStoreSetupFragment fragment = new PayInStoreSetupFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PAN_GUID, pan);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here rather than in onCreateView because view creation calls initData
        // and startUp on the injected view model.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pay_in_store_setup, container, false);

        bindViews(view);


        // A stored String is Serializable, so this check passes only when a non-null card
        // identifier was supplied.
        if (getArguments() != null && getArguments().getSerializable(ARG_PAN_GUID) != null) {
            panGuid = getArguments().getString(ARG_PAN_GUID);

            // The order is deliberate: the card and flow name are given first, observers are
            // attached next, and startUp runs last.
            viewModel.initData(getArguments().getString(ARG_PAN_GUID), getFlowName());

            observeViewModel(view);
            viewModel.startUp();
            return view;
        } else {
            // Without a card identifier no view model work starts. The host activity is asked to
            // finish and no view is returned.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code, result code and data go to the view model unchanged, and it decides
        // what each result means.
        viewModel.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Caches each step's views and attaches the three container click listeners. It runs before
     * observeViewModel because the render methods write to these fields.
     */
    private void bindViews(View view) {
        loadingProgressBar = (ProgressBar) view.findViewById(R.id.pbStepUpOptionsLoad);
        verifyGroup = (Group) view.findViewById(R.id.groupVerifyTask);

        verifyCardContainer = view.findViewById(R.id.verifyCardContainer);
        ivVerifyCardIcon = (ImageView) view.findViewById(R.id.ivVerifyCardIcon);
        tvStep1 = (TextView) view.findViewById(R.id.tvStep1);
        tvVerifyCard = (TextView) view.findViewById(R.id.tvVerifyCardText);
        ivVerifyCardAction = (ImageView) view.findViewById(R.id.ivVerifyCardAction);
        verifyAndDeviceConnector = view.findViewById(R.id.verifyAndDeviceConnector);
        verifyCardContainer.setOnClickListener(verifyCardClickListener);

        secureDeviceContainer = view.findViewById(R.id.secureDeviceContainer);
        ivSecureDeviceIcon = (ImageView) view.findViewById(R.id.ivSecureDeviceIcon);
        tvStep2 = (TextView) view.findViewById(R.id.tvStep2);
        tvSecureDevice = (TextView) view.findViewById(R.id.tvSecureDeviceText);
        ivSecureDeviceAction = (ImageView) view.findViewById(R.id.ivSecureDeviceAction);
        deviceAndPaymentConnector = view.findViewById(R.id.deviceAndPaymentConnector);
        secureDeviceContainer.setOnClickListener(secureDeviceClickListener);

        setDefaultPaymentContainer = view.findViewById(R.id.defaultPaymentContainer);
        ivDefaultPaymentAppIcon = (ImageView) view.findViewById(R.id.ivDefaultPaymentIcon);
        tvStep3 = (TextView) view.findViewById(R.id.tvStep3);
        tvDefaultPaymentApp = (TextView) view.findViewById(R.id.tvDefaultPaymentText);
        ivDefaultPaymentAction = (ImageView) view.findViewById(R.id.ivDefaultPaymentAction);
        setDefaultPaymentContainer.setOnClickListener(setDefaultPaymentClickListener);
    }

    private void observeViewModel(final View rootView) {
        // Each stream is observed with the fragment as lifecycle owner, so its callbacks follow
        // the fragment's lifecycle.
        viewModel.observeLoadingState().observe(this, this::showLoading);

        viewModel.observeError().observe(this, this::showError);

        viewModel.observeInitialUi().observe(this, this::applyInitialUi);

        viewModel.observeUiModel().observe(this, this::renderUiModel);

        // The root view is captured so each announcement goes through the screen's top view.
        viewModel.observeAccessibilityAnnouncement().observe(this, text -> {
            announce(rootView, text);
        });

        viewModel.observeNavigationDestination().observe(this, this::onNavigationDestination);

        // Provision-check emissions are subscribed with a handler that takes no action.
        viewModel.observeCheckProvision().observe(this, PayInStoreSetupFragment::onCheckProvision);
    }

    /**
     * Shows the spinner for true and removes it from layout for false. The value must be non-null,
     * because unboxing null throws.
     */
    private void showLoading(Boolean show) {
        loadingProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the generic technical error as a critical message whatever value was emitted.
     */
    private void showError(Boolean errorShown) {
        MessageDisplayUtil.showMessage(
                getActivity(),
                getString(R.string.technical_error_message),
                MessageDisplayUtil.MessageType.CRITICAL,
                false);
    }

    /**
     * A null model, or one that offers the verify step, leaves the inflated layout unchanged.
     */
    private void applyInitialUi(PayInStoreSetupUiModel data) {
        if (data != null && !data.isShowVerifyCardTask()) {
            verifyGroup.setVisibility(View.GONE);

            //adjust numbers
            tvStep1.setVisibility(View.GONE);
            // The step numbers shift up, so tvStep3 must take tvStep2's text before tvStep2 takes
            // tvStep1's. If the labels read 1, 2, 3, they end as hidden, 1, 2. Swapping the two
            // assignments would copy "1" into both and show 1, 1.
            tvStep3.setText(tvStep2.getText());
            tvStep2.setText(tvStep1.getText());
        }
    }

    private void renderUiModel(PayInStoreSetupUiModel data) {
        // Verify-step views are updated only when that step is offered; otherwise applyInitialUi
        // has already hidden them.
        if (data.isShowVerifyCardTask()) {
            ivVerifyCardIcon.setColorFilter(data.getVerifiedColor());
            ivVerifyCardAction.setImageResource(data.getVerifyCardActionResourceId());
            tvVerifyCard.setText(data.getVerifyCardText());
            verifyAndDeviceConnector.setBackgroundColor(data.getVerifyAndDeviceConnectorColor());
        }

        // Icon tint, action image, label and connector colour all come from the model, so each
        // step's state is decided in the view model and only copied here.
        ivSecureDeviceIcon.setColorFilter(data.getSecureDeviceColor());
        ivSecureDeviceAction.setImageResource(data.getSecureDeviceActionResourceId());
        tvSecureDevice.setText(data.getSecureDeviceText());
        deviceAndPaymentConnector.setBackgroundColor(data.getDeviceAndPaymentConnectorColor());

        ivDefaultPaymentAppIcon.setColorFilter(data.getDefaultPaymentColor());
        ivDefaultPaymentAction.setImageResource(data.getDefaultPaymentActionResourceId());
        tvDefaultPaymentApp.setText(data.getDefaultPaymentCardText());
    }

    /**
     * Null text is ignored, so only real strings are announced.
     */
    private static void announce(View view, String text) {
        if (text != null) {
            view.announceForAccessibility(text);
        }
    }

    /**
     * Null destinations are dropped before navigate, which switches on the value.
     */
    private void onNavigationDestination(PayInStoreSetupDestination destination) {
        if (destination != null) {
            navigate(destination);
        }
    }

    private void navigate(PayInStoreSetupDestination destination) {
        // Every branch needs the host activity for an intent or for finish, so navigation is
        // skipped while the fragment is detached.
        if (!isFragmentAttachedToActivity()) {
            return;
        }

        switch (destination) {
            case VerifyCard:
                // The identity step receives the card identifier taken from the arguments, and its
                // result returns under REQUEST_CODE_CBP_VERIFY_IDENTITY.
                startActivityForResult(
                        StepUpActivity.createIntent(getActivity(), panGuid),
                        REQUEST_CODE_CBP_VERIFY_IDENTITY);
                break;
            case AndroidSetPassword:
                // Opens the system screen for setting a new screen lock. The deprecation warning
                // is suppressed for this local variable only.
                @SuppressWarnings("deprecation")
                Intent setPasswordIntent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                startActivityForResult(setPasswordIntent, REQUEST_CODE_PASSWORD_SET);
                break;
            case SecureDevice:
                startActivityForResult(
                        DeviceAdminInfoActivity.createIntent(getActivity()),
                        REQUEST_CODE_DEVICE_ADMIN_TERMS_ACCEPTED);
                break;
            case SetDefaultPayment:
                // The modal-load analytics event is logged before the system dialog opens.
                ModalLoadParams params =
                        new ModalLoadParams.Builder()
                                .eventLabel(EventLabel.DEFAULT_PAYMENT_APP)
                                .screenName(ScreenName.CBP_SETUP_PAY_IN_STORE)
                                .build();
                Analytics.log(new ModalLoadEvent(params));

                // Builds the system request to make this app's HcePaymentApduService the default
                // service in the payment category. The component is identified by the activity
                // context plus the class's canonical name.
                Intent intent = new Intent();
                intent.setAction(CardEmulation.ACTION_CHANGE_DEFAULT);

                intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT,
                        new ComponentName(
                                getActivity(),
                                HcePaymentApduService.class.getCanonicalName()));

                intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
                startActivityForResult(intent, REQUEST_CODE_MAKE_DEFAULT_PAYMENT_APP);
                break;
            case RequestDeviceAdmin:
                // Logs a screen-load event for the device-admin screen in the pay-in-store flow,
                // then opens the system screen that asks the user to activate the app as a device
                // admin.
                ScreenLoadParams screenloadparams = new ScreenLoadParams.Builder()
                        .screenName(ScreenName.ACTIVATE_DEVICE_ADMIN)
                        .flowName(FlowName.SET_UP_PAY_IN_STORE)
                        .build();
                Analytics.log(new ScreenLoadEvent(screenloadparams));

                Intent activateDeviceAdminIntent
                        = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                // The explanation shown to the user is the message template formatted with the app
                // name as its argument.
                activateDeviceAdminIntent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                        String.format(
                                getString(R.string.cbp_alwayson_info_device_admin_msg),
                                getString(R.string.common_app_name)));

                // Names the admin component to activate, as given by DeviceAdminPolicy for the
                // host activity.
                activateDeviceAdminIntent.putExtra(
                        DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                        DeviceAdminPolicy.getInstance(getActivity()).getPolicyAdmin());
                startActivityForResult(activateDeviceAdminIntent, REQUEST_CODE_MAKE_APP_DEVICE_ADMIN);
                break;
            case FinishAndGoToSetDefaultCard:
                // The setup activity is finished before the next screen is started, so Back from
                // that screen does not return to setup. The same holds for the success branch.
                getActivity().finish();
                startActivity(SelectDefaultCardActivity.createIntent(getActivity(), true));
                break;
            case FinishAndGoToSuccess:
                getActivity().finish();
                // The success screen receives the ready-to-pay-in-store text and a true flag.
                startActivity(SuccessActivity.createIntent(
                        getActivity(),
                        getString(R.string.cbp_ready_to_pay_in_store),
                        true
                ));
                break;
            // Any destination not listed here causes no navigation.
            default:
                break;
        }
    }

    private static void onCheckProvision(Void provisionItem) {
    }
}
