/*
 * Carries a DPS-style error body as six strings and parcels them. VmcpRestCallback parses
 * httpStatus as an integer to choose the log message, and passes reason to RemoteErrorHandler to
 * build what the user sees.
 */
package com.pelvinex.android.vdca.digitalissuance.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VmcpDpsError implements Parcelable {
    /**
     * Kept as a String. VmcpRestCallback replaces a null or empty value with "500" before parsing,
     * and a non-numeric value makes the parse throw.
     */
    private String httpStatus;
    private String message;
    private String reason;
    private String error;

    public String getCorrelationId() {
        return correlationId;
    }

    private String correlationId;

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * Gson maps the JSON key error_description to this field; the other fields use their own names
     * as keys.
     */
    @SerializedName("error_description")
    private String errorDescription;

    public String getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public String getError() {
        return error;
    }


    /**
     * The read order must mirror writeToParcel, including correlationId and errorDescription at
     * the end.
     */
    protected VmcpDpsError(Parcel in) {
        httpStatus = in.readString();
        message = in.readString();
        reason = in.readString();
        error = in.readString();
        correlationId = in.readString();
        errorDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(httpStatus);
        dest.writeString(message);
        dest.writeString(reason);
        dest.writeString(error);
        dest.writeString(correlationId);
        dest.writeString(errorDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VmcpDpsError> CREATOR = new Creator<VmcpDpsError>() {
        @Override
        public VmcpDpsError createFromParcel(Parcel in) {
            return new VmcpDpsError(in);
        }

        @Override
        public VmcpDpsError[] newArray(int size) {
            return new VmcpDpsError[size];
        }
    };
}
