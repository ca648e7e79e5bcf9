/*
 * Routes a login result once the access token is known to be valid. It caches the token and the
 * user GUID in the app data and sometimes keeps the whole OAuthDetails. It then hands control to a
 * single static listener chosen by the scope string. setListener must be called before
 * handlePostLogin, because the listener is invoked without a null check.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.signIn.PostLoginCallType;
import com.pelvinex.android.common.rest.model.sso.SubjectType;

public class PostLoginFlow {

    private static HandlePostLoginFlowListener listener;

    public static void setListener(HandlePostLoginFlowListener listener) {
        PostLoginFlow.listener = listener;
    }

    public static void handlePostLogin(OAuthDetails oAuthDetails){
        handlePostLogin(oAuthDetails, null);
    }

    public static void handlePostLogin(OAuthDetails oAuthDetails, PostLoginAction postLoginAction){

        // Null details or an invalid access token end the method silently, without calling any
        // listener.
        if((null != oAuthDetails) && oAuthDetails.isAccessTokenValid()){

            VmcpAppData appData = VmcpAppData.getInstance();

            //Cache details, if present, {GUID,ACCESS_TOKEN etc..} before used by other methods/flows.
            appData.getUserSessionData().setAccessToken(oAuthDetails.getAccess_token());
            if(oAuthDetails.isUserGuidValid()){
                appData.getUserOwnedData().setUserGuid(oAuthDetails.getUserGuid());
            }

            // && binds tighter than ||. The details are stored if the terms list is non-empty, or
            // if the GUID is non-empty and the subject type is PARTNER_CONSUMER or null.
            if((oAuthDetails.getTermsAndConditionsAcceptanceList() != null && oAuthDetails.getTermsAndConditionsAcceptanceList().size() > 0)
                    || (!TextUtils.isEmpty(oAuthDetails.getUserGuid())) && ((oAuthDetails.getSubject_type() == SubjectType.PARTNER_CONSUMER) ||
                    oAuthDetails.getSubject_type() == null)) {
                appData.getUserSessionData().setoAuthDetails(oAuthDetails);
            }

            if (oAuthDetails.isScopePresent()){
                setLoggedInUserDetails(oAuthDetails);

                // Scope checks run in a fixed priority: verify identity, challenge, terms, then
                // first-time partner user. Each uses a substring match, and the first hit wins.
                if (oAuthDetails.getScope().contains(PostLoginCallType.VERIFY_IDENTITY.getType())){
                    listener.verifyUserIdentityFlow();
                    return;
                } else if (oAuthDetails.getScope().contains(PostLoginCallType.CHALLENGE_USER.getType())){
                    // The pending action is passed on only for a fingerprint-authenticated
                    // session; otherwise the challenge flow gets null.
                    if(appData.getUserSessionData().isAuthenticatedWithFingerprint()){
                        listener.challengeUserFlow(postLoginAction);
                    } else {
                        listener.challengeUserFlow(null);
                    }
                    return;
                } else if (oAuthDetails.getScope().contains(PostLoginCallType.TERMS_AND_CONDITIONS.getType())){
                    listener.acceptPendingTermsAndConditions();
                    return;
                } else if (PartnerLoginManager.isFirstTimeUser(oAuthDetails)){
                    appData.getUserSessionData().setPartnerUserCreateFlow(true);
                    listener.acceptPendingTermsAndConditions();
                    return;
                }
            } else {
                listener.fullyLoggedInUser(oAuthDetails, postLoginAction);
            }
        }
    }

    public static void setLoggedInUserDetails(OAuthDetails oAuthDetails) {
        boolean isConsumer = RememberedData.isConsumer();
        // The GUID is saved together with the refresh token, and only when the refresh token for
        // the current consumer mode is non-empty.
        if (!TextUtils.isEmpty(oAuthDetails.getRefreshToken(isConsumer))) {

            //save last logged on user's refresh token for future use
            RememberedData.setLastLoggedOnUserRefreshToken(oAuthDetails.getRefreshToken(isConsumer));
            RememberedData.setLastLoggedOnUserGuid(oAuthDetails.getUserGuid());
        }
    }



    public interface PostLoginAction {

        void execute(Bundle bundle);
    }

    public interface HandlePostLoginFlowListener{
        void verifyUserIdentityFlow();
        void challengeUserFlow(PostLoginAction postLoginAction);
        void acceptPendingTermsAndConditions();
        void fullyLoggedInUser(OAuthDetails oAuthDetails, PostLoginAction postLoginAction);
    }
}
