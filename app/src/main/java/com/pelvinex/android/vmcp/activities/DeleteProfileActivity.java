/*
 * Hosts DeleteProfileFragment under a titled toolbar with a back button. The options menu shows
 * the help item only when Util.getHelpUrl returns a non-empty URL for this screen's
 * "DeleteProfile" anchor.
 */
package com.pelvinex.android.vmcp.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.DeleteProfileFragment;
import com.pelvinex.android.vmcp.utils.Util;

public class DeleteProfileActivity extends BaseActivity{

    @BindString(R.string.settings_delete_profile) String strSettingsDeleteProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        configureToolbarWithBackButton(strSettingsDeleteProfile);
        loadFragment(DeleteProfileFragment.newInstance(), true, R.id.fragment_container);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.DELETE_PROFILE;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help URL is resolved through the overridden anchor below; null or empty means no
        // help item is added.
        String stex = Util.getHelpUrl(this, getSmsHelpAnchor());
        if (!TextUtils.isEmpty(stex)) {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.menu_help, menu);
        }
        // Returns true even when nothing was inflated, so the menu is still treated as shown, just
        // empty.
        return true;
    }

    @Override
    public String getSmsHelpAnchor()
    {
        return "DeleteProfile";
    }

}
