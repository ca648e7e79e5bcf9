/*
 * Hosts the country search screen by inflating the general layout, setting a titled toolbar with a
 * back button and loading a SearchCountryFragment built from the launch intent's extras. When the
 * fragment reports a chosen destination through ICountrySelector, the activity hands the name,
 * numerical country code and state code back to its caller as a RESULT_OK intent and closes.
 */
package com.pelvinex.android.vdca.vtns.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vdca.digitalissuance.base.VdcaActivity;
import com.pelvinex.android.vmcp.R;

/**
 * Shell class of the activities for the UI to select a country to start a
 * Travel Notification for.
 *
 */

public class SearchCountryActivity extends VdcaActivity implements SearchCountryFragment.ICountrySelector {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        configureToolbarWithBackButton(getString(R.string.vtns_search_screen_title));
        loadFragment(SearchCountryFragment
                .newInstance(getIntent().getExtras()), true, R.id.fragment_container);
    }

    public static Intent createIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, SearchCountryActivity.class);
        // The same bundle becomes the fragment's arguments in onCreate, so callers pass already
        // chosen countries here under "KEY_SELECTED_COUNTRY".
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public void onDestinationCountryAdded(String countryName, String numericalCountryCode, String stateCode) {
        Intent returnIntent = new Intent();
        // These three keys are the contract with the activity that started this one for a result;
        // note that "KEY_SELECTED_COUNTRY" carries a list on the way in but a single name on the
        // way out.
        returnIntent.putExtra("KEY_SELECTED_COUNTRY", countryName);
        returnIntent.putExtra("KEY_SELECTED_NUMERICAL_COUNTRY_CODE", numericalCountryCode);
        returnIntent.putExtra("KEY_SELECTED_STATE_CODE", stateCode);
        // The result must be set before finish so it is delivered to the caller.
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public ScreenName getScreenName() {
        return null;
    }
}
