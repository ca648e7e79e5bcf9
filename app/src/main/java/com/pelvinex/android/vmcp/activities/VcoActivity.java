/*
 * Hosts three fragments in turn in one container. VcoFragment comes first, then the terms fragment
 * or the web view fragment when a fragment calls back with a bundle. Each load records a name in
 * mCurrentFragmentName, and onBackPressed compares it with the simple names of the web view and
 * terms fragments to return to VcoFragment instead of leaving. A help menu is added only when a
 * help URL exists for this screen's help anchor.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.VcoFragment;
import com.pelvinex.android.vmcp.fragments.VcoTermsConditionsFragment;
import com.pelvinex.android.vmcp.fragments.VcoWebViewFragment;
import com.pelvinex.android.vmcp.utils.Util;

public final class VcoActivity extends BaseActivity
        implements VcoFragment.OnVcoFragmentInteractionListener, VcoTermsConditionsFragment.OnVcoTermsFragmentInteractionListener,
        VcoWebViewFragment.OnVcoWebInteractionListener {
    /**
     * Holds the name recorded by the last load. VcoFragment stores its full class name, while the
     * other two store whatever the bundle carries under "vcoSamlFragmentName".
     */
    private String mCurrentFragmentName;

    @BindString(R.string.visa_checkout_title)
    String strVcoTitle;

    /**
     * Create intent for VcoActivity
     *
     * @param context - context
     * @return intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, VcoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, ahead of any layout or fragment work.
        checkValidSession();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general);
        ButterKnife.bind(this);
        configureToolbarWithBackButton(strVcoTitle);
        loadVcoFragment(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true either way, and with no help URL the menu has no items.
        if (menu != null && !TextUtils.isEmpty(Util.getHelpUrl(this, getSmsHelpAnchor()))) {
            getMenuInflater().inflate(R.menu.menu_help, menu);
        }
        return true;
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.VCO;
    }

    private void loadVcoFragment(boolean shouldTransition) {
        setCurrentFragmentName(VcoFragment.class.getName());
        loadFragment(VcoFragment.newInstance(), shouldTransition, R.id.fragment_container);
    }

    @Override
    public void loadVcoTermsAndConditionFragment(Bundle bundle) {
        // A null bundle is ignored, and the current fragment and recorded name stay as they were.
        if (bundle != null) {
            setCurrentFragmentName(bundle.getString("vcoSamlFragmentName"));
            loadFragment(VcoTermsConditionsFragment.newInstance(bundle), false, R.id.fragment_container);
        }
    }

    @Override
    public void loadVcoWebFragment(Bundle bundle) {
        if (bundle != null) {
            setCurrentFragmentName(bundle.getString("vcoSamlFragmentName"));
            loadFragment(VcoWebViewFragment.newInstance(bundle), false, R.id.fragment_container);
        }
    }

    @Override
    public void loadCardsScreenFromVco(String errorMessage) {
        // The message is not used. This defers to onBackPressed, so the outcome depends on the
        // recorded fragment name.
        onBackPressed();
    }

    private void setCurrentFragmentName(String mSamlFragmentName) {
        mCurrentFragmentName = mSamlFragmentName;
    }

    @Override
    public void onBackPressed() {
        // After loadVcoWebFragment with "VcoWebViewFragment" in the bundle, back reloads
        // VcoFragment without a transition. After loadVcoFragment, the stored full class name
        // matches neither simple name, so the default back handling runs.
        if (mCurrentFragmentName.equals(VcoWebViewFragment.class.getSimpleName())) {
            loadVcoFragment(false);
        } else if (mCurrentFragmentName.equals(VcoTermsConditionsFragment.class.getSimpleName())){
            // Only leaving the terms step logs the cancel button event.
            AnalyticsEventsManager.sendButtonClickEvent(R.string.analytics_vco_terms_cancel, getScreenName().getValue());
            loadVcoFragment(false);
        } else {
            super.onBackPressed();
        }
    }
}
