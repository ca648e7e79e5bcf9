/*
 * Shows a switch that suspends or reactivates one card, keyed by a pan guid taken from the
 * fragment arguments. onCreateView binds the views and applies the locally held status at once. It
 * then installs the toggle listener and fetches the status from the view model, whose result is
 * applied again when it arrives. Turning the switch on opens a confirmation dialog and suspends
 * only after the positive button. Turning it off reactivates at once. A failed update shows a
 * fatal modal and flips the switch back; a successful one goes to the host activity, which must
 * implement the listener interface. While a request runs, showProgress swaps the switch for a
 * progress bar and asks the host to block back presses.
 */
package com.pelvinex.android.vdca.vctc;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.rest.model.cardbalance.CardStatus;
import com.pelvinex.android.common.rest.model.enums.CardStatusType;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.vctc.viewmodel.ManageCardViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;

import javax.inject.Inject;

public class ManageCardFragment extends BaseFragment {
    private String TAG = ManageCardFragment.class.getSimpleName();
    @Inject
    ManageCardViewModel viewModel;
    /**
     * Set in onAttach from the host context. showProgress calls it from onCreateView, which runs
     * after onAttach in the fragment lifecycle.
     */
    protected ManageCardFragmentEventListener mCallback;
    @BindView(R.id.pbSuspendCard)
    ProgressBar pbSuspendCard;
    @BindView(R.id.swSuspendCard)
    SwitchCompat swSuspendCard;
    @BindView(R.id.tvSuspendCard)
    TextView tvSuspendCard;
    @BindView(R.id.tvTransactionControlTerms)
    TextView tvTransactionControlTerms;
    @BindView(R.id.tvSuspendCardToggleInfo)
    TextView tvSuspendCardToggleInfo;
    @BindString(R.string.mpi_suspend_success)
    String strMpiSuspendSuccess;
    @BindString(R.string.mpi_title_edit_card)
    String strMpiTitleEditCard;
    @BindString(R.string.mpi_reactivate_success)
    String strMpiReactivateSuccess;
    @BindString(R.string.terms_conditions)
    String strTermsAndConditionUrl;
    @BindString(R.string.privacy_policy)
    String strPrivacyPolicyUrl;
    @BindString(R.string.card_controls_terms_info)
    String strVctcTermsInfo;
    /**
     * The off and on words are appended to the label prefix in onResume to form the switch's state
     * texts.
     */
    @BindString(R.string.settings_quick_access_off)
    String settings_quick_access_off;
    @BindString(R.string.settings_quick_access_on)
    String settings_quick_access_on;
    /**
     * Read in onCreate. It is empty when the argument key is absent, and stays null when the
     * fragment has no arguments at all.
     */
    private String mPanGuid;
    /**
     * False until the first onResume. Only the listener from setupToggleListener checks it; the
     * listener that setToggleChecked installs logs every change.
     */
    private boolean screenLoadHappened;
    /**
     * Prefix built in onResume from the label and info texts and shared by both state texts.
     */
    private String content;

    /**
     * Creates an instance of this fragment.
     *
     * @return An instance of this fragment.
     */
    public static ManageCardFragment newInstance(String panGuid) {
        ManageCardFragment fragment = new ManageCardFragment();

        // The guid travels in the arguments bundle so it is restored when the fragment is
        // recreated. onCreate reads it back under the same key.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_PAN_GUID", panGuid);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The empty default covers a bundle without the key.
            mPanGuid = getArguments().getString("KEY_PAN_GUID", "");
        }

        // Fills viewModel; applyCardStatus in onCreateView depends on it.
        getComponent(VdcaComponent.class).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_manage_card, container, false);
        // Binding must come first because the three calls below all use bound views and strings.
        ButterKnife.bind(this, view);
        // Gives the switch a state from cached data before the remote answer arrives.
        loadCardStatus();
        // Replaces the listener that setToggleChecked installed inside loadCardStatus with one
        // that logs taps only after screenLoadHappened is set.
        setupToggleListener();
        // Shows progress until onCardStatusResult applies the fetched or cached status.
        fetchCardStatus();
        return view;
    }

    private void loadCardStatus() {
        // Makes the switch visible and lifts the back-press block before the cached state is
        // applied.
        showProgress(false);
        // A null result leaves the switch off, because applyCardStatus maps null to no status
        // type.
        applyCardStatus(mUserOwnedData.getCardStatusDetails(mPanGuid));
        setupTermsLink();
    }

    @Override
    public void onResume() {
        super.onResume();
        screenLoadHappened = true;
        // Clears the switch's own label, so only the state texts set below carry text.
        swSuspendCard.setText("");
        // Labels are joined with spaces. For example, label "A" and info "B" give "A B ", and the
        // on or off word is then appended.
        content = tvSuspendCard.getText().toString() + " " + tvSuspendCardToggleInfo.getText() + " ";
        swSuspendCard.setTextOff(content + settings_quick_access_off);
        swSuspendCard.setTextOn(content + settings_quick_access_on);
    }

    private void setupToggleListener() {
        swSuspendCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the analytics event is skipped before the first resume; the toggle is still
                // handled below.
                if (screenLoadHappened) {
                    final ButtonTapParams.Builder buttonTapParamsBuilder = new ButtonTapParams.Builder()
                            .screenName(getScreenName())
                            .flowName(getFlowName());
                    if (isChecked) {
                        buttonTapParamsBuilder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE_ON);
                    } else {
                        buttonTapParamsBuilder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE_OFF);
                    }
                    Analytics.log(new ButtonTapEvent(buttonTapParamsBuilder.build()));
                }
                // Runs whether or not the tap was logged.
                onToggleChanged(isChecked);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host must implement the listener. Otherwise attaching fails with a message that
            // names the interface.
            mCallback = (ManageCardFragmentEventListener)context;
        } catch(ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + ManageCardFragmentEventListener.class.getSimpleName());
        }
    }

    private void onToggleChanged(boolean isSuspend) {
        // On means the user asked to suspend, which needs confirmation. Off reactivates at once,
        // with no dialog.
        if (isSuspend) {
            showSuspendConfirmation();
        } else {
            reactivateCard();
        }
    }

    private void showSuspendConfirmation() {
        // When detached, no dialog is shown and the switch is left on without any request.
        if (isFragmentAttachedToActivity()) {
            final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(
                    GenericAlertDialogBuilder.AlertDialogUsecase.MANAGE_CARD_SUSPEND, getActivity());

            // The dialog load is recorded through two analytics paths, once here and once through
            // Analytics.log below.
            AnalyticsEventsManager.sendModalLoadEvent(ModalName.SUSPEND_CARD_WARNING.getValue());
            ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                    .screenName(getScreenName())
                    .flowName(getFlowName())
                    .eventLabel(EventLabel.CARD_CONTROL_CONFIRMATION)
                    .build();
            Analytics.log(new ModalLoadEvent(modalLoadParams));

            genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Buttons are fetched in onShow because AlertDialog creates them only when
                    // shown. Setting click listeners on them directly bypasses auto-dismiss, so
                    // each handler dismisses the dialog itself.
                    Button positiveButton = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    if (positiveButton != null) {
                        positiveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsEventsManager.sendButtonClickEvent(
                                        R.string.mpi_option_suspend, ModalName.SUSPEND_CARD_WARNING.getValue());
                                // The dialog closes before the request starts; suspendCard then
                                // shows progress.
                                genericAlertDialog.dismiss();

                                ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                                        .buttonLabel(ButtonLabel.CONTINUE)
                                        .screenName(getScreenName())
                                        .flowName(getFlowName())
                                        .build();
                                Analytics.log(new ButtonTapEvent(buttonTapParams));
                                suspendCard();
                            }
                        });
                    }

                    Button negativeButton = genericAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (negativeButton != null) {
                        negativeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsEventsManager.sendButtonClickEvent(
                                        R.string.common_bt_cancel, ModalName.SUSPEND_CARD_WARNING.getValue());
                                genericAlertDialog.dismiss();

                                ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                                        .buttonLabel(ButtonLabel.CANCEL)
                                        .screenName(getScreenName())
                                        .flowName(getFlowName())
                                        .build();
                                Analytics.log(new ButtonTapEvent(buttonTapParams));
                                // Cancel turns the switch back off with the listener detached, so
                                // no reactivation request is sent.
                                setToggleChecked(false);
                            }
                        });
                    }
                }
            });
            genericAlertDialog.show();
        }
    }

    final void suspendCard() {
        showProgress(true);
        final ManageCardFragment fragment = this;
        // The fragment is passed as lifecycle owner for the observer, and the result is handled in
        // onSuspendResult.
        viewModel.updateCardStatus(mPanGuid, true).observe(this, resource -> fragment.onSuspendResult(resource));
    }

    private void onSuspendResult(Resource resource) {
        if (isFragmentAttachedToActivity()) {
            // Progress is hidden on both outcomes, but only while the fragment is attached.
            showProgress(false);

            if (resource.exception != null) {
                APIErrorHandler.showFatalModal(getActivity(), resource.exception.getLocalizedMessage(), false);
                // The card was not suspended, so the switch goes back off without firing the
                // listener.
                setToggleChecked(false);
            } else {
                // The switch stays on; the host receives the suspend success text.
                mCallback.onSuspendResumeSuccess(strMpiSuspendSuccess);
            }
        }
    }

    private void fetchCardStatus() {
        showProgress(true);
        final ManageCardFragment fragment = this;
        // The result is handled in onCardStatusResult.
        viewModel.getCardStatus(mPanGuid).observe(this, resource -> fragment.onCardStatusResult(resource));
    }

    /**
     * A failed fetch shows no error. It applies the locally held status again, so the switch keeps
     * the cached state.
     */
    private void onCardStatusResult(Resource<CardStatus> resource) {
        if (isFragmentAttachedToActivity()) {
            if (resource.exception != null) {
                applyCardStatus(mUserOwnedData.getCardStatusDetails(mPanGuid));
            } else {
                applyCardStatus(resource.data);
            }
            // Progress is hidden only after a status has been applied, and only while attached.
            showProgress(false);
        }
    }

    private void applyCardStatus(CardStatus cardStatus) {
        // A null status gives a null type, which matches neither suspended value, so the switch
        // ends up off.
        CardStatusType cardStatusType = cardStatus == null ? null : cardStatus.getCardStatusType();
        // Eligibility comes from the view model, not from the fetched status. An ineligible card
        // gets a disabled switch and label, but its checked state is still set.
        boolean isCardSuspendResumable = viewModel.isCardEligibleForSuspendResume(mPanGuid);

        swSuspendCard.setEnabled(isCardSuspendResumable);
        tvSuspendCard.setEnabled(isCardSuspendResumable);

        // The toggle is on when the card is suspended by the user or by the issuer
        setToggleChecked((cardStatusType == CardStatusType.CARD_SUSPEND) || (cardStatusType == CardStatusType.CARD_ISSUER_SUSPENDED));
    }

    private void reactivateCard() {
        // The request starts with no confirmation. The click analytics below is sent after the
        // request has been issued.
        showProgress(true);
        final ManageCardFragment fragment = this;
        viewModel.updateCardStatus(mPanGuid, false).observe(this, resource -> fragment.onReactivateResult(resource));
        AnalyticsEventsManager.sendButtonClickEvent(R.string.mpi_bt_reactivate, ScreenName.MANAGE_CARD_CONTROL.getValue());
    }

    private void onReactivateResult(Resource resource) {
        if (isFragmentAttachedToActivity()) {
            if (resource.exception != null) {
                APIErrorHandler.showFatalModal(getActivity(), resource.exception.getLocalizedMessage(), false);
                showProgress(false);
                // The card is still suspended, so the switch goes back on with the listener
                // detached.
                setToggleChecked(true);
            } else {
                showProgress(false);
                mCallback.onSuspendResumeSuccess(strMpiReactivateSuccess);
            }
        }
    }

    /**
     * Detaches the listener so a change made by code neither logs a tap nor starts a request. It
     * then installs a new listener that logs every later change and routes it to onToggleChanged,
     * with no screenLoadHappened check.
     */
    final void setToggleChecked(Boolean isChecked) {
        swSuspendCard.setOnCheckedChangeListener(null);
        swSuspendCard.setChecked(isChecked);
        swSuspendCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                final ButtonTapParams.Builder buttonTapParamsBuilder = new ButtonTapParams.Builder()
                        .screenName(getScreenName())
                        .flowName(getFlowName());
                if (isChecked) {
                    buttonTapParamsBuilder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE_ON);
                } else {
                    buttonTapParamsBuilder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE_OFF);
                }
                Analytics.log(new ButtonTapEvent(buttonTapParamsBuilder.build()));
                onToggleChanged(isChecked);
            }
        });
    }

    private void showProgress(boolean showProgress) {
        // INVISIBLE keeps each view's layout space, so swapping them does not shift the row.
        pbSuspendCard.setVisibility(showProgress ? View.VISIBLE : View.INVISIBLE);
        swSuspendCard.setVisibility(showProgress ? View.INVISIBLE : View.VISIBLE);
        // The host blocks back presses while a request is running.
        mCallback.isBackPressDisabled(showProgress);
    }

    private void setupTermsLink() {
        // Makes the anchors in the terms text clickable. The clicked anchor is compared
        // case-insensitively with the terms and privacy strings, and any other anchor is ignored.
        // The host activity must be a BaseActivity for the cast to work.
        HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(tvTransactionControlTerms,
                strVctcTermsInfo,
                anchor -> {
                    if (anchor != null) {
                        if (strTermsAndConditionUrl.equalsIgnoreCase(anchor)) {
                            ((BaseActivity) getActivity()).launchTermsAnalytics();
                        } else if (strPrivacyPolicyUrl.equalsIgnoreCase(anchor)) {
                            ((BaseActivity) getActivity()).launchPrivacyAnalytics();
                        }
                    }
                }, true);
    }

    /**
     * Interface to be implemented by receivers of Manage Card Fragment events
     */
    public interface ManageCardFragmentEventListener {

        /**
         * Called upon success to update card status.
         */
        void onSuspendResumeSuccess(String msg);

        /**
         * Called to indicate the back press is disabled.
         * @param isDisabled The state of show progress.
         */
        void isBackPressDisabled(boolean isDisabled);
    }
}
