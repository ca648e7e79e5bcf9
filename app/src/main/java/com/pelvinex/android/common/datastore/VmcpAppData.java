/*
 * Keeps one process-wide in-memory store, created lazily by getInstance. resetUserSessionData
 * replaces the user session data and owned data as a pair. The issuer config is created once and
 * never replaced. The validation map and the custom-feature map are swapped whole by their
 * setters. A caller that kept a UserSessionData or UserOwnedData reference before a reset still
 * holds the old object afterwards.
 */
package com.pelvinex.android.common.datastore;

import com.pelvinex.android.common.rest.model.customfeatures.CustomFeatureMetaData;
import com.pelvinex.android.common.rest.model.resource.ValidationItem;

import java.util.HashMap;

/**
 * App-wide in-memory data: the signed-in user's session and owned data, the issuer's
 * configuration, the resource validation rules and the custom feature metadata.
 */
public class VmcpAppData {

    /**
     * Created on the first getInstance call, which is synchronized so two threads cannot each
     * create an instance.
     */
    private static VmcpAppData sInstance;

    private UserSessionData userSessionData = new UserSessionData();
    private UserOwnedData userOwnedData = new UserOwnedData();
    private final IssuerConfig issuerConfig = new IssuerConfig();
    private HashMap<String, HashMap<String, ValidationItem>> validationHashMap = new HashMap<>();
    private HashMap<String, CustomFeatureMetaData> customFeatureMetaDataMap = new HashMap<>();
    private boolean shouldShowFingerPrintForSession;

    private VmcpAppData() {
    }

    public static synchronized VmcpAppData getInstance() {
        if (sInstance == null) {
            sInstance = new VmcpAppData();
        }
        return sInstance;
    }

    public UserSessionData getUserSessionData() {
        return userSessionData;
    }

    public UserOwnedData getUserOwnedData() {
        return userOwnedData;
    }

    public IssuerConfig getIssuerConfig() {
        return issuerConfig;
    }

    /**
     * Delegates to TokenLifecycleHandler's own singleton; this class neither holds nor resets it.
     */
    public TokenLifecycleHandler getTokenLifecycleHandler() {
        return TokenLifecycleHandler.getInstance();
    }

    /**
     * Drops the signed-in user's session and owned data (on logout, timeout or a rooted device);
     * the issuer's configuration and the loaded rules stay.
     */
    public synchronized void resetUserSessionData() {
        // Builds fresh objects instead of clearing the old ones, so a reference held elsewhere
        // keeps its contents but is no longer what the getters return.
        userSessionData = new UserSessionData();
        userOwnedData = new UserOwnedData();
        shouldShowFingerPrintForSession = false;
    }

    public HashMap<String, HashMap<String, ValidationItem>> getValidationHashMap() {
        return validationHashMap;
    }

    /**
     * Replaces the whole map; nothing from the previous map is merged in.
     */
    public void setValidationHashMap(HashMap<String, HashMap<String, ValidationItem>> validationHashMap) {
        this.validationHashMap = validationHashMap;
    }

    public HashMap<String, CustomFeatureMetaData> getCustomFeatureMetaDataMap() {
        return customFeatureMetaDataMap;
    }

    /**
     * Same whole-map replacement as setValidationHashMap.
     */
    public void setCustomFeatureMetaDataMap(HashMap<String, CustomFeatureMetaData> customFeatureMetaDataMap) {
        this.customFeatureMetaDataMap = customFeatureMetaDataMap;
    }


    public void setShouldShowFingerPrintForSession(boolean shouldShowFingerPrintForSession) {
        this.shouldShowFingerPrintForSession = shouldShowFingerPrintForSession;
    }
}
