/*
 * Callbacks that DeepLinkUtils.mapCardCarouselFeature calls for card-level deep-link names, one
 * per matched name or alias group; unmatched names call none.
 */
package com.pelvinex.android.vdca.deeplink.listeners;

public interface DeepLinkingListenerForFragmentFeatures {

    void alerts();

    void payInStore();

    void payInStoreSetup();

    void cardControls();

    void editCard();

    void loadChecks();

    void addFunds();

    void travelNotices();

    void transaction();

    void cardlessATM();

    void whyPayInStore();

    void quickAlerts();

    void directDepositInformation();

    void rewards();

    void cardPayment();
}
