package com.pelvinex.android.vdca.cbp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

/**
 * This Activity is responsible for displaying the pay in store set up screen for a card.
 */
public class PayInStoreSetUpActivity extends VdcaActivity {

    private static final String TAG = PayInStoreSetUpActivity.class.getSimpleName();
    private static final String EXTRA_PAN_GUID = "EXTRA_PAN_GUID";

    /**
     * Creates the intent that starts this activity for the given card.
     */
    public static Intent createIntent(Context context, String panGuid) {
        Intent intent = new Intent(context, PayInStoreSetUpActivity.class);
        intent.putExtra(EXTRA_PAN_GUID, panGuid);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general);
        getActivityComponent().inject(this);
        configureToolbarWithBackButton(getString(R.string.set_up_pay_in_store));

        // Without extras, the activity finishes at once. With extras but no panGuid, a null
        // panGuid is passed to the fragment.
        if (getIntent().getExtras() != null) {
            Log.v(TAG, "Bundled data :" + getIntent().getExtras().toString());
            loadFragment(PayInStoreSetupFragment.newInstance(getIntent().getExtras().getString(EXTRA_PAN_GUID)), true, R.id.fragment_container);
        } else {
            Log.e(TAG, "ProvisionData bundle missing, finishing PayInStoreSetup");
            finish();
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CBP_SETUP_PAY_IN_STORE;
    }

    /**
     * Sets the current flow name to SET_UP_PAY_IN_STORE when it is not already set, then returns
     * the flow name.
     */
    @Override
    public FlowName getFlowName() {
        // Calling this getter has a side effect: it switches the session's current flow to
        // SET_UP_PAY_IN_STORE whenever the base class reports a different flow.
        if (super.getFlowName() != FlowName.SET_UP_PAY_IN_STORE) {
            mUserSessionData.setCurrentFlowName(FlowName.SET_UP_PAY_IN_STORE);
        }
        return super.getFlowName();
    }

}
