/*
 * Wraps a single location string in a Parcelable so it can be passed in a Bundle or Intent; only
 * the getter and the parceling code touch it.
 */
package com.pelvinex.android.vdca.digitalissuance.network;

import android.os.Parcel;
import android.os.Parcelable;

public class Details implements Parcelable {
    private String location;

    public String getLocation() {
        return location;
    }

    /**
     * The one string read here must match the one written by writeToParcel.
     */
    protected Details(Parcel in) {
        location = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(location);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<Details> CREATOR = new Creator<Details>() {
        @Override
        public Details createFromParcel(Parcel in) {
            return new Details(in);
        }

        @Override
        public Details[] newArray(int size) {
            return new Details[size];
        }
    };
}
