/*
 * Callbacks for the four settings deep-link names, invoked by
 * DeepLinkUtils.mapSettingsFragmentFeature.
 */
package com.pelvinex.android.vdca.deeplink.listeners;

public interface DeepLinkingListenerForSettingsFragmentFeatures {

    void userProfile();

    void deleteProfile();

    void messageLanguage();

    void quickAccess();
}
