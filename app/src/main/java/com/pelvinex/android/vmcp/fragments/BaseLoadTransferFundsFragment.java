/*
 * Shared base for the fund load and transfer screens: it inflates one layout, binds its views, and
 * turns taps on a custom keypad into a money amount. Each key appends to a string of cents that is
 * reparsed into dollars and shown formatted in the amount field, whose own text input is switched
 * off. A panel of account details can slide up over the keypad and close again on the back key.
 * Subclasses build the two account detail views and reset their selections when the panel closes.
 * The formatter made in onCreate must exist before onCreateView shows the first amount.
 */
package com.pelvinex.android.vmcp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.utils.LayoutUtils;
import com.pelvinex.android.common.views.ProgressButton;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.android.vmcp.views.CustomKeypadView;
import com.pelvinex.android.vmcp.views.ValidatableEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DecimalFormat;

/**
 * This class contains the common code used by the fund loading and transfer screens.
 */

public abstract class BaseLoadTransferFundsFragment extends BaseFragment implements View.OnKeyListener,
        CustomKeypadView.OnKeyPadActionListener {

    /**
     * Negative codes mark the two non-digit keys so they never clash with digit values, which
     * handleAmountKey treats as any code of zero or more.
     */
    protected static final int KEY_CODE_INPUT_DELETE = -1;
    protected static final int KEY_CODE_ZERO_CENTS = -2; // sometimes, user presses "00" for cents, deal with that separately
    protected static final int MAX_FRACTION_DIGITS = 2;
    protected static final String ZERO_CENTS = "00";
    protected static final String AMOUNT_FORMAT = "$#,##0.00";

    @BindView(R.id.etAmount)
    ValidatableEditText etAmount;

    @BindView(R.id.tvAmountRange)
    TextView tvAmountRange;

    @BindString(R.string.error_network_unavailable_try_again)
    String strErrorNetworkUnavailable;

    @BindView(R.id.kpKeyPadView)
    CustomKeypadView customKeypadView;

    @BindView(R.id.svAddFundAccountsView)
    View svAccountsView;

    @BindView(R.id.llAddFundAccountDetails)
    ViewGroup accountsDetailsView;

    @BindView(R.id.btContinue)
    ProgressButton btContinue;

    @BindView(R.id.btPrimaryAction)
    ProgressButton btSubmit;

    @BindView(R.id.progressBarGroup)
    Group pbProgress;

    protected View rootView;
    protected String mPanGuid;
    /**
     * Digits typed so far, read as a whole number of cents; it starts as two zeros and is refilled
     * with them whenever it becomes empty.
     */
    protected String amountEntered = ZERO_CENTS;
    protected double amount = 0.0;
    protected DecimalFormat formatter;

    public BaseLoadTransferFundsFragment() {
    }

    @SuppressWarnings("unused")
    @Retention(RetentionPolicy.SOURCE)
    public @interface TransactionType {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_transfer_fund, container, false);
        ButterKnife.bind(this, rootView);
        if (LayoutUtils.isAppOneColorSystem(mContext)) {
            btContinue.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.load_transfer_button_bg));
        }
        // TYPE_NULL keeps the system keyboard from editing the amount, so only the keypad
        // callbacks change it.
        etAmount.setInputType(InputType.TYPE_NULL);
        // Key code 0 appends a zero, so the initial two zeros become three, parse to 0 and the
        // field shows $0.00 before any tap.
        handleAmountKey(0);
        customKeypadView.setKeyPadActionListener(this);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatter = Util.getDecimalFormatwithFractions(AMOUNT_FORMAT, MAX_FRACTION_DIGITS);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Focus on the root view lets it receive hardware key events, which onKey needs in order
        // to catch back presses.
        if (isFragmentAttachedToActivity() && rootView != null) {
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(this);
        }
    }

    /**
     * Logs a screen load, as transactions for UnloadFundFragment and as accounts for any other
     * subclass, then slides the accounts panel in and hides the keypad and continue button.
     */
    protected void showAccountView(boolean reloadDetails) {
        if (this instanceof UnloadFundFragment) {

            ScreenLoadParams screenLoadParams = new ScreenLoadParams.Builder()
                    .screenName(ScreenName.TRANSACTIONS)
                    .build();
            Analytics.log(new ScreenLoadEvent(screenLoadParams));


        }else{
            ScreenLoadParams screenLoadParams = new ScreenLoadParams.Builder()
                    .screenName(ScreenName.ACCOUNTS)
                    .build();
            Analytics.log(new ScreenLoadEvent(screenLoadParams));

        }
        svAccountsView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom));
        svAccountsView.setVisibility(View.VISIBLE);
        // Focus returns to the root view so the back key still reaches onKey while the panel is
        // open.
        rootView.requestFocus();
        customKeypadView.setVisibility(View.GONE);
        btContinue.setVisibility(View.GONE);

        // When rebuilding, submit starts disabled and the old detail views are replaced, the view
        // for isTo true first and the other second.
        if (reloadDetails) {
            enableView(btSubmit, false);
            accountsDetailsView.removeAllViews();
            accountsDetailsView.addView(getAccountDetailView(true));
            accountsDetailsView.addView(getAccountDetailView(false));
        }
    }

    abstract View getAccountDetailView(boolean isTo);

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() == android.view.KeyEvent.ACTION_DOWN) {
            // Back is consumed only on key down while the accounts panel is visible; otherwise
            // returning false lets the host handle it.
            if (keyCode == android.view.KeyEvent.KEYCODE_BACK && svAccountsView.getVisibility() == View.VISIBLE) {
                hideAccountsView();
                return true;
            }
        }
        return false;
    }

    /**
     * Worked trace from two zeros: key 1 gives 001 and $0.01, key 2 gives 0012 and $0.12, the
     * double zero key gives 001200 and $12.00, and delete then gives 00120 and $1.20.
     */
    private void handleAmountKey(final int keyCode) {
        if (keyCode >= 0) {
            amountEntered += keyCode;
        } else if (keyCode == KEY_CODE_INPUT_DELETE) {
            amountEntered = amountEntered.substring(0, amountEntered.length() - 1);
        } else if (keyCode == KEY_CODE_ZERO_CENTS) {
            amountEntered += ZERO_CENTS;
        }

        // Deleting the last remaining character leaves an empty string, which Double.parseDouble
        // cannot parse, so it is reset to two zeros meaning zero cents.
        if (amountEntered.isEmpty()) {
            amountEntered = ZERO_CENTS;
        }
        amount = Double.parseDouble(amountEntered) / 100d;
        etAmount.setText(formatter.format(amount));
    }

    protected void enableView(View v, boolean status) {
        v.setEnabled(status);
        v.setAlpha(status ? 1.0f : 0.5f);
    }

    protected void showKeyboardForCVV() {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    /**
     * Reverses showAccountView, restoring the keypad and continue button, and lets the subclass
     * clear what was chosen in the panel.
     */
    protected void hideAccountsView() {
        svAccountsView.setVisibility(View.GONE);
        customKeypadView.setVisibility(View.VISIBLE);
        btContinue.setVisibility(View.VISIBLE);
        resetSelections();
    }

    abstract protected void resetSelections();

    protected void showProgress(boolean status) {
        pbProgress.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onKey(final String keyPadText) {
        // The double zero key arrives as the text of two zeros and gets its own code; any other
        // text is parsed as a digit, and text that is not an integer makes Integer.valueOf throw.
        if (keyPadText.equals(ZERO_CENTS)) {
            handleAmountKey(KEY_CODE_ZERO_CENTS);
        } else {
            handleAmountKey(Integer.valueOf(keyPadText));
        }
    }

    @Override
    public void onInputDeleteClick() {
        handleAmountKey(KEY_CODE_INPUT_DELETE);
    }

    public interface FundTransactionListener {

        void onFundTransaction(int transactionType, Bundle bundle);

        void finishActivityOnError();

        void updateUnloadFundsScreenNameForGTM(ScreenName screenName);
    }
}
