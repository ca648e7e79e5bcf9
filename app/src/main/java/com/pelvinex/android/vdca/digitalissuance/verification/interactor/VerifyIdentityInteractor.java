/*
 * Runs the two identity-verification call chains against VerificationService and reports the
 * result through small callbacks. For a user who is not logged in, it verifies the card owner and
 * exchanges the returned auth code for OAuth details. It then stores that token in the shared
 * VmcpAppData session, fetches the DIUser, blanks the token and saves the user in DISessionData.
 * For a logged-in user, it sets the given access token, verifies the card owner, adds a card and
 * saves its details in DISessionData. Each step starts only inside the previous step's success
 * callback, and a failure at any step goes straight to the caller's onError without running later
 * steps.
 */
package com.pelvinex.android.vdca.digitalissuance.verification.interactor;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.verification.entity.DIAuthCardDetails;
import com.pelvinex.android.common.rest.model.di.user.DIUser;
import com.pelvinex.android.vdca.digitalissuance.verification.service.VerificationRequest;
import com.pelvinex.android.vdca.digitalissuance.verification.service.VerificationService;

public class VerifyIdentityInteractor {


    /**
     * Completion signal for the authenticated chain; onDiCard carries no data, so the caller reads
     * the card from DISessionData.
     */
    public interface DiCardCallback{
        void onDiCard();
        void onError(VMCPDisplayableError error);
    }

    /**
     * Completion signal for the unauthenticated chain; onDiUser carries no data, so the caller
     * reads the DIUser from DISessionData.
     */
    public interface DiUserCallback{
        void onDiUser();
        void onError(VMCPDisplayableError error);
    }

    VerificationService service;

    public VerifyIdentityInteractor(VerificationService service) {
        this.service = service;
    }

    /**
     * The oAuthDetails argument goes only to the first service call; the OAuth details used later
     * come from authorizeCardOwner, and that callback's parameter shadows this one.
     */
    public void verifyIdentityForUnAuthenticatedUser(VerificationRequest request, OAuthDetails oAuthDetails, final DiUserCallback callback) {
        service.verifyCardOwnerForUnauthenticatedUser(request, oAuthDetails, new VerificationService.VerifyCardOwnerUnAuthCallback() {
            @Override
            public void onXAuthCodeReceived(String authCode) {
                service.authorizeCardOwner(authCode, new VerificationService.OauthDetailsCallback() {
                    @Override
                    public void onOauthDetailsReceived(OAuthDetails oAuthDetails) {
                        // The session token is set before getDIUserDetails is called, and that
                        // call takes no token argument of its own.
                        VmcpAppData.getInstance().getUserSessionData().setAccessToken(oAuthDetails.getAccess_token());
                        VmcpAppData.getInstance().getUserSessionData().setoAuthDetails(oAuthDetails);
                        service.getDIUserDetails(new VerificationService.DIUserDetailsCallback() {
                            @Override
                            public void onDIUserDetails(DIUser diUser) {
                                // Once user details arrive, the access token is reset to an empty
                                // string, while the OAuth details stored just before are left in
                                // the session.
                                VmcpAppData.getInstance().getUserSessionData().setAccessToken("");
                                DISessionData.getInstance().setDiUser(diUser);
                                // The caller is notified only after DISessionData holds the user.
                                callback.onDiUser();
                            }

                            @Override
                            public void onError(VMCPDisplayableError error) {
                                callback.onError(error);
                            }
                        });
                    }

                    @Override
                    public void onError(VMCPDisplayableError error) {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onError(VMCPDisplayableError error) {
                callback.onError(error);
            }
        });
    }


    public void verifyIdentityForAuthenticatedUser(VerificationRequest request, OAuthDetails oAuthDetails, final DiCardCallback callback){
        // Unlike the unauthenticated chain, this token is set up front and never cleared here; a
        // null oAuthDetails throws before any service call.
        VmcpAppData.getInstance().getUserSessionData().setAccessToken(oAuthDetails.getAccess_token());

        service.verifyCardOwnerForAuthenticatedUser(request, new VerificationService.VerifyCardOwnerAuthCallback() {
            @Override
            public void onSuccess() {
                service.addDICardForAuthenticatedUser(new VerificationService.DICardDetailsCallback() {
                    @Override
                    public void onDICardDetails(DIAuthCardDetails card) {
                        // The card is stored before onDiCard so the caller can read it straight
                        // away.
                        DISessionData.getInstance().setDiAuthCardDetails(card);
                        callback.onDiCard();
                    }

                    @Override
                    public void onError(VMCPDisplayableError error) {
                        callback.onError(error);
                    }
                });

            }

            @Override
            public void onError(VMCPDisplayableError error) {
                callback.onError(error);
            }
        });
    }
}
