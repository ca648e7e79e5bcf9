/*
 * Passes the "locations" list extra to LocatorListFragment. As its listener, it opens
 * LocatorDetailViewActivity for the tapped row, storing that row under the "location" key the
 * detail screen reads.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.locator.LocationInfoDTO;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.LocatorListFragment;

import java.util.List;

/**
 * The locations under one map pin: the "locations" extra is the list LocatorListFragment shows;
 * a tapped row opens its detail.
 */
public class LocatorMultiPinDetailsActivity extends BaseActivity implements LocatorListFragment.LocatorListFragmentListener {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.nav_locator));
        // Generics are erased, so the cast only checks that the extra is a List; the
        // @SuppressWarnings above covers this unchecked cast.
        loadFragment(LocatorListFragment.newInstance(
                (List<LocationInfoDTO>) getIntent().getSerializableExtra("locations")), false, R.id.fragment_container);
    }

    @Override
    public void onListItemClicked(LocationInfoDTO location) {
        Intent intent = new Intent(this, LocatorDetailViewActivity.class);
        // The row is stored as a Serializable extra, matching the getSerializableExtra read in
        // LocatorDetailViewActivity, so LocationInfoDTO has to stay Serializable.
        intent.putExtra("location", location);
        startActivity(intent);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.LOCATOR_MULTI_PIN;
    }
}
