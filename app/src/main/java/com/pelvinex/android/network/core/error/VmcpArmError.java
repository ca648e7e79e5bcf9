/*
 * Adapts an ArmError status object to ApiError: message, HTTP status and VMCP code all come from
 * responseStatus, and the first error_details entry, when present, overrides the code for
 * getErrorDetailsError.
 */
package com.pelvinex.android.network.core.error;

import com.google.gson.annotations.SerializedName;
import com.pelvinex.android.vdca.digitalissuance.network.ArmError;

import java.util.List;
import java.util.Map;

/**
 * The VMCP ARM error.
 *
 */
public class VmcpArmError extends ApiError {

    @SerializedName("error_details")
    public List<Map<String, String>> errorDetails;

    /**
     * Must be set, by deserialization or setResponseStatus, before the getters are called, since
     * they dereference it without a null check.
     */
    private ArmError responseStatus;

    public ArmError getResponseStatus() {
        return this.responseStatus;
    }

    public void setResponseStatus(ArmError responseStatus) {
        this.responseStatus = responseStatus;
    }

    @Override
    public String getErrorMessage() {
        return responseStatus.getMessage();
    }

    @Override
    public String getHttpErrorCode() {
        return responseStatus.getStatus();
    }

    @Override
    public String getVmcpErrorCode() {
        return responseStatus.getCode();
    }

    @Override
    public String getErrorDetailsError() {
        if (errorDetails != null && !errorDetails.isEmpty()) {
            return errorDetails.get(0).get("error");
        } else {
            return responseStatus.getCode();
        }
    }
}
