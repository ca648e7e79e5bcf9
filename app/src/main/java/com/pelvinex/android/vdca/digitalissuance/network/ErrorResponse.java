/*
 * Parcelable error details that can be passed between components: status, reason and message
 * strings, each written and read in a fixed order. CREATOR rebuilds an instance through the
 * protected Parcel constructor.
 */
package com.pelvinex.android.vdca.digitalissuance.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The errorResponse part of a VmcpError body: the HTTP status as text and the reason code.
 */
public class ErrorResponse implements Parcelable {

    private String status;
    private String reason;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    /** The message the server gives with the error. */
    public String getMessage() {
        return message;
    }

    /**
     * Read order must match writeToParcel: status, reason, message.
     */
    protected ErrorResponse(Parcel in) {
        status = in.readString();
        reason = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(reason);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; newArray lets the platform allocate typed arrays.
     */
    public static final Creator<ErrorResponse> CREATOR = new Creator<ErrorResponse>() {
        @Override
        public ErrorResponse createFromParcel(Parcel in) {
            return new ErrorResponse(in);
        }

        @Override
        public ErrorResponse[] newArray(int size) {
            return new ErrorResponse[size];
        }
    };
}
