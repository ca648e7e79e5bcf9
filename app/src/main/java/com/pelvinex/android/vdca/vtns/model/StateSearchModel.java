/*
 * Holds one state of a country (its name, code, display name and search text) and makes it
 * Parcelable, so a Country can carry its state list through a parcel. The Parcel constructor and
 * writeToParcel handle the four strings in the same order, so the two must change together.
 */
package com.pelvinex.android.vdca.vtns.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StateSearchModel implements Parcelable {

    /**
     * Creates instances from a parcel through the protected constructor; newArray only allocates
     * an empty array.
     */
    public static final Parcelable.Creator<StateSearchModel> CREATOR = new Parcelable.Creator<StateSearchModel>() {
        @Override
        public StateSearchModel createFromParcel(Parcel source) {
            return new StateSearchModel(source);
        }

        @Override
        public StateSearchModel[] newArray(int size) {
            return new StateSearchModel[size];
        }
    };
    private String stateName;
    private String stateCode;
    private String stateDisplayName;
    private String searchString;

    public StateSearchModel() {
    }

    /**
     * The order must match writeToParcel: state name, code, display name, then search string.
     */
    protected StateSearchModel(Parcel in) {
        this.stateName = in.readString();
        this.stateCode = in.readString();
        this.stateDisplayName = in.readString();
        this.searchString = in.readString();
    }

    public String getStateDisplayName() {
        return stateDisplayName;
    }

    public void setStateDisplayName(String stateDisplayName) {
        this.stateDisplayName = stateDisplayName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stateName);
        dest.writeString(this.stateCode);
        dest.writeString(this.stateDisplayName);
        dest.writeString(this.searchString);
    }
}
