/*
 * Hosts TransactionControlFragment for the card whose pan guid arrives in the launch intent, under
 * a toolbar with a back button. Fragment events come back through the listener methods. Saving
 * posts a success message, sets RESULT_OK and finishes. Reactivation only sets RESULT_OK. A
 * failure shows a fatal modal, but only while the activity counts as active.
 */
package com.pelvinex.android.vdca.vctc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.MessageDisplayUtil;
import com.pelvinex.android.network.core.VmcpApiException;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.activities.BaseActivity;
import com.pelvinex.android.vmcp.rest.errorhandler.APIErrorHandler;

public class TransactionControlActivity extends VdcaActivity implements TransactionControlFragment.TransactionControlFragmentEventListener {
    private static final String TAG = TransactionControlActivity.class.getSimpleName();

    private String panGuid;

    @BindString(R.string.ctc_card_controls_title)
    String strTxnControlsTitle;

    public static Intent createIntent(Context context, String panGuid) {
        // The extra key must match the one onCreate reads.
        Intent intent = new Intent(context, TransactionControlActivity.class);
        intent.putExtra("KEY_PAN_GUID", panGuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        // Binding comes before the toolbar setup because the title is a bound string.
        ButterKnife.bind(this);

        // Null when the intent lacks the extra; it is passed to the fragment unchanged.
        panGuid = getIntent().getStringExtra("KEY_PAN_GUID");

        configureToolbarWithBackButton(strTxnControlsTitle);

        loadFragment(TransactionControlFragment.newInstance(panGuid), false, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CARD_CONTROLS;
    }

    @Override
    public FlowName getFlowName() {
        // Reading the flow name also switches the session's current flow to transaction control
        // when it differs.
        if (super.getFlowName() != FlowName.TRANSACTION_CONTROL) {
            mUserSessionData.setCurrentFlowName(FlowName.TRANSACTION_CONTROL);
        }
        return super.getFlowName();
    }

    @Override
    public void onSaveTransactionControls(String msg) {
        MessageDisplayUtil.addMessage(new MessageDisplayUtil.MessageDetail(msg, MessageDisplayUtil.MessageType.SUCCESS, true));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(VmcpApiException exception) {
        // The modal is skipped when isActivityActive reports false for this activity.
        if (BaseActivity.isActivityActive(this)) {
            APIErrorHandler.showFatalModal(this, exception.getLocalizedMessage(), false);
        }
    }

    @Override
    public void onSuccessfulCardReactivation() {
        // The activity stays open, and its caller sees RESULT_OK once it finishes.
        setResult(RESULT_OK);
    }

    @Override
    public String getSmsHelpAnchor() {
        return "TransactionControl";
    }
}
