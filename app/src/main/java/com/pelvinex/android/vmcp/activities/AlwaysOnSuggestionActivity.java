/*
 * Presents the always-on suggestion screen by loading PayInStoreConfirmationAndSuggestionFragment
 * into its own container. It reports CBP_ALWAYS_ON_SUGGESTION both as a screen-load event and
 * through getScreenName.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.PayInStoreConfirmationAndSuggestionFragment;

public class AlwaysOnSuggestionActivity extends VdcaActivity {

    public static Intent createIntent(Context context) {

        return new Intent(context, AlwaysOnSuggestionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alwayson_suggestion);

        // The activity component injects this activity's fields here, after the layout is set and
        // before the fragment is loaded.
        getActivityComponent().inject(this);

        PayInStoreConfirmationAndSuggestionFragment fragment = PayInStoreConfirmationAndSuggestionFragment.newInstance("");
        loadFragment(fragment, false, R.id.flAlwaysOnSuggestionContainer);

        AnalyticsEventsManager.sendScreenLoadEvent(ScreenName.CBP_ALWAYS_ON_SUGGESTION.getValue());
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.CBP_ALWAYS_ON_SUGGESTION;
    }
}
