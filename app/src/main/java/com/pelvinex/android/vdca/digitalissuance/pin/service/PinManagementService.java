/*
 * Sends card PIN requests over a Retrofit REST interface: reading PIN settings, creating a PIN and
 * changing a PIN for the payment instrument given by panGuid. Each public method reads the access
 * token from the shared session singleton and passes it as the Authorization header. For create
 * and edit, a request model is serialized to JSON and encrypted with the session key before it is
 * sent. Replies arrive asynchronously through an anonymous VmcpRestCallback that forwards the
 * result or a VMCPDisplayableError to the caller's PinSettingsCallback or PinCallback.
 */
package com.pelvinex.android.vdca.digitalissuance.pin.service;

import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.services.pinmanagement.models.CreatePin;
import com.pelvinex.android.network.services.pinmanagement.models.EditPin;
import com.pelvinex.android.network.services.pinmanagement.models.PinSettings;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vdca.digitalissuance.network.VmcpRestCallback;
import com.pelvinex.android.vmcp.rest.service.API;

import javax.inject.Inject;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Service for Pin Management
 */
public class PinManagementService {
    public static final String TAG = PinManagementService.class.getSimpleName();

    /**
     * Each method returns void and takes its callback as the last parameter, so Retrofit runs the
     * call asynchronously and reports through that callback instead of returning a value; panGuid
     * fills the {panId} path segment.
     */
    interface PinManagementAPI {
        /**
         * The settings response body is parsed into PinSettings and handed to the callback's
         * onSuccess.
         */
        @GET("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/pin/settings")
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        void getCardPinSettings(
                @Header("Authorization") String authCode,
                @Path("panId") String panGuid,
                VmcpRestCallback<PinSettings> vmcpRestCallback);

        /**
         * Edit uses PUT and create uses POST on the same path. Both send an encrypted body.
         */
        @PUT("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/pin/v2")
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        void editCardPin(
                @Header("Authorization") String authCode,
                @Path("panId") String panGuid,
                @Body BaseEncDataModel request,
                VmcpRestCallback<Void> vmcpRestCallback);

        @POST("/dps/apps/{appId}/users/{userId}/paymentInstruments/{panId}/pin/v2")
        @Headers({"Content-Type: application/json", "Accept: application/json"})
        void createCardPin(
                @Header("Authorization") String authCode,
                @Path("panId") String panGuid,
                @Body BaseEncDataModel request,
                VmcpRestCallback<Void> vmcpRestCallback);
    }

    /**
     * The single API instance behind all three public methods; it is assigned only in the
     * constructor.
     */
    private PinManagementAPI pinManagementAPIAuth;

    @Inject
    public PinManagementService() {
        // Builds the API on the authenticated credential-header adapter. The other constructor
        // accepts any implementation, such as a stub.
        this(API.getCredentialHeaderAdapter("AUTHENTICATED_MESSAGE", true).create(PinManagementAPI.class));
    }

    /**
     * The argument is stored without a null check, so a null here makes each later request method
     * throw NullPointerException.
     */
    public PinManagementService(PinManagementAPI pinManagementAPI) {
        pinManagementAPIAuth = pinManagementAPI;
    }

    /**
     * Passes the parsed settings or the error to pinSettingsCallback unchanged, adding no handling
     * of its own.
     */
    public void getPinSettings(String panGuid, final PinSettingsCallback pinSettingsCallback) {
        // The access token is read from the current session on every call. The session and its
        // oAuth details must be present, or this throws before any request is made.
        pinManagementAPIAuth.getCardPinSettings(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, new VmcpRestCallback<PinSettings>() {
            @Override
            protected void onSuccess(PinSettings pinSettings, Response response) {
                pinSettingsCallback.onPinSettingsResponse(pinSettings);
            }

            @Override
            protected void onFailure(VMCPDisplayableError error) {
                pinSettingsCallback.onError(error);
            }
        });
    }

    /**
     * The literal passed as the second argument is fixed for every create request; only newPin
     * varies in the payload.
     */
    public void createPin(String newPin, String panGuid, final PinCallback pinCallback) {
        CreatePin req = new CreatePin(newPin, "VDCA_MOBILE");
        // The request model is turned into JSON and encrypted with the session key. Only the
        // encrypted string travels, wrapped in BaseEncDataModel.
        String request = SessionKeyManager.getInstance().encryptPayload(JsonUtil.convertObjectToJson(req));
        // The JSON serialization and encryption above run on the calling thread before the request
        // is queued, so a failure there is thrown to the caller rather than reported through
        // pinCallback.
        pinManagementAPIAuth.createCardPin(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, new BaseEncDataModel(request), new VmcpRestCallback<Void>() {
            @Override
            protected void onSuccess(Void aVoid, Response response) {
                // The response has no body (Void), so success carries no data to the caller.
                pinCallback.onSuccess();
            }

            @Override
            protected void onFailure(VMCPDisplayableError error) {
                pinCallback.onError(error);
            }
        });
    }

    /**
     * Builds the same kind of encrypted request as createPin but also sends oldPin, for the same
     * path with PUT.
     */
    public void editPin(String oldPin, String newPin, String panGuid, final PinCallback pinCallback) {
        EditPin req = new EditPin(oldPin, newPin, "VDCA_MOBILE");
        // The old PIN is encrypted together with the new one in a single payload.
        String request = SessionKeyManager.getInstance().encryptPayload(JsonUtil.convertObjectToJson(req));
        // Uses the same session token lookup as the other methods, so it throws if the session
        // holds no oAuth details.
        pinManagementAPIAuth.editCardPin(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, new BaseEncDataModel(request), new VmcpRestCallback<Void>() {
            @Override
            protected void onSuccess(Void aVoid, Response response) {
                pinCallback.onSuccess();
            }

            @Override
            protected void onFailure(VMCPDisplayableError error) {
                pinCallback.onError(error);
            }
        });
    }

    /**
     * Receives the outcome of getPinSettings; onPinSettingsResponse gets the parsed settings and
     * onError gets the displayable error.
     */
    public interface PinSettingsCallback {
        void onPinSettingsResponse(PinSettings pinSettings);
        void onError(VMCPDisplayableError error);
    }

    /**
     * Shared by createPin and editPin; onSuccess carries no data because those calls return no
     * body.
     */
    public interface PinCallback {
        void onSuccess();
        void onError(VMCPDisplayableError error);
    }

}
