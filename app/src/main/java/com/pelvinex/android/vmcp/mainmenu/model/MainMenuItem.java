/*
 * Immutable triple of Android resource ids for one main menu entry: its title string, icon
 * drawable and the id of its image view.
 */
package com.pelvinex.android.vmcp.mainmenu.model;

public class MainMenuItem {

    private int mMenuStringId;

    private int mDrawableId;

    private int mImageViewId;

    public MainMenuItem(int menuStringId, int drawableId, int imageViewId) {
        mMenuStringId = menuStringId;
        mDrawableId = drawableId;
        mImageViewId = imageViewId;
    }

    public int getMenuItemStringId() {
        return mMenuStringId;
    }

    public int getMenuItemDrawableId() {
        return mDrawableId;
    }

    public int getmImageViewId() {
        return mImageViewId;
    }
}
