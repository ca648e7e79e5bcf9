/*
 * Holds process-wide flags and counters that screens read and write to choose a flow branch.
 * getInstance creates the single instance on its first call, and every caller afterwards shares
 * the same fields.
 */
package com.pelvinex.android.vmcp.rest.service;

/**
 * This is a singleton class and records certain history used to branch off the application based on flow
 **/
public class FlowHistoryManager {
    /**
     * Never cleared, so values set by any screen persist until the process ends.
     */
    private static FlowHistoryManager mInstance = null;
    private boolean isOauthScoped;
    /**
     * Starts at 0. The int fields are plain values with no range checks in their setters.
     */
    private int cardExists = 0;
    /**
     * firstTimeUser, singleCard and ssoCard all start true. Code that reads them before any setter
     * runs gets the first-time, single-card, SSO answers.
     */
    private boolean firstTimeUser = true;
    private boolean singleCard = true;
    private boolean ssoCard = true;

    /**
     * Both handler fields start at 0 and change only through their setters.
     */
    private int paymentInstrumentResponseHandler = 0;
    private int partnerPaymentInstrumentResponseHandler = 0;

    private FlowHistoryManager() {
        // to stop people from using this
    }

    /**
     * Every call after the first returns the same object.
     */
    public static FlowHistoryManager getInstance() {
        if (mInstance == null) {
            mInstance = new FlowHistoryManager();
        }
        return mInstance;
    }

    public boolean isOauthScoped() {
        return isOauthScoped;
    }

    public void setOauthScoped(boolean isOauthScoped) {
        this.isOauthScoped = isOauthScoped;
    }

    public int getCardExists() {
        return cardExists;
    }

    public void setCardExists(int cardExists) {
        this.cardExists = cardExists;
    }

    public boolean isFirstTimeUser() {
        return firstTimeUser;
    }

    public void setFirstTimeUser(boolean firstTimeUser) {
        this.firstTimeUser = firstTimeUser;
    }

    public boolean isSingleCard() {
        return singleCard;
    }

    public void setSingleCard(boolean singleCard) {
        this.singleCard = singleCard;
    }

    public boolean isSsoCard() {
        return ssoCard;
    }

    public void setSsoCard(boolean ssoCard) {
        this.ssoCard = ssoCard;
    }

    public int getPaymentInstrumentResponseHandler() {
        return paymentInstrumentResponseHandler;
    }

    public void setPaymentInstrumentResponseHandler(int paymentInstrumentResponseHandler) {
        this.paymentInstrumentResponseHandler = paymentInstrumentResponseHandler;
    }

    public int getPartnerPaymentInstrumentResponseHandler() {
        return partnerPaymentInstrumentResponseHandler;
    }

    public void setPartnerPaymentInstrumentResponseHandler(int partnerPaymentInstrumentResponseHandler) {
        this.partnerPaymentInstrumentResponseHandler = partnerPaymentInstrumentResponseHandler;
    }

}
