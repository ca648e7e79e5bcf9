/*
 * Holds one name and value string pair and moves it through Android parcels.
 */
package com.pelvinex.android.common.rest.model.applicationlaunch;

import android.os.Parcel;
import android.os.Parcelable;

public class Attributes implements Parcelable {

    private String value;
    private String name;

    public Attributes(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    /**
     * Reads name before value, matching writeToParcel. The declaration order of the fields plays
     * no part. Changing the order on one side alone would swap the two strings.
     */
    protected Attributes(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    public static final Creator<Attributes> CREATOR = new Creator<Attributes>() {
        @Override
        public Attributes createFromParcel(Parcel in) {
            return new Attributes(in);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    };
}
