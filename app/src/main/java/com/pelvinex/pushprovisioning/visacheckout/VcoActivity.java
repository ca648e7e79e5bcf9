/*
 * Hosts the Visa Checkout flow in one fragment container and swaps between the card screen
 * (VcoFragment), the terms screen and the web screen as those fragments call back through the
 * three listener interfaces it implements. No transaction goes on the back stack, so the activity
 * tracks the shown screen in currentFragmentName. onBackPressed then maps Back by hand: from web
 * or terms it loads a new card screen, and from the card screen it leaves the activity.
 */
package com.pelvinex.pushprovisioning.visacheckout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.pushprovisioning.BaseActivity;
import com.pelvinex.pushprovisioning.R;

public final class VcoActivity extends BaseActivity
    implements VcoFragment.OnVcoFragmentInteractionListener,
        VcoTermsConditionsFragment.OnVcoTermsFragmentInteractionListener,
        VcoWebViewFragment.OnVcoWebInteractionListener {
    /**
     * Holds the fully qualified name for the card screen, but the simple name for the other two,
     * read from the "vcoSamlFragmentName" argument. onBackPressed compares only with simple names,
     * so the card screen matches no branch and Back falls through to the default.
     */
    private String currentFragmentName;

    public static Intent createIntent(Context context) {
        return new Intent(context, VcoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_provisioning_activity_vco);
        setSupportActionBar(findViewById(R.id.activity_vco_top_header));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the Up arrow, which onOptionsItemSelected receives as android.R.id.home and
            // routes to onBackPressed.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        currentFragmentName = VcoFragment.class.getName();
        // Like every load here, the card screen goes in with addToBackStack false, so the fragment
        // back stack stays empty.
        loadFragment(VcoFragment.newInstance(), false, R.id.push_provisioning_vco_fragment_container, null);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.VCO;
    }

    @Override
    public void loadVcoTermsAndConditionFragment(Bundle bundle) {
        if (bundle != null) {
            // VcoFragment.openTerms puts the terms fragment's simple name under this key, which is
            // the value onBackPressed compares against.
            currentFragmentName = bundle.getString("vcoSamlFragmentName");
            loadFragment(VcoTermsConditionsFragment.newInstance(bundle), false, R.id.push_provisioning_vco_fragment_container, null);
        }
    }

    @Override
    public void loadVcoWebFragment(Bundle bundle) {
        if (bundle != null) {
            // For this screen, the SAML success callback in VcoTermsConditionsFragment puts
            // VcoWebViewFragment's simple name under the key.
            currentFragmentName = bundle.getString("vcoSamlFragmentName");
            loadFragment(VcoWebViewFragment.newInstance(bundle), false, R.id.push_provisioning_vco_fragment_container, null);
        }
    }

    @Override
    public void loadCardsScreenFromVco(String callingMethodName) {
        // callingMethodName is not read. Routing through onBackPressed sends the web and terms
        // screens back to VcoFragment.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (currentFragmentName.equals(VcoWebViewFragment.class.getSimpleName())) {
            currentFragmentName = VcoFragment.class.getName();
            loadFragment(VcoFragment.newInstance(), false, R.id.push_provisioning_vco_fragment_container, null);
        } else if (currentFragmentName.equals(VcoTermsConditionsFragment.class.getSimpleName())) {
            // Leaving terms by Back or Up is logged as a terms cancel; leaving the web screen logs
            // nothing.
            AnalyticsEventsManager.sendButtonClickEvent(R.string.analytics_vco_terms_cancel, getScreenName().getValue());
            currentFragmentName = VcoFragment.class.getName();
            loadFragment(VcoFragment.newInstance(), false, R.id.push_provisioning_vco_fragment_container, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            // Returning false reports the item as not handled here.
            return false;
        }
        onBackPressed();
        return true;
    }

    /**
     * addToBackStack adds the transaction to the back stack under the fragment's simple name;
     * otherwise it is barred from it. The tag is optional. Nothing happens once the activity is
     * finishing.
     */
    public void loadFragment(Fragment fragment, boolean addToBackStack, int containerId, String tag) {
        if (!isFinishing()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            if (TextUtils.isEmpty(tag)) {
                beginTransaction.replace(containerId, fragment);
            } else {
                beginTransaction.replace(containerId, fragment, tag);
            }
            (addToBackStack ? beginTransaction.addToBackStack(fragment.getClass().getSimpleName()) : beginTransaction.disallowAddToBackStack()).commit();
        }
    }
}
