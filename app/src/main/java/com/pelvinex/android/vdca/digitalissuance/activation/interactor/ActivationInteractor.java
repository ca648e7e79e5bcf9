/*
 * Runs the two-step check of an activation code and the token exchange that follows, in two
 * variants chosen by whether the user already has a session. Each public verify method sends the
 * code through ActivationService. On success, the question list from the response is stored in the
 * DISessionData singleton, and the auth code returned with it is exchanged for OAuth details.
 * Those details are written into VmcpAppData's user session before the caller hears that the code
 * was validated. The second step starts only after the first succeeds, and a failure from either
 * step goes straight to the caller's onError.
 */
package com.pelvinex.android.vdca.digitalissuance.activation.interactor;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.vdca.digitalissuance.activation.entity.ActivationCodeResponse;
import com.pelvinex.android.vdca.digitalissuance.activation.service.ActivationService;
import com.pelvinex.android.vdca.digitalissuance.activation.viewmodel.ActivationViewModel;
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;

public class ActivationInteractor {

    /**
     * Per verify call, activationCodeValidated is called only after both network steps succeed,
     * and onError is called with the error of whichever step fails first.
     */
    public interface ActivationInteractorCallback {
        void activationCodeValidated();

        void onError(VMCPDisplayableError error);
    }

    /**
     * Performs both network steps; set once in the constructor and shared by both flows.
     */
    private ActivationService service;

    public ActivationInteractor(ActivationService service) {
        this.service = service;
    }

    public void verifyActivationCodeForUnauthenticatedUser(ActivationViewModel activationViewModel,
                                                           final ActivationInteractorCallback callback) {
        // Step one of the card-owner flow, used when the user has no valid session.
        service.activateDICardForUnauthenticatedUser(activationViewModel, new ActivationService.ActivationServiceCallback() {
            @Override
            public void onActivationResponse(ActivationCodeResponse activationResponse, String authCode) {
                // The auth code delivered with the activation response is the input to the token
                // request, so the token step cannot run before this callback.
                fetchCardOwnerAccessToken(activationResponse, authCode, callback);
            }

            @Override
            public void onError(VMCPDisplayableError error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Package-private second step of the unauthenticated flow; it is reached from the activation
     * callback above with that call's auth code and the same caller callback.
     */
    void fetchCardOwnerAccessToken(ActivationCodeResponse activationResponse, String authCode,
                                   final ActivationInteractorCallback callback) {
        // Question types are saved before the token request, so they stay in the session even if
        // the token step then fails.
        DISessionData.getInstance().setQuestionTypes(activationResponse.questionsList);

        service.getAccessTokenForCardOwnerVerification(authCode, new ActivationService.OauthDetailsCallback() {
            @Override
            public void onOauthDetails(OAuthDetails oAuthDetails) {
                // This path stores only the OAuth details, with no separate access token, and
                // records the user as not logged in.
                VmcpAppData.getInstance().getUserSessionData().setoAuthDetails(oAuthDetails);
                DISessionData.getInstance().setUserLoggedIn(false);
                callback.activationCodeValidated();

            }

            @Override
            public void onError(VMCPDisplayableError error) {
                callback.onError(error);
            }

        });
    }

    /**
     * Same two-step shape as the unauthenticated flow, but it uses the user-scoped endpoint and
     * the authenticated token exchange.
     */
    public void verifyActivationCodeForAuthenticatedUser(ActivationViewModel activationViewModel,
                                                         final ActivationInteractorCallback callback) {
        service.activateDICardForAuthenticatedUser(activationViewModel, new ActivationService.ActivationServiceCallback() {
            @Override
            public void onActivationResponse(ActivationCodeResponse activationResponse, String authCode) {
                fetchAuthenticatedAccessToken(activationResponse, authCode, callback);
            }

            @Override
            public void onError(VMCPDisplayableError error) {
                callback.onError(error);
            }
        });
    }

    void fetchAuthenticatedAccessToken(ActivationCodeResponse activationResponse, String authCode,
                                       final ActivationInteractorCallback callback) {
        // Saved before the token request, as in the card-owner path.
        DISessionData.getInstance().setQuestionTypes(activationResponse.questionsList);

        service.getAccessTokenForAuthenticatedUser(authCode, new ActivationService.OauthDetailsCallback() {
            @Override
            public void onOauthDetails(OAuthDetails oAuthDetails) {
                // Unlike the card-owner path, the access token is also stored on its own, and the
                // user is flagged as logged in.
                VmcpAppData.getInstance().getUserSessionData().setAccessToken(oAuthDetails.getAccess_token());
                VmcpAppData.getInstance().getUserSessionData().setoAuthDetails(oAuthDetails);
                DISessionData.getInstance().setUserLoggedIn(true);
                callback.activationCodeValidated();

            }

            @Override
            public void onError(VMCPDisplayableError error) {
                callback.onError(error);
            }

        });
    }

}
