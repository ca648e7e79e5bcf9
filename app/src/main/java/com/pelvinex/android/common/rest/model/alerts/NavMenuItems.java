/*
 * Each constant pairs a navigation menu label string, an icon drawable and a menu item ID, and
 * some also name an AppFeatures value. Constants built with three arguments go through the shorter
 * constructor, which delegates with a null feature. The getters only return these stored values,
 * and the ID getter returns the stored menu item ID rather than the ordinal.
 */
package com.pelvinex.android.common.rest.model.alerts;

import com.pelvinex.android.common.R;
import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;

/**
 * An enumeration of the main navigation menu items' icons and labels.
 */

public enum NavMenuItems {
    // stringResource - Left menu strings
    // iconResource - Left menu icons
    CARDS(R.string.nav_cards, R.drawable.ic_nav_cards, R.id.menuitem_cards),
    /**
     * ACCOUNTS, PAY_IN_STORE and LOCATOR are the only constants given a related feature:
     * BALANCE_INQUIRY, NFC_PAYMENTS and LOCATOR_SERVICE.
     */
    ACCOUNTS(R.string.nav_accounts, R.drawable.ic_accounts, R.id.menuitem_accounts, AppFeatures.BALANCE_INQUIRY),
    PAY_IN_STORE(R.string.nav_pay_in_store, R.drawable.ic_nav_pay_in_store, R.id.menuitem_payinstore, AppFeatures.NFC_PAYMENTS),
    LOCATOR(R.string.nav_locator, R.drawable.ic_location, R.id.menuitem_locator, AppFeatures.LOCATOR_SERVICE),
    SETTINGS(R.string.nav_settings, R.drawable.ic_settings, R.id.menuitem_settings),
    ABOUT_US(R.string.nav_aboutus, R.drawable.ic_about, R.id.menuitem_aboutus),
    HELP(R.string.nav_help, R.drawable.ic_nav_menu_help, R.id.menuitem_help),
    LEGAL(R.string.nav_legal, R.drawable.ic_legal, R.id.menuitem_legal),
    SIGN_OUT(R.string.nav_signout, R.drawable.ic_signout, R.id.menuitem_signout);

    private int stringResource;
    private int iconResource;
    private AppFeatures relatedFeature;
    private int menuItemId;

    NavMenuItems(int stringResource, int iconResource, int id) {
        // Delegates with a null feature, so getRelatedFeature returns null for CARDS, SETTINGS,
        // ABOUT_US, HELP, LEGAL and SIGN_OUT.
        this(stringResource, iconResource, id, null);
    }

    NavMenuItems(int stringResource, int iconResource, int id, AppFeatures relatedFeature) {
        this.stringResource = stringResource;
        this.iconResource = iconResource;
        this.relatedFeature = relatedFeature;
        this.menuItemId = id;
    }

    public final int getStringResource() {
        return stringResource;
    }

    public final int getIconResource() {
        return iconResource;
    }

    public final AppFeatures getRelatedFeature() {
        return relatedFeature;
    }

    /**
     * Returns the R.id value passed in, not the ordinal or the string resource.
     */
    public final int getId() {
        return menuItemId;
    }
}
