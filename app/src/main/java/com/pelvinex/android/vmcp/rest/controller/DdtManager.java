/*
 * Fetches the device identifier from the app service and caches the data returned with it.
 * doDdtCall sends the device IP address and a device-info request. On success it stores the
 * monotonic counter through the SQLite helper, stores the nonce table as JSON in RememberedData
 * and clears lludhn, then caches the static device id and calls DdtListener.onComplete. An empty
 * or missing device id turns the success into a failure, so the listener gets onFailure instead.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvinex.android.appdatastore.sqlite.DynamicDeviceIdParams;
import com.pelvinex.android.appdatastore.sqlite.IVDCASQLiteHelper;
import com.pelvinex.android.common.CommonModuleManager;
import com.pelvinex.android.common.datastore.RememberedData;
import com.pelvinex.android.common.datastore.UserSessionData;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.applicationlaunch.DdtDeviceApiResponse;
import com.pelvinex.android.common.rest.model.applicationlaunch.DdtDeviceInfoRequest;
import com.pelvinex.android.common.rest.model.cloning.SBoxRow;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.vmcp.rest.service.API;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DdtManager {
  private static final String TAG = DdtManager.class.getSimpleName();
  /**
   * The helper is fetched once, when the manager is constructed.
   */
  private final IVDCASQLiteHelper mSQLiteDatabaseHelper = CommonModuleManager.getVdcaSqliteHelper();
  private VmcpAppData appData = VmcpAppData.getInstance();
  private UserSessionData mUserSessionData = appData.getUserSessionData();

  public void doDdtCall(final Context context, final DdtListener listener) {
    final String ipAddress = Utility.getIpAddress();
    DdtDeviceInfoRequest deviceInfoRequest = new DdtDeviceInfoRequest(context);
    API.appService.doDDTCall(ipAddress, deviceInfoRequest, new ApiCallback<DdtDeviceApiResponse>() {
      @Override
      public void success(final DdtDeviceApiResponse ddtDeviceApiResponse, Response response) {
        super.success(ddtDeviceApiResponse, response);

        // Stays null when the response body is null, which sends control to failure below.
        String deviceIdResponse = null;

        if (ddtDeviceApiResponse != null) {

          DynamicDeviceIdParams dynamicDeviceIdParams =
              new DynamicDeviceIdParams();
          dynamicDeviceIdParams.setMonotonicCounter(ddtDeviceApiResponse.encryptedMontonicCounter);
          deviceIdResponse = ddtDeviceApiResponse.staticDeviceId;
          Gson gson = new Gson();
          // Serializes with SBoxRow[] as the declared type. A null array gives the JSON text null.
          String nonceString = gson.toJson(ddtDeviceApiResponse.nonceSBoxDetails, SBoxRow[].class);
          mSQLiteDatabaseHelper.addOrUpdateEntry(dynamicDeviceIdParams);
          RememberedData.setKeyNonce(nonceString);
          // The counter, nonce and lludhn are written before the device id is checked, so they
          // stay updated even when the id turns out empty.
          RememberedData.setKeyLludhn(""); //reset on successful refresh device id call
        }
        //Cache the DDT Device id and call the callback
        if (!TextUtils.isEmpty(deviceIdResponse)) {
          Log.d(TAG, "Returned device id - " + deviceIdResponse);
          RememberedData.setDdtDeviceId(deviceIdResponse);

          if (listener != null) {
            listener.onComplete();
          }
        } else {
          // Calls this callback's own failure override, so super.failure and listener.onFailure
          // run just as they would for a network error.
          failure(RetrofitError
              .unexpectedError(response.getUrl(), new IllegalArgumentException(
                  "DDT Device ID cannot be empty")));
        }
      }

      @Override
      public void failure(RetrofitError error) {
        super.failure(error);
        // The listener is optional. With null, results are only stored.
        if (listener != null) {
          listener.onFailure(error);
        }
      }
    });
  }

  public interface DdtListener {
    void onComplete();

    void onFailure(RetrofitError error);
  }
}
