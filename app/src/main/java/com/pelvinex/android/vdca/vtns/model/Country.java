/*
 * Holds one country entry (its codes, name, search text, optional sub text and list of states) and
 * lets Android pass it between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the fields in the same order and format. A field added to one must go in the
 * same place in the other, or every later field reads back shifted.
 */
package com.pelvinex.android.vdca.vtns.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Country implements Parcelable {

    /**
     * Rebuilds Country instances on the receiving side of a parcel through the protected
     * constructor; newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
    private String searchString;
    private String countryCode;
    private String countryName;
    private String countryNumericalCode;
    private String vtnsCountryNumericalCode;
    private List<StateSearchModel> stateSearchModels;
    private boolean hasStates;
    private String countrySubText;

    public Country() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them: name, code, numerical code, vtns
     * numerical code, state list, search string, sub text, then the flag.
     */
    protected Country(Parcel in) {
        this.countryName = in.readString();
        this.countryCode = in.readString();
        this.countryNumericalCode = in.readString();
        this.vtnsCountryNumericalCode = in.readString();
        // The list is created before readList fills it, so stateSearchModels is always a non-null
        // list after unparcelling.
        this.stateSearchModels = new ArrayList<StateSearchModel>();
        in.readList(this.stateSearchModels, StateSearchModel.class.getClassLoader());
        this.searchString = in.readString();
        this.countrySubText = in.readString();
        // The boolean travels as one byte, and any non-zero byte reads back as true.
        this.hasStates = in.readByte() != 0;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNumericalCode() {
        return countryNumericalCode;
    }

    public void setCountryNumericalCode(String countryNumericalCode) {
        this.countryNumericalCode = countryNumericalCode;
    }

    public List<StateSearchModel> getStateSearchModels() {
        return stateSearchModels;
    }

    public void setStateSearchModels(List<StateSearchModel> stateSearchModels) {
        this.stateSearchModels = stateSearchModels;
    }

    public void setHasStates(boolean hasStates) {
        this.hasStates = hasStates;
    }

    public boolean isHasStates() {
        return hasStates;
    }

    public String getCountrySubText() {
        return countrySubText;
    }

    public String getVtnsCountryNumericalCode() {
        return vtnsCountryNumericalCode;
    }

    public void setVtnsCountryNumericalCode(String vtnsCountryNumericalCode) {
        this.vtnsCountryNumericalCode = vtnsCountryNumericalCode;
    }

    public void setCountrySubText(String countrySubText) {
        this.countrySubText = countrySubText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.countryName);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryNumericalCode);
        dest.writeString(this.vtnsCountryNumericalCode);
        // Written in the same order and format as read by the Parcel constructor
        dest.writeList(this.stateSearchModels);
        dest.writeString(this.searchString);
        dest.writeString(this.countrySubText);
        dest.writeByte(this.hasStates ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
