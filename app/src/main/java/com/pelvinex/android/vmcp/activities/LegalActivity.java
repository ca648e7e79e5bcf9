/*
 * Builds a LegalFragmentsPagerAdapter from the two url extras, links the ViewPager to the
 * TabLayout and opens the requested tab, which defaults to the privacy policy position.
 * loadParticularTab is also the AgreementFragment callback, so a page can switch the visible tab.
 * createIntent is the ready-made entry point with the app's own urls.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.rest.model.termsConditions.LegalInformationData;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.adapters.LegalFragmentsPagerAdapter;
import com.pelvinex.android.vmcp.fragments.AgreementFragment;

/**
 * Legal screen: privacy policy, terms and conditions and disclosures in tabs. KEY_TAB_TO_LOAD
 * names the tab to open (a LegalType tab position), KEY_TNC_URL and KEY_PRIVACY_URL the pages
 * the first two tabs load.
 */
public class LegalActivity extends BaseActivity implements AgreementFragment.AgreementFragmentEventListener {

    public static final String KEY_TAB_TO_LOAD = "KEY_TAB_TO_LOAD";
    public static final String KEY_TNC_URL = "KEY_TNC_URL";
    public static final String KEY_PRIVACY_URL = "KEY_PRIVACY_URL";

    // Looked up in onCreate: this screen has no generated view binding.
    private TabLayout tlTabs;
    private ViewPager vpTabsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_layout);
        tlTabs = findViewById(R.id.tlTabs);
        vpTabsFragment = findViewById(R.id.vpTabsFragment);
        configureToolbarWithBackButton(getString(R.string.nav_legal));
        final Intent intent = getIntent();
        final LegalFragmentsPagerAdapter adapter = new LegalFragmentsPagerAdapter(
                getSupportFragmentManager(), mContext, intent.getStringExtra(KEY_TNC_URL),
                intent.getStringExtra(KEY_PRIVACY_URL));
        vpTabsFragment.setAdapter(adapter);
        // The limit equals the page count, so each tab's fragment stays alive once created and
        // switching tabs does not rebuild it.
        vpTabsFragment.setOffscreenPageLimit(adapter.getCount());
        // setupWithViewPager takes the tab titles from the adapter, so it has to run after
        // setAdapter.
        tlTabs.setupWithViewPager(vpTabsFragment);
        // The default is used only when the extra is absent; setCurrentItem clamps an index
        // outside the adapter's range to the nearest page.
        loadParticularTab(intent.getIntExtra(KEY_TAB_TO_LOAD,
                LegalInformationData.LegalType.PRIVACY_POLICY.getTabPosition()));
    }

    @Override
    public void loadParticularTab(int tabIndex) {
        vpTabsFragment.setCurrentItem(tabIndex);
    }

    @Override
    public ScreenName getScreenName() {
        return ScreenName.TERMS_PRIVACY;
    }

    /**
     * The legal screen from the menu: opens on the privacy policy with the app's own pages.
     */
    public static Intent createIntent(Context context) {
        final Intent intent = new Intent(context, LegalActivity.class);
        // Both urls come from string resources here, so this entry point always opens the app's
        // own terms and privacy pages.
        intent.putExtra(KEY_TAB_TO_LOAD, LegalInformationData.LegalType.PRIVACY_POLICY.getTabPosition());
        intent.putExtra(KEY_TNC_URL, context.getString(R.string.terms_conditions));
        intent.putExtra(KEY_PRIVACY_URL, context.getString(R.string.privacy_policy));
        return intent;
    }
}
