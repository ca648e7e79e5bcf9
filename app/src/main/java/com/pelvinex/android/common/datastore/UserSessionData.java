/*
 * Holds per-session state for web service calls and UI flows as one Serializable set of fields,
 * with plain getters and setters. Several string fields start as "UNDEFINED", and the flow name
 * and user flow start as UNDEFINED, so an unset value can be told apart from null. Other fields
 * start as null, false or 0. The OAuth details feed isValidSession, which also needs
 * sessionTimeoutRequired to be set. addScreenToPath builds a running trail of visited screens. No
 * method here synchronizes, so callers on several threads must coordinate access themselves.
 */
package com.pelvinex.android.common.datastore;

import android.app.Activity;
import android.text.TextUtils;

import com.pelvinex.android.common.analytics.event.constants.FlowName;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.event.constants.UserFlow;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.utils.IssuerPaySetupSource;

import java.io.Serializable;
import java.util.Locale;

/**
 * Session specific data used for web services
 *
 */
public class UserSessionData implements Serializable{

    /**
     * Stays "UNDEFINED" until setAccessToken is called; isValidSession checks the token inside
     * oAuthDetails, not this field.
     */
    private String accessToken = "UNDEFINED";
    private String correlationId = "UNDEFINED";
    private String dfpSessionId = "UNDEFINED";
    private FlowName currentFlowName = FlowName.UNDEFINED;
    /**
     * Starts empty and only grows through addScreenToPath; no method here trims or resets it.
     */
    private String screenPath = "";
    private boolean isPaymentWindowOpen;
    private String dynamicDeviceID = "UNDEFINED";
    /**
     * Created eagerly so isValidSession can read the token before setoAuthDetails has ever been
     * called.
     */
    private OAuthDetails oAuthDetails = new OAuthDetails();

    private String vtsDeviceId;
    private boolean shouldPromptFingerprintAuth = true;
    private boolean fasterAccessAccountPromptShown = false;
    private boolean fasterAccessAccountAccepted = false;
    private boolean authenticatedWithFingerprint;
    /**
     * Defaults to true; a screen opts out by calling allowPaymentForThisScreen(false).
     */
    private boolean allowPaymentForThisScreen = true;
    private boolean partnerUserCreateFlow;
    private boolean isStepupInitiatedByPartner;
    /**
     * Stays 0 until setPreviousScreenCode is called.
     */
    private int previousScreenCode;

    private String grantType;

    private Locale appResolvedLocale;
    private String appDeviceUserID;

    private boolean payInStoreDialogDismissed = false;
    private UserFlow userFlow = UserFlow.UNDEFINED;

    private boolean authenticatedWithPassword;

    private boolean permissionDialogAppeared = false;
    private ScreenName currentScreenName;
    /**
     * Marked transient, so Java serialization skips this Activity reference and it reads back as
     * null after deserialization.
     */
    private transient Activity currentActivityName;
    private IssuerPaySetupSource issuerPaySetupSource;
    private String currentPanGuid;
    /**
     * Boxed Long, so it is null until setVisitedOn stores a value.
     */
    private Long visitedOn;

    public OAuthDetails getoAuthDetails() {
        return oAuthDetails;
    }

    public void setoAuthDetails(OAuthDetails oAuthDetails) {
        this.oAuthDetails = oAuthDetails;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setCurrentFlowName(FlowName currentFlowName) {
        this.currentFlowName = currentFlowName;
    }

    public FlowName getCurrentFlowName() {
        return currentFlowName;
    }

    public String getScreenPath() {
        return screenPath;
    }

    /**
     * Removes spaces and appends a ';' terminator, so "Home Screen" turns a path of "Login;" into
     * "Login;HomeScreen;". A null name leaves the path unchanged. Only the space character is
     * stripped, not tabs or other whitespace, and a screen visited twice is appended twice.
     */
    public void addScreenToPath(String currentScreenName) {
        if (currentScreenName != null) {
            String screenName = currentScreenName.replaceAll(" ", "");
            screenPath = screenPath + screenName + ";";
        }
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setDfpSessionId(String dfpSessionId) {
        this.dfpSessionId = dfpSessionId;
    }

    public String getDfpSessionId() {
        return dfpSessionId;
    }

    public boolean isPaymentWindowOpen() {
        return isPaymentWindowOpen;
    }

    public void setPaymentWindowOpen(boolean isPaymentWindowOpen) {
        this.isPaymentWindowOpen = isPaymentWindowOpen;
    }

    private boolean isUserNavigatedToFPSettings = false;
    /**
     * Defaults to false, so isValidSession reports false whatever the token until
     * setSessionTimeoutRequired(true) is called.
     */
    private boolean sessionTimeoutRequired = false;

    /**
     * Valid only when the OAuth access token is non-empty, is not "UNDEFINED" in any letter case,
     * and sessionTimeoutRequired is true. For example, token "abc" with the flag false gives
     * false.
     */
    public boolean isValidSession() {
        String token = oAuthDetails.getAccess_token();
        return !TextUtils.isEmpty(token) && !"UNDEFINED".equalsIgnoreCase(token) && sessionTimeoutRequired;
    }

    public String getDynamicDeviceID() {
        return dynamicDeviceID;
    }

    /**
     * Null or empty input is stored as "", so after any call the field is never null and is no
     * longer "UNDEFINED" unless that exact text was passed in.
     */
    public void setDynamicDeviceId(String dynamicDeviceID) {
        this.dynamicDeviceID = TextUtils.isEmpty(dynamicDeviceID)? "": dynamicDeviceID;
    }

    /**
     * Whether fingerprint authentication should still be prompted in this session.
     */
    public boolean shouldPromptFingerprintAuth() {
        return shouldPromptFingerprintAuth;
    }

    /**
     * this method should be called, inorder to prevent repetative asking of fingerprint auth in one session.
     */
    public void setPromptFingerprintAuth(boolean shouldPromptFingerprintAuth) {
        this.shouldPromptFingerprintAuth = shouldPromptFingerprintAuth;
    }

    public boolean isFasterAccessAccountPromptShown() {
        return fasterAccessAccountPromptShown;
    }

    public void setFasterAccessAccountPromptShown(boolean fasterAccessAccountPromptShown){
        this.fasterAccessAccountPromptShown = fasterAccessAccountPromptShown;
    }

    public boolean isFasterAccessAccountAccepted() {
        return fasterAccessAccountAccepted;
    }

    public void setFasterAccessAccountAccepted(boolean fasterAccessAccountAccepted){
        this.fasterAccessAccountAccepted = fasterAccessAccountAccepted;
    }

    public boolean isAuthenticatedWithFingerprint() {
        return authenticatedWithFingerprint;
    }

    public void setAuthenticatedWithFingerprint(boolean authenticatedWithFingerprint) {
        this.authenticatedWithFingerprint = authenticatedWithFingerprint;
    }

    public boolean isPaymentAllowedForThisScreen() {
        return allowPaymentForThisScreen;
    }

    /**
     * true allows payment on the current screen and false blocks it; isPaymentAllowedForThisScreen
     * reads the value back.
     */
    public void allowPaymentForThisScreen(boolean flagEnableDisable) {
        this.allowPaymentForThisScreen = flagEnableDisable;
    }

    public boolean isPartnerUserCreateFlow() {
        return partnerUserCreateFlow;
    }

    public void setPartnerUserCreateFlow(boolean partnerUserCreateFlow) {
        this.partnerUserCreateFlow = partnerUserCreateFlow;
    }

    public boolean isStepupInitiatedByPartner() {
        return isStepupInitiatedByPartner;
    }

    /**
     * Writes the same field that isStepupInitiatedByPartner returns, despite the different method
     * name.
     */
    public void setStepupInitiatedByPartnerConsumer(boolean isStepupInitiatedByPartner) {
        this.isStepupInitiatedByPartner = isStepupInitiatedByPartner;
    }

    public int getPreviousScreenCode() {
        return previousScreenCode;
    }

    public void setPreviousScreenCode(int previousScreenCode) {
        this.previousScreenCode = previousScreenCode;
    }

    /**
     * Returns the grant_type used for generating OAuth2 token
     * @return grant_type
     */
    public String getGrantType() {
        return grantType;
    }

    /**
     * Sets the grant_type used for generating OAuth2 token.
     */
    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public Locale getAppResolvedLocale() {
        return appResolvedLocale;
    }

    public void setAppResolvedLocale(Locale appResolvedLocale) {
        this.appResolvedLocale = appResolvedLocale;
    }

    public String getAppDeviceUserID() {
        return appDeviceUserID;
    }

    public void setAppDeviceUserID(String appDeviceUserID) {
        this.appDeviceUserID = appDeviceUserID;
    }

    public boolean isSessionTimeoutRequired() {
        return sessionTimeoutRequired;
    }

    public void setSessionTimeoutRequired(boolean sessionTimeoutRequired) {
        this.sessionTimeoutRequired = sessionTimeoutRequired;
    }

    public boolean isPayInStoreDialogDismissed() {
        return payInStoreDialogDismissed;
    }

    public void setPayInStoreDialogDismissed(boolean payInStoreDialogDismissed) {
        this.payInStoreDialogDismissed = payInStoreDialogDismissed;
    }

    public UserFlow getUserFlow() {
        return userFlow;
    }

    public void setUserFlow(UserFlow userFlow) {
        this.userFlow = userFlow;
    }

    public boolean isAuthenticatedWithPassword() {
        return authenticatedWithPassword;
    }

    public void setAuthenticatedWithPassword(boolean authenticatedWithPassword) {
        this.authenticatedWithPassword = authenticatedWithPassword;
    }

    public boolean isPermissionDialogAppeared() {
        return permissionDialogAppeared;
    }

    public void setPermissionDialogAppeared(boolean permissionDialogAppeared) {
        this.permissionDialogAppeared = permissionDialogAppeared;
    }

    /**
     * Returns the stored Activity object itself, not a name.
     */
    public Activity getCurrentActivityName() {
        return currentActivityName;
    }

    public void setCurrentActivityName(Activity currentActivityName) {
        this.currentActivityName = currentActivityName;
    }

    public ScreenName getCurrentScreenName() {
        return currentScreenName;
    }

    public void setCurrentScreenName(ScreenName currentScreenName) {
        this.currentScreenName = currentScreenName;
    }

    public IssuerPaySetupSource getIssuerPaySetupSource() {
        return this.issuerPaySetupSource;
    }

    public void setIssuerPaySetupSource(IssuerPaySetupSource issuerPaySetupSource) {
        this.issuerPaySetupSource = issuerPaySetupSource;
    }

    public String getCurrentPanGuid() {
        return currentPanGuid;
    }

    public void setCurrentPanGuid(String currentPanGuid) {
        this.currentPanGuid = currentPanGuid;
    }

    public Long getVisitedOn() {
        return visitedOn;
    }

    public void setVisitedOn(Long visitedOn) {
        this.visitedOn = visitedOn;
    }

    public String getVtsDeviceId() {
        return vtsDeviceId;
    }

    public void setVtsDeviceId(String vtsDeviceId) {
        this.vtsDeviceId = vtsDeviceId;
    }

}
