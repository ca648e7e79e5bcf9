/*
 * Supplies two fragments, built in advance, to a ViewPager, taking the page count and titles from
 * the given list.
 */
package com.pelvinex.android.vdca.pushpayments.sendmoney.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class SendMoneyPagerAdapter extends FragmentPagerAdapter {
    private List<String> pageTitleList;
    private UseMobileNumberFragment useMobileNumberFragment;
    private UseCardNumberFragment useCardNumberFragment;

    public SendMoneyPagerAdapter(final FragmentManager fragmentManager,
                                 final List<String> pageTitleList,
                                 final UseMobileNumberFragment useMobileNumberFragment,
                                 final UseCardNumberFragment useCardNumberFragment) {
        super(fragmentManager);
        this.pageTitleList = pageTitleList;
        this.useMobileNumberFragment = useMobileNumberFragment;
        this.useCardNumberFragment = useCardNumberFragment;
    }

    @Override
    public int getCount() {
        // The count comes from the titles, not the fragments, so with more than two titles getItem
        // returns null for positions past 1.
        return pageTitleList.size();
    }

    @Override
    public Fragment getItem(final int position) {
        // Position 0 is the card fragment and 1 the mobile fragment.
        // SEND_MONEY_USE_CARD_FRAGMENT_INDEX in the activity relies on this order.
        switch (position) {
            case 0:
                return useCardNumberFragment;
            case 1:
                return useMobileNumberFragment;
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(final int position) {
        return pageTitleList.get(position);
    }
}
