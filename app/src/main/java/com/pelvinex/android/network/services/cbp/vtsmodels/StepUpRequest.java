/*
 * One step-up option (method, value and identifier) that can cross intents as a Parcelable.
 * writeToParcel and readFrom use the same order: method, value, identifier. CREATOR builds a fresh
 * instance and fills it through readFrom, which subclasses can reuse for their own types.
 */
package com.pelvinex.android.network.services.cbp.vtsmodels;

import android.os.Parcel;
import android.os.Parcelable;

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

    /** The step-up options travel between the card screens in their intents. */
    public static final Creator<StepUpRequest> CREATOR = new Creator<StepUpRequest>() {
        @Override
        public StepUpRequest createFromParcel(Parcel in) {
            return readFrom(new StepUpRequest(), in);
        }

        @Override
        public StepUpRequest[] newArray(int size) {
            return new StepUpRequest[size];
        }
    };

    /** Fills request from the parcel in the order writeToParcel writes. */
    protected static <T extends StepUpRequest> T readFrom(T request, Parcel in) {
        // Viewing request through the StepUpRequest type is what lets this static method assign
        // the private fields, which Java does not allow through the type variable T.
        StepUpRequest fields = request;
        fields.method = in.readString();
        fields.value = in.readString();
        fields.identifier = in.readString();
        return request;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(method);
        dest.writeString(value);
        dest.writeString(identifier);
    }
}
