/*
 * Supplies the two tabs of a help screen: a web page at the given helpUrl and a contact-us
 * fragment. FragmentPagerAdapter calls getItem only when a page's fragment is first created and
 * keeps that fragment afterwards, so getPageTitle and getCount must stay in step with the cases in
 * getItem.
 */
package com.pelvinex.android.vmcp.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvinex.android.vmcp.R;
import com.pelvinex.android.vmcp.fragments.ContactUsFragment;
import com.pelvinex.android.vmcp.fragments.WebViewFragment;

/**
 * Adapter for getting pager fragments
 * 
 */
public class HelpFragmentPagerAdapter extends FragmentPagerAdapter {


    private static final int TAB_POSITION_USING_APP = 0;
    private static final int TAB_POSITION_CONTACT_US = 1;

    /**
     * Its length sets the page count, so a new tab needs both a title here and a case in getItem.
     */
    private int tabTitles[] = new int[]{R.string.help_tab_using_app, R.string.contact_us};
    private Context mContext;
    private String helpUrl;

    public HelpFragmentPagerAdapter(FragmentManager fm, Context context, String helpUrl) {
        super(fm);
        this.mContext = context;
        this.helpUrl = helpUrl;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case TAB_POSITION_USING_APP:
                return WebViewFragment.newInstance(helpUrl);
            case TAB_POSITION_CONTACT_US:
                return ContactUsFragment.newInstance(true);
            // This branch is never reached while getCount is 2; it would load the help_url
            // resource instead of helpUrl.
            default:
                return WebViewFragment.newInstance(mContext.getString(R.string.help_url));

        }

    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(tabTitles[position]);
    }
}
