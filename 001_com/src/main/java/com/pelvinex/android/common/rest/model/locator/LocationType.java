package com.pelvinex.android.common.rest.model.locator;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LocationType implements Serializable, Parcelable {

    private String type;
    private String desc;
    private String markerUrl;
    private String category;
    private boolean checked;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMarkerUrl() {
        return markerUrl;
    }

    public void setMarkerUrl(String markerUrl) {
        this.markerUrl = markerUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /** The map filter dialog gets the issuer's location types in its arguments. */
    public static final Creator<LocationType> CREATOR = new Creator<LocationType>() {
        @Override
        public LocationType createFromParcel(Parcel in) {
            LocationType locationType = new LocationType();
            locationType.type = in.readString();
            locationType.desc = in.readString();
            locationType.markerUrl = in.readString();
            locationType.category = in.readString();
            locationType.checked = in.readInt() != 0;
            return locationType;
        }

        @Override
        public LocationType[] newArray(int size) {
            return new LocationType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(desc);
        dest.writeString(markerUrl);
        dest.writeString(category);
        dest.writeInt(checked ? 1 : 0);
    }
}
