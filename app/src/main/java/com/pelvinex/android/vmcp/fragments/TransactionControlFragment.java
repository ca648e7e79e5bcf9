/*
 * Shows and edits one card's transaction controls: a suspend switch, an optional decline threshold
 * amount, and per-type blocks for ATM, cross-border and e-commerce transactions. onCreateView asks
 * AdvancedCardControlsManager for the current controls. onSuccessfulGet parses the reply into
 * fields, pushes them into the widgets, then posts a pass that enables or disables inputs. The
 * switch handler, the save button and the suspend confirmation dialog each rebuild a
 * TransactionControlDetails from the widgets and send it back. onSuccessfulUpdate compares the
 * loaded suspended state with the switch to pick the host callback. The threshold field reformats
 * itself as currency on each edit, with formatNeeded skipping the change caused by its own
 * setText.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.common.base.Strings;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.ButtonToggleEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.ModalLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ModalName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.ButtonToggleParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.analytics.event.params.ModalLoadParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.rest.model.vctc.controls.GlobalControl;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControl;
import com.pelvinex.android.common.rest.model.vctc.controls.TransactionControlDetails;
import com.pelvinex.android.common.utils.CurrencyUtil;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.LegalActivity;
import com.pelvinex.android.vmcp.rest.controller.AdvancedCardControlsManager;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;

/**
 * Acts as its own listener for load and save results. The fields below hold the state as last
 * loaded from the server, while the widgets hold pending edits; every save request is built from
 * the widgets, and the loaded fields decide which rows exist and which result path is taken.
 */
public class TransactionControlFragment extends BaseFragment implements AdvancedCardControlsManager.AdvancedCardControlsListener {

    /**
     * Bundle key under which newInstance stores the card's pan GUID and onCreate reads it back.
     */
    private static final String KEY_PAN_GUID = "KEY_PAN_GUID";

    /**
     * Container of the granular controls; applyInitialState dims and disables it as a whole while
     * the suspend switch is on.
     */
    @BindView(R.id.ll_granular_controls_container)
    LinearLayout llGranularControlsContainer;
    @BindView(R.id.cb_block_atm_withdrawal)
    CheckBox cbBlockAtmWithdrawal;
    @BindView(R.id.cb_block_international_txn)
    CheckBox cbBlockInternationalTxn;
    @BindView(R.id.cb_block_ecommerce_txn)
    CheckBox cbBlockECommerceTxn;
    @BindView(R.id.ll_card_controls)
    LinearLayout llCardControls;
    @BindView(R.id.pb_loader)
    ProgressBar pbLoader;
    @BindView(R.id.bt_primary_action)
    ProgressButton btPrimaryAction;
    @BindView(R.id.cb_transaction_threshold)
    CheckBox cbTransactionThreshold;
    @BindView(R.id.tv_restrict_transactions)
    TextView tvRestrictTransactions;
    @BindView(R.id.v_block_atm_withdrawal_separator)
    View vBlockAtmWithdrawalSeparator;
    @BindView(R.id.v_block_international_txn_separator)
    View vBlockInternationalTxnSeparator;
    @BindView(R.id.v_block_ecommerce_txn_separator)
    View vBlockECommerceTxnSeparator;
    /**
     * Suspend switch. Its checked state, not cardSuspended, is what buildGlobalControl sends and
     * what onSuccessfulUpdate compares against the loaded state.
     */
    @BindView(R.id.swVctcSuspendCard)
    SwitchCompat swVctcSuspendCard;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.tv_suspend_card_toggle)
    TextView tvSuspendCardToggle;
    @BindView(R.id.tv_suspend_card_toggle_info)
    TextView tvSuspendCardToggleInfo;
    @BindView(R.id.rl_suspend_card)
    LinearLayout rlSuspendCard;
    @BindView(R.id.rl_transaction_threshold)
    RelativeLayout rlTransactionThreshold;
    @BindView(R.id.rl_block_atm_withdrawal)
    RelativeLayout rlBlockAtmWithdrawal;
    @BindView(R.id.rl_block_international_txn)
    RelativeLayout rlBlockInternationalTxn;
    @BindView(R.id.rl_block_ecommerce_txn)
    RelativeLayout rlBlockECommerceTxn;
    /**
     * Currency-formatted threshold input. parseAmount keeps only the digits of its text, so
     * symbols and grouping separators never reach the request.
     */
    @BindView(R.id.et_transaction_threshold)
    ValidatableEditText etTransactionThreshold;
    @BindView(R.id.fl_transaction_threshold)
    FloatLabelLayout flTransactionThreshold;
    @BindView(R.id.tv_transaction_threshold_info)
    TextView tvTransactionThresholdInfo;
    @BindView(R.id.tv_transaction_threshold)
    TextView tvTransactionThreshold;
    @BindView(R.id.tv_block_atm_withdrawal)
    TextView tvBlockAtmWithdrawal;
    @BindView(R.id.tv_block_international_txn)
    TextView tvBlockInternationalTxn;
    @BindView(R.id.tv_block_ecommerce_txn)
    TextView tvBlockECommerceTxn;
    @BindView(R.id.tv_transaction_control_terms)
    TextView tvTransactionControlTerms;

    /**
     * Terms text with anchors; setupTermsLink hands it to HtmlAnchorUtil with onTermsLinkTapped as
     * the tap handler.
     */
    @BindString(R.string.content_vctc_terms_info)
    String strVctcTermsInfo;
    /**
     * This and the privacy string are passed as intent extras to LegalActivity by
     * openLegalActivity.
     */
    @BindString(R.string.link_description_terms_and_conditions)
    String strTermsAndConditionUrl;
    @BindString(R.string.link_description_privacy_policy)
    String strPrivacyPolicyUrl;
    /**
     * Message passed to the host through onSaveTransactionControls after a suspension succeeds.
     */
    @BindString(R.string.text_transaction_controls_card_suspended)
    String strCardSuspended;
    /**
     * Shown as a success message once a reactivation update succeeds.
     */
    @BindString(R.string.text_transaction_controls_card_reactivated)
    String strCardReactivated;
    /**
     * Error shown under the threshold field when save is pressed with an active threshold below 1.
     */
    @BindString(R.string.text_transaction_controls_threshold_error)
    String strThresholdErrorMessage;
    /**
     * Message passed to the host after an update that neither suspends nor reactivates the card.
     */
    @BindString(R.string.text_transaction_controls_info_updated)
    String strCardControlsUpdated;


    /**
     * Card identifier read from the arguments and passed to every manager call; stays null if the
     * fragment was created without arguments.
     */
    String mPanGuid;
    /**
     * Threshold as loaded from the server, with the decimal part dropped, for example "150.99"
     * becomes 150. A value of 0 means no threshold is set, and any value above 0 ticks the
     * threshold checkbox.
     */
    private long globalTxnThreshold = 0;
    /**
     * Starts true so the switch change caused by loading an already suspended card is swallowed
     * once instead of sending a reactivation request.
     */
    private boolean skipSuspendDialogOnLoad = true;
    /**
     * True when the server returned at least one global control. It shows the suspend row and
     * decides whether a global control is included in the save request.
     */
    private boolean globalControlsRuleEnabled;
    private boolean isDeclineThresholdSupported;
    private String currencyCode;
    /**
     * Issuer default shown in the field when no threshold is set; 0 when the server sends none.
     */
    private long defaultThresholdAmount;
    /**
     * Set first by showThresholdAmount. formatThresholdText and normalizeDigits read its symbol
     * and symbol position, so they rely on that call having run.
     */
    private CurrencyUtil.CurrencyMap currencyMap;
    /**
     * Flips on every text change, so each formatting pass skips the change event raised by its own
     * setText.
     */
    private boolean formatNeeded;
    /**
     * Suspended state as loaded, not as shown by the switch. onSuspendCardCheckedChanged and
     * onSuccessfulUpdate compare the two to tell a suspension from a reactivation.
     */
    private boolean cardSuspended;
    /**
     * These three blocked flags are loaded from the server and are reported in the save analytics
     * event; the checkboxes carry the edited values.
     */
    private boolean atmTxnBlocked;
    private boolean intlTxnBlocked;
    private boolean ecommTxnBlocked;
    /**
     * These three flags are set when the server reply contains that control type. They decide
     * which rows are visible and which types are sent back on save.
     */
    private boolean enableATMControl;
    private boolean enableECommerceControl;
    private boolean enableInternationalControl;

    /**
     * Host activity, cast in onAttach; receives every load, save and failure outcome.
     */
    private TransactionControlFragmentEventListener mCallback;
    /**
     * Set in onResume. Switch changes before then are not logged as toggle events.
     */
    private boolean screenLoadHappened;

    /**
     * Stores the pan GUID in the arguments bundle rather than a field, so it is still available
     * when the framework recreates the fragment.
     */
    public static TransactionControlFragment newInstance(String panGuid) {
        TransactionControlFragment fragment = new TransactionControlFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PAN_GUID, panGuid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails fast with a ClassCastException naming the host when the host does not implement
     * TransactionControlFragmentEventListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mCallback = (TransactionControlFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() +
                    " must implement " + TransactionControlFragmentEventListener.class.getSimpleName());
        }
    }

    /**
     * The issuer currency code read here is used for all threshold formatting in this screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPanGuid = getArguments().getString(KEY_PAN_GUID);
        }
        currencyCode = VmcpAppData.getInstance().getIssuerConfig().getCurrencyCode();
    }

    /**
     * Shows the loader and hides the controls until onSuccessfulGet reveals them. The fetch starts
     * here, so every new view creation loads the controls again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_transaction_controls, container, false);
        ButterKnife.bind(this, root);

        pbLoader.setVisibility(View.VISIBLE);
        llCardControls.setVisibility(View.GONE);
        //Used to remove onClick state for text block
        makeLabelNonClickable(tvSuspendCardToggle, tvSuspendCardToggleInfo, tvTransactionThreshold,
                tvTransactionThresholdInfo, tvBlockAtmWithdrawal, tvBlockECommerceTxn, tvTransactionControlTerms, tvRestrictTransactions);
        handleLoadingIndicator(true, true);
        // The result arrives in onSuccessfulGet or onFailure.
        AdvancedCardControlsManager.getGranularCardTransactionControls(mPanGuid, this);
        etTransactionThreshold.requestFocus();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        screenLoadHappened = true;
    }

    /**
     * Logs a toggle event for the suspend switch, tagged only with its label and the screen name.
     */
    private void logSuspendCardToggle(boolean isCardSuspended) {
        ButtonToggleParams buttonToggleParams = new ButtonToggleParams.Builder()
                .buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE)
                .screenName(getScreenName())
                .build();
        Analytics.log(new ButtonToggleEvent(buttonToggleParams));
    }

    /**
     * Runs for user taps and for programmatic setChecked calls alike, so the load path and the
     * dialog's cancel button also pass through here.
     */
    @OnCheckedChanged(R.id.swVctcSuspendCard)
    public void onSuspendCardCheckedChanged(boolean isCardSuspended) {
        // When offline, the switch is put back to its previous position and nothing is sent.
        if (!Util.isNetworkAvailable(VmcpApplication.getContext())) {
            GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), getString(R.string.error_network_unavailable_try_again), false);
            swVctcSuspendCard.setChecked(!isCardSuspended);
            return;
        }
        if(screenLoadHappened) {
            logSuspendCardToggle(isCardSuspended);
        }
        // While the switch is on, the save button is dimmed and disabled, because suspension is
        // saved through the dialog and not through save.
        btPrimaryAction.setAlpha(isCardSuspended ? 0.6f : 1.0f);
        btPrimaryAction.setClickable(!isCardSuspended);
        btPrimaryAction.setEnabled(!isCardSuspended);
        // Loading a suspended card checks the switch in updateControlViews. This branch swallows
        // that first event so no request is sent.
        if (skipSuspendDialogOnLoad && cardSuspended) {
            skipSuspendDialogOnLoad = false;
            return;
        } else if (isCardSuspended && !cardSuspended) {
            showSuspendConfirmDialog();
        } else if (!isCardSuspended && cardSuspended) { //scenario where transaction reactivation is done
            handleLoadingIndicator(true, true);
            AdvancedCardControlsManager.updateGranularCardTransactionControls(mPanGuid, buildTransactionControlDetails(), TransactionControlFragment.this);
        }
    }

    /**
     * The threshold input is only editable while its checkbox is ticked and the card is not being
     * suspended.
     */
    @OnCheckedChanged(R.id.cb_transaction_threshold)
    public void onCheckedChanged(CompoundButton buttonView, boolean isTransactionThresholdChecked) {
        setThresholdInputEnabled(isTransactionThresholdChecked && !swVctcSuspendCard.isChecked());
        if (!swVctcSuspendCard.isChecked()) {
            LayoutUtils.showOrHideSoftKeyboard(etTransactionThreshold, isTransactionThresholdChecked);
        }
        // When the box is unticked and the field is empty (-1) or zero, the stored or default
        // threshold is written back, so the field is never left blank. For example, clearing the
        // field then unticking shows the formatted default again.
        if (!isTransactionThresholdChecked) {
            BigInteger enteredAmount = parseAmount(etTransactionThreshold.getText().toString());
            if (enteredAmount.intValue() == -1 || enteredAmount.equals(BigInteger.ZERO)) {
                showThresholdAmount();
                //Clearing any error if present.
                if (etTransactionThreshold.getError() != null) {
                    etTransactionThreshold.clearError();
                }
            }
        }
    }

    /**
     * Every text change, including the ones caused by setText, passes through formatThresholdText.
     */
    @OnTextChanged(R.id.et_transaction_threshold)
    public void onThresholdAmountChanged() {
        formatThresholdText(etTransactionThreshold);
    }

    /**
     * The keyboard follows focus only while the threshold input is active.
     */
    @OnFocusChange(R.id.et_transaction_threshold)
    public void onFocusChange(View view, boolean isFocused) {
        if (cbTransactionThreshold.isChecked() && !swVctcSuspendCard.isChecked()) {
            LayoutUtils.showOrHideSoftKeyboard(view, isFocused);
        }
    }

    /**
     * Validates, logs, then sends the full state of all visible controls as one update request.
     */
    @OnClick(R.id.bt_primary_action)
    public void onClick() {
        LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false);
        // The threshold only has to be valid when it takes effect, meaning the switch is off and
        // the checkbox is ticked.
        boolean isTxnThresholdErrorHandled = !swVctcSuspendCard.isChecked() && cbTransactionThreshold.isChecked();
        String thresholdAmount = etTransactionThreshold.getText().toString();
        // An empty field parses to -1 and "0" parses to 0, so both fail the check below 1 and stop
        // the save here.
        if (isTxnThresholdErrorHandled && parseAmount(thresholdAmount).longValue() < 1) {
            etTransactionThreshold.showError(strThresholdErrorMessage, R.id.id_invalid_txnThreshold_error);
            LayoutUtils.setFocusOnView(etTransactionThreshold);
            return;
        }

        // log to analytics
        ButtonTapParams buttonTapParams = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.SAVE)
                .screenName(getScreenName())
                .setTransactionLimit(Boolean.toString(globalTxnThreshold > 0))
                .declineInternationalTransaction(Boolean.toString(intlTxnBlocked))
                .declineAtmTransaction(Boolean.toString(atmTxnBlocked))
                .declineOnlineTransaction(Boolean.toString(ecommTxnBlocked))
                .setAmount(thresholdAmount)
                .build();
        // The event reports the block flags and threshold flag as loaded, and the field's raw text
        // as the amount.
        Analytics.log(new ButtonTapEvent(buttonTapParams));
        setSubtreeEnabled(llGranularControlsContainer, true);
        handleLoadingIndicator(true, true);
        AdvancedCardControlsManager.updateGranularCardTransactionControls(mPanGuid, buildTransactionControlDetails(), TransactionControlFragment.this);
    }

    /**
     * Reads only the first global control. An empty or missing list turns the suspend and
     * threshold rows off.
     */
    private void parseGlobalControls(TransactionControlDetails transactionControlDetails) {
        if (Utility.isListValid(transactionControlDetails.getGlobalControls())) {
            globalControlsRuleEnabled = true;
            //Only first element is used for Global Rules
            GlobalControl globalControl = transactionControlDetails.getGlobalControls().get(0);
            isDeclineThresholdSupported = globalControl.isDeclineThresholdSupported();
            //Check if the Threshold Amount Input is enabled by default
            if (!TextUtils.isEmpty(globalControl.getDeclineThreshold())) {
                globalTxnThreshold = Double.valueOf(globalControl.getDeclineThreshold()).longValue();
            }
            //Checking if Card is suspended
            if (globalControl.getControlEnabled()) {
                cardSuspended = globalControl.getShouldDeclineAll();
            } else {
                cardSuspended = false;
            }
            //Default threshold amount, shown when no threshold is set
            if (isDeclineThresholdSupported) {
                // A missing default amount is treated as 0.
                defaultThresholdAmount = globalControl.getDefaultDeclineThresholdAmount() == null ? 0 : globalControl.getDefaultDeclineThresholdAmount();
            }
        } else {
            cardSuspended = false;
            globalControlsRuleEnabled = false;
        }
    }

    /**
     * Sets the enable and blocked flags for each known control type. Unknown or null types (null
     * becomes "") are skipped, and for a repeated type the last entry wins.
     */
    private void parseTransactionControls(TransactionControlDetails transactionControlDetails) {

        if (Utility.isListValid(transactionControlDetails.getTransactionControls())) {
            for (TransactionControl transactionControl : transactionControlDetails.getTransactionControls()) {
                switch (Strings.nullToEmpty(transactionControl.getControlType())) {
                    case "TCT_ATM_WITHDRAW":
                        enableATMControl = true;
                        // A type is blocked only when its control is both enabled and set to
                        // decline all.
                        atmTxnBlocked = transactionControl.getControlEnabled() && transactionControl.getShouldDeclineAll();
                        break;
                    case "TCT_CROSS_BORDER":
                        enableInternationalControl = true;
                        intlTxnBlocked = transactionControl.getControlEnabled() && transactionControl.getShouldDeclineAll();
                        break;
                    case "TCT_E_COMMERCE":
                        enableECommerceControl = true;
                        ecommTxnBlocked = transactionControl.getControlEnabled() && transactionControl.getShouldDeclineAll();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The switch is set first; for a suspended card this fires onSuspendCardCheckedChanged, which
     * the skipSuspendDialogOnLoad flag absorbs.
     */
    private void updateControlViews() {
        swVctcSuspendCard.setChecked(cardSuspended);
        ivLock.setImageResource(cardSuspended ? R.drawable.ic_lock_card : R.drawable.ic_unlock_card);
        showThresholdAmount();
        updateCheckBoxes();
        updateVisibility();
        setupTermsLink();
    }

    /**
     * Writes the loaded threshold, or the issuer default when the loaded one is 0, into the field.
     * For example, threshold 0 and default 500 gives 500 formatted in the session locale and
     * issuer currency.
     */
    private void showThresholdAmount() {
        //For global Rules : If Amount is not set or set to 0 then set the default limit set by issuer
        BigInteger amount = BigDecimal.valueOf(
                globalTxnThreshold > 0 ? globalTxnThreshold : defaultThresholdAmount).toBigInteger();
        currencyMap = CurrencyUtil.format(mUserSessionData.getAppResolvedLocale(),
                this.currencyCode, amount, false);
        // Cleared before setText so the resulting change event only rearms formatNeeded and does
        // not reformat the text just written.
        formatNeeded = false;
        etTransactionThreshold.setText(currencyMap.getFormattedValueWithSymbol());
        LayoutUtils.setFocusOnView(etTransactionThreshold);
    }

    /**
     * The threshold box is ticked only for a stored threshold above 0; a default amount alone
     * leaves it unticked.
     */
    private void updateCheckBoxes() {
        cbBlockAtmWithdrawal.setChecked(atmTxnBlocked);
        cbBlockInternationalTxn.setChecked(intlTxnBlocked);
        cbBlockECommerceTxn.setChecked(ecommTxnBlocked);
        cbTransactionThreshold.setChecked(globalTxnThreshold > 0);
    }

    /**
     * Shows only the rows the server reply made available.
     */
    private void updateVisibility() {
        // update visibility for global rules
        rlSuspendCard.setVisibility(globalControlsRuleEnabled ? View.VISIBLE : View.GONE);
        // The threshold row needs both a global control and threshold support from the server.
        rlTransactionThreshold.setVisibility((globalControlsRuleEnabled && isDeclineThresholdSupported) ? View.VISIBLE : View.GONE);
        // update visibility for Specific transactions
        rlBlockAtmWithdrawal.setVisibility(enableATMControl ? View.VISIBLE : View.GONE);
        vBlockAtmWithdrawalSeparator.setVisibility(enableATMControl ? View.VISIBLE : View.GONE);
        rlBlockInternationalTxn.setVisibility(enableInternationalControl ? View.VISIBLE : View.GONE);
        vBlockInternationalTxnSeparator.setVisibility(enableInternationalControl ? View.VISIBLE : View.GONE);
        rlBlockECommerceTxn.setVisibility(enableECommerceControl ? View.VISIBLE : View.GONE);
        vBlockECommerceTxnSeparator.setVisibility(enableECommerceControl ? View.VISIBLE : View.GONE);
        //Show Save button only when either Global Rules enabled or Specific Transactions enabled.
        if ((isDeclineThresholdSupported || enableATMControl || enableInternationalControl || enableECommerceControl)) {
            btPrimaryAction.setVisibility(View.VISIBLE);
        }
        //Hide Restrict transactions text when no transaction levels is enabled
        if (!(enableATMControl || enableInternationalControl || enableECommerceControl)) {
            tvRestrictTransactions.setVisibility(View.GONE);
        }
    }

    /**
     * Reformats the field on every second text change. A user edit reformats, and the setText
     * inside the helper raises another change that only flips formatNeeded back to true. For
     * example, typing 5 after 12 parses 125 and writes it back formatted.
     */
    private void formatThresholdText(EditText editText) {
        if (formatNeeded) {
            String value = editText.getText().toString();
            BigInteger amount = parseAmount(value);
            // An empty field (-1) is formatted as zero, but the helpers still get the -1 so they
            // can write the symbol alone.
            BigInteger integer = amount.intValue() != -1 ?
                    amount : BigInteger.ZERO;
            CurrencyUtil.CurrencyMap currencyMap = CurrencyUtil.format(mUserSessionData.getAppResolvedLocale(),
                    this.currencyCode, integer, false);
            formatNeeded = false;
            // The side is taken from the map stored by showThresholdAmount, not from the map just
            // built.
            if (this.currencyMap.getSymbolPosition() == CurrencyUtil.SymbolPosition.LEFT) {
                formatWithLeadingSymbol(editText, value, amount, currencyMap);
            } else {
                formatWithTrailingSymbol(editText, value, amount, currencyMap);
            }
        } else {
            formatNeeded = true;
        }
    }

    /**
     * Places the cursor after formatting with a leading symbol. If the old text did not start with
     * the symbol, the edit was made before it, and the cursor goes to the end. Otherwise the
     * cursor moves by the change in length, for example from 5 to 6 when formatting turns 5
     * characters into 6, clamped to the text.
     */
    private void formatWithLeadingSymbol(EditText editText, String value, BigInteger amount, CurrencyUtil.CurrencyMap currencyMap) {
        int cursorPos;
        boolean addingTextAtEnd = !value.startsWith(this.currencyMap.getSymbol());
        // With no digits, the field shows the symbol alone with the cursor after it.
        if (amount.intValue() == -1) {
            editText.setText(currencyMap.getSymbol());
            cursorPos = currencyMap.getSymbol().length();
        } else {
            int startPos = editText.getSelectionStart();
            int length = currencyMap.getFormattedValueWithSymbol().length();
            editText.setText(currencyMap.getFormattedValueWithSymbol());
            cursorPos = addingTextAtEnd ? length : Math.max(0, Math.min(length, startPos + (length - value.length())));
        }
        editText.setSelection(cursorPos);
    }

    /**
     * Same cursor rule for a trailing symbol; the field is right-aligned and laid out
     * right-to-left so digits grow toward the symbol.
     */
    private void formatWithTrailingSymbol(EditText editText, String value, BigInteger amount, CurrencyUtil.CurrencyMap currencyMap) {
        int cursorPos;
        editText.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_END);
        editText.setTextDirection(View.TEXT_DIRECTION_RTL);

        boolean addingTextAtEnd = !value.endsWith(this.currencyMap.getSymbol());
        // With no digits, the field shows a space and the symbol, with the cursor at the start.
        if (amount.intValue() == -1) {
            editText.setText(" " + currencyMap.getSymbol());
            cursorPos = 0;
        } else {
            int startPos = editText.getSelectionStart();
            // Counts the symbol plus one separator character. A 7-character formatted text with a
            // one-character symbol puts the cursor at 5, just before the separator.
            int symbolLength = currencyMap.getSymbol().length() + 1;
            int length = currencyMap.getFormattedValueWithSymbol().length();
            editText.setText(currencyMap.getFormattedValueWithSymbol());
            cursorPos = addingTextAtEnd ? length - symbolLength : Math.max(0, Math.min(length, startPos + (length - value.length())));
        }
        editText.setSelection(cursorPos);
    }

    /**
     * Keeps only digit characters, in order, for example "$1,250" gives 1250.
     */
    private BigInteger parseAmount(String value) {
        char[] chars = value.toCharArray();
        StringBuilder amount = new StringBuilder();
        for (char c : chars) {
            if (Character.isDigit(c)) {
                amount.append(c);
            }
        }
        // The digit run is parsed as a BigInteger, so it is not limited to the range of a long.
        // The -1 sentinel keeps an empty field distinct from a typed 0.
        return TextUtils.isEmpty(amount.toString()) ? BigInteger.valueOf(-1l) : new BigInteger(normalizeDigits(value, amount));
    }

    /**
     * With a left-side symbol that appears in the text but not at its start, the first collected
     * digit is moved to the end. For example, typing 5 in front of "$12" gives "5$12", digits
     * "512", result "125". Otherwise the digits are returned as collected.
     */
    private String normalizeDigits(String value, StringBuilder amount) {
        if (currencyMap.getSymbolPosition() == CurrencyUtil.SymbolPosition.LEFT &&
                value.contains(currencyMap.getSymbol()) && !value.startsWith(currencyMap.getSymbol())) {
            return amount.substring(1) + amount.charAt(0);
        }
        return amount.toString();
    }

    /**
     * Makes the anchors in the terms text clickable and routes taps to onTermsLinkTapped.
     */
    private void setupTermsLink() {
        HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(tvTransactionControlTerms, strVctcTermsInfo, this::onTermsLinkTapped, true);
    }

    /**
     * Whichever anchor is tapped, this logs one terms-and-privacy link event and opens the legal
     * screen on the terms tab.
     */
    private void onTermsLinkTapped(String url) {
        // log analytics
        LinkTapParams linkTapParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.TERMS_AND_PRIVACY)
                .screenName(ScreenName.CARD_CONTROLS)
                .build();
        Analytics.log(new LinkTapEvent(linkTapParams));

        openLegalActivity();
    }

    /**
     * Passes the tab position and both legal URLs from string resources as extras.
     */
    private void openLegalActivity() {
        // open legal & privacy screen
        Intent intent = new Intent(getActivity(), LegalActivity.class);
        intent.putExtra("KEY_TAB_TO_LOAD", LegalInformationData.LegalType.TERMS_CONDITIONS.getTabPosition());
        intent.putExtra("KEY_TNC_URL", strTermsAndConditionUrl);
        intent.putExtra("KEY_PRIVACY_URL", strPrivacyPolicyUrl);
        startActivity(intent);
    }

    /**
     * Walks the whole subtree and sets alpha to 1 or 0.6. Only Button instances, which include
     * CheckBox and SwitchCompat, become clickable and enabled when enabled is true; every other
     * view ends up non-clickable and disabled either way.
     */
    private void setSubtreeEnabled(View view, boolean enabled) {
        view.setClickable(enabled && view instanceof Button);
        view.setEnabled(enabled && view instanceof Button);
        view.setAlpha(enabled ? 1.0f : 0.6f);

        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int idx = 0; idx < group.getChildCount(); idx++) {
                View child = group.getChildAt(idx);
                // Any TextView child of a FloatLabelLayout is left alone, and EditText is a
                // TextView, so setThresholdInputEnabled sets the threshold field itself.
                if (group instanceof FloatLabelLayout && child instanceof TextView) {
                    //Do not disable floating label layout hint
                } else {
                    setSubtreeEnabled(child, enabled);
                }
            }
        } else {
            // Only leaf views change their accessibility importance; groups keep theirs.
            view.setImportantForAccessibility(!enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_NO : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Builds the request from the current widgets. A global control is added only when the server
     * sent one, and per-type controls only for types it sent. The transaction list is left unset
     * when no type qualifies.
     */
    final TransactionControlDetails buildTransactionControlDetails() {
        TransactionControlDetails transactionControlDetails = new TransactionControlDetails();
        if (globalControlsRuleEnabled) {
            transactionControlDetails.setGlobalControls(Collections.singletonList(buildGlobalControl()));
        }
        List<TransactionControl> transactionControls = new ArrayList<>();
        if (enableATMControl) {
            transactionControls.add(buildTransactionControl(cbBlockAtmWithdrawal, "TCT_ATM_WITHDRAW"));
        }
        if (enableInternationalControl) {
            transactionControls.add(buildTransactionControl(cbBlockInternationalTxn, "TCT_CROSS_BORDER"));
        }
        if (enableECommerceControl) {
            transactionControls.add(buildTransactionControl(cbBlockECommerceTxn, "TCT_E_COMMERCE"));
        }

        if (Utility.isListValid(transactionControls)) {
            transactionControlDetails.setTransactionControls(transactionControls);
        }

        return transactionControlDetails;
    }

    /**
     * Shown when the switch is turned on for an active card. The switch stays on while the dialog
     * is open, and the outcome is decided by its buttons.
     */
    private void showSuspendConfirmDialog() {
        final AlertDialog genericAlertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(
                GenericAlertDialogBuilder.AlertDialogUsecase.CONFIRM_SUSPEND_CARD, getActivity());
        // Button listeners are attached in onShow because AlertDialog creates its buttons only
        // when shown, and getButton returns null before that.
        genericAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //log analytics for showing the modal
                AnalyticsEventsManager.sendModalLoadEvent(ModalName.CARD_CONTROL_CONFIRMATION.getValue());
                // log to analytics
                ModalLoadParams modalLoadParams = new ModalLoadParams.Builder()
                        .screenName(getScreenName())
                        .eventLabel(EventLabel.CARD_CONTROL_CONFIRMATION)
                        .build();
                Analytics.log(new ModalLoadEvent(modalLoadParams));

                //custom click action on positive button
                Button positiveButton = genericAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (positiveButton != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            genericAlertDialog.dismiss();
                            // this will perform the accepted action
                            // log to analytics
                            ButtonToggleParams buttonToggleParams = new ButtonToggleParams.Builder()
                                    .buttonLabel(ButtonLabel.CONTINUE)
                                    .screenName(getScreenName())
                                    .build();
                            Analytics.log(new ButtonToggleEvent(buttonToggleParams));
                            handleLoadingIndicator(true, true);
                            // Sends the update with the switch still on, so buildGlobalControl
                            // produces a suspend-all control.
                            AdvancedCardControlsManager.updateGranularCardTransactionControls(mPanGuid, buildTransactionControlDetails(), TransactionControlFragment.this);
                        }
                    });
                }
                //custom click action on negative button
                Button negativeButton = genericAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                if (negativeButton != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            genericAlertDialog.dismiss();
                            // this will perform the rejected action
                            // log to analytics
                            ButtonToggleParams buttonToggleParams = new ButtonToggleParams.Builder()
                                    .buttonLabel(ButtonLabel.CANCEL)
                                    .screenName(getScreenName())
                                    .build();
                            Analytics.log(new ButtonToggleEvent(buttonToggleParams));
                            // Turning the switch off runs onSuspendCardCheckedChanged with
                            // cardSuspended false, so no request is sent but the save button is
                            // enabled again.
                            swVctcSuspendCard.setChecked(false);
                        }
                    });
                }

            }
        });
        genericAlertDialog.show();
    }

    /**
     * Enabled and decline-all both follow the checkbox, so an unticked box sends a disabled
     * control.
     */
    private TransactionControl buildTransactionControl(CheckBox chkBox, String controlType) {
        TransactionControl uiControl = new TransactionControl();
        uiControl.setControlType(controlType);
        uiControl.setShouldDeclineAll(chkBox.isChecked());
        uiControl.setControlEnabled(chkBox.isChecked());
        return uiControl;
    }

    /**
     * Picks one of three shapes: suspend all, decline above a threshold, or disabled.
     */
    private GlobalControl buildGlobalControl() {
        GlobalControl globalControl = new GlobalControl();
        if (isDeclineThresholdSupported) {
            globalControl.setDefaultDeclineThresholdAmount(defaultThresholdAmount);
        }
        globalControl.setDeclineThresholdSupported(isDeclineThresholdSupported);
        String declineThreshold = etTransactionThreshold.getText().toString();
        // If value is set for the suspend toggle
        if (swVctcSuspendCard.isChecked()) {
            globalControl.setControlEnabled(Boolean.TRUE);
            globalControl.setShouldDeclineAll(Boolean.TRUE);
            globalControl.setDeclineThreshold(isDeclineThresholdSupported && cbTransactionThreshold.isChecked() ? String.valueOf(globalTxnThreshold) : null);
        } else if (isDeclineThresholdSupported && cbTransactionThreshold.isChecked()) {
            globalControl.setControlEnabled(Boolean.TRUE);
            globalControl.setShouldDeclineAll(Boolean.FALSE);
            // The field's digits become the threshold, for example "$1,500" is sent as "1500".
            globalControl.setDeclineThreshold(parseAmount(declineThreshold).toString());
        } else {
            globalControl.setControlEnabled(Boolean.FALSE);
            globalControl.setShouldDeclineAll(Boolean.FALSE);
            globalControl.setDeclineThreshold(null);
        }
        return globalControl;
    }

    /**
     * Posted to the handler so it runs after onSuccessfulGet returns and after the change
     * listeners fired synchronously by updateControlViews, so these enable states are applied
     * last.
     */
    private void applyInitialState() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Make primary action disabled as is is not allowed to be tapped when suspend card end button is pressed
                if (swVctcSuspendCard.isChecked()) {
                    btPrimaryAction.setClickable(false);
                    btPrimaryAction.setEnabled(false);
                    btPrimaryAction.setAlpha(0.6f);
                    btPrimaryAction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
                //Disable the layout if card is suspended
                setSubtreeEnabled(llGranularControlsContainer, !swVctcSuspendCard.isChecked());
                //Set threshold view enabled to true if threshold amount is greater than 0 and card is not suspended
                setThresholdInputEnabled(globalTxnThreshold > 0 && !swVctcSuspendCard.isChecked());

            }
        });
    }

    /**
     * Dims the wrapper while keeping its label, then sets every input flag on the field directly,
     * since setSubtreeEnabled skips it.
     */
    private void setThresholdInputEnabled(boolean enabled) {
        setSubtreeEnabled(flTransactionThreshold, enabled);
        etTransactionThreshold.setEnabled(enabled);
        etTransactionThreshold.setClickable(enabled);
        etTransactionThreshold.setLongClickable(enabled);
        etTransactionThreshold.setFocusable(enabled);
        etTransactionThreshold.setFocusableInTouchMode(enabled);
        etTransactionThreshold.setImportantForAccessibility(enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Order matters: both parse steps fill the fields that updateControlViews reads, and
     * applyInitialState must come after the widgets hold their values.
     */
    @Override
    public void onSuccessfulGet(TransactionControlDetails transactionControlDetails) {
        pbLoader.setVisibility(View.GONE);
        llCardControls.setVisibility(View.VISIBLE);
        mCallback.onSuccessfulCardControlsRetrieval();
        parseGlobalControls(transactionControlDetails);
        parseTransactionControls(transactionControlDetails);
        updateControlViews();
        applyInitialState();
        handleLoadingIndicator(true, false);
    }

    /**
     * cardSuspended still holds the loaded state here, so comparing it with the switch separates a
     * new suspension, a reactivation and a plain update.
     */
    @Override
    public void onSuccessfulUpdate() {
        // True when the ATM block box is unticked; passed to the host unchanged.
        boolean isLocationData = !cbBlockAtmWithdrawal.isChecked();
        if (!cardSuspended && swVctcSuspendCard.isChecked()) {
            ivLock.setImageResource(R.drawable.ic_lock_card);
            AnalyticsEventsManager.sendButtonClickEvent(R.string.ctc_card_suspend_success, ScreenName.CARD_CONTROLS.getValue());
            handleLoadingIndicator(true, false);
            mCallback.onSaveTransactionControls(true, isLocationData, strCardSuspended);
        } else if (cardSuspended && !swVctcSuspendCard.isChecked()) {
            ivLock.setImageResource(R.drawable.ic_unlock_card);
            AnalyticsEventsManager.sendButtonClickEvent(R.string.ctc_card_reactivation_success, ScreenName.CARD_CONTROLS.getValue());
            MessageDisplayUtil.showMessage(getActivity(), strCardReactivated, MessageDisplayUtil.MessageType.SUCCESS, false);
            // Reactivation reloads the controls so the loaded fields match the new server state;
            // the loading indicator is not cleared on this path.
            AdvancedCardControlsManager.getTransactionControlsPostUpdate(mPanGuid, this);
            mCallback.onSuccessfulCardReactivation(false, isLocationData);
        } else {
            AnalyticsEventsManager.sendButtonClickEvent(R.string.ctc_update_controls_success, ScreenName.CARD_CONTROLS.getValue());
            handleLoadingIndicator(true, false);
            mCallback.onSaveTransactionControls(false, isLocationData, strCardControlsUpdated);
        }
    }

    /**
     * Hides both loading indicators, then forwards the error to the host.
     */
    @Override
    public void onFailure(RetrofitError error) {
        pbLoader.setVisibility(View.GONE);
        handleLoadingIndicator(true, false);
        mCallback.onFailure(error);
    }

    /**
     * Host contract, checked in onAttach. Each load, save or failure outcome is reported through
     * one of these methods.
     */
    public interface TransactionControlFragmentEventListener {

        void onSuccessfulCardControlsRetrieval();

        /**
         * isCardSuspended is true only after a new suspension; the message is one of the suspended
         * or controls-updated strings.
         */
        void onSaveTransactionControls(boolean isCardSuspended, boolean isLocationData, String message);

        /**
         * Called with isCardSuspended false after a successful reactivation, while the controls
         * are reloaded.
         */
        void onSuccessfulCardReactivation(boolean isCardSuspended, boolean isLocationData);

        void onFailure(RetrofitError error);
    }
}
