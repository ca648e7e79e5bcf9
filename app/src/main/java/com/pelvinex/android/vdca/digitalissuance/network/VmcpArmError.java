/*
 * Outer wrapper of an ARM error body whose only content is a responseStatus ArmError.
 * VmcpRestCallback treats a non-null responseStatus as the sign that the body had this shape.
 */
package com.pelvinex.android.vdca.digitalissuance.network;

import android.os.Parcel;
import android.os.Parcelable;

public class VmcpArmError implements Parcelable {

    public ArmError getResponseStatus() {
        return responseStatus;
    }
    public void setResponseStatus(ArmError responseStatus) {
        this.responseStatus = responseStatus;
    }
    private ArmError responseStatus;


    /**
     * Uses ArmError's class loader so the nested parcelable can be rebuilt; a null responseStatus
     * written by writeToParcel reads back as null.
     */
    protected VmcpArmError(Parcel in) {
        responseStatus = in.readParcelable(ArmError.class.getClassLoader());
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<VmcpArmError> CREATOR = new Creator<VmcpArmError>() {
        @Override
        public VmcpArmError createFromParcel(Parcel in) {
            return new VmcpArmError(in);
        }

        @Override
        public VmcpArmError[] newArray(int size) {
            return new VmcpArmError[size];
        }
    };

}
