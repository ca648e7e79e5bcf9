/*
 * Fetches a card's alert preferences from the alert service, decrypts the encrypted payload into
 * an AlertsPreference, caches it per panGuid and passes it to an optional listener.
 */
package com.pelvinex.android.vmcp.rest.controller;

import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.alerts.AlertsPreference;
import com.pelvinex.android.common.security.SessionKeyManagerExtensions;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class AlertsManager {

    public static void getAlerts(final String panGuid, final AlertsManagerCallbackListener listener) {
        // getAlertQueryParams builds a new map on each call, so pushId carries the session's
        // current app device user id.
        API.alertServiceAuth.getAlerts(VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token(), panGuid, getAlertQueryParams(), new ApiCallback<BaseEncDataModel>() {
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);

                // The listener is optional; a null one is skipped on both failure and success.
                if (listener != null) {
                    listener.onFailure(error);
                }
            }

            @Override
            public void success(BaseEncDataModel baseEncDataModel, Response response) {
                super.success(baseEncDataModel, response);

                // A null body ends the call silently: neither the cache nor the listener is
                // touched, so the caller gets no callback at all.
                if (baseEncDataModel != null) {
                    // The decrypted object is cached and forwarded as returned, with no null check
                    // here.
                    AlertsPreference alertsPreference = SessionKeyManagerExtensions.decryptPayloadIntoObject(baseEncDataModel.getEncryptedData(), AlertsPreference.class);
                    VmcpAppData.getInstance().getUserOwnedData().setAlerts(panGuid, alertsPreference);
                    if (listener != null) {
                        listener.onSuccess(alertsPreference);
                    }
                }
            }
        });
    }

    public static Map<String, String> getAlertQueryParams() {
        Map<String, String> params = new HashMap<String, String>();

        params.put("pushId", VmcpAppData.getInstance().getUserSessionData().getAppDeviceUserID());
        // Query values are strings, sent as the literals true and false, and contacts and verify
        // never change.
        params.put("contacts", "true");
        params.put("verify", "false");

        return params;
    }

    /**
     * Interface listener methods when calling getAlerts in AlertsManager
     */
    public interface AlertsManagerCallbackListener {

        /**
         * succesful retrieval of alert preference
         *
         * @param response
         */
        void onSuccess(AlertsPreference response);

        /**
         * failure retrieval if an error occurs.
         *
         * @param error - error description
         */
        void onFailure(RetrofitError error);
    }
}
