package com.pelvinex.android.vdca.ezcard.rewards.view;

import com.pelvinex.android.vdca.base.IView;

/**
 * View for the rewards
 */
public interface RewardsView extends IView {

    /**
     * Show loading state on the screen
     */
    void showLoadingScreen();

    /**
     * hide Loading state on the screen
     */
    void hideLoadingScreen();

    /**
     * Returns panGuid of the card
     */
    String getPanGuid();

    /**
     * Sets available points to the respective view
     */
    void setAvailablePoints();

    /**
     * Shows the error message
     * @param errorMsg message to show
     */
    void showErrorViews(String errorMsg);

    /**
     * Hides the redeem button
     */
    void hideRedeemButton();

    /**
     * Shows the redeem button
     */
    void showRedeemButton();

    /**
     * Hides the expiration date
     */
    void hideExpirationDate();

    /**
     * Shows the expiration date
     */
    void showExpirationDate();

    /**
     * Hides the details section
     */
    void hideDetailsSection();

    /**
     * show the details section
     */
    void showDetailsSection();

    /**
     * show points earned in this year
     */
    void showPointsEarned();

    /**
     * hide points earned in this year
     */
    void hidePointsEarned();

    /**
     * show points redeemed in this year
     */
    void showRedeemPoints();

    /**
     * hide points redeemed in this year
     */
    void hideRedeemPoints();
}
