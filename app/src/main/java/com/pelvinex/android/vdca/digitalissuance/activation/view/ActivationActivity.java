/*
 * Hosts the activation screen: onCreate sets a general layout, adds a toolbar with a back button
 * and loads a new ActivationFragment into the fragment container. createIntent builds the explicit
 * intent that Navigator uses to open this screen, and getScreenName tags the screen for analytics.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;

/**
 * Digital Issuance Activation View.
 *
 */
@Deprecated
public class ActivationActivity extends VdcaActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivationActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set first so that the toolbar and the fragment container exist when
        // the next two calls look them up.
        super.onCreate(savedInstanceState);
        setContentView(com.pelvinex.android.vmcp.R.layout.activity_general);
        configureToolbarWithBackButton(getString(com.pelvinex.android.vmcp.R.string.di_activation));
        loadFragment(ActivationFragment.newInstance(), true, com.pelvinex.android.vmcp.R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.DIGITAL_ISSUANCE_ACTIVATION;
    }
}
