/*
 * Runs two service flows and turns each service callback into a simpler callback for the
 * presenter. Fetching terms calls service.getTerms; on success it copies the stored OAuth access
 * token into the session and then hands over the list. Enrolling chains two calls:
 * service.enrollUser returns an OAuth code and PAN GUID, and the code is then exchanged for OAuth
 * details. Only after that exchange succeeds are the details, user GUID, PAN GUID and user name
 * written to VmcpAppData and DISessionData. An error from any stage goes to the caller's onError
 * unchanged.
 */
package com.pelvinex.android.vdca.digitalissuance.enroll.interactor;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.common.OAuthDetails;
import com.pelvinex.android.common.rest.model.termsConditions.TermsAndConditions;
import com.pelvinex.android.vdca.digitalissuance.datastore.DISessionData;
import com.pelvinex.android.vdca.digitalissuance.enroll.entity.EnrollUser;
import com.pelvinex.android.vdca.digitalissuance.enroll.service.EnrollUserService;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;

import java.util.ArrayList;

public class EnrollUserInteractor {

    /**
     * Set once in the constructor, and every request goes through it.
     */
    private EnrollUserService service;

    public EnrollUserInteractor(EnrollUserService enrollUserService) {

        service = enrollUserService;
    }

    public interface EnrollUserTermsInteractorCallback {

        void onTermsAndConditionsRecevied(ArrayList<TermsAndConditions> termsAndConditionsList);

        void onError(VMCPDisplayableError vmcpDisplayableError);
    }

    public interface EnrollUserInteractorCallback {

        void onDiUserEnrollSuccess();

        void onError(VMCPDisplayableError vmcpDisplayableError);
    }

    EnrollUserService.TermsAndConditionsCallback termsAndConditionsCallback(
            final EnrollUserTermsInteractorCallback callback) {

        return new EnrollUserService.TermsAndConditionsCallback() {
            @Override
            public void onTermsAndConditions(final ArrayList<TermsAndConditions> termsAndConditionsList) {

                // Reads the OAuth details already held in the user session and stores their access
                // token before handing on the list, so the token is in place when the caller
                // receives the terms.
                VmcpAppData.getInstance().getUserSessionData().setAccessToken(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token());
                callback.onTermsAndConditionsRecevied(termsAndConditionsList);
            }

            @Override
            public void onError(final VMCPDisplayableError vmcpDisplayableError) {

                callback.onError(vmcpDisplayableError);
            }
        };
    }

    public void getTermsAndConditions(final EnrollUserInteractor.EnrollUserTermsInteractorCallback callback) {

        service.getTerms(termsAndConditionsCallback(callback));
    }

    /**
     * Receives enrollUser and panGuid from the enrolment stage, so nothing is stored unless the
     * token exchange also succeeds; on error no session or user data is written.
     */
    EnrollUserService.OauthDetailsCallback oauthDetailsCallback(final EnrollUser enrollUser, final String panGuid, final EnrollUserInteractorCallback callback) {

        return new EnrollUserService.OauthDetailsCallback() {
            @Override
            public void onOathDetails(final OAuthDetails oAuthDetails) {

                // Every write finishes before onDiUserEnrollSuccess, so the success handler can
                // read the new OAuth details, user GUID, PAN GUID and user name. The user name is
                // stored both as the user name and as the logged user.
                VmcpAppData.getInstance().getUserSessionData().setoAuthDetails(oAuthDetails);
                VmcpAppData.getInstance().getUserOwnedData().setUserGuid(oAuthDetails.getUserGuid());
                DISessionData.getInstance().setPanGuid(panGuid);
                VmcpAppData.getInstance().getUserOwnedData().setUserName(enrollUser.getUserName());
                VmcpAppData.getInstance().getUserOwnedData().setLoggedUser(enrollUser.getUserName());
                callback.onDiUserEnrollSuccess();
            }

            @Override
            public void onError(final VMCPDisplayableError vmcpDisplayableError) {

                callback.onError(vmcpDisplayableError);
            }
        };
    }

    /**
     * Handles the first stage. Its success does not store anything; it carries the PAN GUID
     * forward into the exchange callback.
     */
    EnrollUserService.EnrollUserServiceCallback enrollUserServiceCallback(final EnrollUser enrollUser, final EnrollUserInteractorCallback callback) {

        return new EnrollUserService.EnrollUserServiceCallback() {

            @Override
            public void onDiUserEnroll(final String oAuthCode, final String panGuid) {

                // Starts the second request, using the code returned by enrolment.
                service.exchangeOAuthCodeForAccessToken(oAuthCode, oauthDetailsCallback(enrollUser, panGuid, callback));
            }

            @Override
            public void onError(final VMCPDisplayableError vmcpDisplayableError) {

                callback.onError(vmcpDisplayableError);
            }
        };
    }

    /**
     * The caller gets onDiUserEnrollSuccess only after both the enrolment and the token exchange
     * succeed.
     */
    public void enrollUser(final EnrollUser enrollUser, final EnrollUserInteractorCallback callback) {

        service.enrollUser(enrollUser, enrollUserServiceCallback(enrollUser, callback));
    }
}
