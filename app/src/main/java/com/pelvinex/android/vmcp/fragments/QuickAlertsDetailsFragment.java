/*
 * Loads a card's alert preferences, shows the quick-alert options the card qualifies for, and
 * collects a per-transaction threshold amount before handing off to the host's contacts step.
 * onCreateView starts loadAlerts, whose success callback stores the preferences in mUserOwnedData;
 * displayAlertOptions then reads them back to reveal the threshold, cross-border and
 * card-not-present rows. While the user edits the amount, each text change is reformatted as
 * currency with the cursor kept near where the user typed, and parseAmount turns the field back
 * into digits. The host activity must implement SetQuickAlertsListener, and it also receives the
 * outcome of failed or ineligible loads through those callbacks.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.LinkTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.LinkLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.common.analytics.event.params.LinkTapParams;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference;
import com.pelvinex.android.common.rest.model.alerts.ServiceOffering;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.common.utils.CurrencyUtil;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.rest.controller.AlertsManager;
import com.pelvinex.android.vmcp.utils.Util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import retrofit.RetrofitError;

public class QuickAlertsDetailsFragment extends BaseFragment {
    private static final String TAG = QuickAlertsDetailsFragment.class.getSimpleName();
    /**
     * Argument key under which newInstance stores the card identifier and onCreate reads it back.
     */
    private static final String KEY_PAN_GUID = "KEY_PAN_GUID";
    /**
     * Pause, in milliseconds, between a valid continue tap and the contacts step being shown.
     */
    public static final int DELAY_MILLIS = 1000;
    @BindInt(R.integer.alert_threshold_min_range)
    int min;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvQuickAlertsDescription)
    TextView tvQuickAlertsDescription;
    @BindView(R.id.tvQuickAlertInfoSeparator)
    View alertInfoSeparator;
    @BindView(R.id.tvAlertsListSeparator)
    View alertsListSeparator;
    @BindView(R.id.tvQuickAlertLater)
    TextView tvQuickAlertLater;
    @BindView(R.id.llQuickAlertsContainer)
    LinearLayout llQuickAlertsContainer;
    @BindView(R.id.llQuickAlertCrossBorder)
    LinearLayout llQuickAlertCrossBorder;
    @BindView(R.id.llQuickAlertCardNotPresent)
    LinearLayout llQuickAlertCardNotPresent;
    @BindView(R.id.llGeneralPurchase)
    LinearLayout llGeneralPurchase;
    @BindView(R.id.llAlertActionContainer)
    LinearLayout llAlertActionContainer;
    @BindView(R.id.etTransactionLimit)
    EditText etTransactionLimit;
    @BindView(R.id.btPrimaryAction)
    ProgressButton btPrimaryAction;
    @BindView(R.id.tvQuickAlertCrossBorder)
    TextView tvQuickAlertCrossBorder;
    @BindView(R.id.tvQuickAlertCardNotPresent)
    TextView tvQuickAlertCardNotPresent;
    @BindView(R.id.tvGeneralPurchase)
    TextView tvGeneralPurchase;
    @BindView(R.id.tvGeneralPurchaseSuffix)
    TextView tvGeneralPurchaseSuffix;
    @BindString(R.string.ctc_threshold_amount_error_message)
    String strInvalidAmountError;
    @BindString(R.string.quick_alert_transaction_info_prefix)
    String strGeneralTxnPrefix;
    @BindString(R.string.quick_alert_transaction_info_suffix)
    String strGeneralTxnSuffix;

    /**
     * Amount placed in the threshold field: a locally confirmed choice first, else the offering's
     * threshold, else the preferences' default.
     */
    private int defaultThresholdAmount;
    private String currencyCode;
    private SetQuickAlertsListener mCallback;
    private String mPanGuid;
    /**
     * Set to true only when a transaction-threshold offering is listed. It gates the amount check
     * in onSetAlertClick; when it is false, continue passes zero to the host without validation.
     */
    private boolean txnThresholdOfferingEligible;
    /**
     * Result of the last displayThresholdAmount. Its symbol and symbol position drive input
     * formatting and parseAmount's digit reordering, so it must be set before either runs on
     * non-empty input.
     */
    private CurrencyUtil.CurrencyMap currencyMap;
    /**
     * Flips on each text change so that the change caused by this class's own setText is skipped.
     * Formatting sets it false, and the callback fired by the resulting setText flips it back to
     * true without formatting again.
     */
    private boolean formatNeeded;
    /**
     * -1 means no amount has been confirmed yet. After continue succeeds it holds that amount, and
     * displayAlertOptions prefers it over the server threshold when the options are drawn again.
     */
    private int savedLocally = -1;

    /**
     * Host-side callbacks. onAttach rejects any context that does not implement this.
     */
    public interface SetQuickAlertsListener {
        void showQuickAlertContacts(int amount);

        void onMayBeLaterClick();

        void onLinkClickedAlertsDialog(LegalInformationData.LegalType legalType);

        void saveQuickAlertSuccess();

        void saveQuickAlertFailure();

        void setPageTitle();
    }

    /**
     * The card identifier travels in the arguments bundle so that it is restored together with the
     * fragment.
     */
    public static QuickAlertsDetailsFragment newInstance(final String panGuid) {
        QuickAlertsDetailsFragment fragment = new QuickAlertsDetailsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PAN_GUID, panGuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A cast failure is rethrown with a message naming the host and the interface it must
        // implement.
        try {
            mCallback = (SetQuickAlertsListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement " + SetQuickAlertsListener.class.getSimpleName());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPanGuid = getArguments().getString(KEY_PAN_GUID);
        }
        // The currency code is read from issuer config on each creation and is used by every
        // amount formatting below.
        currencyCode = VmcpAppData.getInstance().getIssuerConfig().getCurrencyCode();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quick_alerts_detail, container, false);
        ButterKnife.bind(this, view);
        // The loader stays visible until displayAlertOptions hides it. Each new view starts a
        // fresh fetch.
        pbLoader.setVisibility(View.VISIBLE);
        loadAlerts(mPanGuid);
        return view;
    }

    @OnClick(R.id.tvMaybeLater)
    public void onMaybeLaterClicked() {
        // The tap is recorded through both analytics paths before the host is told to skip alerts.
        AnalyticsEventsManager.sendButtonClickEvent(R.string.alert_maybe_later, getScreenName().getValue());
        LinkTapParams linkTapParams = new LinkTapParams.Builder()
                .linkLabel(LinkLabel.MAYBE_LATER)
                .screenName(ScreenName.SET_QUICK_ALERTS)
                .build();
        Analytics.log(new LinkTapEvent(linkTapParams));
        mCallback.onMayBeLaterClick();
    }

    @OnTextChanged(R.id.etTransactionLimit)
    public void onThresholdAmountChanged() {
        formatAmountInput(etTransactionLimit);
    }

    @OnEditorAction(R.id.etTransactionLimit)
    public boolean onDoneClicked() {
        // parseAmount returns -1 for empty or all-zero input, so "< 1" catches both cases; for
        // example, "$0" gives -1 and shows the error.
        BigInteger amount = parseAmount(etTransactionLimit.getText().toString());
        if (amount.longValue() < 1) {
            MessageDisplayUtil.showMessage(getActivity(), strInvalidAmountError, MessageDisplayUtil.MessageType.CRITICAL, false);
            LayoutUtils.setFocusOnView(etTransactionLimit);
        }
        // Returning false leaves the editor action unconsumed, so the keyboard's default handling
        // still runs even when the amount is rejected.
        return false;
    }

    @OnClick(R.id.btPrimaryAction)
    public void onSetAlertClick() {
        AnalyticsEventsManager.sendButtonClickEvent(R.string.common_bt_continue, getScreenName().getValue());
        ButtonTapParams params = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTINUE)
                .screenName(ScreenName.SET_QUICK_ALERTS)
                .build();
        Analytics.log(new ButtonTapEvent(params));
        // Hide keyboard if showing
        LayoutUtils.showOrHideSoftKeyboard(btPrimaryAction, false);
        // Stays zero when no threshold offering exists, and zero is then what the host receives.
        BigInteger amount = BigInteger.ZERO;
        if (txnThresholdOfferingEligible) {
            amount = parseAmount(etTransactionLimit.getText().toString());
            if (amount.longValue() < 1) {
                MessageDisplayUtil.showMessage(getActivity(), strInvalidAmountError, MessageDisplayUtil.MessageType.CRITICAL, false);
                LayoutUtils.setFocusOnView(etTransactionLimit);
                // After focusing, the cursor moves to the end of the text so typing resumes after
                // the current content.
                etTransactionLimit.setSelection(etTransactionLimit.length());
                return;
            }
        }
        final int finalAmount = amount.intValue();
        handleLoadingIndicator(true, true);
        // Show the contacts step after DELAY_MILLIS
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                savedLocally = finalAmount;
                handleLoadingIndicator(true, false);
                mCallback.showQuickAlertContacts(finalAmount);
            }
        }, DELAY_MILLIS);
    }

    /**
     * Called only after loadAlerts has stored the preferences. If none are stored for this card,
     * it returns early and only the static rows stay visible.
     */
    private void displayAlertOptions() {
        pbLoader.setVisibility(View.GONE);
        makeLabelNonClickable(tvQuickAlertsDescription, tvQuickAlertLater);
        makeLabelNonClickable(tvQuickAlertCrossBorder, tvQuickAlertCardNotPresent, tvGeneralPurchase, tvGeneralPurchaseSuffix);
        setViewsVisible(tvQuickAlertsDescription, tvQuickAlertLater);
        setViewsVisible(alertInfoSeparator, llQuickAlertsContainer, alertsListSeparator, llAlertActionContainer);
        AlertsPreference alertsPreference = mUserOwnedData.getAlerts(mPanGuid);
        if (alertsPreference == null) {
            return;
        }
        List<ServiceOffering> serviceOfferingList = alertsPreference.getServiceOfferings();

        // Each offering reveals its own row. Null entries and unknown types are skipped, and a
        // repeated threshold offering just recomputes and redraws the amount.
        for (ServiceOffering serviceOffering : serviceOfferingList) {
            if (serviceOffering == null || serviceOffering.getAlertType() == null) {
                continue;
            }
            switch (serviceOffering.getAlertType()) {
                case TRANSACTION_THRESHOLD:
                    txnThresholdOfferingEligible = true;
                    // For example, savedLocally 150 wins over a server value of "200". With
                    // savedLocally -1 and an empty server value, parseThreshold gives 0 and the
                    // preference default below is used.
                    defaultThresholdAmount = (savedLocally != -1) ? savedLocally
                            : parseThreshold(serviceOffering.getThresholdAmount(serviceOffering.getOfferingCode()));
                    //If threshold value is not fetched, show the default threshold amount
                    if (defaultThresholdAmount == 0 && alertsPreference != null) {
                        defaultThresholdAmount = alertsPreference.getDefaultThresholdAmount();
                    }
                    llGeneralPurchase.setVisibility(View.VISIBLE);
                    displayThresholdAmount();
                    break;
                case INTERNATIONAL_TRANSACTION:
                    llQuickAlertCrossBorder.setVisibility(View.VISIBLE);
                    break;
                case CARD_NOT_PRESENT:
                    llQuickAlertCardNotPresent.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Empty input gives 0; otherwise the fraction is dropped, so " 250.75 " is trimmed and parsed
     * to 250.
     */
    private int parseThreshold(String thresholdAmount) {
        return TextUtils.isEmpty(thresholdAmount) ? 0 : new BigDecimal(thresholdAmount.trim()).intValue();
    }

    private void setViewsVisible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void displayThresholdAmount() {
        BigInteger thresholdAmount = BigDecimal.valueOf(defaultThresholdAmount).toBigInteger();
        currencyMap = CurrencyUtil.format(mUserSessionData.getAppResolvedLocale(), currencyCode, thresholdAmount, false);
        // Cleared before setText so the text change this causes is skipped rather than
        // reformatted.
        formatNeeded = false;
        etTransactionLimit.setText(currencyMap.getFormattedValueWithSymbol());
        // The accessibility description joins prefix, formatted amount and suffix so the row is
        // read as one sentence.
        llGeneralPurchase.setContentDescription(strGeneralTxnPrefix + " "
                + currencyMap.getFormattedValueWithSymbol() + " " + strGeneralTxnSuffix);
        LayoutUtils.showOrHideSoftKeyboard(etTransactionLimit, true);
    }

    /**
     * Re-entrant: setText in the apply methods fires onTextChanged again, and that call lands in
     * the else branch.
     */
    private void formatAmountInput(EditText editText) {
        if (formatNeeded) {
            String input = editText.getText().toString();
            BigInteger threshold = parseAmount(input);
            CurrencyUtil.CurrencyMap formattedMap = CurrencyUtil.format(mUserSessionData.getAppResolvedLocale(), currencyCode,
                    (threshold.intValue() != -1) ? threshold : BigInteger.ZERO, false);
            formatNeeded = false;
            // The symbol position comes from currencyMap, set by the last displayThresholdAmount,
            // not from formattedMap.
            if (currencyMap.getSymbolPosition() == CurrencyUtil.SymbolPosition.LEFT) {
                applyLeftSymbolFormat(editText, input, threshold, formattedMap);
            } else {
                applyRightSymbolFormat(editText, input, threshold, formattedMap);
            }
        } else {
            formatNeeded = true;
        }
    }

    private void applyLeftSymbolFormat(EditText editText, String input, BigInteger threshold, CurrencyUtil.CurrencyMap formattedMap) {
        // Highlight cursor at correct position
        int cursorPosition = 0;
        // True when the input no longer begins with the symbol, such as when a digit was typed in
        // front of it or the symbol was deleted. The text is then fully reformatted with the
        // cursor at the end.
        boolean ifCursorAtStart = !input.startsWith(currencyMap.getSymbol());
        if (threshold.intValue() == -1) { // Set symbol by default and ignore user input
            editText.setText(formattedMap.getSymbol());
            cursorPosition = formattedMap.getSymbol().length();
        } else if (ifCursorAtStart) { // Move cursor on the right side of formatted amount
            cursorPosition = formattedMap.getFormattedValueWithSymbol().length();
            editText.setText(formattedMap.getFormattedValueWithSymbol());
        } else { // Move cursor according to added separators after amount formatting
            // The selection is read before setText replaces the text. For example, "$1250" with
            // the cursor at 5 becomes "$1,250" with the cursor at 5+(6-5)=6, clamped to the range
            // [0, 6].
            int pos = editText.getSelectionStart();
            int formattedLength = formattedMap.getFormattedValueWithSymbol().length();
            int initialLength = input.length();
            editText.setText(formattedMap.getFormattedValueWithSymbol());
            cursorPosition = Math.max(0, Math.min(formattedLength, pos + (formattedLength - initialLength)));
        }
        editText.setSelection(cursorPosition);
    }

    private void applyRightSymbolFormat(EditText editText, String input, BigInteger threshold, CurrencyUtil.CurrencyMap formattedMap) {
        // Highlight cursor at correct position
        int cursorPosition;
        // Right-side symbols get end alignment and right-to-left direction so the amount grows
        // toward the symbol.
        editText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        editText.setTextDirection(View.TEXT_DIRECTION_RTL);
        boolean ifCursorAtStart = !input.endsWith(currencyMap.getSymbol());
        if (threshold.intValue() == -1) { // Set symbol by default and ignore user input
            // A leading space separates the symbol, and cursor index 0 places the cursor before
            // that space.
            editText.setText(" " + formattedMap.getSymbol());
            cursorPosition = 0;
        } else if (ifCursorAtStart) { // Move cursor on the right side of formatted amount
            // The cursor is placed before the symbol and one separating character. For example, a
            // formatted length of 7 with a one-character symbol gives 7-2=5.
            int formattedLength = formattedMap.getSymbol().length() + 1;
            cursorPosition = formattedMap.getFormattedValueWithSymbol().length();
            editText.setText(formattedMap.getFormattedValueWithSymbol());
            cursorPosition -= formattedLength;
        } else { // Move cursor according to added separators after amount formatting
            // Same separator-driven cursor shift as in the left-symbol case.
            int pos = editText.getSelectionStart();
            int formattedLength = formattedMap.getFormattedValueWithSymbol().length();
            int initialLength = input.length();
            editText.setText(formattedMap.getFormattedValueWithSymbol());
            cursorPosition = Math.max(0, Math.min(formattedLength, pos + (formattedLength - initialLength)));
        }
        editText.setSelection(cursorPosition);
    }

    /**
     * Keeps only digits, so grouping marks, symbols and any decimal separator are all dropped.
     */
    private BigInteger parseAmount(final String unformattedAmount) {
        StringBuilder amount = new StringBuilder();
        for (char currentChar : unformattedAmount.toCharArray()) {
            if (Character.isDigit(currentChar)) {
                amount.append(currentChar);
            }
        }
        String strAmount = amount.toString();
        // Only empty or zero input is handled here. The digits are parsed as a BigInteger, so
        // they are not limited to the range of a long.
        if (TextUtils.isEmpty(strAmount)) {
            return BigInteger.valueOf(-1);
        } else if (new BigInteger(strAmount).signum() == 0) {
            return BigInteger.valueOf(-1);
        }
        // Reached only for a positive value, so the reorder below never sees an empty builder.
        strAmount = adjustForSymbolPosition(unformattedAmount, amount);
        return new BigInteger(strAmount);
    }

    /**
     * When the currency symbol belongs on the left but a digit was typed before it,
     * moves that first digit to the end of the digits.
     */
    private String adjustForSymbolPosition(String unformattedAmount, StringBuilder amount) {
        // For example, "5$120" with a left "$" symbol has digits "5120", which become "1205", so
        // the typed digit lands at the end as if typed after the amount.
        if (currencyMap.getSymbolPosition() == CurrencyUtil.SymbolPosition.LEFT
                && unformattedAmount.contains(currencyMap.getSymbol()) && !unformattedAmount.startsWith(currencyMap.getSymbol())) {
            amount = new StringBuilder(amount.substring(1) + amount.charAt(0));
        }
        return amount.toString();
    }

    private void loadAlerts(String panGuid) {
        // Held so the callbacks can check the host activity's state.
        final QuickAlertsDetailsFragment fragment = this;
        AlertsManager.getAlerts(panGuid, new AlertsManager.AlertsManagerCallbackListener() {
            @Override
            public void onSuccess(final AlertsPreference alertsPreference) {
                // A response arriving with no activity, or with its lifecycle not yet CREATED, is
                // dropped, so no views or callbacks are touched.
                if (fragment.getActivity() == null || !fragment.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                handleLoadingIndicator(true, false);
                // Stored before displayAlertOptions, which reads it back from mUserOwnedData.
                mUserOwnedData.setAlerts(panGuid, alertsPreference);
                if (Util.isEligibleForQuickAlerts(alertsPreference)) {
                    Log.d(TAG, "Non-Prepaid Card And Transaction/International/CardNotPresent offering is available");
                    mCallback.setPageTitle();
                    displayAlertOptions();
                } else {
                    Log.d(TAG, "Quick Alerts not displayed for one of the reasons - Prepaid Card Or "
                            + "Transaction/International/CardNotPresent alert not available");
                    // Ineligible cards skip the screen through the same callback as the "maybe
                    // later" link.
                    mCallback.onMayBeLaterClick();
                }
            }

            @Override
            public void onFailure(RetrofitError error) {
                if (fragment.getActivity() == null || !fragment.getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    return;
                }
                Log.d(TAG, "Get Alerts for New card Failed!");
                handleLoadingIndicator(true, false);
                // A failed load also skips the screen through the "maybe later" callback.
                mCallback.onMayBeLaterClick();
            }
        });
    }

    @Override
    public ScreenName getScreenName() {
        // Falls back to UNDEFINED when detached. When attached, the host is cast to BaseActivity.
        if (isFragmentAttachedToActivity())
            return ((BaseActivity) getActivity()).getScreenName();
        return ScreenName.UNDEFINED;
    }

}
