/*
 * Holds the status fields of an ARM-style error body and lets the object move between Android
 * components as a Parcelable. VmcpRestCallback reads status and message from it. The fields are
 * filled only by the Retrofit converter or by the parcel constructor.
 */
package com.pelvinex.android.vdca.digitalissuance.network;

import android.os.Parcel;
import android.os.Parcelable;

public class ArmError implements Parcelable {
    private String severity;
    private String info;
    private String code;
    private String status;
    private String message;

    public String getSeverity() {
        return severity;
    }

    public String getInfo() {
        return info;
    }

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads the five strings in exactly the order writeToParcel writes them: severity, info, code,
     * status, message. Reordering either side would shift every value into the wrong field.
     */
    protected ArmError(Parcel in) {
        severity = in.readString();
        info = in.readString();
        code = in.readString();
        status = in.readString();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(severity);
        dest.writeString(info);
        dest.writeString(code);
        dest.writeString(status);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArmError> CREATOR = new Creator<ArmError>() {
        @Override
        public ArmError createFromParcel(Parcel in) {
            return new ArmError(in);
        }

        @Override
        public ArmError[] newArray(int size) {
            return new ArmError[size];
        }
    };
}
