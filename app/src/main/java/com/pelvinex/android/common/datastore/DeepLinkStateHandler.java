package com.pelvinex.android.common.datastore;

import com.pelvinex.android.common.rest.model.applicationlaunch.AppFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton holding the state of a deep-link launch.
 */
public class DeepLinkStateHandler {

    private static DeepLinkStateHandler deepLinkStateHandler = null;
    private boolean fromAppLink;
    private String featureNameInDeepLinkURI;
    /**
     * Starts with capacity 1 and grows as needed. Duplicates and nulls are kept as added.
     */
    private List<AppFeatures> deepLinkMappedFeatures = new ArrayList<>(1);
    private long expiryTime;

    private boolean userVisitedDeepLinkUri;

    private boolean newUser;
    private String cardLastFourDigits;

    private DeepLinkStateHandler(){

    }

    public static DeepLinkStateHandler getInstance() {
        synchronized (DeepLinkStateHandler.class) {
            // A fresh instance expires 8 minutes after creation (480,000 ms) and starts with
            // userVisitedDeepLinkUri set to true.
            if (deepLinkStateHandler == null) {
                deepLinkStateHandler = new DeepLinkStateHandler();
                //default value is 8 minutes from now
                deepLinkStateHandler.expiryTime = System.currentTimeMillis() + 1000*60*8;
                deepLinkStateHandler.userVisitedDeepLinkUri = true;
            }
            return deepLinkStateHandler;
        }
    }

    /**
     * Reset the DeepLinkHandler
     */
    public void reset() {
        // Only drops the static reference. Callers still holding the old instance keep its state,
        // and the next getInstance builds a new one with a new expiry.
        deepLinkStateHandler = null;
    }

    /**
     * To check whether app is launched from deep link Uri or not
     */
    public boolean isFromAppLink() {
        return fromAppLink;
    }

    /**
     * @param isFromDeepLinkURI boolean value indicates whether the app is launched from deep link URI or not
     */
    public void setFromAppLink(boolean isFromDeepLinkURI) {
        fromAppLink = isFromDeepLinkURI;
    }

    /**
     * To retrieve FeatureName sent in App link URL
     * @return FeatureName sent in App link
     */
    public String getFeatureNameInDeepLinkURI() {
        return featureNameInDeepLinkURI;
    }

    /**
     * @param featureName feature name sent in the deep link URI
     */
    public void setFeatureNameInDeepLinkURI(String featureName) {
        this.featureNameInDeepLinkURI = featureName;
    }

    /**
     * @return AppFeatures mapped with deep link URI
     */
    public List<AppFeatures> getDeepLinkMappedFeatures() {
        // Returns the live list itself, so changes made by the caller alter the stored state.
        return deepLinkMappedFeatures;
    }

    /**
     * Put the feature sent as deep link URI into a list
     * @param features feature mapped with the deep link URI
     */
    public void addDeepLinkMappedFeatures(AppFeatures features) {
        deepLinkMappedFeatures.add(features);
    }

    /**
     * Clear the deep link mapped features
     */
    public void clearDeepLinkMappedFeatures() {
        deepLinkMappedFeatures.clear();
    }

    /**
     * Retrieve the time at which deep link state values expire
     * @return expiry time in milliseconds
     */
    public long getExpiryTime() {
        // Set once when the instance is created. Nothing in this class checks or extends it.
        return expiryTime;
    }

    public void updateAppLinkVisit(boolean isAppLinkVisited) {
        userVisitedDeepLinkUri=isAppLinkVisited;
    }

    public boolean hasUserVisitedDeepLinkUri() {
        return userVisitedDeepLinkUri;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean isNewUser) {
        this.newUser = isNewUser;
    }

    public void setCardLastFourDigits(String cardLastFourDigits){
        this.cardLastFourDigits = cardLastFourDigits;
    }

    public String getCardLastFourDigits() {
        return cardLastFourDigits;
    }
}
