/*
 * Hosts CardProvisionFragment in the general single-container layout, passing it the panGuid and
 * CVV flag taken from the launch intent. createIntent writes those extras under the same keys that
 * onCreate reads, so callers should build the intent through it.
 */
package com.pelvinex.android.vdca.cbp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

/**
 * This Activity is responsible for displaying the CVV and card details during provision process.
 *
 */
public class CardProvisionActivity extends VdcaActivity {

    private static final String EXTRA_PAN_GUID = "EXTRA_PAN_GUID";
    private static final String EXTRA_REQUIRE_CVV = "EXTRA_REQUIRE_CVV";

    private String panGuid;
    private boolean requireCvv;

    /**
     * Creates the intent that starts this activity.
     */
    public static Intent createIntent(Context context, String panGuid, boolean requireCvv){
        Intent intent = new Intent(context, CardProvisionActivity.class);
        intent.putExtra(EXTRA_PAN_GUID, panGuid);

        intent.putExtra(EXTRA_REQUIRE_CVV, requireCvv);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null){
            panGuid = getIntent().getStringExtra(EXTRA_PAN_GUID);

            // When the extra is absent the default is true, so a CVV is required unless the caller
            // explicitly passed false.
            requireCvv = getIntent().getBooleanExtra(EXTRA_REQUIRE_CVV, true);
        }

        // The soft keyboard is requested visible because the hosted screen centres on typing a
        // CVV.
        setSoftInputModeVisible();
        setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.cbp_enter_cvv_title));

        // The fragment gets the values read above; if the intent lacked them, panGuid is null and
        // requireCvv keeps its default.
        loadFragment(CardProvisionFragment.newInstance(panGuid, requireCvv), false, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CBP_VERIFY_CVV;
    }

}
