/*
 * Parcelable platform entry holding a name and an array of PropertyTypes. writeToParcel writes the
 * name and then the typed array, and the Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

public class SupportivePlatforms implements Parcelable {

    private String name;
    private PropertyTypes[] propertyTypes;

    public String getName() {
        return name;
    }

    public PropertyTypes[] getPropertyTypes() {
        return propertyTypes;
    }

    protected SupportivePlatforms(Parcel in) {
        name = in.readString();
        // createTypedArray rebuilds each element through PropertyTypes.CREATOR, matching
        // writeTypedArray in writeToParcel.
        propertyTypes = in.createTypedArray(PropertyTypes.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedArray(propertyTypes, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SupportivePlatforms> CREATOR = new Creator<SupportivePlatforms>() {
        @Override
        public SupportivePlatforms createFromParcel(Parcel in) {
            return new SupportivePlatforms(in);
        }

        @Override
        public SupportivePlatforms[] newArray(int size) {
            return new SupportivePlatforms[size];
        }
    };
}
