package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.LocatorListFragment;

import java.util.List;

/**
 * Lists the locations under one map pin (the serialized list extra "locations") in
 * LocatorListFragment; a tapped location opens LocatorDetailViewActivity.
 */
public class LocatorMultiPinDetailsActivity extends BaseActivity implements LocatorListFragment.LocatorListFragmentListener {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.loc_launch_title));

        List<LocationInfoDTO> locations = (List<LocationInfoDTO>) getIntent().getSerializableExtra("locations");
        loadFragment(LocatorListFragment.newInstance(locations), false, R.id.fragment_container);
    }

    @Override
    public void onListItemClicked(LocationInfoDTO location) {
        Intent intent = new Intent(this, LocatorDetailViewActivity.class);
        intent.putExtra("location", location);
        startActivity(intent);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.LOCATOR_MULTI_PIN;
    }
}
