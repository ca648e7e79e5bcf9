/*
 * Supplies three legal tabs, with privacy policy and terms as web pages from the given links and
 * disclosures as an agreement fragment, and logs an analytics tap event each time one of these
 * fragments is created. A state pager adapter may destroy and rebuild pages as the user swipes, so
 * instantiateItem and destroyItem keep registeredFragments matched to the live pages. For a
 * position that is not currently instantiated, getRegisteredFragment returns null.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.AgreementFragment;
import com.pelvinex.android.vmcp.fragments.WebViewFragment;

/**
 * Adapter for getting pager fragments
 * 
 */
public class LegalFragmentsPagerAdapter extends FragmentStatePagerAdapter {

    private static final int TAB_PRIVACY_POLICY = 0;
    private static final int TAB_TERMS_CONDITIONS = 1;
    private static final int TAB_DISCLOSURES = 2;

    /**
     * Maps each page position to the fragment currently attached for it.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    private int tabTitles[] = new int[]{R.string.legal_privacy, R.string.legal_terms, R.string.legal_disclosures};
    private Context mContext;
    private String mTermsLink;
    private String mPrivacyLink;

    public LegalFragmentsPagerAdapter(FragmentManager fm, Context context, String termsLink, String privacyLink) {
        super(fm);
        mContext = context;
        mTermsLink = termsLink;
        mPrivacyLink = privacyLink;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    /**
     * Runs only when a page needs a new fragment, so an event is logged on each creation; swiping
     * back to a destroyed page logs again.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case TAB_PRIVACY_POLICY:
                // The privacy and terms events use the link itself as the button label, and the
                // disclosures event uses a fixed label.
                Analytics.log(new ButtonTapEvent(new ButtonTapParams.Builder().stringButtonLabel(mPrivacyLink).screenName(ScreenName.TERMS_PRIVACY).build()));
                            return WebViewFragment.newInstance(mPrivacyLink);
            case TAB_TERMS_CONDITIONS:
                Analytics.log(new ButtonTapEvent(new ButtonTapParams.Builder().stringButtonLabel(mTermsLink).screenName(ScreenName.TERMS_PRIVACY).build()));
                return WebViewFragment.newInstance(mTermsLink);
            case TAB_DISCLOSURES:
                Analytics.log(new ButtonTapEvent(new ButtonTapParams.Builder().buttonLabel(ButtonLabel.DISCLOSURES).screenName(ScreenName.TERMS_PRIVACY).build()));
                return AgreementFragment.newInstance();
            // This branch is never reached with three titles; it falls back to the disclosures
            // fragment.
            default:
                return AgreementFragment.newInstance();
        }

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(tabTitles[position]);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call returns the fragment already held for this position or builds one through
        // getItem, and recording it here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped so getRegisteredFragment never returns a fragment the pager has
        // destroyed.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
