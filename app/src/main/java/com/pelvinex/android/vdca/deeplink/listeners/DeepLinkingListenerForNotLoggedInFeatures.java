/*
 * Callbacks that DeepLinkUtils.mapNotLoggedInFeatures offers before login, for the about and
 * locator links.
 */
package com.pelvinex.android.vdca.deeplink.listeners;

public interface DeepLinkingListenerForNotLoggedInFeatures {
    void aboutUs();

    void locator();
}
