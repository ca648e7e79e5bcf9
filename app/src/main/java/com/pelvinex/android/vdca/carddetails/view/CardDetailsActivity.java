/*
 * Hosts the card details screen. onCreate sets the general layout, binds views, adds a back-button
 * toolbar titled from resources, marks the session's user flow as NEW and loads a new
 * CardDetailsFragment into the fragment container. The activity reports the enrollment flow and
 * the card details screen for analytics, and onResume writes the enrollment flow name into the
 * session again.
 */
package com.pelvinex.android.vdca.carddetails.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.constants.UserFlow;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

public class CardDetailsActivity extends VdcaActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, CardDetailsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_general);

        ButterKnife.bind(this);

        configureToolbarWithBackButton(getString(R.string.card_details_title));

        //Setting the userflow to NEW
        VmcpAppData.getInstance().getUserSessionData().setUserFlow(UserFlow.NEW);

        loadFragment(CardDetailsFragment.newInstance(), true, R.id.fragment_container);

    }

    @Override
    public FlowName getFlowName() {
        return FlowName.ENROLLMENT;
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CARD_DETAILS;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only after creation, so the session's flow name is
        // rewritten whenever the activity returns to the foreground.
        mUserSessionData.setCurrentFlowName(FlowName.ENROLLMENT);
    }
}
