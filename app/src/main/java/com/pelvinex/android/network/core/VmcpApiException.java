package com.pelvinex.android.network.core;

import com.google.gson.Gson;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.network.core.error.ApiError;
import com.pelvinex.android.network.core.error.DDError;
import com.pelvinex.android.network.core.error.DetailedError;
import com.pelvinex.android.network.core.error.NoNetworkError;
import com.pelvinex.android.network.core.error.VmcpArmError;
import com.pelvinex.android.network.core.error.VmcpDpsError;
import com.pelvinex.android.network.core.error.VmcpError;
import com.pelvinex.android.vdca.digitalissuance.network.VMCPDisplayableError;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorStore;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * This exception is returned by API when exception occurs.
 */
public class VmcpApiException extends VmcpException {

    public static final int DEFAULT_ERROR_CODE = 0;
    private static final String TAG = VmcpApiException.class.getSimpleName();
    private int code;
    private Response response;
    private VMCPDisplayableError vmcpError;
    private ApiError apiError;
    private static String apiErrorMessage;

    /**
     * Constructor for creating API exception from response.
     *
     * @param response Response
     */
    public VmcpApiException(Response response) {
        // The error body is consumed here during parsing, so it cannot be read again through the
        // stored response.
        this(response, response.code());
        vmcpError = parseErrorBody(response);
    }

    /**
     * Constructor for creating API exception from throwable.
     *
     * @param throwable Throwable
     */
    public VmcpApiException(Throwable throwable) {
        super(throwable);
        if (throwable instanceof NetworkUnavailableException) {
            vmcpError = new VMCPDisplayableError(RemoteErrorStore.getNetworkUnavailableErrorString(), "DIALOG_ERROR");
        }
        // Any other throwable gets the generic error. vmcpError is therefore never null after this
        // constructor, which getLocalizedMessage and getErrorType rely on.
        if (vmcpError == null) {
            vmcpError = new VMCPDisplayableError(RemoteErrorStore.getGenericErrorString(), "GSM_ERROR");
        }
    }

    /**
     * @param response Response from server.
     * @param code     Http error Code
     */
    private VmcpApiException(Response response, int code) {
        super("HTTP request failed, Status: " + code);
        Log.e(TAG, "Request failed with ::" + code);
        this.code = code;
        this.response = response;
    }


    public VMCPDisplayableError getVmcpError() {
        return vmcpError;
    }

    public void setVmcpError(VMCPDisplayableError vmcpError) {
        this.vmcpError = vmcpError;
    }

    /**
     * Method to get http status code.
     *
     * @return Response Http status code
     */
    public int getCode() {
        return code;
    }

    /**
     * Method to set http status code.
     *
     * @param code Http status Code
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Model to get http Response.
     *
     * @return Response Http Response
     */
    public Response getResponse() {
        return response;
    }

    /**
     * Method to set http Response.
     *
     * @param response Http Response
     */
    public void setResponse(Response response) {
        this.response = response;
    }

    /**
     * Method to get localized error message.
     *
     * @return String Localized message
     */
    @Override
    public String getLocalizedMessage() {
        // Both public constructors guarantee vmcpError is set.
        return vmcpError.getErrorMessage();
    }

    /**
     * Get Error Type.
     *
     * @return Error type
     */
    public String getErrorType() {
        return (vmcpError.getErrorType());
    }

    public ApiError getApiError() {
        return apiError;
    }

    /**
     * Method to parse response error body.
     *
     * @param response Response
     * @return VMCPDisplayableError device model displayable error object
     */
    private VMCPDisplayableError parseErrorBody(Response response) {

            VMCPDisplayableError jsonError = null;
            try {

                // Keys are checked in this order and the first match wins. If no key matches,
                // apiError stays null. The displayable error is derived from the whole JSON either
                // way.
                JSONObject jObjError = new JSONObject(response.errorBody().string());
                Gson gson =new Gson();
                if (jObjError.has("responseStatus")) {
                    apiError = gson.fromJson(jObjError.toString(),VmcpArmError.class);
                } else if (jObjError.has("httpStatus")) {
                    apiError = gson.fromJson(jObjError.toString(),VmcpDpsError.class);
                }
                else if(jObjError.has("errorResponse")) {
                    apiError = gson.fromJson(jObjError.toString(),VmcpError.class);
                }
                else if(jObjError.has("error_details")) {
                    apiError = gson.fromJson(jObjError.toString(),DetailedError.class);
                }
                else if(jObjError.has("error_description")) {
                    apiError = gson.fromJson(jObjError.toString(),DDError.class);
                }
                else if(jObjError.has("error")) {
                    apiError = gson.fromJson(jObjError.toString(),NoNetworkError.class);
                }
                jsonError = RemoteErrorStore.getErrorDisplayable(jObjError.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A read or parse failure, or no displayable match, falls back to the generic error.
            return jsonError == null ? new VMCPDisplayableError(RemoteErrorStore.getGenericErrorString(), "GSM_ERROR") : jsonError;
    }

    public static String getApiErrorMessage() {
        return apiErrorMessage;
    }



}
