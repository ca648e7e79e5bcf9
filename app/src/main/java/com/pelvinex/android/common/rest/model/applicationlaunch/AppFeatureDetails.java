/*
 * Describes one application feature from the backend, with its description, code and property
 * types, and carries it through parcels. getFeature turns the code into an AppFeatures constant.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

public class AppFeatureDetails implements Parcelable {

    public String description;
    public String code;
    public PropertyTypes[] propertyTypes;

    /**
     * Reads in the same order writeToParcel writes: description, code, then property types.
     */
    protected AppFeatureDetails(Parcel in) {
        description = in.readString();
        code = in.readString();
        propertyTypes = in.createTypedArray(PropertyTypes.CREATOR);
    }

    /**
     * Unknown or null codes come back as AppFeatures.UNSUPPORTED, never null, because
     * AppFeatures.get falls back to that constant.
     */
    public AppFeatures getFeature() {
        AppFeatures feature = AppFeatures.get(code);
        return feature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(code);
        dest.writeTypedArray(propertyTypes, flags);
    }

    public static final Creator<AppFeatureDetails> CREATOR = new Creator<AppFeatureDetails>() {
        @Override
        public AppFeatureDetails createFromParcel(Parcel in) {
            return new AppFeatureDetails(in);
        }

        @Override
        public AppFeatureDetails[] newArray(int size) {
            return new AppFeatureDetails[size];
        }
    };
}
