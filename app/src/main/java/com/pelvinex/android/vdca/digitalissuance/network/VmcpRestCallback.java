/*
 * Sits between Retrofit and screen code, so subclasses implement onSuccess and onFailure instead
 * of the raw success and failure. A successful response first refreshes the device cloning counter
 * when an Authentication-Info header is present. A failed call is decoded by trying three body
 * shapes in turn, VmcpArmError, then VmcpDpsError, then VmcpError, and the first that parses
 * becomes a VMCPDisplayableError. An ARM status of 401 instead starts OAuth failure handling, and
 * a RuntimeException while decoding yields a generic GSM_ERROR.
 */
package com.pelvinex.android.vdca.digitalissuance.network;

import android.text.TextUtils;

import com.pelvinex.android.common.rest.model.signIn.SignInLandingEventType;
import com.pelvinex.android.common.utils.Log;
import com.pelvinex.android.vdca.digitalissuance.base.StringUtils;
import com.pelvinex.android.vmcp.VmcpApplication;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorHandler;
import com.pelvinex.android.vmcp.rest.errorhandler.RemoteErrorStore;
import com.pelvinex.android.vmcp.rest.service.ApiCallback;
import com.pelvinex.android.vmcp.utils.RetrofitUtils;
import com.pelvinex.android.vmcp.utils.cloning.DeviceCloningUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class VmcpRestCallback<T> extends ApiCallback<T> {

    private static final String TAG = VmcpRestCallback.class.getSimpleName();
    /**
     * Fallback used when an error body gives no status, so the code parses to 500 and takes the
     * non-4xx branch.
     */
    private static final String DEFAULT_ERROR_STATUS = "500";

    @Override
    public void success(T t, Response response) {
        super.success(t, response);

        // The counter is updated only when the response carries a non-empty Authentication-Info
        // header, and this happens before the subclass's onSuccess runs.
        String authInfoHeader = RetrofitUtils.getSpecificHeaderValue(response.getHeaders(), "Authentication-Info");
        if (!TextUtils.isEmpty(authInfoHeader)) {
            DeviceCloningUtil.updateNonceLludhnCounter(response, VmcpApplication.getContext());
        }

        onSuccess(t, response);
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        try {
            // Runs before any body parsing, so the counter is updated whatever error shape
            // follows; an exception here is caught below like a parse failure.
            RetrofitUtils.updateNonceLludhnCounterIfAvailableOnError(VmcpApplication.getContext(), error);
            VmcpArmError armError = (VmcpArmError) error.getBodyAs(VmcpArmError.class);
            if (armError != null && armError.getResponseStatus() != null) {
                Log.e(TAG, "******************VMCPARMERROR*****************");
                // A 401 in the ARM status ends here: OAuth failure handling runs, onFailure is not
                // called, and the subclass gets no callback in this case.
                if (TextUtils.equals(armError.getResponseStatus().getStatus(), "401")) {
                    Log.e(TAG, "Signature Match failed, Re-registering the device");
                    RetrofitUtils.handleOAuthFailed(VmcpApplication.getContext(), SignInLandingEventType.SIGN_IN_OAUTH_FAILED);
                    return;
                }
                onFailure(new VMCPDisplayableError(armError.getResponseStatus().getMessage(), "DIALOG_ERROR"));
                return;
            }
            VmcpDpsError vmcpError = (VmcpDpsError) error.getBodyAs(VmcpDpsError.class);
            if (vmcpError != null) {
                Log.e(TAG, "******************VMCPDPSERROR*****************");
                // Example: httpStatus "404" gives 404 and the GSM log line, while null or ""
                // becomes 500 and the dialog log line. "abc" throws NumberFormatException, which
                // is caught below as a generic GSM_ERROR. Either branch passes the reason to
                // RemoteErrorHandler.
                Integer errorCode = Integer.parseInt(!StringUtils.isEmpty(vmcpError.getHttpStatus()) ? vmcpError.getHttpStatus() : DEFAULT_ERROR_STATUS);
                if (errorCode >= 400 && errorCode < 500) {
                    Log.e(TAG, "DPS GSM Error ::" + vmcpError.getMessage());
                    onFailure(RemoteErrorHandler.getDisplayableError(vmcpError.getReason()));
                } else {
                    Log.e(TAG, "DPS Dialog Error ::" + vmcpError.getMessage());
                    onFailure(RemoteErrorHandler.getDisplayableError(vmcpError.getReason()));
                }
                return;
            }
            VmcpError dpsError = (VmcpError) error.getBodyAs(VmcpError.class);
            Log.e(TAG, "******************VMCPERROR*****************");
            if (dpsError != null && dpsError.getErrorResponse() != null) {
                Integer errorCode = Integer.parseInt(!StringUtils.isEmpty(dpsError.getErrorResponse().getStatus()) ? dpsError.getErrorResponse().getStatus() : DEFAULT_ERROR_STATUS);
                if (errorCode>=400 && errorCode<500) {
                    Log.e(TAG, "Vmcp GSM Error Reason ::" + dpsError.getErrorResponse().getReason()
                            +"User need to start the process again");
                    onFailure(RemoteErrorHandler.getDisplayableError(dpsError.getErrorResponse().getReason()));
                }
                else {
                    Log.e(TAG, "Vmcp Dialog Error Reason ::" + dpsError.getErrorResponse().getReason()
                            +"User need to start the process again");
                    onFailure(RemoteErrorHandler.getDisplayableError(dpsError.getErrorResponse().getReason()));
                }
                return;
            }
            //If all parsing failed
            if ((armError == null && vmcpError == null) && dpsError == null) {
                Log.v(TAG,"Failed to get error message from response,so defaulting");
                onFailure(new VMCPDisplayableError(RemoteErrorStore.getGenericErrorString(),"DIALOG_ERROR"));
            }
        }catch (RuntimeException runTimeException){
            Log.e(TAG,"Runtime Exception occured :"+runTimeException);
            onFailure(new VMCPDisplayableError(RemoteErrorStore.getGenericErrorString(),"GSM_ERROR"));
        }

    }

    protected abstract void onFailure(VMCPDisplayableError error);

    protected abstract void onSuccess(T t, Response response);
}
