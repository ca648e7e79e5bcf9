/*
 * Wraps an ErrorResponse, the third error body shape that VmcpRestCallback tries. Its status
 * decides the log path, and its reason feeds RemoteErrorHandler.
 */
package com.pelvinex.android.vdca.digitalissuance.network;

import android.os.Parcel;
import android.os.Parcelable;

public class VmcpError implements Parcelable {

    private ErrorResponse errorResponse;

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    /**
     * ErrorResponse's class loader is passed because the nested object is itself Parcelable; a
     * null written out reads back as null.
     */
    protected VmcpError(Parcel in) {
        errorResponse = in.readParcelable(ErrorResponse.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(errorResponse, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VmcpError> CREATOR = new Creator<VmcpError>() {
        @Override
        public VmcpError createFromParcel(Parcel in) {
            return new VmcpError(in);
        }

        @Override
        public VmcpError[] newArray(int size) {
            return new VmcpError[size];
        }
    };
}
