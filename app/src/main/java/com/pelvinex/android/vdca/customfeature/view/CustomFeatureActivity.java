/*
 * Hosts CustomFeatureFragment on a screen whose back-button toolbar takes its title from the
 * launching intent. createIntent copies a caller's bundle into the intent, and onCreate passes
 * those same extras to the fragment, so the activity and fragment read the title, feature code,
 * URL and related keys from one bundle. Every creation, recreation included, logs a screen-load
 * analytics event labelled with the feature code.
 */
package com.pelvinex.android.vdca.customfeature.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ScreenLoadEvent;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ScreenLoadParams;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

public class CustomFeatureActivity extends VdcaActivity {

    private CustomFeatureFragment fragment;

    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CustomFeatureActivity.class);
        // The bundle must carry every key that onCreate and the fragment read, because the intent
        // extras are their only source.
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_feature);

        configureToolbarWithBackButton(getIntent().getStringExtra("KEY_CUSTOM_FEATURE_TITLE"));

        // A new fragment is built on first creation only; on recreation the restored one is kept.
        if (savedInstanceState == null) {
            fragment = CustomFeatureFragment.newInstance(getIntent().getExtras());
        }

        ScreenLoadParams screenLoad = new ScreenLoadParams.Builder()
                .screenName(getScreenName())
                .stringEventLabel(getIntent().getStringExtra("KEY_FEATURE_CD"))
                .build();
        Analytics.log(new ScreenLoadEvent(screenLoad));

        // Loading only on first creation keeps a second fragment from being added on top of the
        // one the system restores.
        if (savedInstanceState == null) {
            loadFragment(fragment, true, R.id.fragment_container);
        }
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CUSTOM_FEATURE;
    }
}
