/*
 * Hosts the rewards screen: it sets a generic layout, titles the toolbar and loads RewardsFragment
 * into the fragment container, passing the launching intent's extras on as the fragment's
 * arguments. Callers launch it through createIntent, whose bundle should carry KEY_PAN_GUID and
 * KEY_CARD_DISPLAYNAME for the fragment to read.
 */
package com.pelvinex.android.vdca.ezcard.rewards.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

/**
 * Activity hosting the rewards screen
 */
public class RewardsActivity extends VdcaActivity {

    public static final String KEY_PAN_GUID = "KEY_PAN_GUID";
    public static final String KEY_CARD_DISPLAYNAME = "KEY_CARD_DISPLAYNAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        String screenTitle = getString(R.string.ez_rewards_page_title);
        configureToolbarWithBackButton(screenTitle);
        // getExtras() returns null when the launching intent carried no extras, and the fragment
        // then gets null arguments.
        Bundle bundle = getIntent().getExtras();
        loadFragment(RewardsFragment.newInstance(bundle), true, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.REWARDS;
    }

    /**
     * Every entry of bundle is copied into the new intent, so the keys above must be put in bundle
     * by the caller.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RewardsActivity.class);
        intent.putExtras(bundle);
        return intent;
    }
}
