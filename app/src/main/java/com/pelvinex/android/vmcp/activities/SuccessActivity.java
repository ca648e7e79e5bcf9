/*
 * Shows a success confirmation whose text arrives under "success_message". Two of the three
 * createIntent overloads add one more extra: either a transaction type or a pay-in-store flag.
 * onCreate reads those extras into fields and loads either the pay-in-store fragment or the plain
 * success fragment into signInContainer. getScreenName and getScreenLoadParamsBuilder later read
 * the same fields to label analytics. Leaving by back or through the fragment's onFinish callback
 * sets RESULT_OK and closes with a fade-out.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.EventLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.common.utils.Constants;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.PayInStoreConfirmationAndSuggestionFragment;
import com.pelvinex.android.vmcp.fragments.SuccessFragment;

public class SuccessActivity extends VdcaActivity implements SuccessFragment.SuccessFragmentListener {

    /**
     * Set in onCreate from the intent. When true it takes precedence over transactionType for the
     * screen name, and it adds the pay-in-store event label.
     */
    private boolean showPayInStoreInfo = false;
    /**
     * -1 means no transaction type was supplied. Values that match none of the three constants
     * also fall back to ACCOUNT_CONFIRMATION.
     */
    private int transactionType = -1;

    public static Intent createIntent(Context context, String successMessage) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("success_message", successMessage);
        return intent;
    }

    public static Intent createIntent(Context context, String successMessage, int transactionType) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("success_message", successMessage);
        intent.putExtra("transaction_type", transactionType);
        return intent;
    }

    public static Intent createIntent(Context context, String successMessage, boolean showPayInStoreInfo) {
        Intent intent = new Intent(context, SuccessActivity.class);
        intent.putExtra("success_message", successMessage);
        intent.putExtra("show_pay_in_store_info", showPayInStoreInfo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        if (getIntent() != null) {
            showPayInStoreInfo = getIntent().getBooleanExtra("show_pay_in_store_info", false);
            transactionType = getIntent().getIntExtra("transaction_type", -1);
        }
        if (showPayInStoreInfo) {
            loadFragment(PayInStoreConfirmationAndSuggestionFragment.newInstance(getIntent().getStringExtra("success_message")),
                    false, R.id.signInContainer);
        } else {
            loadFragment(SuccessFragment.newInstance(getIntent().getStringExtra("success_message")), false, R.id.signInContainer);
        }
    }

    @Override
    public ScreenName getScreenName() {
        // The pay-in-store flag is checked first, then a known transaction constant, else
        // ACCOUNT_CONFIRMATION. For example, transaction_type TRANSFER_FUNDS with the flag false
        // gives TRANSFER_FUNDS_SUCCESS.
        if (showPayInStoreInfo) {
            return ScreenName.CONFIRMATION_MESSAGE;
        } else if (transactionType != -1) {
            switch (transactionType) {
                case Constants.TRANSFER_FUNDS:
                    return ScreenName.TRANSFER_FUNDS_SUCCESS;
                case Constants.UNLOAD_FUNDS:
                    return ScreenName.ONE_TIME_TRANSFER_SUCCESS;
                case Constants.ADD_FUNDS:
                    return ScreenName.ADD_FUNDS_SUCCESS;
            }
        }
        return ScreenName.ACCOUNT_CONFIRMATION;
    }

    @Override
    protected ScreenLoadParams.Builder getScreenLoadParamsBuilder() {
        // When the pay-in-store flag is false, a null label is passed on through the builder.
        EventLabel eventLabel = showPayInStoreInfo ? EventLabel.PAY_IN_STORE_CONFIRMATION : null;
        return super.getScreenLoadParamsBuilder().eventLabel(eventLabel);
    }

    @Override
    public void onFinish() {
        dismissWithFadeOut();
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set before the default back handling, so the caller receives success even
        // when the user backs out.
        setResult(RESULT_OK);
        super.onBackPressed();
        onFinish();
    }

    private void dismissWithFadeOut() {
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(
                0,
                android.R.anim.fade_out);
    }
}
