package com.pelvinex.android.vmcp.views;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);

    void setViewPager(ViewPager view, int initialPosition);

    void notifyDataSetChanged();

    void setCurrentItem(int item);

    /**
     * Because an indicator is itself a page change listener, this lets another listener receive
     * page events as well.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

}
