/*
 * Hosts QuickAccessSettingsFragment in the general layout under a toolbar titled with a bound
 * string resource, and adds a help menu only when a help URL exists.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.QuickAccessSettingsFragment;
import com.pelvinex.android.vmcp.utils.Util;

public class QuickAccessSettingsActivity extends BaseActivity {

    @BindString(R.string.settings_quick_access)
    String strSettingsQuickAccess;

    /**
     * Set from the "fromTutorial" extra, defaulting to false when the extra or the intent is
     * absent.
     */
    private boolean mShouldLaunchSettingOnBackPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            mShouldLaunchSettingOnBackPress = getIntent().getBooleanExtra("fromTutorial", false);
        }
        setContentView(R.layout.activity_general);
        // Binding must come before configureToolbarWithBackButton, which reads the bound title
        // string; before binding that field is null.
        ButterKnife.bind(this);
        configureToolbarWithBackButton(strSettingsQuickAccess);
        loadFragment(QuickAccessSettingsFragment.newInstance(), false, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.QUICK_ACCESS_PROFILE;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help menu is inflated only when Util.getHelpUrl returns a non-empty value; returning
        // true shows the menu either way, even with no items.
        if (!TextUtils.isEmpty(Util.getHelpUrl(this, getSmsHelpAnchor()))) {
            getMenuInflater().inflate(R.menu.menu_help, menu);
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
