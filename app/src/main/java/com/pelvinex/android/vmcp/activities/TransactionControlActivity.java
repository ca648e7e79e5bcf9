/*
 * Hosts TransactionControlFragment for the card named by the pan GUID given to createIntent, and
 * turns the fragment's callbacks into results for the calling screen. A save queues a success
 * message through MessageDisplayUtil. It then finishes with RESULT_OK and extras telling whether
 * the card is now suspended or ATM use is allowed. API failures are handed to APIErrorHandler
 * while the activity is still active.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.TransactionControlFragment;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.common.DefaultApiError;

import retrofit.RetrofitError;

public class TransactionControlActivity extends BaseActivity implements
        TransactionControlFragment.TransactionControlFragmentEventListener {
    private static final String TAG = TransactionControlActivity.class.getSimpleName();
    private static final String KEY_PAN_GUID = "KEY_PAN_GUID";
    /**
     * CARD_SUSPENDED and ATM_IS_ALLOWED are result extras that hold 1 when present; absence means
     * false.
     */
    public static final String CARD_SUSPENDED = "CARD_SUSPENDED";
    public static final String ATM_IS_ALLOWED = "ATM_IS_ALLOWED";

    @BindString(R.string.ctc_card_controls_title)
    String strTxnControlsTitle;

    private String panGuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);

        // This is null when the intent was not built by createIntent, and it is passed to the
        // fragment as is.
        panGuid = getIntent().getStringExtra(KEY_PAN_GUID);
        configureToolbarWithBackButton(strTxnControlsTitle);
        loadFragment(TransactionControlFragment.newInstance(panGuid), false, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CARD_CONTROLS;
    }

    public static Intent createIntent(Context context, String panGuid) {
        Intent intent = new Intent(context, TransactionControlActivity.class);
        intent.putExtra(KEY_PAN_GUID, panGuid);
        return intent;
    }

    @Override
    public void onSaveTransactionControls(boolean isCardSuspended,
                                          boolean newATMSettingValue,
                                          String updatedTxnControlsText) {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(updatedTxnControlsText,
                MessageDisplayUtil.MessageType.SUCCESS, true));
        Intent intent = new Intent();
        // Suspension takes priority: with isCardSuspended true and newATMSettingValue true, only
        // CARD_SUSPENDED=1 is returned.
        if (isCardSuspended) {
            intent.putExtra(CARD_SUSPENDED, 1);
        } else {
            if (newATMSettingValue) {
                intent.putExtra(ATM_IS_ALLOWED, 1);
            }
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFailure(RetrofitError error) {
        // Errors that arrive after the activity is no longer active are dropped instead of shown.
        if (BaseActivity.isActivityActive(this)) {
            APIErrorHandler
                    .handleError(this, new DefaultApiError(true), error, false);
        }
    }

    @Override
    public void onSuccessfulCardControlsRetrieval() {
        checkAndShowAppRateReviewDialog(getScreenName(),
                FlowName.TRANSACTION_CONTROL);
    }

    @Override
    public void onSuccessfulCardReactivation(boolean cardSuspended, boolean atmAllowed) {
        // Sets RESULT_OK without extras and without finishing, so the caller receives it whenever
        // the user leaves this screen.
        setResult(RESULT_OK);
    }

    @Override
    public String getSmsHelpAnchor() {
        return "TransactionControl";
    }
}
