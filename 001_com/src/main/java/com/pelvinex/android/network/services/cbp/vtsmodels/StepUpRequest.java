package com.pelvinex.android.network.services.cbp.vtsmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable: the options travel as an intent extra (KEY_STEP_UP_OPTIONS) from the add-card and
 * verification screens to the main menu.
 */
public class StepUpRequest implements Parcelable {

    private String method;
    private String value;
    private String identifier;

    public String getMethod() {
        return method;
    }

    public String getValue() {
        return value;
    }

    public String getIdentifier() {
        return identifier;
    }

    public StepUpRequest() {
    }

    protected StepUpRequest(Parcel in) {
        method = in.readString();
        value = in.readString();
        identifier = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(value);
        dest.writeString(identifier);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StepUpRequest> CREATOR = new Creator<StepUpRequest>() {
        @Override
        public StepUpRequest createFromParcel(Parcel in) {
            return new StepUpRequest(in);
        }

        @Override
        public StepUpRequest[] newArray(int size) {
            return new StepUpRequest[size];
        }
    };
}
