/*
 * Destination of an itinerary, made of a numeric country code and an optional state code, mapped
 * by Gson and passed between Android components as a Parcelable. Equality goes through
 * VTNSUtil.equalsDestination, where a state code takes priority over the country code. hashCode
 * follows the same priority so that HashSet comparison of destination lists agrees with equals.
 */
package com.pelvinex.android.common.rest.model.vtns;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Destination implements Parcelable {

    @SerializedName("numericalCountryCode")
    private String numericalCountryCode;

    @SerializedName("stateCode")
    private String stateCode;

    public Destination() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them; reordering either side swaps the
     * two values.
     */
    protected Destination(Parcel in) {
        numericalCountryCode = in.readString();
        stateCode = in.readString();
    }

    public void setNumericalCountryCode(String numericalCountryCode) {
        this.numericalCountryCode = numericalCountryCode;
    }

    public String getNumericalCountryCode() {
        return numericalCountryCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateCode() {
        return stateCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(numericalCountryCode);
        dest.writeString(stateCode);
    }

    @SuppressWarnings({"unused", "SameReturnValue"})
    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Creator<Destination> CREATOR = new Creator<Destination>() {
        @Override
        public Destination createFromParcel(Parcel in) {
            return new Destination(in);
        }

        @Override
        public Destination[] newArray(int size) {
            return new Destination[size];
        }
    };

    @Override
    public boolean equals(Object other) {
        // Equality is delegated to VTNSUtil.equalsDestination, which compares state codes when the
        // other side has one and country codes when neither has one.
        return VTNSUtil.equalsDestination(this, other);
    }

    @Override
    public int hashCode() {
        // Hashes the field that equals relies on: two destinations with state code "CA" hash alike
        // whatever their country codes, while empty state codes fall back to the country code.
        return stateCode != null && !stateCode.isEmpty() ?
                stateCode.hashCode() :
                numericalCountryCode.hashCode();
    }
}
