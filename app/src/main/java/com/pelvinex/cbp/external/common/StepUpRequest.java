/*
 * Adds only a Parcelable creator; its createFromParcel builds an empty instance of this class and
 * passes it with the parcel to readFrom.
 */
package com.pelvinex.cbp.external.common;

/** A step-up (identity verification) option the server offers for a token: the SDK's copy of the app's network model. */
public class StepUpRequest extends com.pelvinex.android.network.services.cbp.vtsmodels.StepUpRequest {

    /** Read back as this type, so lists of the SDK's options keep their element type. */
    public static final Creator<StepUpRequest> CREATOR = new Creator<StepUpRequest>() {
        @Override
        public StepUpRequest createFromParcel(android.os.Parcel in) {
            return readFrom(new StepUpRequest(), in);
        }

        @Override
        public StepUpRequest[] newArray(int size) {
            // Must return an array of exactly this type with the requested length; its slots start
            // null.
            return new StepUpRequest[size];
        }
    };
}
