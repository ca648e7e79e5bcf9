/*
 * Holds the settings a network call needs as a mutable bean: base URL, external app id, user GUID,
 * access token and vAppId. Every field starts null and stays null until its setter is called.
 */
package com.pelvinex.android.network.core;

import com.pelvinex.android.appdatastore.util.JsonUtil;

public class APIParams {

    private String baseURL;
    private String externalAppId;
    private String userGuid;
    private String accessToken;
    private String vAppId;

    public APIParams() {

    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getExternalAppId() {
        return externalAppId;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getVAppId() {
        return vAppId;
    }

    public void setVAppId(String vAppId) {
        this.vAppId = vAppId;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setExternalAppId(String externalAppId) {
        this.externalAppId = externalAppId;
    }

    public void setUserGuid(String userGuid) {
        this.userGuid = userGuid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }


    /**
     * Delegates to JsonUtil, so the text is the JSON form of whatever fields are currently set,
     * not a hand-built listing.
     */
    @Override
    public String toString() {
        return JsonUtil.convertObjectToJson(this);
    }


}
