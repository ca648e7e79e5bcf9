/*
 * Hosts the enrollment fragment in the general container layout under a toolbar title with no back
 * button. The activity swallows back presses, so the user leaves the screen only by finishing it
 * from the flow.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;

public class EnrollUserActivity extends VdcaActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, EnrollUserActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pelvinex.android.vmcp.R.layout.activity_general);
        configureToolbarWithTitleAndNoBackButton(getString(com.pelvinex.android.vmcp.R.string.di_enroll_page_title));
        loadFragment(EnrollUserFragment.newInstance(), true, com.pelvinex.android.vmcp.R.id.fragment_container);
    }

    /**
     * Deliberately not calling super stops the system back action from closing the activity.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.DI_ENROLLMENT;
    }
}
