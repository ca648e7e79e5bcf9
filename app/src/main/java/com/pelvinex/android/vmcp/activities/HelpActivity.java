/*
 * Shows help as two swipeable tabs, using the app and contact us, filled by
 * HelpFragmentPagerAdapter from the help URL that createIntent resolves from a help id. An
 * optional tutorial bundle can choose the opening tab and set a back-to-home flag. Each page
 * change and each contact-info tap logs a button-tap event for the HELP screen.
 */
package com.pelvinex.android.vmcp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.pelvinex.android.common.analytics.Analytics;
import com.pelvinex.android.common.analytics.event.ButtonTapEvent;
import com.pelvinex.android.common.analytics.event.constants.ButtonLabel;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.params.ButtonTapParams;
import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.adapters.HelpFragmentPagerAdapter;
import com.pelvinex.android.vmcp.fragments.ContactUsFragment;
import com.pelvinex.android.vmcp.utils.Util;

public class HelpActivity extends BaseActivity implements ContactUsFragment.OnContactUsFragmentInteractionListener {

    /**
     * Comes from the tutorial bundle's fromTutorial entry and stays false when no bundle was
     * passed.
     */
    private boolean mShouldShowHomeOnBack;

    @BindView(R.id.tlTabs)
    TabLayout tlTabs;

    @BindView(R.id.vpTabsFragment)
    ViewPager vpTabsFragment;

    @BindString(R.string.help)
    String strHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_layout);
        ButterKnife.bind(this);
        configureToolbarWithBackButton(strHelp);
        // tab is USING_APP when there is no tutorial bundle and the bundle's specificTab
        // otherwise. It is null if that entry is absent, which leaves the pager on its default
        // page.
        HelpTabs tab = null;
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("tutorialData");
            if (bundle != null) {
                mShouldShowHomeOnBack = bundle.getBoolean("fromTutorial");
                tab = (HelpTabs) bundle.getSerializable("specificTab");
            } else {
                tab = HelpTabs.USING_APP;
            }
        }
        setupTabs(tab);
    }

    private void setupTabs(HelpTabs specificTab) {

        HelpFragmentPagerAdapter helpFragmentPagerAdapter =
                new HelpFragmentPagerAdapter(getSupportFragmentManager(), mContext, getIntent().getStringExtra("helpUrl"));
        vpTabsFragment.setAdapter(helpFragmentPagerAdapter);
        // Setting the offscreen limit to the page count keeps every tab's fragment alive, so
        // switching tabs does not recreate them.
        vpTabsFragment.setOffscreenPageLimit(helpFragmentPagerAdapter.getCount());
        vpTabsFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only indices 0 and 1 exist; any other index would also be labelled CONTACT_US.
                ButtonLabel label = i == 0 ? ButtonLabel.USING_THE_APP : ButtonLabel.CONTACT_US;
                ButtonTapParams param = new ButtonTapParams.Builder()
                        .buttonLabel(label)
                        .screenName(ScreenName.HELP)
                        .build();
                Analytics.log(new ButtonTapEvent(param));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The TabLayout builds its tabs from the pager's adapter, so this call has to come after
        // setAdapter.
        tlTabs.setupWithViewPager(vpTabsFragment);

        // Set IDs to the tabs
        LinearLayout tabStrip = ((LinearLayout) tlTabs.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            if (tab != null) {
                if (i == 0) {
                    tab.setId(HelpTabs.USING_APP.viewId);
                } else if (i == 1) {
                    tab.setId(HelpTabs.CONTACT_US.viewId);
                }

            }
        }

        // Runs after the tabs are wired. A null tab skips selection.
        if (specificTab != null) {
            vpTabsFragment.setCurrentItem(specificTab.index);
        }
    }


    @Override
    public ScreenName getScreenName() {
        return ScreenName.HELP;
    }


    /**
     * The help URL comes from Util.getHelpUrl. FLAG_ACTIVITY_CLEAR_TOP makes an existing
     * HelpActivity in the task be reused, with the activities above it cleared, instead of
     * stacking a new one.
     */
    public static Intent createIntent(Context context, String helpId) {
        Intent intent = new Intent(context, HelpActivity.class);
        String helpUrl = Util.getHelpUrl(context, helpId);
        intent.putExtra("helpUrl", helpUrl);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Same as the overload above, plus the tutorial bundle that onCreate reads for fromTutorial
     * and specificTab.
     */
    public static Intent createIntent(Context context, String helpId, Bundle bundleForTutorial) {
        Intent intent = new Intent(context, HelpActivity.class);
        String helpUrl = Util.getHelpUrl(context, helpId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("helpUrl", helpUrl);
        intent.putExtra("tutorialData", bundleForTutorial);
        return intent;
    }

    /**
     * index is the pager position and viewId the id given to that tab's view in setupTabs. The
     * constructor maps only 0 and 1, so any other index would leave viewId at 0.
     */
    public enum HelpTabs {
        USING_APP(0),
        CONTACT_US(1);

        public int index;
        public int viewId;

        HelpTabs(int index) {
            this.index = index;
            switch (index) {
                case 0:
                    viewId = R.id.help_tab_using_the_app;
                    break;
                case 1:
                    viewId = R.id.help_tab_contact_us;
                    break;
            }
        }
    }

    @Override
    public void onContactInfoClicked() {
        // This logs the same CONTACT_US label as swiping to the contact tab, so both actions share
        // one analytics label.
        ButtonTapParams param = new ButtonTapParams.Builder()
                .buttonLabel(ButtonLabel.CONTACT_US)
                .screenName(ScreenName.HELP)
                .build();
        Analytics.log(new ButtonTapEvent(param));

        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The extra keys must match the ones WebViewActivity reads.
        intent.putExtra("web_view_url_to_load", getString(R.string.contact_us_url));
        intent.putExtra("web_view_title", getString(R.string.contact_us));
        intent.putExtra("from_help", true);
        startActivity(intent);
    }
}
