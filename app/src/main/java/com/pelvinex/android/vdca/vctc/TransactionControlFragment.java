/*
 * Shows and edits a card's transaction controls: a suspend switch, an optional decline threshold
 * amount, and blocks for ATM, cross-border and e-commerce transactions. onCreateView asks the
 * injected view model for the controls of the card whose GUID came in the arguments.
 * applyGlobalControls and applyTransactionControls copy the response into the fragment's flags and
 * amounts, and refreshControls then pushes those fields into the views. Saving, suspending and
 * reactivating all build a request from the current view state in buildUpdateDetails and send the
 * outcome to the host activity's listener. On each edit the threshold field is reformatted as a
 * currency amount, using the currencyMap from the last displayThresholdAmount call.
 */
package com.pelvinex.android.vdca.vctc;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.pelvinex.android.common.analytics.event.constants.FlowName;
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
import com.pelvinex.android.common.utils.CurrencyUtil.CurrencyMap;
import com.pelvinex.android.common.utils.CurrencyUtil.SymbolPosition;
import com.pelvinex.android.common.utils.HtmlAnchorUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.dependencyinjection.component.VdcaComponent;
import com.pelvinex.android.network.core.VmcpApiException;
import com.pelvinex.android.network.utils.Resource;
import com.pelvinex.android.vdca.vctc.viewmodel.TransactionControlViewModel;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.activities.LegalActivity;
import com.pelvinex.android.vmcp.fragments.BaseFragment;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.FloatLabelLayout;
import com.pelvinex.android.vmcp.views.GenericAlertDialogBuilder;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@SuppressWarnings({"PMD.ExcessiveImports", "PMD.TooManyMethods"})
public class TransactionControlFragment extends BaseFragment {

    @BindView(R.id.ll_container)
    LinearLayout llGranularControlsContainer;
    @BindView(R.id.rl_block_atm_withdrawal)
    RelativeLayout rlBlockAtmWithdrawal;
    @BindView(R.id.rl_block_international_txn)
    RelativeLayout rlBlockInternationalTxn;
    @BindView(R.id.rl_block_e_commerce_txn)
    RelativeLayout rlBlockECommerceTxn;
    @BindView(R.id.btn_take_action)
    ProgressButton btPrimaryAction;

    @BindString(R.string.str_vctc_card_suspended)
    String strCardSuspended;

    @BindString(R.string.str_vctc_card_reactivated)
    String strCardReactivated;

    @BindString(R.string.str_vctc_update_success)
    String strCardControlsUpdated;

    @BindString(R.string.str_new_vctc_terms_info)
    String strVctcTermsInfo;

    @BindString(R.string.str_terms_conditions_url)
    String strTermsAndConditionUrl;

    @BindString(R.string.str_privacy_policy_url)
    String strPrivacyPolicyUrl;

    @BindString(R.string.str_vctc_threshold_error_message)
    String strThresholdErrorMessage;

    @Inject
    TransactionControlViewModel viewModel;

    @BindView(R.id.cb_transaction_threshold)
    CheckBox cbTransactionThreshold;
    @BindView(R.id.cb_block_atm_withdrawal)
    CheckBox cbBlockAtmWithdrawal;
    @BindView(R.id.cb_block_international_txn)
    CheckBox cbBlockInternationalTxn;
    @BindView(R.id.cb_block_e_commerce_txn)
    CheckBox cbBlockECommerceTxn;
    @BindView(R.id.et_threshold_amount)
    ValidatableEditText etTransactionThreshold;
    @BindView(R.id.fl_transaction_threshold)
    FloatLabelLayout flTransactionThreshold;
    @BindView(R.id.sw_vctc_suspend_card)
    SwitchCompat swVctcSuspendCard;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.ll_card_controls)
    LinearLayout llCardControls;
    @BindView(R.id.pb_loader)
    ProgressBar pbLoader;
    @BindView(R.id.rl_suspend_card)
    LinearLayout rlSuspendCard;
    @BindView(R.id.tv_transaction_controls_terms)
    TextView tvTransactionControlTerms;
    @BindView(R.id.rl_transaction_threshold)
    RelativeLayout rlTransactionThreshold;
    @BindView(R.id.v_block_atm_withdrawal_separator)
    View vBlockAtmWithdrawalSeparator;
    @BindView(R.id.v_block_international_txn_separator)
    View vBlockInternationalTxnSeparator;
    @BindView(R.id.v_block_e_commerce_txn_separator)
    View vBlockECommerceTxnSeparator;
    @BindView(R.id.tv_suspend_card_toggle)
    TextView tvSuspendCardToggle;
    @BindView(R.id.tv_suspend_card_toggle_info)
    TextView tvSuspendCardToggleInfo;
    @BindView(R.id.tv_txn_threshold)
    TextView tvTransactionThreshold;
    @BindView(R.id.tv_txn_threshold_info)
    TextView tvTransactionThresholdInfo;
    @BindView(R.id.tv_block_atm_withdrawal)
    TextView tvBlockAtmWithdrawal;
    @BindView(R.id.tv_block_international_txn)
    TextView tvBlockInternationalTxn;
    @BindView(R.id.tv_block_e_commerce_txn)
    TextView tvBlockECommerceTxn;
    @BindView(R.id.tv_restrict_transactions)
    TextView tvRestrictTransactions;

    // GUID of the card whose controls are loaded and updated; read from the "KEY_PAN_GUID"
    // argument in onCreate and passed to every view model call.
    private String mPanGuid;
    // Decline threshold stored on the server, truncated to a whole amount; 0 means no threshold is
    // set, which leaves the threshold checkbox unchecked.
    private long globalTxnThreshold = 0L;
    // Fallback amount shown in the threshold field when globalTxnThreshold is 0; only read from
    // the response when the threshold is supported, and 0 if the server sends none.
    private long defaultThresholdAmount;
    private String currencyCode;
    // Result of the last displayThresholdAmount call; its symbol and symbol position are what
    // parseAmount and the formatting methods compare typed text against, so it must be set before
    // any typed text is parsed.
    private CurrencyMap currencyMap;
    // Flip-flop that lets formatThresholdInput skip the text-change callback raised by its own
    // setText; false means the next change is one this class made itself.
    private boolean formatNeeded;
    // Set when the loaded response contains a control of the matching type; it decides both row
    // visibility and whether that control is sent back in buildUpdateDetails.
    private boolean enableATMControl;
    private boolean enableECommerceControl;
    private boolean enableInternationalControl;
    // Blocked state from the last load, true only when the server control is both enabled and
    // declining all; the save analytics report these loaded values, not the live checkboxes.
    private boolean ecommTxnBlocked;
    private boolean intlTxnBlocked;
    private boolean atmTxnBlocked;
    // Suspension state from the last load. onSuccessfulUpdate compares it with the switch to tell
    // a suspension, a reactivation and a plain save apart.
    private boolean cardSuspended;
    // Absorbs the switch callback fired when refreshControls checks the switch for a card that is
    // already suspended, so loading does not ask to suspend again.
    private boolean skipSuspendDialogOnLoad = true;
    // True only when the response has at least one global control; it shows the suspend row and
    // makes buildUpdateDetails send a global control.
    private boolean globalControlsRuleEnabled;
    private boolean isDeclineThresholdSupported;
    // Becomes true in onResume, and suspend-toggle analytics are logged only after that.
    private boolean screenLoadHappened;
    private TransactionControlFragmentEventListener mCallback;

    // Callbacks the host activity must implement; onAttach enforces this by casting the context.
    public interface TransactionControlFragmentEventListener {
        void onSaveTransactionControls(String message);
        void onSuccessfulCardReactivation();
        void onFailure(VmcpApiException e);
    }

    // The argument key here must match the one onCreate reads, or mPanGuid stays null.
    public static TransactionControlFragment newInstance(final String panGuid) {
        TransactionControlFragment fragment = new TransactionControlFragment();
        final Bundle args = new Bundle();
        args.putString("KEY_PAN_GUID", panGuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails at attach time with a
            // ClassCastException naming the host, rather than later at the first callback.
            mCallback = (TransactionControlFragmentEventListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement " + TransactionControlFragmentEventListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            mPanGuid = getArguments().getString("KEY_PAN_GUID");
        }
        // Injection has to happen here, before onCreateView uses viewModel.
        getComponent(VdcaComponent.class).inject(this);
        // The issuer's currency code is used for every amount formatted or parsed on this screen.
        currencyCode = VmcpAppData.getInstance().getIssuerConfig().getCurrencyCode();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_controls, container, false);
        ButterKnife.bind(this, view);
        // The spinner stays visible and the controls hidden until the first response reaches
        // onSuccessfulGet or onFailure.
        pbLoader.setVisibility(View.VISIBLE);
        llCardControls.setVisibility(View.GONE);
        makeLabelNonClickable(tvSuspendCardToggle, tvSuspendCardToggleInfo,
                tvTransactionThreshold, tvTransactionThresholdInfo, tvBlockAtmWithdrawal,
                tvBlockECommerceTxn, tvTransactionControlTerms, tvRestrictTransactions);
        handleLoadingIndicator(true, true);
        // The fragment is the lifecycle owner, so results arriving after it is destroyed are not
        // delivered.
        viewModel.getGranularCardTransactionControls(mPanGuid).observe(this, this::processGetGranularCardTransactionControls);
        etTransactionThreshold.requestFocus();
        return view;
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

    private void logSuspendCardToggle(boolean isChecked) {
        ButtonToggleParams.Builder builder = new ButtonToggleParams.Builder();
        builder.buttonLabel(ButtonLabel.SUSPEND_CARD_TOGGLE).screenName(getScreenName()).flowName(getFlowName());
        ButtonToggleEvent buttonToggleEvent = new ButtonToggleEvent(builder.build());
        Analytics.log(buttonToggleEvent);

    }

    // Without a network connection, the switch is put back to its previous position and the method
    // returns before any analytics, button change or request.
    @OnCheckedChanged(R.id.sw_vctc_suspend_card)
    public void onSuspendCardCheckedChanged(boolean isChecked) {
        if (!Util.isNetworkAvailable(VmcpApplication.getContext())) {
            GenericAlertDialogBuilder.showErrorWithMessage(getActivity(), getString(R.string.error_network_unavailable_try_again), false);
            swVctcSuspendCard.setChecked(!isChecked);
            return;
        }
        if (screenLoadHappened) {
            logSuspendCardToggle(isChecked);
        }
        // The save button is dimmed and disabled while the switch is on, because a suspended
        // card's other controls are not edited.
        btPrimaryAction.setAlpha(isChecked ? .6f : 1.0f);
        btPrimaryAction.setClickable(!isChecked);
        btPrimaryAction.setEnabled(!isChecked);
        // Three cases follow. If the switch is turned on for a card not yet suspended, a
        // confirmation dialog appears and nothing is sent unless the user confirms. If it is
        // turned off for a suspended card, the reactivation request is sent at once. Any other
        // combination does nothing, for example when the dialog's cancel unchecks the switch
        // again.
        if (skipSuspendDialogOnLoad && cardSuspended) {
            skipSuspendDialogOnLoad = false;
        } else if (isChecked && !cardSuspended) {
            showSuspendConfirmDialog();
        } else if (!isChecked && cardSuspended) {
            handleLoadingIndicator(true, true);
            viewModel.updateGranularCardTransactionControls(mPanGuid, buildUpdateDetails())
                    .observe(this, this::processUpdateGranularCardTransactionControls);
        }
    }

    // The threshold field is usable only while its checkbox is ticked and the card is not
    // suspended; the keyboard follows the checkbox only in the unsuspended case.
    @OnCheckedChanged(R.id.cb_transaction_threshold)
    public void onCheckedChanged(final CompoundButton view, final boolean isChecked){
        setThresholdEnabled(isChecked && !swVctcSuspendCard.isChecked());
        if(!swVctcSuspendCard.isChecked()){
            LayoutUtils.showOrHideSoftKeyboard(etTransactionThreshold, isChecked);
        }
        // Unticking with an empty or zero field restores the stored amount (global threshold, else
        // the default) and clears any validation error, so no invalid value is left behind. For
        // example, "S" or "S0" parses to -1 or 0 and is replaced.
        if(!isChecked){
            BigInteger amount = parseAmount(etTransactionThreshold.getText().toString());
            if(amount.intValue() == -1 || amount.equals(BigInteger.ZERO)){
                displayThresholdAmount();
                if(etTransactionThreshold.getError() != null) {
                    etTransactionThreshold.clearError();
                }
            }
        }
    }

    @OnTextChanged(R.id.et_threshold_amount)
    public void onThresholdAmountChanged(){
        // Called on every text change, including changes made by setText inside this class;
        // formatThresholdInput uses formatNeeded to tell them apart.
        formatThresholdInput(etTransactionThreshold);
    }

    @OnFocusChange(R.id.et_threshold_amount)
    public void onFocusChange(final View view, final boolean hasFocus){
        // The keyboard is shown or hidden with focus only while the threshold is in use, so focus
        // moves on a disabled field do not raise it.
        if(cbTransactionThreshold.isChecked() && !swVctcSuspendCard.isChecked()){
            LayoutUtils.showOrHideSoftKeyboard(view, hasFocus);
        }
    }

    @OnClick(R.id.btn_take_action)
    public void onClick(){
        LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false);
        final boolean isThresholdEnabled = !swVctcSuspendCard.isChecked() && cbTransactionThreshold.isChecked();
        final String amount = etTransactionThreshold.getText().toString();
        // When the threshold is in use, it must be at least 1. An empty field (-1) or "S0" (0)
        // shows the error and moves focus back instead of saving.
        if(isThresholdEnabled && parseAmount(amount).longValue() < 1L){
            etTransactionThreshold.showError(strThresholdErrorMessage, R.id.id_invalid_txnThreshold_error);
            LayoutUtils.setFocusOnView(etTransactionThreshold);
            return;
        }
        ButtonTapParams.Builder buttonTapBuilder = new ButtonTapParams.Builder();
        buttonTapBuilder.buttonLabel(ButtonLabel.SAVE).screenName(getScreenName())
                .flowName(getFlowName())
                .setTransactionLimit(Boolean.toString(globalTxnThreshold > 0))
                .declineInternationalTransaction(Boolean.toString(intlTxnBlocked))
                .declineAtmTransaction(Boolean.toString(atmTxnBlocked))
                .declineOnlineTransaction(Boolean.toString(ecommTxnBlocked))
                .setAmount(amount);
        Analytics.log(new ButtonTapEvent(buttonTapBuilder.build()));
        // Restores full opacity on the controls container before the request. In setViewEnabled
        // only Button subclasses such as the checkboxes become enabled again.
        setViewEnabled(llGranularControlsContainer, true);
        handleLoadingIndicator(true, true);
        viewModel.updateGranularCardTransactionControls(mPanGuid, buildUpdateDetails())
                .observe(this,this::processUpdateGranularCardTransactionControls);
    }

    private void applyGlobalControls(final TransactionControlDetails controlDetails) {
        // Only the first global control is read. Without any, the card is treated as unsuspended
        // and the suspend and threshold rows are hidden. In that case globalTxnThreshold and
        // isDeclineThresholdSupported keep their previous values.
        if(Utility.isListValid(controlDetails.getGlobalControls())) {
            globalControlsRuleEnabled = true;
            final GlobalControl defaultControl = controlDetails.getGlobalControls().get(0);
            isDeclineThresholdSupported = defaultControl.isDeclineThresholdSupported();
            if (!TextUtils.isEmpty(defaultControl.getDeclineThreshold())) {
                // The threshold string is parsed as a double and truncated, so "150.75" becomes
                // 150. An empty string leaves the previous value, and a non-numeric one makes
                // Double.valueOf throw NumberFormatException.
                globalTxnThreshold = Double.valueOf(defaultControl.getDeclineThreshold()).longValue();
            }
            // A suspension counts only when the control is both enabled and set to decline all; a
            // disabled control always means not suspended.
            if (defaultControl.getControlEnabled()) {
                cardSuspended = defaultControl.getShouldDeclineAll();
            } else {
                cardSuspended = false;
            }
            if (isDeclineThresholdSupported) {
                defaultThresholdAmount = defaultControl.getDefaultDeclineThresholdAmount() == null ? 0L : defaultControl.getDefaultDeclineThresholdAmount();
            }
        } else {
            cardSuspended = false;
            globalControlsRuleEnabled = false;
        }
    }

    private void applyTransactionControls(final TransactionControlDetails controlDetails) {
        // Each known type found turns its row on. An unknown or null type (mapped to "" by
        // nullToEmpty) falls to the default case and is ignored. The enable flags are only ever
        // set here, never cleared, so a type seen in an earlier load stays enabled.
        if(Utility.isListValid(controlDetails.getTransactionControls())) {
            for (final TransactionControl transactionControl : controlDetails.getTransactionControls()) {
                final String controlType = Strings.nullToEmpty(transactionControl.getControlType());
                switch (controlType) {
                    case "TCT_ATM_WITHDRAW":
                        enableATMControl = true;
                        atmTxnBlocked = (transactionControl.getControlEnabled() && transactionControl.getShouldDeclineAll() );
                        break;
                    case "TCT_CROSS_BORDER":
                        enableInternationalControl = true;
                        intlTxnBlocked = (transactionControl.getControlEnabled() && transactionControl.getShouldDeclineAll());
                        break;
                    case "TCT_E_COMMERCE":
                        enableECommerceControl = true;
                        ecommTxnBlocked = (transactionControl.getControlEnabled() && transactionControl.getShouldDeclineAll() );
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // Runs after both apply methods, because it only reads the fields they set. Setting the switch
    // and the checkboxes can fire their change handlers during this call.
    private void refreshControls() {
        swVctcSuspendCard.setChecked(cardSuspended);
        ivLock.setImageResource(cardSuspended ? R.drawable.ic_lock_card : R.drawable.ic_unlock_card);
        displayThresholdAmount();
        updateCheckBoxes();
        updateVisibility();
        setupTermsLink();
    }

    private void displayThresholdAmount() {
        // The stored threshold wins when positive; otherwise the default is shown. For example,
        // global 0 and default 500 shows 500 formatted in the issuer currency.
        final long actualTxnThreshold = globalTxnThreshold > 0 ? globalTxnThreshold : defaultThresholdAmount;
        BigInteger cardThresholdAmount = BigDecimal.valueOf(actualTxnThreshold).toBigInteger();
        currencyMap = CurrencyUtil.format(mUserSessionData.getAppResolvedLocale(), currencyCode, cardThresholdAmount, false);
        // The setText below fires onThresholdAmountChanged. With the flag false, that callback
        // only re-arms formatting instead of reformatting the text again.
        formatNeeded = false; // The text set below is already formatted.
        etTransactionThreshold.setText(currencyMap.getFormattedValueWithSymbol());
        LayoutUtils.setFocusOnView(etTransactionThreshold);
    }

    private void updateCheckBoxes() {
        cbBlockAtmWithdrawal.setChecked(atmTxnBlocked);
        cbBlockInternationalTxn.setChecked(intlTxnBlocked);
        cbBlockECommerceTxn.setChecked(ecommTxnBlocked);
        // Ticked only when the server holds a positive threshold. A change here runs
        // onCheckedChanged, which may reset the field and toggle the keyboard.
        cbTransactionThreshold.setChecked(globalTxnThreshold > 0);
    }

    private void updateVisibility() {
        rlSuspendCard.setVisibility(globalControlsRuleEnabled ? View.VISIBLE : View.GONE);
        rlTransactionThreshold.setVisibility(globalControlsRuleEnabled && isDeclineThresholdSupported ? View.VISIBLE : View.GONE);
        rlBlockAtmWithdrawal.setVisibility(enableATMControl ? View.VISIBLE : View.GONE);
        vBlockAtmWithdrawalSeparator.setVisibility(enableATMControl ? View.VISIBLE : View.GONE);
        rlBlockInternationalTxn.setVisibility(enableInternationalControl ? View.VISIBLE : View.GONE);
        vBlockInternationalTxnSeparator.setVisibility(enableInternationalControl ? View.VISIBLE : View.GONE);
        rlBlockECommerceTxn.setVisibility(enableECommerceControl ? View.VISIBLE : View.GONE);
        vBlockECommerceTxnSeparator.setVisibility(enableECommerceControl ? View.VISIBLE : View.GONE);
        // These checks only ever show the save button and hide the restrict-transactions label.
        // Neither is reversed here if a later load turns every control off.
        if (isDeclineThresholdSupported || enableATMControl || enableInternationalControl || enableECommerceControl) {
            btPrimaryAction.setVisibility(View.VISIBLE);
        }
        if (!enableATMControl && !enableInternationalControl && !enableECommerceControl) {
            tvRestrictTransactions.setVisibility(View.GONE);
        }
    }

    /**
     * This methods displays the formatted transaction amount as and when user types it.
     * As per the Locale Settings, this can be formatted in different ways.
     * This supports text which is aligned to left or right depending on the location of currency symbol.
     */
    private void formatThresholdInput(final EditText editText){
        // Only user edits reach the formatting branch. Its own setText calls then raise a second
        // callback, which lands in the else branch and re-arms the flag for the next keystroke.
        // The symbol side is taken from the field currencyMap, not the newly formatted one. An
        // empty amount (-1) is formatted as zero.
        if(formatNeeded) {
            final String text = editText.getText().toString();
            final BigInteger amount = parseAmount(text);
            final CurrencyMap newCurrencyMap = CurrencyUtil.format(mUserSessionData.getAppResolvedLocale(), currencyCode,
                    amount.intValue() ==  -1 ? BigInteger.ZERO : amount, false);
            formatNeeded = false; // Prevents recursive calls when text gets altered by format.
            if(currencyMap.getSymbolPosition() == SymbolPosition.LEFT){
                formatSymbolOnLeft(editText, text, amount, newCurrencyMap);
            } else {
                // Symbol position is to the right.
                formatSymbolOnRight(editText, text, amount, newCurrencyMap);
            }
        } else {
            formatNeeded = true; // Prevents recursive calls when text gets altered by format.
        }
    }

    /**
     * Format the Currency symbol to display on left side of the text.
     *
     * @param text           The current text of the {@link EditText}.
     * @param amount         The amount which needs to be formatted.
     * @param newCurrencyMap The symbol, location, and formatted value in the form of a readable string.
     * @param editText       The {@link EditText} to be modified.
     */
    private void formatSymbolOnLeft(final EditText editText, final String text, final BigInteger amount, final CurrencyMap newCurrencyMap) {
        int newCursorPosition;
        // Checked against the symbol from the last displayThresholdAmount, to detect that the user
        // deleted it.
        final boolean symbolMissing = !text.startsWith(currencyMap.getSymbol());
        // With no digits left, the field is reduced to the bare symbol and the cursor is placed
        // after it, ready for typing.
        if (amount.intValue() == -1) {
            editText.setText(newCurrencyMap.getSymbol());
            newCursorPosition = newCurrencyMap.getSymbol().length();
        } else {
            int cursorPosition = editText.getSelectionStart();
            int formattedLength = newCurrencyMap.getFormattedValueWithSymbol().length();
            editText.setText(newCurrencyMap.getFormattedValueWithSymbol());
            // The cursor shifts by the change in length so it stays after the same digit. For
            // example, in "S125" with the cursor at 4, typing 0 gives "S1250" (length 5, cursor
            // 5). It reformats to "S1,250" (length 6), so the cursor moves to 5 + 1 = 6. If the
            // symbol was deleted, the cursor goes to the end.
            newCursorPosition = symbolMissing ? formattedLength :
                    Math.max(0, cursorPosition + (formattedLength - text.length()));
        }
        editText.setSelection(newCursorPosition);
    }

    /**
     * Format the Currency symbol to display on right side of the text.
     *
     * @param text          The current text of the {@link EditText}.
     * @param amount        The amount which needs to be formatted.
     * @param currencyMap   The symbol, location, and formatted value in the form of a readable string.
     * @param editText      The {@link EditText} to be modified.
     */
    private void formatSymbolOnRight(final EditText editText, final String text, final BigInteger amount, final CurrencyMap currencyMap) {
        int newCursorPosition;
        // End alignment with right-to-left direction keeps the text against the right edge, next
        // to the trailing symbol.
        editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        editText.setTextDirection(View.TEXT_DIRECTION_RTL);
        // this.currencyMap is the field from displayThresholdAmount; the parameter with the same
        // name holds the freshly formatted value.
        final boolean symbolMissing = !text.endsWith(this.currencyMap.getSymbol());
        // With no digits left, the field becomes a space and the symbol, and the cursor is placed
        // at the start for typing.
        if (amount.intValue() == -1 ) {
            editText.setText(" " + (currencyMap.getSymbol()));
            newCursorPosition = 0;
        } else {
            int cursorPosition = editText.getSelectionStart();
            int symbolLength = currencyMap.getSymbol().length() + 1;
            int formattedLength = currencyMap.getFormattedValueWithSymbol().length();
            editText.setText(currencyMap.getFormattedValueWithSymbol());
            // When the symbol was deleted, the cursor lands before the symbol and one separator
            // character. For example, "1,250 S" (length 7) with symbol "S" gives 7 − 2 = 5, just
            // after the last digit. Otherwise it shifts by the change in length, as on the
            // left-symbol side.
            newCursorPosition = symbolMissing ? (formattedLength - symbolLength) :
                    Math.max(0, cursorPosition + (formattedLength - text.length()));
        }
        editText.setSelection(newCursorPosition);
    }

    /**
     * Parse the amount, keeping only the digits of the text.
     * @param text The text of the {@link EditText} which needs to be parsed.
     * @return Returns parsed integer as a {@link BigInteger}, or -1 if the text has no digits
     */
    private BigInteger parseAmount(final String text) {
        StringBuilder amount = new StringBuilder();
        for (final char character : text.toCharArray()) {
            if (Character.isDigit(character)) {
                amount.append(character);
            }
        }
        // Only digits count, so separators and the symbol are dropped. "S1,250" gives 1250. No
        // digits at all gives the sentinel -1, which callers test with intValue() == -1. The digit
        // run is parsed as a BigInteger, so it is not limited to the range of a long.
        return TextUtils.isEmpty(amount.toString()) ? BigInteger.valueOf(-1L) : new BigInteger(fixLeadingSymbol(text, amount));
    }

    /**
     * Checks if the currency symbol is at the beginning (leading) when it should be and adjusts if needed.
     *
     * @param text                   The text which needs to be adjusted.
     * @param amount                 The integer amount as a string.
     * @return The fixed amount digits as a string.
     */
    private String fixLeadingSymbol(final String text, final StringBuilder amount) {
        // Only acts when the symbol belongs on the left and appears in the text but not first. In
        // that case the first digit is moved to the end of the digit run. For example, typing 5 in
        // front of "S12" gives "5S12", digits "512", result "125".
        String parsedAmount = amount.toString();
        if(currencyMap.getSymbolPosition() == SymbolPosition.LEFT &&
                text.contains(currencyMap.getSymbol())){
            // The currency symbol is to the left and may be leading...
            if(!text.startsWith(currencyMap.getSymbol())){
                // The currency symbol is on the left and there is more text before it, such as a just one or more digits
                parsedAmount = amount.substring(1) + amount.charAt(0);
            }
        }
        return parsedAmount;
    }


    private void setupTermsLink(){
        // Makes the link inside the terms text tappable; a tap logs analytics and opens the legal
        // screen.
        HtmlAnchorUtil.addClickableSpanAndUpdateDrawstate(tvTransactionControlTerms, strVctcTermsInfo, this::onTermsLinkTapped, true);
    }

    private void onTermsLinkTapped(@NonNull String url){
        LinkTapParams.Builder builderLinkTap = new LinkTapParams.Builder();
        builderLinkTap.linkLabel(LinkLabel.TERMS_AND_PRIVACY).screenName(ScreenName.CARD_CONTROLS).flowName(getFlowName());
        LinkTapEvent taps = new LinkTapEvent(builderLinkTap.build());
        Analytics.log(taps);
        openLegalActivity();
    }

    private void openLegalActivity(){
        final Intent privacyIntent = new Intent(getActivity(), LegalActivity.class);
        // Opens the legal screen on its terms tab, passing both the terms and privacy URLs from
        // string resources.
        privacyIntent.putExtra("KEY_TAB_TO_LOAD", LegalInformationData.LegalType.TERMS_CONDITIONS.getTabPosition());
        privacyIntent.putExtra("KEY_TNC_URL", strTermsAndConditionUrl);
        privacyIntent.putExtra("KEY_PRIVACY_URL", strPrivacyPolicyUrl);
        startActivity(privacyIntent);
    }

    @SuppressLint("RestrictedApi")
    private void setViewEnabled(final View view, final boolean enabled){
        // Only Button subclasses, which include CheckBox and SwitchCompat, can end up clickable
        // and enabled. Every other view, layouts and labels included, is set non-clickable and
        // disabled either way, while opacity follows the flag.
        view.setClickable(view instanceof Button && enabled);
        view.setEnabled(view instanceof Button && enabled);
        view.setAlpha(enabled ? 1.0f : .6f);
        if (view instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) view;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // Direct TextView children of a FloatLabelLayout, which include EditText, are left
                // as they are. setThresholdEnabled sets the threshold field itself.
                if(layout instanceof FloatLabelLayout && child instanceof TextView){
                    continue;
                }
                setViewEnabled(child, enabled);
            }
            return;
        }
        // Only leaf views reach this line, because view groups return after recursing; their
        // children carry the accessibility setting instead.
        view.setImportantForAccessibility(enabled ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private TransactionControlDetails buildUpdateDetails() {
        TransactionControlDetails details = new TransactionControlDetails();
        // The request mirrors what was loaded. A global control is sent only if one came back, and
        // only control types present in the response are sent. Each one is read from its checkbox.
        // An empty list is left unset rather than sent.
        if(globalControlsRuleEnabled) {
            details.setGlobalControls(Collections.singletonList(buildGlobalControl()));
        }
        List<TransactionControl> controls = new ArrayList<>();
        if (enableATMControl) {
            controls.add(buildTransactionControl(cbBlockAtmWithdrawal, "TCT_ATM_WITHDRAW"));
        }
        if (enableInternationalControl) {
            controls.add(buildTransactionControl(cbBlockInternationalTxn, "TCT_CROSS_BORDER"));
        }
        if (enableECommerceControl) {
            controls.add(buildTransactionControl(cbBlockECommerceTxn, "TCT_E_COMMERCE"));
        }
        if(Utility.isListValid(controls)) {
            details.setTransactionControls(controls);
        }
        return details;
    }

    private void showSuspendConfirmDialog() {
        final AlertDialog alertDialog = GenericAlertDialogBuilder.getGenericAlertDialog(
                GenericAlertDialogBuilder.AlertDialogUsecase.CONFIRM_SUSPEND_CARD, getActivity());

        // Buttons are wired when the dialog shows, because getButton returns null before it is
        // shown. Setting a click listener directly replaces the default dismissal, which is why
        // each handler calls dismiss itself.
        alertDialog.setOnShowListener(dialog -> {
            AnalyticsEventsManager.sendModalLoadEvent(ModalName.CARD_CONTROL_CONFIRMATION.getValue());
            ModalLoadParams.Builder modalLoad = new ModalLoadParams.Builder();
            modalLoad.screenName(getScreenName()).flowName(getFlowName()).eventLabel(EventLabel.CARD_CONTROL_CONFIRMATION);
            Analytics.log(new ModalLoadEvent(modalLoad.build()));
            Button yesButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (yesButton != null) {
                yesButton.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    LinkTapParams.Builder builder = new LinkTapParams.Builder();
                    builder.linkLabel(LinkLabel.LOCK).screenName(getScreenName()).subScreenName(ModalName.CARD_CONTROL_CONFIRMATION).flowName(FlowName.CARD_CONTROL);
                    Analytics.log(new LinkTapEvent(builder.build()));
                    ButtonToggleParams.Builder toggleBuilder = new ButtonToggleParams.Builder();
                    toggleBuilder.buttonLabel(ButtonLabel.CONTINUE).screenName(getScreenName()).flowName(getFlowName());

                    Analytics.log(new ButtonToggleEvent(toggleBuilder.build()));

                    handleLoadingIndicator(true, true);
                    // The switch is already checked here, so buildGlobalControl builds a
                    // decline-all control.
                    viewModel.updateGranularCardTransactionControls(mPanGuid, buildUpdateDetails()).observe(TransactionControlFragment.this,
                            this::processUpdateGranularCardTransactionControls);
                });
            }
            Button noButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (noButton != null) {
                noButton.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    LinkTapParams.Builder builderLinkTap = new LinkTapParams.Builder();
                    builderLinkTap.linkLabel(LinkLabel.CANCEL).screenName(getScreenName()).subScreenName(ModalName.CARD_CONTROL_CONFIRMATION).flowName(FlowName.CARD_CONTROL);
                    Analytics.log(new LinkTapEvent(builderLinkTap.build()));
                    ButtonToggleParams.Builder toggleBuilder = new ButtonToggleParams.Builder();
                    toggleBuilder.buttonLabel(ButtonLabel.CANCEL).screenName(getScreenName()).flowName(getFlowName());
                    Analytics.log(new ButtonToggleEvent(toggleBuilder.build()));
                    // Unchecking re-enters onSuspendCardCheckedChanged with false while
                    // cardSuspended is still false. That matches none of the request branches and
                    // only re-enables the save button.
                    swVctcSuspendCard.setChecked(false);
                });
            }
        });
        alertDialog.show();
    }

    private TransactionControl buildTransactionControl(final CheckBox blockToggle, final String name) {
        final TransactionControl control = new TransactionControl();
        control.setControlType(name);
        // Enabled and decline-all both mirror the checkbox, so an unticked box sends a disabled
        // control rather than omitting it.
        control.setShouldDeclineAll(blockToggle.isChecked());
        control.setControlEnabled(blockToggle.isChecked());
        return control;
    }

    private GlobalControl buildGlobalControl(){
        final GlobalControl control = new GlobalControl();
        if(isDeclineThresholdSupported) {
            control.setDefaultDeclineThresholdAmount(defaultThresholdAmount);
        }
        control.setDeclineThresholdSupported(isDeclineThresholdSupported);
        final String amount = etTransactionThreshold.getText().toString();
        // Three cases. A checked suspend switch declines everything and keeps the stored
        // threshold, not the field text, when the threshold is supported and ticked. Otherwise a
        // ticked, supported threshold is sent as the field's digits, so "S1,250" becomes "1250".
        // In every remaining case the global control is disabled with no threshold.
        if(swVctcSuspendCard.isChecked()){
            control.setControlEnabled(true);
            control.setShouldDeclineAll(true);
            control.setDeclineThreshold(isDeclineThresholdSupported && cbTransactionThreshold.isChecked() ?
                    String.valueOf(globalTxnThreshold) : null);

        }else if(isDeclineThresholdSupported && cbTransactionThreshold.isChecked()){
            control.setControlEnabled(true);
            control.setShouldDeclineAll(false);
            control.setDeclineThreshold(parseAmount(amount).toString());
        } else {
            control.setControlEnabled(false);
            control.setShouldDeclineAll(false);
            control.setDeclineThreshold(null);
        }
        return control;
    }

    private void applyInitialState() {
        // Allows all checks to complete first, then updates the card suspension state.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if(swVctcSuspendCard.isChecked()) {
                    btPrimaryAction.setClickable(false);
                    btPrimaryAction.setEnabled(false);
                    btPrimaryAction.setAlpha(.6f);
                    btPrimaryAction.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                }
                setViewEnabled(llGranularControlsContainer, !swVctcSuspendCard.isChecked());
                // The field is enabled only when the server holds a positive threshold and the
                // card is not suspended. A default amount shown in the field does not enable it.
                setThresholdEnabled(globalTxnThreshold > 0 && !swVctcSuspendCard.isChecked());
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void setThresholdEnabled(boolean enabled) {
        setViewEnabled(flTransactionThreshold, enabled);
        etTransactionThreshold.setEnabled(enabled);
        etTransactionThreshold.setClickable(enabled);
        etTransactionThreshold.setLongClickable(enabled);
        etTransactionThreshold.setFocusable(enabled);
        etTransactionThreshold.setFocusableInTouchMode(enabled);
        etTransactionThreshold.setImportantForAccessibility(enabled ?
                View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    // The order matters. Both apply methods fill the fields, refreshControls copies them into the
    // views, and applyInitialState reads the switch that refreshControls just set. The final call
    // pairs with the handleLoadingIndicator(true, true) made before the request.
    public void onSuccessfulGet(final TransactionControlDetails data) {
        pbLoader.setVisibility(View.GONE);
        llCardControls.setVisibility(View.VISIBLE);
        applyGlobalControls(data);
        applyTransactionControls(data);
        refreshControls();
        applyInitialState();
        handleLoadingIndicator(true, false);
    }

    public void processGetGranularCardTransactionControls(Resource<TransactionControlDetails> data) {
        // An exception takes precedence over any data in the resource.
        if (data.exception != null) {
            onFailure(data.exception);
        } else {
            onSuccessfulGet(data.data);
        }
    }

    public void processUpdateGranularCardTransactionControls(Resource<TransactionControlDetails> data) {
        if (data.exception != null) {
            onFailure(data.exception);
        } else {
            onSuccessfulUpdate();
        }
    }

    public void onSuccessfulUpdate() {
        // cardSuspended still holds the value from the last load, so comparing it with the switch
        // tells which action just succeeded.
        if (!cardSuspended && swVctcSuspendCard.isChecked()) {
            ivLock.setImageResource(R.drawable.ic_lock_card);
            AnalyticsEventsManager.sendButtonClickEvent(R.string.ctc_card_suspend_success, ScreenName.CARD_CONTROLS.getValue());
            handleLoadingIndicator(true, false);
            mCallback.onSaveTransactionControls(strCardSuspended);
        } else if (cardSuspended && !swVctcSuspendCard.isChecked()) {
            ivLock.setImageResource(R.drawable.ic_unlock_card);
            AnalyticsEventsManager.sendButtonClickEvent(R.string.ctc_card_reactivation_success, ScreenName.CARD_CONTROLS.getValue());
            MessageDisplayUtil.showMessage(getActivity(), strCardReactivated, MessageDisplayUtil.MessageType.SUCCESS, false);
            // After a reactivation the controls are loaded again. That refreshes cardSuspended and
            // the views, and the reload's onSuccessfulGet ends the loading indicator, so this
            // branch does not end it itself.
            viewModel.getGranularCardTransactionControls(mPanGuid).observe(this, this::processGetGranularCardTransactionControls);
            mCallback.onSuccessfulCardReactivation();
        } else {
            AnalyticsEventsManager.sendButtonClickEvent(R.string.ctc_update_controls_success, ScreenName.CARD_CONTROLS.getValue());
            handleLoadingIndicator(true, false);
            mCallback.onSaveTransactionControls(strCardControlsUpdated);
        }
    }

    public void onFailure(VmcpApiException e) {
        // Hides the initial spinner in case the failure came from the first load, then hands the
        // exception to the host.
        pbLoader.setVisibility(View.GONE);
        handleLoadingIndicator(true, false);
        mCallback.onFailure(e);
    }
}
