/*
 * Callbacks for nav-bar deep-link names, invoked by DeepLinkUtils.mapNavBarFeature.
 */
package com.pelvinex.android.vdca.deeplink.listeners;

public interface DeepLinkingListenerForNavBarFeatures {

    void addCard();

    void linkCard();

    void helpActivity();

    void termsAndPrivacy();

    void locator();

    void settings();

    void aboutUs();
}
