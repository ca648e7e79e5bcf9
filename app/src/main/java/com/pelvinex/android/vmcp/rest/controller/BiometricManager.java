package com.pelvinex.android.vmcp.rest.controller;

import com.pelvinex.android.common.analytics.AnalyticsEventsManager;
import com.pelvinex.android.common.analytics.event.constants.ScreenName;
import com.pelvinex.android.common.analytics.models.ApiDetails;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.addcard.PaymentInstrument;
import com.pelvinex.android.common.rest.model.mobileservices.RegisterCardBiometricRequest;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Registers each payment instrument's panGuid for biometric authentication. Results are not
 * reported back to the caller.
 */
public class BiometricManager {

    /**
     * Performs biometric registration for ALL the given cards.
     * This function will go through all the cards.
     * Each card in the payment instruments will have a paninstrument guid.
     *
     * @param paymentInstruments
     */
    public static void registerCardsForBiometric(PaymentInstrument[] paymentInstruments) {
        //check if the autheticator is 3DS one
        if (!Utility.is3DSAuthenticator()) {
            // This does nothing unless the authenticator is 3DS. No request is sent and nothing is
            // logged.
            return;
        }

        //check if the list is not empty
        if (paymentInstruments == null || paymentInstruments.length <= 0) {
            return;
        }

        // The token and appDeviceUserId are read once, so every request and retry in this batch
        // uses the same values.
        final String token =
                VmcpAppData.getInstance().getUserSessionData().getoAuthDetails()
                        .getAccess_token();

        final String appDeviceUserId =
                VmcpAppData.getInstance().getUserSessionData().getAppDeviceUserID();

        //loop through all payment instruments to register for biometric

        for (final PaymentInstrument paymentInstrument : paymentInstruments) {

            // One request is fired per instrument without waiting on the others. The device id is
            // re-read from RememberedData for each call.
            API.appDeviceAuth.doRegisterCardBiometricCall(token, RememberedData.getDdtDeviceId(),
                    paymentInstrument.panGuid,
                    new RegisterCardBiometricRequest(appDeviceUserId), new ApiCallback<Void>() {

                        @Override
                        public void success(Void aVoid, Response response) {
                            super.success(aVoid, response);

                        }


                        @Override
                        public void failure(RetrofitError error) {
                            // Only one retry is made. Its callback is a bare ApiCallback, so a
                            // second failure is neither logged here nor retried.
                            super.failure(error);
                            //log the error for tracking
                            logRegistrationError(error);

                            //attempt one retry (to complete registration)
                            API.appDeviceAuth.doRegisterCardBiometricCall(
                                    token, RememberedData.getDdtDeviceId(),
                                    paymentInstrument.panGuid,
                                    new RegisterCardBiometricRequest(appDeviceUserId),
                                    new ApiCallback<Void>() {
                                    });
                        }
                    });
        }

    }

    /**
     * Network errors have no response, so the status and reason are sent as null. The event is
     * always filed under the SIGN_IN screen.
     */
    private static void logRegistrationError(RetrofitError error) {
        // network errors come without a response
        Response response = error.getResponse();
        ApiDetails apiDetails = new ApiDetails(error.getUrl(), error.getMessage(),
                response != null ? String.valueOf(response
                        .getStatus()) : null,
                response != null ? response.getReason() : null,
                ApiDetails.ApiResult.ERROR);
        AnalyticsEventsManager.sendApiEvent(
                ScreenName.SIGN_IN.getValue(),
                apiDetails);
    }
}
