/*
 * Lets a caller switch the grid's vertical scrolling off at run time; it starts on.
 */
package com.pelvinex.android.vmcp.mainmenu.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid whose vertical scrolling can be turned off, for a grid laid out inside a screen that
 * scrolls itself.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean isScrollEnabled) {
        this.isScrollEnabled = isScrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag and the superclass must both allow it, so setting the flag true never makes a
        // horizontally oriented grid scroll vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}
