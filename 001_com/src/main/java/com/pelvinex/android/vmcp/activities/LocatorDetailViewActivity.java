package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.LocationDetailFragment;

/**
 * Shows one location (the serialized LocationInfoDTO extra "location") in LocationDetailFragment.
 * Coming back from the location settings shows the distance again.
 */
public class LocatorDetailViewActivity extends BaseActivity implements LocationDetailFragment.LocationDetailInterface {

    private LocationDetailFragment detailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.loc_launch_title));

        detailFragment = LocationDetailFragment.newInstance(
                (LocationInfoDTO) getIntent().getSerializableExtra("location"));
        loadFragment(detailFragment, false, R.id.fragment_container);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (detailFragment != null && detailFragment.getView() != null) {
            detailFragment.handleLocationRelatedData();
        }
    }

    @Override
    public void gotoLocationSettings() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.LOCATOR_DETAILS;
    }
}
