/*
 * Issues REST calls for one device and its provisioned tokens: device enrolment, provisioning
 * lookup, step-up identity checks and OTP validation, token replenishment and its acknowledgement,
 * token info and status checks, and re-personalisation with its acknowledgement. Each method
 * builds or takes a request, reads the OAuth access token from VmcpAppData's session where its
 * call needs one, fires a single asynchronous call, and returns at once. The outcome is reported
 * later to the listener or callback the caller supplied. The class holds no instance state, only a
 * static log tag, so calls are independent and no order between them is enforced here.
 */
package com.pelvinex.android.vmcp.rest.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.pelvinex.android.appdatastore.util.JsonUtil;
import com.pelvinex.android.common.datastore.VmcpAppData;
import com.pelvinex.android.common.rest.model.cbp.provision.ConfirmProvisionResponse;
import com.pelvinex.android.common.rest.model.cbp.provision.GetProvisionDetailsResponse;
import com.pelvinex.android.common.rest.model.cbp.stepup.SmsIDVRequest;
import com.pelvinex.android.common.rest.model.cbp.stepup.StepUpRequestType;
import com.pelvinex.android.common.security.SessionKeyManager;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.common.utils.Utility;
import com.pelvinex.android.network.services.BaseEncDataModel;
import com.pelvinex.android.network.services.cbp.vtsmodels.ConfirmRepersoRequest;
import com.pelvinex.android.network.services.cbp.vtsmodels.RepersoRequest;
import com.pelvinex.android.vmcp.interfaces.GetProvisionDetailsListener;
import com.pelvinex.android.vmcp.interfaces.OtpValidationListener;
import com.pelvinex.android.vmcp.interfaces.ProvisionedTokenStatusCheckCallback;
import com.pelvinex.android.vmcp.interfaces.ReplenishmentAckListener;
import com.pelvinex.android.vmcp.interfaces.ReplenishmentListener;
import com.pelvinex.android.vmcp.interfaces.ReplenishmentODAListener;
import com.pelvinex.android.vmcp.interfaces.RequestStepUpOptionListener;
import com.pelvinex.android.vmcp.listener.CreateDevicePersoListener;
import com.pelvinex.android.vmcp.rest.model.cbp.enrolldevice.EnrollDeviceRequest;
import com.pelvinex.android.vmcp.rest.model.cbp.tokenstatus.TokenStatusCheckPipsResponse;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.rest.service.CbpApiClient;
import com.pelvinex.android.vmcp.utils.Util;
import com.pelvinex.cbp.external.aam.ReplenishAckRequest;
import com.pelvinex.cbp.external.aam.ReplenishRequest;
import com.pelvinex.cbp.external.aam.ReplenishResponse;
import com.pelvinex.cbp.external.common.EncDevicePersoData;
import com.pelvinex.cbp.external.common.IDVRequest;
import com.pelvinex.cbp.external.common.IDVResponse;
import com.pelvinex.cbp.external.common.OTPRequest;
import com.pelvinex.cbp.external.common.ReplenishODAResponse;
import com.pelvinex.cbp.external.common.StepUpRequest;
import com.pelvinex.cbp.external.enp.ProvisionResponse;

import java.util.LinkedList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Wrappers over the CbpApiClient services. vtsApiServiceAuth calls carry the session OAuth access
 * token. tokenReplenishService calls carry the literal "Basic" as their auth argument. Most
 * methods let ApiCallback handle the result first, then forward it to the listener.
 */
public class CbpRestManager {

  /**
   * Class simple name, used as the tag for every log line written here.
   */
  private static final String TAG = CbpRestManager.class.getSimpleName();

  /**
   * The outcome reaches createEncPersoListener as the returned EncDevicePersoData on success or
   * the RetrofitError on failure; this method returns before either arrives.
   */
  public void createEncDevicePerso(final Context context, EnrollDeviceRequest deviceVtsData, final CreateDevicePersoListener createEncPersoListener) {
    // The enrolment data is converted to JSON, encrypted with the session key, and sent wrapped in
    // a BaseEncDataModel.
    final String encryptedPayload =
        SessionKeyManager.Companion.getInstance().encryptPayload(JsonUtil.convertObjectToJson(deviceVtsData));

    // Read when the call is made, so a session with OAuth details must already exist.
    final String authToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();

    Log.i(TAG, "Create encrypted device perso data service request initiated");
    CbpApiClient.vtsApiServiceAuth.encDevicePersoData(
        authToken, new BaseEncDataModel(encryptedPayload),
        new ApiCallback<EncDevicePersoData>() {
          @Override
          public void success(EncDevicePersoData encDevicePersoData, Response response) {
            // The body is dereferenced for this log line, so this path relies on the service
            // returning a non-null EncDevicePersoData.
            Log.d(TAG, "Create EncDevicePersoData Successful. DeviceId: " + encDevicePersoData.getDeviceId());
            // Here the listener runs before ApiCallback's own handling, and it is not
            // null-checked, so it must be non-null.
            createEncPersoListener.onEncDevicePersoSuccess(encDevicePersoData);
            super.success(encDevicePersoData, response);
          }

          @Override
          public void failure(RetrofitError error) {
            Log.e(TAG, "Create EncDevicePersoData failed " + error.getMessage());
            // Failure keeps the same order as success: the listener is told first, then
            // ApiCallback's failure handling runs, again without a null check on the listener.
            createEncPersoListener.onEncDevicePersoFailure(error);
            super.failure(error);
          }
        });
  }

  /**
   * Looks up a provisioned token by vProvisionedId under the session OAuth token; a null listener
   * is allowed, and then only ApiCallback sees the result.
   */
  public void getProvisionDetails(String vProvisionedId, final GetProvisionDetailsListener getProvisionDetailsListener) {

    Log.d(TAG, "> getProvisionDetails");
    final String authToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();

    CbpApiClient.vtsApiServiceAuth.getProvisionedTokenDetails(authToken, vProvisionedId, new ApiCallback<GetProvisionDetailsResponse>() {
      @Override
      public void success(GetProvisionDetailsResponse getProvisionDetailsResponse, Response response) {
        // Unlike createEncDevicePerso, ApiCallback handles the result before the listener is told;
        // every later wrapper built on ApiCallback keeps this order on both success and failure.
        super.success(getProvisionDetailsResponse, response);
        Log.d(TAG, "success - getProvisionDetails ");
        if (getProvisionDetailsListener != null) {
          // Only the provisioned token id from the response is forwarded.
          getProvisionDetailsListener.onGetProvisionDetailsComplete(getProvisionDetailsResponse.getVProvisionedTokenId());
        }
      }

      @Override
      public void failure(RetrofitError error) {
        super.failure(error);
        Log.d(TAG, "getProvisionDetails failure - " + error.getMessage());
        if (getProvisionDetailsListener != null) {
          getProvisionDetailsListener.onGetProvisionDetailsFailure(error);
        }
      }
    });
  }

  /**
   * Asks for the identity-verification step-up options of a token; identifier is dereferenced at
   * once, so it must be non-null, and the listener receives the whole IDVResponse.
   */
  public void requestStepUpOptions(final String vProvisionedTokenId,
                                   final StepUpRequest identifier,
                                   final RequestStepUpOptionListener
                                       requestStepUpOptionListener) {
    Log.d(TAG, "> requestStepUpOptions");

    // Only the step-up request id and the date are set on this request; no other field is filled
    // in here.
    final IDVRequest idvRequest = new IDVRequest();
    idvRequest.setStepUpRequestID(identifier.getIdentifier());
    // The request is stamped with the current epoch time when it is built, not when it is sent.
    idvRequest.setDate(Utility.getEpochTime());

    final String authToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();

    CbpApiClient.vtsApiServiceAuth.stepUpRequest(authToken, vProvisionedTokenId, idvRequest, new ApiCallback<IDVResponse>() {
      @Override
      public void success(IDVResponse idvResponse, Response response) {
        super.success(idvResponse, response);
        Log.d(TAG, "success - ");
        if (requestStepUpOptionListener != null) {
          requestStepUpOptionListener.onSuccessStepUpOptionsMethod(idvResponse);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        super.failure(error);
        Log.e(TAG, "failure - " + error.getMessage());
        if (requestStepUpOptionListener != null) {
          requestStepUpOptionListener.onFailure(error);
        }
      }
    });
  }

  /**
   * SMS variant of requestStepUpOptions with the same listener contract, except that the request
   * also carries the terms-and-conditions id and a fixed step-up method, and goes to
   * stepUpRequestForSMS.
   */
  public void requestStepUpOptionsForSms(final String vProvisionedTokenId,
                                         final String termsAndConditionsId,
                                         final StepUpRequest identifier,
                                         final RequestStepUpOptionListener
                                             requestStepUpOptionListener) {
    Log.d(TAG, "> requestStepUpOptions");

    final SmsIDVRequest smsIdvRequest = new SmsIDVRequest();
    smsIdvRequest.setStepUpRequestID(identifier.getIdentifier());
    smsIdvRequest.setDate(Utility.getEpochTime());
    smsIdvRequest.setTermsAndConditionsID(termsAndConditionsId);
    // The step-up method is always OTP by SMS; the identifier only selects the request id.
    smsIdvRequest.setStepUpMethod(StepUpRequestType.OTPSMS.name());

    final String authToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();

    CbpApiClient.vtsApiServiceAuth.stepUpRequestForSMS(authToken, vProvisionedTokenId, smsIdvRequest, new ApiCallback<IDVResponse>() {
      @Override
      public void success(IDVResponse idvResponse, Response response) {
        super.success(idvResponse, response);
        Log.d(TAG, "success - ");
        if (requestStepUpOptionListener != null) {
          requestStepUpOptionListener.onSuccessStepUpOptionsMethod(idvResponse);
        }
      }

      @Override
      public void failure(RetrofitError error) {
        super.failure(error);
        Log.e(TAG, "failure - " + error.getMessage());
        if (requestStepUpOptionListener != null) {
          requestStepUpOptionListener.onFailure(error);
        }
      }
    });
  }

  /**
   * Submits the caller's OTPRequest unchanged for vProvisionedTokenId under the session token; a
   * null listener is allowed on both paths.
   */
  public void validateOtp(final String vProvisionedTokenId, final OTPRequest otpRequest, final
  OtpValidationListener otpValidationListener) {
    Log.d(TAG, ">validateOtp");

    final String authToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();

    // The response body is not forwarded; the listener only learns success or failure.
    CbpApiClient.vtsApiServiceAuth.validateOtp(authToken, vProvisionedTokenId, otpRequest, new ApiCallback<ConfirmProvisionResponse>() {
      @Override
      public void success(ConfirmProvisionResponse confirmProvisionResponse, Response response) {
        super.success(confirmProvisionResponse, response);
        // Logs the HTTP status code of the successful response.
        Log.d(TAG, "success - " + response.getStatus());
        if (otpValidationListener != null) {
          otpValidationListener.onSuccess();
        }
      }

      @Override
      public void failure(RetrofitError error) {
        super.failure(error);
        Log.e(TAG, "failure - " + error.getMessage());
        if (otpValidationListener != null) {
          otpValidationListener.onFailure(error);
        }
      }
    });
  }

  /**
   * Replenishes token data through the replenish service; success tolerates a null listener, but
   * failure calls replenishmentListener without a check, so callers must pass one.
   */
  public void requestReplenishment(final String vProvisionedTokenId,
                                   ReplenishRequest replenishRequest,
                                   final ReplenishmentListener replenishmentListener) {
    Log.d(TAG, "> requestReplenishment");

    // The token id goes to the service; the request object is sent as given.
    CbpApiClient.tokenReplenishService.requestReplenishToken("Basic", vProvisionedTokenId,
        replenishRequest, new ApiCallback<ReplenishResponse>() {
          @Override
          public void success(ReplenishResponse replenishResponse, Response response) {
            super.success(replenishResponse, response);
            Log.d(TAG, "success - " + response.getStatus());
            if (replenishmentListener != null) {
              // The listener gets both the parsed ReplenishResponse and the raw Retrofit Response,
              // so it can read the status or headers itself.
              replenishmentListener.success(replenishResponse, response);
            }
          }

          @Override
          public void failure(RetrofitError error) {
            super.failure(error);
            Log.e(TAG, "Replenish token failed - " + error.getMessage());
            replenishmentListener.failure(error);
          }
        });
  }

  /**
   * Requests an ODA certificate replenishment keyed only by the token id; the listener rule
   * matches requestReplenishment, optional on success but required on failure.
   */
  public void replenishODACert(final String vProvisionedTokenId,
                               final ReplenishmentODAListener replenishODAListener) {
    Log.d(TAG, "request ODA certificate Replenishment");

    CbpApiClient.tokenReplenishService.requestODACertReplenishToken("Basic", vProvisionedTokenId, "",
        new ApiCallback<ReplenishODAResponse>() {
          @Override
          public void success(ReplenishODAResponse replenishODAResponse, Response response) {
            super.success(replenishODAResponse, response);
            Log.d(TAG, "ODA certificate replenishment is successful.");
            if (replenishODAListener != null) {
              replenishODAListener.success(replenishODAResponse, response);
            }
          }

          @Override
          public void failure(RetrofitError error) {
            super.failure(error);
            Log.e(TAG, "Replenish token failed - " + error.getMessage());
            replenishODAListener.failure(error);
          }
        });
  }

  /**
   * Acknowledges a replenishment by sending the caller's ReplenishAckRequest; the reply has no
   * body (Void), so the listener receives only the raw Response.
   */
  public void sendReplenishAck(final String vProvisionedTokenId,
                               ReplenishAckRequest replenishAckRequest,
                               final ReplenishmentAckListener replenishmentAckListener) {
    Log.d(TAG, "> sendReplenishmentAck");

    CbpApiClient.tokenReplenishService.confirmReplenishToken("Basic", vProvisionedTokenId,
        replenishAckRequest, new ApiCallback<Void>() {

          @Override
          public void success(Void aVoid, Response response) {
            super.success(aVoid, response);
            Log.d(TAG, "success - " + response.getStatus());
            // Both outcomes are null-checked here, unlike requestReplenishment, so a null listener
            // is allowed.
            if (replenishmentAckListener != null) {
              replenishmentAckListener.onSuccess(response);
            }
          }

          @Override
          public void failure(RetrofitError error) {
            super.failure(error);
            Log.e(TAG, "failure - " + error.getMessage());
            if (replenishmentAckListener != null) {
              replenishmentAckListener.onFailure(error);
            }
          }
        });
  }

  /**
   * vtsService selects the channel. true calls the VTS service with the OAuth token; false calls
   * the replenish service with "Basic". The caller's callback is passed straight through, without
   * ApiCallback handling.
   */
  public void getTokenInfo(boolean vtsService, String vProvisionedTokenId, Callback<ProvisionResponse> provisionResponseCallback) {
    Log.d(TAG, ">getTokenInfo");
    // Read before the branch, so OAuth session details must exist on both paths, including the
    // replenish path that sends "Basic".
    final String authToken = VmcpAppData.getInstance().getUserSessionData().getoAuthDetails().getAccess_token();
    if (vtsService)
      CbpApiClient.vtsApiServiceAuth.getTokenInfo(authToken, vProvisionedTokenId, provisionResponseCallback);
    else
      CbpApiClient.tokenReplenishService.getTokenInfo("Basic", vProvisionedTokenId, provisionResponseCallback);
  }

  /**
   * Checks which of the given PAN GUIDs still have a valid token and reports a GUID-to-boolean
   * map, or a failure message string; callback is used on every path without a null check, so it
   * must be non-null.
   */
  public void getTokenStatusCheck(final String vProvisionedTokenId,
                                  final LinkedList<String> panGuids,
                                  final ProvisionedTokenStatusCheckCallback callback) {
    // The GUIDs are joined into one comma-separated string for a single request.
    final String panGuidsString = Util.getCommaSeparatedStringFromList(panGuids);
    Log.d(TAG, "panGuidsString: " + panGuidsString);
    // An empty or null joined string fails at once, with no network call.
    if (!TextUtils.isEmpty(panGuidsString)) {
      Log.d(TAG, ">getTokenStatusCheck for panGuids - " + panGuidsString);
      // No auth token is passed on this call.
      CbpApiClient.vtsApiServiceAuth.getTokenStatusCheck(vProvisionedTokenId, panGuidsString, new ApiCallback<TokenStatusCheckPipsResponse>() {
        @Override
        public void failure(RetrofitError error) {
          super.failure(error);
          // The failure is reduced to text with the Retrofit message appended, so the callback
          // never sees the RetrofitError itself.
          callback.onFailure("API returned error + " + error.getMessage());
        }

        @Override
        public void success(TokenStatusCheckPipsResponse tokenStatusCheckPIPSResponse, Response response) {
          super.success(tokenStatusCheckPIPSResponse, response);
          if ((tokenStatusCheckPIPSResponse != null) && Utility.isListValid(tokenStatusCheckPIPSResponse.getPaymentInstrumentDetails())) {
            // Keys come from the caller's list, not the response, so every requested GUID gets an
            // entry. Capacity is sized to that list.
            final SimpleArrayMap<String, Boolean> guidStatus = new SimpleArrayMap<>(panGuids.size());
            // A GUID listed twice is put twice under the same key, so the map ends with one entry
            // for it; three distinct GUIDs give three entries.
            for (final String pipsPanGuid : panGuids) {
              final boolean tokenValidForPanGuid = tokenStatusCheckPIPSResponse.isTokenValidForPanGuid(pipsPanGuid);
              guidStatus.put(pipsPanGuid, tokenValidForPanGuid);
              Log.d(TAG, "Token Status for PAN GUID [" + pipsPanGuid + "] is " + tokenValidForPanGuid);
            }
            // The map reaches the callback only after every requested GUID has been looked up.
            callback.onTokenStatusCheckSuccess(guidStatus);
          } else {
            // A null response or an empty instrument list is reported as invalid and treated as a
            // failure, not as "no valid tokens".
            CalLoggingManager.reportInvalidServerResponse("No response or paymentInstrumentDetails invalid", "GET /tokenInfo");
            callback.onFailure("Invalid Response From PIPS");
          }
        }
      });
    } else {
      // Reached when joining panGuids produced an empty or null string; no request is made and the
      // message names the list as invalid.
      callback.onFailure("Provisioned PAN Guids list is invalid");
    }
  }

  /**
   * The callback receives the encrypted BaseEncDataModel as returned; nothing is decrypted here.
   */
  public void getRepersoInformation(final String vProvisionedTokenId,
                                    final String vNotificationId,
                                    final Callback<BaseEncDataModel> callback) {

    Log.d(TAG, ">getRepersoInformation for vProvisionTokenId ::" + vProvisionedTokenId + " vNotificationId ::" + vNotificationId);

    // The request carries only the notification id; the token id travels as a separate argument of
    // the service call.
    RepersoRequest request = new RepersoRequest();
    request.setvNotificationID(vNotificationId);

    // The caller's callback is handed straight to Retrofit, so no ApiCallback handling or logging
    // of the result happens here, unlike sendRePersoAck.
    CbpApiClient.tokenReplenishService.requestRePerso("Basic", vProvisionedTokenId, request, callback);
  }

  /**
   * Acknowledges a re-personalisation with the caller's ConfirmRepersoRequest; it mirrors
   * sendReplenishAck, with the same listener type and Void reply, but uses the confirmRePerso
   * call.
   */
  public void sendRePersoAck(final String vProvisionedTokenId,
                             ConfirmRepersoRequest repersoAckRequest,
                             final ReplenishmentAckListener replenishmentAckListener) {
    // The notification id is read for logging, so repersoAckRequest must be non-null.
    Log.d(TAG, "> sendRePersoAck for the vProvisionTokenID ::" + vProvisionedTokenId +
        " NotificationID :" + repersoAckRequest.getvNotificationID());

    CbpApiClient.tokenReplenishService.confirmRePerso("Basic", vProvisionedTokenId,
        repersoAckRequest, new ApiCallback<Void>() {
          @Override
          public void success(Void aVoid, Response response) {
            super.success(aVoid, response);
            Log.e(TAG, "sendRePersoAck :: success - " + response.getStatus());
            if (replenishmentAckListener != null) {
              replenishmentAckListener.onSuccess(response);
            }
          }

          @Override
          public void failure(RetrofitError error) {
            super.failure(error);
            Log.e(TAG, "sendRePersoAck :: failure - " + error.getMessage());
            if (replenishmentAckListener != null) {
              replenishmentAckListener.onFailure(error);
            }
          }
        });
  }

}
