/*
 * Holds an authorization response and derives values from it with fallbacks. The user identifier
 * comes from userGuid, subject_id or the END_USER subject. The device ID comes from either of two
 * spellings. The refresh token comes from refresh_token or the issued token list. The derived
 * getters return empty strings instead of null, and getUserGuid can write subject_id, so later
 * lookups reuse the value it found.
 */
package com.pelvinex.android.common.rest.model.common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions;

import java.io.Serializable;
import java.util.List;

public class OAuthDetails implements Serializable {

    private String token_type;
    private long expires_in;
    private String access_token;
    /**
     * Both spellings are kept; getDeviceId prefers deviceId and falls back to deviceID.
     */
    private String deviceId;
    private String deviceID;
    private String userGuid;
    private String refresh_token;
    private String scope;
    private com.pelvinex.android.common.rest.model.sso.SubjectType subject_type;
    public Subject[] subjects;
    public String subject_id;
    @SerializedName("auth_data")
    private AuthData authData;

    @SerializedName("auth_status")
    private AuthStatus authStatus;

    private IssuedTokens[] issued_tokens;
    @SerializedName("data")
    public ContactsData data;
    private String challengeType;
    /**
     * Hint value that getRefreshToken looks for among issued_tokens.
     */
    private static final String TOKEN_TYPE_SECURE_ID = "urn:ext:oauth:token-type-hint:secured_id_token";

    private List<TermsAndConditions> termsAndConditionsAcceptanceList;

    public List<TermsAndConditions> getTermsAndConditionsAcceptanceList() {
        return termsAndConditionsAcceptanceList;
    }

    public String getScope() {
        return scope;
    }

    public boolean isScopePresent() {
        return !TextUtils.isEmpty(scope);
    }

    /**
     * Fallback chain: userGuid unless it is empty or the literal "null", then subject_id under the
     * same test, then the ID of the first END_USER subject, which is also stored in subject_id.
     * Example: userGuid "null", subject_id null and one END_USER subject with ID "u1" return "u1"
     * and set subject_id to "u1". Null subjects or no END_USER match give "".
     */
    public String getUserGuid() {

        if (!TextUtils.isEmpty(userGuid) && !TextUtils.equals(userGuid, "null")) {
            return userGuid;
        } else if(isSubjectIdValid() && !TextUtils.equals(subject_id, "null")) {
            return subject_id;
        }  else if (subjects == null) {
            return "";
        }

        for (Subject subject : subjects) {
            if (subject.getSubjectEntity().equals("END_USER")) {
                subject_id = subject.getSubjectId();
                return subject_id;
            }
        }
        return "";
    }

    public long getExpiresIn() {
        return expires_in;
    }

    public String getAccess_token() {
        return access_token;
    }

    public boolean isAccessTokenValid(){
        return (!TextUtils.isEmpty(access_token));
    }

    /**
     * Calls getUserGuid, so it can set subject_id as a side effect.
     */
    public boolean isUserGuidValid(){
        return (!TextUtils.isEmpty(getUserGuid()));
    }

    public boolean isSubjectIdValid(){
        return (!TextUtils.isEmpty(subject_id));
    }

    /**
     * The flag picks one source with no crossover. True returns refresh_token; false returns the
     * token of the first issued_tokens entry whose hint equals TOKEN_TYPE_SECURE_ID. In either
     * case an empty or missing value yields "".
     */
    public String getRefreshToken(boolean isRefreshTokenRequired) {
        String refToken = "";
        if(isRefreshTokenRequired){
            if(!TextUtils.isEmpty(refresh_token)){
                return refresh_token;
            }
        }else{
            if (issued_tokens != null) {
                for (IssuedTokens issuedToken: issued_tokens) {
                    if (TextUtils.equals(issuedToken.getToken_type_hint(), TOKEN_TYPE_SECURE_ID)) {
                        refToken = issuedToken.getToken();
                        break;
                    }
                }
            }

            if(!TextUtils.isEmpty(refToken)){
                return refToken ;
            }
        }

        return "";
    }

    public String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else if (!TextUtils.isEmpty(deviceID)) {
            return deviceID;
        }

        return "";
    }

    public com.pelvinex.android.common.rest.model.sso.SubjectType getSubject_type() {
        return subject_type;
    }

    public AuthData getAuthData() {
        return authData;
    }

    public String getChallengeType() {
        return challengeType;
    }

    /**
     * Returns the first non-null visitedOn in subject order, or null if no subject has one.
     */
    public Long getVisitedOn() {
        for (Subject subject : subjects) {
            if (subject.getVisitedOn() != null) {
                return subject.getVisitedOn();
            }
        }
        return null;
    }

    public AuthStatus getAuthStatus() {
        // Null when the response carried no auth status.
        return authStatus;
    }

    /**
     * Status of the first END_USER subject; null when subjects is null, when no subject matches,
     * or when that subject has no status.
     */
    public SubjectAuthStatus getEndUserSubjectAuthStatus() {
        if (subjects == null) {
            return null;
        }
        for (Subject subject : subjects) {
            if (subject.getSubjectEntity().equals("END_USER")) {
                return subject.getSubjectAuthStatus();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return JsonUtil.convertObjectToJson(this);
    }
}
