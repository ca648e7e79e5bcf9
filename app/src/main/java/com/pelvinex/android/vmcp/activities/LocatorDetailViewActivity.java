/*
 * Shows one location by passing the serializable "location" extra to LocationDetailFragment in the
 * shared container. It also handles the fragment's request to open the system location settings.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.LocationDetailFragment;

/**
 * One location's detail, from a list row or a single map pin: the "location" extra is the
 * LocationInfoDTO that LocationDetailFragment shows.
 */
public class LocatorDetailViewActivity extends BaseActivity implements LocationDetailFragment.LocationDetailInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.nav_locator));
        loadFragment(LocationDetailFragment.newInstance(
                (LocationInfoDTO) getIntent().getSerializableExtra("location")), false, R.id.fragment_container);
    }

    @Override
    public void gotoLocationSettings() {
        // Uses startActivity, not startActivityForResult, so nothing here is notified when the
        // user comes back.
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.LOCATOR_DETAILS;
    }
}
